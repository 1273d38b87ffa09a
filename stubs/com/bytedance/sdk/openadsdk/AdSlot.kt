// Plain stand-in for the Pangle ad SDK's AdSlot (ads are not rebuilt): a record of the ad request.
package com.bytedance.sdk.openadsdk

class AdSlot private constructor(val codeId: String?, val width: Int, val height: Int) {

    class Builder {
        private var codeId: String? = null
        private var width = 0
        private var height = 0

        fun setCodeId(codeId: String) = apply { this.codeId = codeId }
        fun setSupportDeepLink(support: Boolean) = this
        fun setImageAcceptedSize(width: Int, height: Int) = apply { this.width = width; this.height = height }
        fun build() = AdSlot(codeId, width, height)
    }
}
