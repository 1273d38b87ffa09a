// Plain stand-in for Umeng's UMShareAPI (WeChat sign-in is not rebuilt): getPlatformInfo answers,
// on the main looper, onStart and then onComplete with the ONE local account named by the app's
// string resources `umeng_wx_openid`, `umeng_wx_name`, `umeng_wx_iconurl` (res/values/settings.xml),
// or onCancel when `umeng_wx_openid` is missing or empty.
package com.umeng.socialize

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.umeng.socialize.bean.SHARE_MEDIA

class UMShareAPI private constructor() {

    fun getPlatformInfo(activity: Activity, platform: SHARE_MEDIA, listener: UMAuthListener) {
        val openid = setting(activity, "umeng_wx_openid")
        val account = if (openid.isNullOrEmpty()) null else mutableMapOf(
            "openid" to openid,
            "name" to (setting(activity, "umeng_wx_name") ?: ""),
            "iconurl" to (setting(activity, "umeng_wx_iconurl") ?: "")
        )
        Handler(Looper.getMainLooper()).post {
            listener.onStart(platform)
            if (account == null) {
                listener.onCancel(platform, ACTION_GET_PROFILE)
            } else {
                listener.onComplete(platform, ACTION_GET_PROFILE, account)
            }
        }
    }

    private fun setting(context: Context, name: String): String? {
        val id = context.resources.getIdentifier(name, "string", context.packageName)
        return if (id == 0) null else context.resources.getString(id)
    }

    companion object {
        /** The action code given to the listener for a profile request. */
        const val ACTION_GET_PROFILE = 2

        @JvmStatic
        fun get(context: Context): UMShareAPI = INSTANCE

        private val INSTANCE = UMShareAPI()
    }
}
