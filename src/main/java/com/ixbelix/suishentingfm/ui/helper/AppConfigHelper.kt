/*
 * Caches the app configuration fetched from the init endpoint in a process-wide field, and
 * refreshes the locally stored user profile from the server. loadAppConfig either answers from the
 * cache or starts a request scoped to the calling activity. refreshUserInfo is a suspend function,
 * must run inside a coroutine, and does nothing for logged-out users.
 */
package com.ixbelix.suishentingfm.ui.helper

import com.ixbelix.suishentingfm.api.ApiService
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.bean.AppConfig
import com.ixbelix.suishentingfm.bean.UserInfoBean
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.lxj.xpopup.util.SmartGlideImageLoader

/**
 * 全局帮助类
 */
object AppConfigHelper {

    // 作为静态变量来用
    private var mAppConfig: AppConfig? = null

    // 已有缓存直接回调，否则请求后缓存并回调，失败时回调 null
    fun BaseActivity<*>.loadAppConfig(call: (AppConfig?) -> Unit) {
        if (mAppConfig != null) {
            call(mAppConfig)
            return
        }
        launchUI({
            api.appInit().toData<AppConfig>()
        }, ApiObserver(this, showLoadingDialog = false, error = {
            call(null)
        }) {
            // Only the success path writes the cache, so after an error the next call sends the
            // request again.
            mAppConfig = it
            call(it)
        })
    }

    suspend fun refreshUserInfo(api: ApiService) {
        if (!UserCache.isLogin()) {
            return
        }
        // A null result leaves the stored profile unchanged.
        val userBean = api.userInfo().toData<UserInfoBean>()
        userBean?.let {
            // Copies just these six fields onto the cached bean and saves it back, so any other
            // fields of the stored bean keep their local values.
            UserCache.getUserInfoBean().apply {
                identity = it.identity
                grade = it.grade
                expireTime = it.expireTime
                nickName = it.nickName
                loginName = it.loginName
                headUrl = it.headUrl
                UserCache.saveUserInfoBean(this)
            }
        }
    }
}

/**
 * One loader instance shared by every caller in the process.
 */
val mSmartGlideImageLoader: SmartGlideImageLoader = SmartGlideImageLoader()

fun BaseActivity<*>.scan() {}
