// Plain stand-in for the Pangle ad SDK's TTAdSdk (ads are not rebuilt): init succeeds at once and
// the ad manager's TTAdNative answers that there is no ad.
package com.bytedance.sdk.openadsdk

import android.content.Context

object TTAdSdk {
    private val adManager = TTAdManager()

    @JvmStatic
    fun init(context: Context, config: TTAdConfig, callback: InitCallback?) {
        callback?.success()
    }

    @JvmStatic
    fun getAdManager(): TTAdManager = adManager

    interface InitCallback {
        fun success()
        fun fail(code: Int, message: String?)
    }
}
