// Plain stand-in for Umeng share's UMWeb (sharing is not rebuilt): the shared link and its texts.
package com.umeng.socialize.media

class UMWeb(val url: String) {
    var title: String? = null
    var thumb: UMImage? = null
    var description: String? = null
}
