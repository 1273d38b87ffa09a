// Plain stand-in for the Pangle ad SDK's TTAdNative (ads are not rebuilt): a splash request always
// answers, on the main looper, that there is no ad, so the splash screen goes on.
package com.bytedance.sdk.openadsdk

import android.os.Handler
import android.os.Looper

class TTAdNative internal constructor() {

    fun loadSplashAd(adSlot: AdSlot, listener: SplashAdListener, timeout: Int) {
        Handler(Looper.getMainLooper()).post { listener.onError(NO_AD, "no ad") }
    }

    interface SplashAdListener {
        fun onError(code: Int, message: String)
        fun onTimeout()
        fun onSplashAdLoad(ad: TTSplashAd)
    }

    companion object {
        /** The error code given with "no ad". */
        const val NO_AD = 20001
    }
}
