// Plain stand-in for the Pangle ad SDK's TTAdManager (ads are not rebuilt): makes the TTAdNative
// that answers "no ad".
package com.bytedance.sdk.openadsdk

import android.app.Activity

class TTAdManager internal constructor() {
    fun createAdNative(activity: Activity): TTAdNative = TTAdNative()
}
