// Stand-in for XPopup's XPopupUtils: a small working replacement written for this project; only
// the members the app calls.
package com.lxj.xpopup.util

import android.content.Context

object XPopupUtils {
    /** Height of the app's display area in px. */
    @JvmStatic
    fun getAppHeight(context: Context): Int = context.resources.displayMetrics.heightPixels
}
