// Small working replacement for XUpdate's OnFileDownloadListener: download callbacks, all called on
// the main looper. progress is a fraction 0..1 of total bytes (total is -1 when unknown).
// onCompleted returns true to have the file installed (startInstallApk) by the downloader.
package com.xuexiang.xupdate.service

import java.io.File

interface OnFileDownloadListener {
    fun onStart()
    fun onProgress(progress: Float, total: Long)
    fun onCompleted(file: File): Boolean
    fun onError(throwable: Throwable)
}
