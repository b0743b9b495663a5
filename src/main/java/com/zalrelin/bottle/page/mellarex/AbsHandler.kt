/*
 * Base for chainable game action handlers: delayTo schedules blocks on the main thread, and any
 * still pending are cancelled when the observed lifecycle pauses or when the base dispatchAction
 * runs.
 */
package com.zalrelin.bottle.page.mellarex

import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import app.mellarex.action.GameLayoutAdapter
import com.zalrelin.bottle.mvvm.bean.GameConfigBean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class AbsHandler(val adapter: GameLayoutAdapter):LifecycleObserver {
    private val jobs = ArrayList<Job>()

    var parent:AbsHandler? = null

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onFinish(){
        jobs.forEach {
            it.cancel()
        }
    }


    open fun dispatchAction(config:GameConfigBean, actionId:Int, actionView:View, input:String){
        jobs.forEach {
            it.cancel()
        }
    }

    fun delayTo(timer:Long, block:()->Unit){
        // Each call builds its own scope, so the job kept in jobs is the only handle onFinish or
        // dispatchAction have to cancel it.
        val job = CoroutineScope(Dispatchers.Main).launch {
            delay(timer)
            block()
        }
        jobs.add(job)
    }
}
