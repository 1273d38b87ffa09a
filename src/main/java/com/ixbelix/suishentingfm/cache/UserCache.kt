/*
 * Keeps the login token, user profile and app config in memory, loading each from SPUtils on first
 * read and writing it back to SPUtils on every save. Login state is just whether the stored token
 * string is non-empty. Logout clears the token and the profile in memory and in storage, but
 * leaves the app config. checkLogin runs an action only in the logged-in state.
 */
package com.ixbelix.suishentingfm.cache

import android.content.Context
import android.content.Intent
import com.ixbelix.suishentingfm.api.core.mohsi.MoshiUtils
import com.ixbelix.suishentingfm.bean.AppConfig
import com.ixbelix.suishentingfm.bean.UserInfoBean
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.utils.SPUtils

object UserCache {

    private const val SP_KEY_TOKEN = "SP_KEY_TOKEN"
    private const val SP_KEY_USER_INFO = "SP_KEY_USER_INFO"
    private const val SP_KEY_APP_CONFIG = "SP_KEY_APP_CONFIG"
    private const val SP_KEY_BEETONES_USER_INFO = "SP_KEY_BEETONES_USER_INFO"

    /**
     * Goes through getTrackId, so the first call loads the stored token; the empty-string default
     * means logged out.
     */
    fun isLogin(): Boolean {
        return getTrackId().isNotEmpty()
    }

    private var mAppConfig: AppConfig? = null
    fun getAppConfig(): AppConfig {
        if (mAppConfig == null) {
            val appConfigJson = SPUtils.getString(SP_KEY_APP_CONFIG, "{}")
            mAppConfig = MoshiUtils.parseObject(
                if (appConfigJson.isBlank()) "{}" else appConfigJson,
                AppConfig::class.java
            )
        }
        return mAppConfig!!
    }

    private var mUserInfoBean: UserInfoBean? = null

    fun getUserInfoBean(): UserInfoBean {
        if (null == mUserInfoBean) {
            var userInfoJson = SPUtils.getString(SP_KEY_USER_INFO, "{}")
            // Logout stores an empty string under this key, so the blank check turns it back into
            // "{}" and parsing gets an empty JSON object instead of empty text.
            userInfoJson = if (userInfoJson.isBlank()) "{}" else userInfoJson
            mUserInfoBean = MoshiUtils.parseObject(userInfoJson, UserInfoBean::class.java)
        }
        // If parseObject returns null, this throws a NullPointerException, as the same line in
        // getAppConfig does.
        return mUserInfoBean!!
    }

    private var mTrackId: String? = null

    /**
     * Re-saves the cached object after a caller has changed the instance returned by
     * getUserInfoBean; if nothing was loaded yet, the field is null and nothing is written.
     */
    fun changeUserInfoBean() {
        saveUserInfoBean(mUserInfoBean)
    }

    fun getTrackId(): String {
        if (mTrackId == null) {
            mTrackId = SPUtils.getString(SP_KEY_TOKEN, "")
        }
        return mTrackId!!
    }

    /**
     * An empty token is ignored, so saveToken("") cannot log the user out; only logout clears it.
     */
    fun saveToken(token: String) {
        if (token.isNotEmpty()) {
            mTrackId = token
            SPUtils.put(SP_KEY_TOKEN, token)
        }
    }

    fun saveUserInfoBean(userInfoBean: UserInfoBean?) {
        if (userInfoBean == null) return
        mUserInfoBean = userInfoBean
        SPUtils.put(SP_KEY_USER_INFO, MoshiUtils.toJSONString(userInfoBean))
    }

    fun saveAppConfig(appConfig: AppConfig?) {
        if (appConfig == null) return
        mAppConfig = appConfig
        SPUtils.put(SP_KEY_APP_CONFIG, MoshiUtils.toJSONString(appConfig))
    }

    /**
     * mTrackId becomes null and storage holds "", so the next getTrackId reloads "" and isLogin
     * returns false.
     */
    fun logout() {
        mUserInfoBean = null
        mTrackId = null
        SPUtils.put(SP_KEY_TOKEN, "")
        SPUtils.put(SP_KEY_USER_INFO, "")
    }
}

fun Context?.checkLogin(loginBlock: () -> Unit) {
    if (UserCache.isLogin()) {
        loginBlock.invoke()
    } else {
        "请先登录".toastMessageLong()
        // With a null receiver only the toast is shown and no login screen opens.
        this?.startActivity(Intent(this, LoginActivity::class.java))
    }
}
