/*
 * Exposes the loader's view as LiveData that posts it each time the LiveData becomes active. When
 * no view is ready, onActive starts loading if none is running and parks a pooled thread on
 * loadedLatch until the inflation callback releases it.
 */
package com.zalrelin.bottle.helper.viewloader

import android.content.Context
import android.os.AsyncTask
import android.view.View
import androidx.annotation.LayoutRes
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData

/**
 * 在线程池中阻塞等待布局加载完成（因为是线程池，所以堵一个没关系），
 * 来保证在owner非destroy的情况下一定会返回view给调用方
 */
class LoadedViewLiveData(private val layoutLoader: AsyncLayoutLoader,@LayoutRes private val layoutId:Int,private val owner:LifecycleOwner) : MutableLiveData<View>() {

    override fun onActive() {
        super.onActive()
        if (layoutLoader.view != null){
            postValue(layoutLoader.view)
            return
        }
            if (!layoutLoader.loading.get()) {
                layoutLoader.loadView(owner,layoutId)
            }
        AsyncTask.THREAD_POOL_EXECUTOR.execute {
            try {
                layoutLoader.loadedLatch.await()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                postViewWithCheck()
            }
        }

    }

    /**
     * 添加一个检查避免某些极端情况下owner已经死亡,且view没有加载成功(loader里面的view为空)的情况下创建出一个新的根据layoutId先进行返回
     */
    private fun postViewWithCheck(){
        // If the view is still missing, it is inflated synchronously on the pooled thread while
        // the owner is not destroyed; for a destroyed owner postValue may deliver null.
        if (layoutLoader.view ==null&&layoutLoader.isOwnerAlive(owner)){
            layoutLoader.view = View.inflate(owner as Context,layoutId,null)
        }
        postValue(layoutLoader.view)
    }
}
