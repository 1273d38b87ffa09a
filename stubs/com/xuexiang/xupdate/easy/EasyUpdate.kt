// Small working replacement for xupdate-easy's EasyUpdate: checkUpdate shows a dialog with the
// version name and the update text; "更新" downloads the file (off the main thread, progress shown
// in the dialog) into the entity's cache dir (default <cache dir>/xupdate) and then, when
// isAutoInstall, starts its install (_XUpdate.startInstallApk); the button then reads "安装".
// A forced update's dialog cannot be cancelled and has no dismiss button. The last shown dialog
// and the last downloaded file are kept in static fields (lastDialog, lastDownloadedFile).
package com.xuexiang.xupdate.easy

import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import com.xuexiang.xupdate.FileDownloader
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils
import java.io.File

object EasyUpdate {
    /** The last update dialog shown by checkUpdate (for tests). */
    @JvmStatic
    @Volatile
    var lastDialog: AlertDialog? = null
        private set

    /** The last file any download of these replacements completed (for tests). */
    @JvmStatic
    @Volatile
    var lastDownloadedFile: File? = null
        internal set

    @JvmStatic
    fun checkUpdate(context: Context, updateEntity: UpdateEntity) {
        XUpdate.remember(context)
        if (!updateEntity.isHasUpdate) return
        val message = updateEntity.updateContent ?: ""
        val builder = AlertDialog.Builder(context)
            .setTitle("发现新版本 ${updateEntity.versionName ?: ""}")
            .setMessage(message)
            .setPositiveButton("更新", null)
            .setCancelable(!updateEntity.isForce)
        if (!updateEntity.isForce) builder.setNegativeButton("取消", null)
        val dialog = builder.create()
        if (updateEntity.isForce) dialog.setCanceledOnTouchOutside(false)
        dialog.show()
        lastDialog = dialog
        // Set after show() so the click does not dismiss the dialog while the file downloads.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener {
            download(context, updateEntity, dialog, message)
        }
    }

    private fun download(context: Context, entity: UpdateEntity, dialog: AlertDialog, message: String) {
        val button = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
        val url = entity.downLoadEntity?.downloadUrl
        if (url.isNullOrEmpty()) {
            dialog.setMessage("$message\n\n下载地址为空")
            return
        }
        button.isEnabled = false
        val dir = entity.downLoadEntity?.cacheDir ?: UpdateUtils.getDefaultDiskCacheDirPath()
        FileDownloader(context, url, File(dir), object : OnFileDownloadListener {
            override fun onStart() {
                dialog.setMessage("$message\n\n正在下载 0%")
            }

            override fun onProgress(progress: Float, total: Long) {
                dialog.setMessage("$message\n\n正在下载 ${(progress * 100).toInt()}%")
            }

            override fun onCompleted(file: File): Boolean {
                dialog.setMessage("$message\n\n下载完成")
                button.text = "安装"
                button.isEnabled = true
                button.setOnClickListener { _XUpdate.startInstallApk(context, file) }
                if (!entity.isForce) dialog.dismiss()
                return entity.isAutoInstall
            }

            override fun onError(throwable: Throwable) {
                dialog.setMessage("$message\n\n下载失败：${throwable.message ?: throwable.javaClass.simpleName}")
                button.text = "重试"
                button.isEnabled = true
            }
        }).start()
    }
}
