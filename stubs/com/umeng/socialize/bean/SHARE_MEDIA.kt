// Plain stand-in for Umeng share's SHARE_MEDIA (the share/sign-in service is not rebuilt): the two
// WeChat platforms the app names, with the label the share chooser shows.
package com.umeng.socialize.bean

enum class SHARE_MEDIA(val label: String) {
    WEIXIN("微信"),
    WEIXIN_CIRCLE("微信朋友圈")
}
