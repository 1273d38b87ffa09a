// Plain stand-in for the Pangle ad SDK's TTSplashAd (ads are not rebuilt; the stand-in never
// delivers one, the type only lets the app's listener compile).
package com.bytedance.sdk.openadsdk

import android.view.View

interface TTSplashAd {
    val splashView: View?

    fun setSplashInteractionListener(listener: AdInteractionListener)

    interface AdInteractionListener {
        fun onAdClicked(view: View, type: Int)
        fun onAdShow(view: View, type: Int)
        fun onAdSkip()
        fun onAdTimeOver()
    }
}
