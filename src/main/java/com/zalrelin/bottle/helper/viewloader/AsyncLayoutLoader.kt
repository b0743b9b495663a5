/*
 * Inflates one layout off the main thread with AsyncLayoutInflater and keeps the resulting view
 * for later pickup. loadView starts the inflation; the callback stores the view, clears the
 * loading flag and releases loadedLatch, so a thread waiting on the latch, such as the one
 * LoadedViewLiveData starts, can then read view.
 */
package com.zalrelin.bottle.helper.viewloader

import android.content.Context
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.asynclayoutinflater.view.AsyncLayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import app.analysis.util.logDebugWithFlag
import java.util.concurrent.CountDownLatch
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 布局预加载，对应一种布局，通过未destroy的LifecycleOwner加载，会在加载完成后通知
 *
 * @see LoadedViewLiveData
 */
 class AsyncLayoutLoader(val ownerName: String) {
     var view: View? = null

     val loading = AtomicBoolean()

     val loadedLatch = CountDownLatch(1)

     fun loadView(owner: LifecycleOwner, @LayoutRes layoutRes: Int) {
         // Returns at once while an inflation is in flight; after loading is cleared a new call
         // inflates again and replaces view.
         if (loading.get()) {
             return
         }
         loading.set(true)
         val startTime = SystemClock.uptimeMillis()
         // The owner must itself be a Context, such as an Activity, or this cast throws; the view
         // is inflated without a parent.
         AsyncLayoutInflater(owner as Context).inflate(
             layoutRes,
             null,
             object : AsyncLayoutInflater.OnInflateFinishedListener {
                 override fun onInflateFinished(view: View, resid: Int, parent: ViewGroup?) {
                     this@AsyncLayoutLoader.view = view
                     loading.set(false)
                     // The latch starts at one, so after the first finished inflation every await
                     // returns immediately.
                     loadedLatch.countDown()
                     logDebugWithFlag(
                         "AsyncLayoutManager",
                         "loadedView success!, use time:" + (SystemClock.uptimeMillis() - startTime)
                     )
                 }
             })
     }

     fun isOwnerAlive(lifecycleOwner: LifecycleOwner): Boolean {
         return lifecycleOwner.lifecycle.currentState != Lifecycle.State.DESTROYED
     }

}
