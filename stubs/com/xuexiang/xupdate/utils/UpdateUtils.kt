// Small working replacement for XUpdate's UpdateUtils: the default folder for downloaded updates,
// <app cache dir>/xupdate.
package com.xuexiang.xupdate.utils

import com.xuexiang.xupdate.XUpdate
import java.io.File

object UpdateUtils {
    @JvmStatic
    fun getDefaultDiskCacheDirPath(): String {
        val base = XUpdate.appContext()?.cacheDir ?: File(System.getProperty("java.io.tmpdir") ?: ".")
        return File(base, "xupdate").path
    }
}
