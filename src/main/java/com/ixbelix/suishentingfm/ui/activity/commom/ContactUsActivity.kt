/*
 * Fetches the contact email from the server and shows it, and copies it to the clipboard when its
 * row is tapped. initData starts the request, and the success callback fills the text view that
 * the click handler later reads.
 */
package com.ixbelix.suishentingfm.ui.activity.commom

import android.view.View
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.databinding.ActivityContactUsBinding
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.clipboard
import com.ixbelix.suishentingfm.ui.ext.value

/**
 * 联系我们
 */
class ContactUsActivity : BaseActivity<ActivityContactUsBinding>() {

    override fun initData() {
        bindViewClick(vb.rlContactUs)
        // A null response or a null email leaves the text view empty.
        launchUI(block = {
            api.userContact().toData()
        }, apiObserver = ApiObserver(this, success = { data ->
            vb.tvContactUs.text = data?.email ?: ""
        }))
    }

    override fun onClick(v: View?) {
        when (v) {
            vb.rlContactUs -> {
                // Copies the text the view shows at tap time, not the response, so before or
                // without a successful load it copies an empty string.
                vb.tvContactUs.value.clipboard()
            }
        }
    }


}
