/*
 * Delivers each set or posted value once to every registered observer through a single internal
 * observer. setValue and postValue raise a pending flag, and the internal observer clears it while
 * fanning the value out, so a value replayed to it on reactivation finds the flag down and is
 * dropped.
 */
package com.zalrelin.bottle.mvvm.livedata

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 能保证数据收发一一对应 不会出现一个数据收到多次
 */
class DisposableLiveData<T> : MutableLiveData<T>() {

    /**
     * True from a set or post until the internal observer has delivered that value.
     */
    private val pending = AtomicBoolean(false)
    /**
     * Real observers are never registered with the base class; they only hear from
     * internalObserver, and the set ignores duplicates.
     */
    private val observers = mutableSetOf<Observer<in T>>()
    private val internalObserver = object : Observer<T> {
        override fun onChanged(t: T?) {
            if (pending.compareAndSet(true, false)) {
                observers.forEach {
                    it.onChanged(t)
                }
            }
        }
    }

    override fun setValue(t: T?) {
        pending.set(true)
        super.setValue(t)
    }

    override fun postValue(value: T) {
        pending.set(true)
        super.postValue(value)
    }

    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        observers.add(observer)
        // Only the first call registers internalObserver, so every observer follows the lifecycle
        // of the first owner.
        if (!hasObservers()) {
            super.observe(owner, internalObserver)
        }
    }

    override fun removeObserver(observer: Observer<in T>) {
        observers.remove(observer)
        if (observers.isEmpty()) {
            super.removeObserver(internalObserver)
        }
    }

    override fun removeObservers(owner: LifecycleOwner) {
        // Clears every real observer, not only those added with this owner.
        observers.clear()
        super.removeObservers(owner)
    }
}
