package com.ixbelix.suishentingfm.ui.helper

import androidx.lifecycle.LifecycleOwner
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

/**
 * @Description: 前后台生命周期观察者
 */
internal class ForegroundLifecycleObserver(
        val onForegroundChange: (isForeground: Boolean) -> Unit
) : DefaultLifecycleObserver {
    /**
     * Empty; only onDestroy matters for this observer.
     */
    override fun onResume(owner: LifecycleOwner) {
    }

    /**
     * Removal happens while a lifecycle event is dispatched; it must not happen during
     * notifyForegroundChange's forEach or the list iteration fails.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        ProcessLifecycleObserver.foregroundChange.remove(this)
        owner.lifecycle.removeObserver(this)
    }
}
