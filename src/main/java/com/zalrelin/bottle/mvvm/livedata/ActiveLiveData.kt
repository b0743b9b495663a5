/*
 * Subclasses fill in load(), which onActive runs at most once; the flag is never reset, so later
 * activations keep the current value.
 */
package com.zalrelin.bottle.mvvm.livedata

import androidx.lifecycle.MutableLiveData
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 仅在活跃状态下加载一次数据
 */
abstract class ActiveLiveData<T> : MutableLiveData<T>() {
    private val started: AtomicBoolean = AtomicBoolean(false)

    override fun onActive() {
        if (started.compareAndSet(false, true)) {
            load()
        }
    }

    abstract fun load()
}
