// Plain stand-in for Umeng share's ShareAction (sharing is not rebuilt): open() shows a simple
// chooser dialog listing the display list's platforms; the chosen platform and media are recorded
// in the static `lastShared` / `lastSharedMedia`, readable by tests.
package com.umeng.socialize

import android.app.Activity
import android.app.AlertDialog
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMWeb

class ShareAction(private val activity: Activity) {
    private var platforms: List<SHARE_MEDIA> = emptyList()
    private var media: UMWeb? = null

    fun setDisplayList(vararg list: SHARE_MEDIA): ShareAction = apply { platforms = list.toList() }

    fun withMedia(web: UMWeb): ShareAction = apply { media = web }

    fun open() {
        val shown = platforms
        val shared = media
        AlertDialog.Builder(activity)
            .setTitle(shared?.title ?: "分享")
            .setItems(shown.map { it.label }.toTypedArray()) { dialog, which ->
                lastShared = shown[which]
                lastSharedMedia = shared
                dialog.dismiss()
            }
            .setNegativeButton("取消", null)
            .show()
    }

    companion object {
        /** The platform last chosen in a share chooser, or null if none was chosen yet. */
        @JvmStatic
        @Volatile
        var lastShared: SHARE_MEDIA? = null

        /** The media shared with the last choice. */
        @JvmStatic
        @Volatile
        var lastSharedMedia: UMWeb? = null
    }
}
