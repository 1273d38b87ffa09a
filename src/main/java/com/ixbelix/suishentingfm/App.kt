package com.ixbelix.suishentingfm

import android.app.Application

import com.ixbelix.suishentingfm.api.core.ApiHelper
import com.ixbelix.suishentingfm.api.core.service.RouterServiceBootstrap
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.AppCore

import com.scwang.smart.refresh.footer.ClassicsFooter
import com.scwang.smart.refresh.header.ClassicsHeader
import com.scwang.smart.refresh.layout.SmartRefreshLayout

import okhttp3.Interceptor

/**
 * The application: core helpers and the router service start with the process; the backend
 * client starts in [init], once the user has agreed to the privacy terms.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // AppCore.init must run first: init() reads AppCore.app, and the router service may rely
        // on the core helpers.
        AppCore.init(this)
        RouterServiceBootstrap.register(AppRouterService())
        // The refresh layouts' pulls reach their listeners through a header and a footer.
        SmartRefreshLayout.setDefaultRefreshHeaderCreator { context, _ -> ClassicsHeader(context) }
        SmartRefreshLayout.setDefaultRefreshFooterCreator { context, _ -> ClassicsFooter(context) }
    }

    companion object {
        /**
         * Sends the signed-in user's token with every backend call.
         */
        val TOKEN_INTERCEPTOR = Interceptor { chain ->
            val token = UserCache.getTrackId()
            // A signed-out user has an empty token, so the request goes out unchanged with no
            // empty "token" header.
            val request = chain.request()
            chain.proceed(
                if (token.isEmpty()) request else request.newBuilder().header("token", token).build()
            )
        }

        /**
         * Reads AppCore.app, so call this only after onCreate has run.
         */
        fun init() {
            val app = AppCore.app
            ApiHelper.initHttp(app.getString(R.string.api_base_url), app.packageName, TOKEN_INTERCEPTOR)
        }
    }
}
