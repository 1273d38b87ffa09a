/*
 * Helpers that launch, download or open other apps. startApp reads "packageName" and "appName"
 * from a JSON menu config and launches that package. If the package cannot be launched, it asks in
 * a dialog and then calls installApk. installApk downloads the APK from the config's "url" with
 * XUpdate, shows a horizontal progress dialog while downloading, and passes the finished file to
 * the installer. The download is cancelled when the owning lifecycle is destroyed. getMimeType
 * maps file extensions to MIME types, and openSystemEmail builds a chooser from the apps that
 * handle mailto.
 */
package com.ixbelix.suishentingfm.utils

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSONObject
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.dialog.showAlertDialog
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.helper.ILifecycleOwnerActivity
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.xuexiang.xupdate.XUpdate
import com.xuexiang.xupdate._XUpdate
import com.xuexiang.xupdate.service.OnFileDownloadListener
import com.xuexiang.xupdate.utils.UpdateUtils
import java.io.File
import kotlin.math.roundToInt

fun startApp(context: Context?, menuConfig: JSONObject) {
    val appName = menuConfig.get("appName")?.toString() ?: ""
    // A missing packageName returns quietly with no dialog, while a missing appName only leaves an
    // empty name in the prompt.
    val packageName = menuConfig.get("packageName")?.toString() ?: return
    context?.packageManager?.getLaunchIntentForPackage(packageName)?.let {
        // Assigning flags replaces any flags already on the launch intent, and NEW_TASK lets the
        // launch work from a non-Activity context.
        it.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context?.startActivity(it)
    } ?: run {
        // The dialog only appears when the context is a BaseActivity, and its download button only
        // acts when the context is also an ILifecycleOwnerActivity.
        val iLoa = (context as? ILifecycleOwnerActivity)
        (context as? BaseActivity<*>)?.showAlertDialog {
            message("该功能需要下载${appName}APP，是否下载?")
            negativeButton {}
            positiveButton("下载") {
                iLoa?.installApk(menuConfig)
            }
        }
    }
}

/**
 * 根据文件后缀名获得对应的 MIME 类型。
 * @param typeName
 */
fun getMimeType(typeName: String?): String {
    if (typeName == null) {
        return "*/*"
    }
    val ext = typeName.substringAfterLast(".", "")
    return when (ext) {
        "pdf" -> "application/pdf"
        "doc" -> "application/msword"
        "docx" -> "application/vnd.openxmlformats-officedocument.wordprocessingml.document"
        "ppt" -> "application/vnd.ms-powerpoint"
        "xls" -> "application/vnd.ms-excel"
        "pptx" -> "application/vnd.openxmlformats-officedocument.presentationml.presentation"
        "xlsx" -> "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet"
        "jpg" -> "image/jpeg"
        "png" -> "image/png"
        else -> "*/*"
    }
}

fun ILifecycleOwnerActivity.installApk(menuConfig: JSONObject) {
    val context = mLoaContext ?: return
    val packageName = menuConfig.get("packageName")?.toString() ?: return
    val appName = menuConfig.get("appName")?.toString() ?: ""
    // The install state is checked again here, so an app that became launchable gets a broadcast
    // instead of a second download.
    if (context.packageManager.getLaunchIntentForPackage(packageName) != null) {
        localSendBroadcast(context, Intent.ACTION_PACKAGE_ADDED)
        return
    }
    // Without a url the call ends after the install check and nothing is downloaded.
    val url = menuConfig.get("url")?.toString() ?: return
    val updateManager =
        XUpdate.newBuild(context)
            .apkCacheDir(UpdateUtils.getDefaultDiskCacheDirPath())
            .build()
    // Without a lifecycle owner, no observer is added and the download is not cancelled on
    // destroy.
    mLoaLifecycleOwner?.lifecycle?.addObserver(object : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            updateManager.cancelDownload()
        }
    })
    updateManager.download(
        url, object : OnFileDownloadListener {
            // The callbacks share this dialog and set it to null after dismissing it, so a later
            // callback never dismisses it twice.
            private var sHorizontalProgressDialog: ProgressDialog? = null

            override fun onStart() {
                Logger.e("onStart")
                sHorizontalProgressDialog = ProgressDialog(context).also { dialog ->
                    dialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
                    dialog.setCancelable(false)
                    dialog.max = 100
                    dialog.setMessage("${appName}下载进度")
                    dialog.show()
                }
            }

            override fun onProgress(progress: Float, total: Long) {
                sHorizontalProgressDialog?.apply {
                    // progress is a fraction scaled to the dialog's 0..100 range. For example,
                    // 0.456 becomes 46. At 100 the dialog closes here, so onCompleted finds it
                    // null.
                    this.progress = (progress * 100).roundToInt()
                    if (this.progress >= this.max) {
                        dismiss()
                        sHorizontalProgressDialog = null
                    }
                }
            }

            override fun onCompleted(file: File): Boolean {
                sHorizontalProgressDialog?.run {
                    dismiss()
                    sHorizontalProgressDialog = null
                }
                _XUpdate.startInstallApk(context, file)
                return false
            }

            // Errors are only logged and the dialog is closed, with no message shown to the user.
            override fun onError(throwable: Throwable) {
                Logger.e(throwable)
                sHorizontalProgressDialog?.run {
                    dismiss()
                    sHorizontalProgressDialog = null
                }
            }
        })
}

/**
 * This counts only packages that have a launch intent, so an installed app with no launcher
 * activity returns false.
 */
fun isInstalledApp(context: Activity, packageName: String): Boolean {
    return context.packageManager.getLaunchIntentForPackage(packageName) != null
}

fun Context.openSystemEmail() {
    val uri = Uri.parse("mailto:feedback@mail.example")
    val pm: PackageManager = packageManager
    val emailIntent = Intent(Intent.ACTION_SENDTO, uri)
    val resInfos = pm.queryIntentActivities(emailIntent, 0)
    val packageNames: MutableList<String> = ArrayList()
    val emailAIntents: MutableList<Intent> = ArrayList()
    // Removing a name before re-adding it keeps each package once, at its last position. For
    // example, [a, b, a] becomes [b, a].
    for (i in resInfos.indices) {
        val packageName = resInfos[i].activityInfo.packageName
        if (packageNames.contains(packageName)) {
            packageNames.remove(packageName)
        }
        packageNames.add(packageName)
    }
    for (i in packageNames.indices) {
        // The launch intent carries no mailto address, so the chosen app opens at its main screen.
        val intent = pm.getLaunchIntentForPackage(packageNames[i])
        if (intent != null) {
            emailAIntents.add(intent)
        }
    }
    val chooserIntent: Intent? =
        if (emailAIntents.isNotEmpty()) {
            // The first intent becomes the chooser target and is removed from the list, so it does
            // not appear again among the initial intents.
            Intent.createChooser(emailAIntents.removeAt(0), "选择邮箱打开方式!")
        } else {
            null
        }
    if (chooserIntent != null) {
        chooserIntent.putExtra(
            Intent.EXTRA_INITIAL_INTENTS,
            emailAIntents.toTypedArray()
        )
        startActivity(chooserIntent)
    } else {
        // This toast shows when no app handles mailto or none of those apps can be launched.
        toastMessageLong("未找到可用邮箱！")
    }
}
