// Small working replacement for XUpdate's download service: a GET with java.net.HttpURLConnection on
// its own thread, saved into a folder; callbacks are posted to the main looper. Shared by
// UpdateManager and EasyUpdate.
package com.xuexiang.xupdate

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.xuexiang.xupdate.easy.EasyUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import java.io.File
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

internal class FileDownloader(
    private val context: Context,
    private val url: String,
    private val dir: File,
    private val listener: OnFileDownloadListener
) {
    private val main = Handler(Looper.getMainLooper())

    @Volatile
    private var cancelled = false

    @Volatile
    private var connection: HttpURLConnection? = null

    fun start() {
        main.post { if (!cancelled) listener.onStart() }
        Thread({ run() }, "xupdate-download").apply { isDaemon = true }.start()
    }

    fun cancel() {
        cancelled = true
        connection?.disconnect()
    }

    private fun run() {
        var part: File? = null
        try {
            if (!dir.isDirectory && !dir.mkdirs()) throw IOException("cannot create $dir")
            val target = File(dir, fileName(url))
            part = File(dir, target.name + ".part")
            val conn = (URL(url).openConnection() as HttpURLConnection).also { connection = it }
            conn.connectTimeout = 15_000
            conn.readTimeout = 30_000
            val code = conn.responseCode
            if (code !in 200..299) throw IOException("download answered HTTP $code: $url")
            val total = conn.contentLengthLong
            var done = 0L
            var lastPercent = -1
            conn.inputStream.use { input ->
                part.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        if (cancelled) return
                        val n = input.read(buffer)
                        if (n < 0) break
                        output.write(buffer, 0, n)
                        done += n
                        if (total > 0) {
                            val percent = (done * 100 / total).toInt()
                            if (percent != lastPercent) {
                                lastPercent = percent
                                val fraction = done.toFloat() / total
                                main.post { if (!cancelled) listener.onProgress(fraction, total) }
                            }
                        }
                    }
                }
            }
            if (cancelled) return
            if (total <= 0) main.post { if (!cancelled) listener.onProgress(1f, done) }
            if (target.exists()) target.delete()
            if (!part.renameTo(target)) throw IOException("cannot move the download to $target")
            EasyUpdate.lastDownloadedFile = target
            main.post {
                if (!cancelled && listener.onCompleted(target)) _XUpdate.startInstallApk(context, target)
            }
        } catch (t: Throwable) {
            part?.delete()
            if (!cancelled) main.post { listener.onError(t) }
        } finally {
            connection?.disconnect()
            connection = null
            if (cancelled) part?.delete()
        }
    }

    private fun fileName(url: String): String {
        val name = url.substringBefore('?').substringBefore('#').substringAfterLast('/')
        return if (name.isBlank()) "update.apk" else name
    }
}
