/*
 * Keeps one live data per key in a process-wide singleton. Each BusLiveData counts the values set
 * on it. Each observer compares against the count at the moment it was added and is forwarded only
 * later values.
 */
package com.common.utils

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

/**
 * App-wide events by key. An observer gets only the values set after it started observing.
 */
class LiveDataBus private constructor() {

    private val bus = HashMap<String, BusLiveData<*>>()

    @Suppress("UNCHECKED_CAST")
    @Synchronized
    fun <T> with(key: String, type: Class<T>): MutableLiveData<T> {
        // The first call for a key creates the instance. The type argument only fixes T at the
        // call site and is never checked against it.
        return bus.getOrPut(key) { BusLiveData<T>() } as MutableLiveData<T>
    }

    private class BusLiveData<T> : MutableLiveData<T>() {
        private var version = 0

        override fun setValue(value: T) {
            version++
            super.setValue(value)
        }

        override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
            val start = version
            // After two values the count is 2, so a new observer gets nothing until a third set
            // makes it 3.
            super.observe(owner) { if (version > start) observer.onChanged(it) }
        }
    }

    companion object {
        private val INSTANCE = LiveDataBus()

        @JvmStatic
        fun get(): LiveDataBus {
            return INSTANCE
        }
    }
}
