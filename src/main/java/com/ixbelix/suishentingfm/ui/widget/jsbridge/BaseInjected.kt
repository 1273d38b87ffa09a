package com.ixbelix.suishentingfm.ui.widget.jsbridge

/**
 * An object the page can call through prompt(); see InjectedUtils. The public methods a subclass
 * declares are the ones the page may call.
 */
open class BaseInjected {

    /**
     * Called when the web view holding this object is destroyed.
     */
    open fun onDestroy() {
    }
}
