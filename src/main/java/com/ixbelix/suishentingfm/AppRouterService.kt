package com.ixbelix.suishentingfm

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.service.IRouterService
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.common.ACTION_LOGOUT
import com.ixbelix.suishentingfm.common.IS_GO_MAIN
import com.ixbelix.suishentingfm.ui.AppCore
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.helper.AppConfigHelper
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast

/**
 * The app's navigation and sign-in service, registered at start for the shared code.
 */
class AppRouterService : IRouterService {

    override fun onActivityPostCreated(activity: Activity) {}

    override fun isLogin(): Boolean = UserCache.isLogin()

    override fun logout() {
        UserCache.logout()
        // The broadcast goes out after the cache is cleared, so receivers already see a signed-out
        // UserCache.
        localSendBroadcast(AppCore.app, ACTION_LOGOUT)
    }

    override fun routerLogin(context: Context) =
        start(context, Intent(context, LoginActivity::class.java).putExtra(IS_GO_MAIN, true))

    override fun routerMain(context: Context) = start(context, Intent(context, MainActivity::class.java))

    override fun routerVip(context: Context) = start(context, Intent(context, VipOpenActivity::class.java))

    /**
     * A signed-out user gets false with no network call. Any exception from the refresh, such as a
     * network or server error, also gives false.
     */
    override suspend fun autoLogin(): Boolean {
        if (!isLogin()) return false
        return runCatching { AppConfigHelper.refreshUserInfo(api) }.isSuccess
    }

    private fun start(context: Context, intent: Intent) {
        // Starting an activity from a non-activity context, such as the application, needs
        // FLAG_ACTIVITY_NEW_TASK or Android throws.
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
