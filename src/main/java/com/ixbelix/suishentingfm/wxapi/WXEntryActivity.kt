/*
 * Handles WeChat SDK responses after the base class has handled them. A share response closes the
 * activity. An auth response passes its code, or null on failure, to the single pending
 * wxAuthCallback. That callback is then cleared, so callers must set it before each auth request.
 */
package com.ixbelix.suishentingfm.wxapi

import android.content.Intent
import com.ixbelix.suishentingfm.common.ACTION_BIND_WX
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXEntryActivity : WXCallbackActivity() {

    override fun onResp(baseResp: BaseResp) {
        super.onResp(baseResp)
        Logger.e("resp==>" + baseResp.errStr)
        Logger.e("resp==>" + baseResp.transaction)
        Logger.e("resp==>" + baseResp.errCode)
        // Response types other than these two take no action beyond the final reset.
        when (baseResp.type) {
            ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX -> {
                finish()
            }

            ConstantsAPI.COMMAND_SENDAUTH -> {
                if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                    // The cast is valid because SENDAUTH responses are auth results; only a
                    // successful one carries a code.
                    val code = (baseResp as SendAuth.Resp).code
                    Intent(ACTION_BIND_WX).putExtra("code", code)
                    Logger.e("code===>" + code)
                    wxAuthCallback?.invoke(code)
                } else {
                    // Any non-OK error code, such as a cancel or a denial, reaches the callback as
                    // null.
                    wxAuthCallback?.invoke(null)
                }
            }
        }
        // The reset runs for every response type, so a registered callback fires at most once.
        wxAuthCallback = null
    }

    companion object {
        @JvmStatic
        var wxAuthCallback: ((String?) -> Unit)? = null
    }

}
