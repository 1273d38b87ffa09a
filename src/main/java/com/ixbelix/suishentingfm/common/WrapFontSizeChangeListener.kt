/*
 * Wraps a font-size callback as a lifecycle observer that, on destroy, drops the callback and
 * removes itself from the shared listener list.
 */
package com.ixbelix.suishentingfm.common

import androidx.lifecycle.LifecycleOwner
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

internal class WrapFontSizeChangeListener(var listener: (() -> Unit)? = null) : DefaultLifecycleObserver {

    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        listener = null
        fontSizeChangeListeners.remove(this)
    }
}
