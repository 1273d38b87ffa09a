package com.ixbelix.suishentingfm.ui.activity.commom

import android.content.Context
import android.content.Intent

fun Context.openUrl(url: String, option: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, WebViewActivity::class.java)
    // NEW_TASK lets this start from a non-Activity Context, such as an Application.
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra("url", url)
    // Runs after the url extra, so option can add extras or override it.
    option?.invoke(intent)
    startActivity(intent)
}
