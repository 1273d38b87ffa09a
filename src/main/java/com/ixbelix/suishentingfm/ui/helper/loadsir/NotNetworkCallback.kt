/*
 * A LoadSir state whose view is inflated from the view_not_network layout.
 */
package com.ixbelix.suishentingfm.ui.helper.loadsir

import com.kingja.loadsir.callback.Callback
import com.ixbelix.suishentingfm.ui.R

class NotNetworkCallback : Callback() {
    override fun onCreateView(): Int {
        return R.layout.view_not_network
    }
}
