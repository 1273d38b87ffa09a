/*
 * Keeps a list of observers and pushes each value to all of them in turn through touchObserve,
 * which returns that value so calls can be chained. Each observer is removed when its owner is
 * destroyed, and close() removes them all.
 */
package com.ixbelix.suishentingfm.ui.widget

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

import java.io.Closeable

class ObserveData <T> : Closeable {
    private val observes = mutableListOf<Observer<T>>()

    fun observe(owner: LifecycleOwner, observer: Observer<T>) {
        observes.add(observer)
        owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                observes.remove(observer)
            }
        })
    }

    fun touchObserve(data: T) : T {
        observes.forEach {
            it.onChanged(data)
        }
        return data
    }

    override fun close() {
        observes.clear()
    }
}
