// Plain stand-in for Umeng's WXCallbackActivity (the WeChat callback is not rebuilt): a plain open
// Activity whose open onResp receives the WeChat open SDK's response.
package com.umeng.socialize.weixin.view

import android.app.Activity
import com.tencent.mm.opensdk.modelbase.BaseResp

open class WXCallbackActivity : Activity() {
    /**
     * Empty in this stub; Umeng's own WXCallbackActivity passes the response on to its WeChat
     * handler.
     */
    open fun onResp(resp: BaseResp) {
    }
}
