@file:JvmName("UserCacheKt")

package com.ixbelix.suishentingfm.cache

import android.content.Context
import android.content.Intent
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong

/**
 * Runs the block only when logged in; otherwise shows a toast and opens login, skipping navigation
 * when the receiver is null.
 */
fun Context?.checkLogin(loginBlock: () -> Unit) {
    if (UserCache.isLogin()) {
        loginBlock.invoke()
    } else {
        "请先登录".toastMessageLong()
        this?.startActivity(Intent(this, LoginActivity::class.java))
    }
}
