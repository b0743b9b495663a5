/*
 * Keeps a process-wide registry that maps integer keys to arbitrary objects tied to a
 * LifecycleOwner, so a value can be passed around as a plain key and fetched later with get.
 * register wraps the object in a DataCompact that takes the next key and observes the owner's
 * lifecycle. On ON_DESTROY the entry removes itself, after which get returns null for that key.
 */
package com.zalrelin.bottle.helper.lifecycle;

import android.annotation.SuppressLint;
import android.util.Log;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 存储生命周期绑定的Object以生命周期
 */
@SuppressLint("UseSparseArrays")
public class LifecycleHashMap {
    public final static LifecycleHashMap instance = new LifecycleHashMap();
    public Map<Integer, DataCompact> compacts = new HashMap<>();
    public AtomicInteger nextKey = new AtomicInteger(1);

    public synchronized int register(LifecycleOwner owner, Object data) {
        DataCompact compact = new DataCompact(owner, data);
        compacts.put(compact.key, compact);
        return compact.key;
    }

    public synchronized void unregister(int key) {
        compacts.remove(key);
    }

    public synchronized Object get(int key) {
        DataCompact compact = compacts.get(key);
        if (compact != null) {
            return compact.data;
        }
        return null;
    }

    public class DataCompact implements LifecycleObserver {
        public int key;
        public Object data;

        public DataCompact(LifecycleOwner owner, Object data) {
            this.data = data;
            // Keys come from a counter starting at 1 and are never reused, so the first
            // registration gets 1 and the next gets 2.
            this.key = nextKey.getAndIncrement();
            owner.getLifecycle().addObserver(this);
        }

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        public void onLifecycleEnd() {
            unregister(key);
            Log.d("LifecycleHashMapHolder", "key=" + key + " removed");
        }
    }
}
