/*
 * Tracks whether the app is in the foreground through onStart and onStop, and passes each change
 * to the callbacks registered with observe.
 */
package com.ixbelix.suishentingfm.ui.helper

import androidx.lifecycle.LifecycleOwner
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

/**
 * @Description: App 进程监听，前后台生命周期回调及处理
 */
object ProcessLifecycleObserver : DefaultLifecycleObserver {
    /**
     * 处于前台
     */
    var isForeground = true
    /**
     * Filled by observe, which also adds each wrapper to its owner's lifecycle.
     * notifyForegroundChange runs every entry in registration order, and runCatching keeps one
     * throwing callback from stopping the rest.
     */
    internal val foregroundChange = mutableListOf<ForegroundLifecycleObserver>()

    override fun onStart(owner: LifecycleOwner) {
        isForeground = true
        notifyForegroundChange()
    }

    override fun onStop(owner: LifecycleOwner) {
        isForeground = false
        notifyForegroundChange()
    }

    /**
     * 观察前后台生命周期
     */
    fun observe(owner: LifecycleOwner, onForegroundChange: (isForeground: Boolean) -> Unit) {
        val lifecycleObserver = ForegroundLifecycleObserver(onForegroundChange)
        owner.lifecycle.addObserver(lifecycleObserver)
        this.foregroundChange.add(lifecycleObserver)
    }

    private fun notifyForegroundChange() {
        if (foregroundChange.size > 0) {
            foregroundChange.forEach {
                kotlin.runCatching {
                    it.onForegroundChange(isForeground)
                }
            }
        }
    }
}
