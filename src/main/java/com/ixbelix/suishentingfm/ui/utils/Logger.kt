/*
 * Writes error-level logs through android.util.Log under a shared, settable tag, only while
 * isDebug is true; a null or empty message is swapped for fixed text so the throwable still gets
 * logged.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.text.TextUtils
import android.util.Log

object Logger {

    @JvmField
    var TAG = "Logger"

    @JvmField
    var isDebug = true

    @JvmStatic
    fun setTag(tag: String) {
        TAG = tag
    }

    @JvmStatic
    fun e(msg: String?) {
        e(TAG, msg)
    }

    @JvmStatic
    fun e(tr: Throwable?) {
        e(TAG, "", tr)
    }

    @JvmStatic
    fun e(tag: String?, msg: String?, tr: Throwable? = null) {
        if (isDebug) {
            if (TextUtils.isEmpty(msg)) {
                Log.e(tag, "输出为空", tr)
            } else {
                Log.e(tag, msg, tr)
            }
        }
    }

}
