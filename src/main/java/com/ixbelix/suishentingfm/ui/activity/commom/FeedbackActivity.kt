/*
 * Collects feedback text and submits it. The submit click checks the input, then posts the text
 * through the API in a coroutine and closes the screen once the call returns.
 */
package com.ixbelix.suishentingfm.ui.activity.commom

import android.view.View
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.databinding.ActivityFeedbackBinding
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.value
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong

/**
 * 反馈
 */
class FeedbackActivity : BaseActivity<ActivityFeedbackBinding>() {

    override fun initView() {
        bindViewClick(vb.buttonSubmit)

    }

    override fun onClick(v: View?) {
        when (v) {
            vb.buttonSubmit -> {
                // Empty input stops here with a toast, and no request is sent.
                if (vb.etInput.length() <= 0) {
                    toastMessageLong("请输入反馈内容")
                    return
                }
                // The success toast and finish follow toData inside the same block, so they run
                // only if that call returns normally. Otherwise the screen stays open with the
                // text still typed.
                launchUI(block = {
                    api.chatGptFeedbackAdd(vb.etInput.value).toData()
                    toastMessageLong("反馈成功")
                    finish()
                }, apiObserver = ApiObserver(mThis))
            }
        }
    }


}
