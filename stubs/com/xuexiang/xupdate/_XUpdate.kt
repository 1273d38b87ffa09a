// Small working replacement for XUpdate's _XUpdate: startInstallApk opens the downloaded file with
// an ACTION_VIEW intent (the package installer on a device).
package com.xuexiang.xupdate

import android.content.Context
import android.content.Intent
import android.net.Uri
import java.io.File

@Suppress("ClassName")
object _XUpdate {
    /** Returns false when no activity could be started for the file. */
    @JvmStatic
    fun startInstallApk(context: Context, file: File): Boolean {
        val intent = Intent(Intent.ACTION_VIEW)
            .setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive")
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        return try {
            context.startActivity(intent)
            true
        } catch (e: RuntimeException) {
            false
        }
    }
}
