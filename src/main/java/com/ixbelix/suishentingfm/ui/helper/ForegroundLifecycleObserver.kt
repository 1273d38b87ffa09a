/*
 * Holds an optional callback for foreground changes, run through onForegroundChange, which returns
 * null once no callback is set. On destroy it drops the callback and removes itself both from
 * ProcessLifecycleObserver.foregroundChange and from the owner's lifecycle.
 */
package com.ixbelix.suishentingfm.ui.helper

import androidx.lifecycle.LifecycleOwner

import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

/**
 * 前后台生命周期监听类,请注意在onDestroy的时候会移除监听
 */
class ForegroundLifecycleObserver(
    private var onForegroundChange: ((isForeground: Boolean) -> Unit)? = null
) : DefaultLifecycleObserver {

    fun onForegroundChange(isForeground: Boolean): Unit? {
        return onForegroundChange?.invoke(isForeground)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        this.onForegroundChange = null
        ProcessLifecycleObserver.foregroundChange.remove(this)
        owner.lifecycle.removeObserver(this)
    }
}
