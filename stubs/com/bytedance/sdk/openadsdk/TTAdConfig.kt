// Plain stand-in for the Pangle ad SDK's TTAdConfig (ads are not rebuilt): the builder only
// records the settings the app passes.
package com.bytedance.sdk.openadsdk

class TTAdConfig private constructor(val appId: String?, val appName: String?) {

    class Builder {
        private var appId: String? = null
        private var appName: String? = null

        fun appId(appId: String) = apply { this.appId = appId }
        fun useTextureView(use: Boolean) = this
        fun appName(appName: String) = apply { this.appName = appName }
        fun titleBarTheme(theme: Int) = this
        fun allowShowNotify(allow: Boolean) = this
        fun debug(debug: Boolean) = this
        fun directDownloadNetworkType(vararg types: Int) = this
        fun supportMultiProcess(support: Boolean) = this
        fun asyncInit(async: Boolean) = this
        fun build() = TTAdConfig(appId, appName)
    }
}
