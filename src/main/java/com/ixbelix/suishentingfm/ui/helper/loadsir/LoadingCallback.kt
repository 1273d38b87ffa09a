package com.ixbelix.suishentingfm.ui.helper.loadsir

import com.kingja.loadsir.callback.Callback
import com.ixbelix.suishentingfm.ui.R

/**
 * Shows the loading layout while a page's first request runs.
 */
class LoadingCallback : Callback() {
    override fun onCreateView(): Int {
        // A layout resource id; LoadSir inflates it when this callback is shown.
        return R.layout.view_loading
    }
}
