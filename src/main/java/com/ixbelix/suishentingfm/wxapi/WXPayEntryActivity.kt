/*
 * Forwards every WeChat payment response to the one-shot wxPayCallback, then clears it.
 */
package com.ixbelix.suishentingfm.wxapi

import com.tencent.mm.opensdk.modelbase.BaseResp
import com.umeng.socialize.weixin.view.WXCallbackActivity

class WXPayEntryActivity : WXCallbackActivity() {

    override fun onResp(resp: BaseResp) {
        super.onResp(resp)
        // Exceptions from the callback are caught so that the reset below still runs.
        try {
            wxPayCallback?.invoke(resp)
        } catch (e: Throwable) {
            // errors thrown by the callback are ignored
        }
        wxPayCallback = null
    }

    companion object {
        var wxPayCallback: ((BaseResp) -> Unit)? = null
    }
}
