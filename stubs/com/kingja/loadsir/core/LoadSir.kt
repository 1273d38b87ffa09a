// Stand-in for LoadSir's LoadSir and LoadSir.Builder: a small working replacement written for this
// project; only the members the app calls.
package com.kingja.loadsir.core

import com.kingja.loadsir.callback.Callback

/**
 * Holds the state callbacks and the default one; [register] wraps a target in a [LoadService].
 */
class LoadSir private constructor(
    private val callbacks: List<Callback>,
    private val defaultCallback: Class<out Callback>?
) {

    /**
     * [target] is a View (it is swapped for a container holding it) or an Activity (its content
     * view is). The service starts on the default callback, or on the target when there is none.
     */
    fun register(target: Any, onReloadListener: Callback.OnReloadListener?): LoadService<Any> {
        val service = LoadService<Any>(target, callbacks, onReloadListener)
        defaultCallback?.let { service.showCallback(it) }
        return service
    }

    class Builder {
        private val callbacks = mutableListOf<Callback>()
        private var defaultCallback: Class<out Callback>? = null

        /** A later callback of the same class replaces an earlier one. */
        fun addCallback(callback: Callback): Builder = apply {
            callbacks.removeAll { it.javaClass == callback.javaClass }
            callbacks.add(callback)
        }

        fun setDefaultCallback(callback: Class<out Callback>): Builder = apply {
            defaultCallback = callback
        }

        fun build(): LoadSir = LoadSir(callbacks.toList(), defaultCallback)
    }

    companion object {
        @JvmStatic
        fun beginBuilder(): Builder = Builder()
    }
}
