// Small working replacement for XUpdate's UpdateManager (what XUpdate.newBuild(...).build() gives):
// downloads a file into the apk cache dir off the main thread, reporting to an
// OnFileDownloadListener; cancelDownload stops it.
package com.xuexiang.xupdate

import android.content.Context
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils
import java.io.File

class UpdateManager private constructor(private val context: Context, private val apkCacheDir: String) {
    private var task: FileDownloader? = null

    fun download(url: String, listener: OnFileDownloadListener) {
        task?.cancel()
        task = FileDownloader(context, url, File(apkCacheDir), listener).also { it.start() }
    }

    fun cancelDownload() {
        task?.cancel()
        task = null
    }

    class Builder internal constructor(private val context: Context) {
        private var apkCacheDir: String? = null

        fun apkCacheDir(dir: String): Builder = apply { apkCacheDir = dir }

        fun build(): UpdateManager =
            UpdateManager(context, apkCacheDir ?: UpdateUtils.getDefaultDiskCacheDirPath())
    }
}
