/*
 * Contract for a service that covers login state, logout, suspending auto-login, routing to login,
 * main or vip from a Context, and an activity-created hook.
 */
package com.ixbelix.suishentingfm.api.core.service

import android.app.Activity
import android.content.Context

interface IRouterService {

    fun onActivityPostCreated(activity: Activity)

    fun isLogin(): Boolean

    fun logout()

    fun routerLogin(context: Context)

    fun routerMain(context: Context)

    fun routerVip(context: Context)

    suspend fun autoLogin(): Boolean

}
