/*
 * Gathers small extension helpers used across the UI: clipboard copy, activity navigation, view
 * visibility, LoadSir state switching, number and date formatting, resource lookups through
 * AppCore.app, and app and storage checks. Shared pieces are the DEFAULT_DF formatter, reused by
 * toYYYYMMDD and by the default pattern of Date.format, and AppCore.app, which the clipboard,
 * colour and string helpers read. The visibility helpers return the view so calls can be chained.
 */
package com.ixbelix.suishentingfm.ui.ext

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Environment
import android.view.View
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONObject
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.ixbelix.suishentingfm.ui.AppCore
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.helper.loadsir.EmptyCallback
import com.ixbelix.suishentingfm.ui.helper.loadsir.ErrorCallback
import com.ixbelix.suishentingfm.ui.helper.loadsir.LoadingCallback
import com.ixbelix.suishentingfm.ui.utils.Logger

import java.io.File
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.Date

@JvmField
val DEFAULT_DF = SimpleDateFormat("yyyy-MM-dd")

/**
 * 复制文本到剪贴板
 */
fun CharSequence?.clipboard(successText: String = "复制成功") {
    // A null receiver copies nothing and shows no toast. Any exception is logged instead of being
    // thrown.
    if (this == null) return
    try {
        val clipboard =
            AppCore.app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Label", this)
        clipboard.setPrimaryClip(clip)
        toastMessageLong(successText)
    } catch (e: Exception) {
        Logger.e(e)
    }
}

/**
 * 跳转到指定Activity
 */
fun Context?.goActicity(clazz: Class<*>?, bundle: Bundle? = null, requestCode: Int? = null) {
    if(this == null || clazz == null) return
    val intent = Intent(this, clazz)
    bundle?.let { intent.putExtras(it) }
    // startActivityForResult is used only when a request code is given and the receiver is an
    // Activity. Otherwise the request code is ignored.
    if (requestCode != null && this is Activity) {
        //如果传入了请求码 而且是activity的跳转才需要回调
        this.startActivityForResult(intent, requestCode)
    } else {
        this.startActivity(intent)
    }
}

fun Context?.goActicityFinish(clazz: Class<*>, bundle: Bundle? = null, requestCode: Int? = null) {
    this.goActicity(clazz, bundle, requestCode)
    // Finishing happens after the start call, so the current Activity closes once the next one has
    // been launched.
    if (this is Activity) {
        this.finish()
    }
}

/**
 * View 可见
 */
fun View.visible(): View {
    visibility = View.VISIBLE
    return this
}

/**
 * View 不占位置
 */
fun View.gone(): View {
    visibility = View.GONE
    return this
}

/**
 * View 占位置不可见
 */
fun View.invisible(): View {
    visibility = View.INVISIBLE
    return this
}


fun <T> LoadService<T>.showEmptyCallback() {
    this.showCallback(EmptyCallback::class.java)
}


fun <T> LoadService<T>.showErrorCallback() {
    this.showCallback(ErrorCallback::class.java)
}


fun <T> LoadService<T>.showLoadingCallback() {
    this.showCallback(LoadingCallback::class.java)
}

fun <T> LoadService<T>.showLoadingBeforeSuccessCallback() {
    // Loading is shown only while content has not yet been displayed, so a refresh after success
    // leaves the content visible.
    if (this.currentCallback != SuccessCallback::class.java)
        this.showCallback(LoadingCallback::class.java)
}


/**
 * 保留位小数点
 */
fun Double.decimalFormat(): String {
    // Keeps at most one decimal and drops a trailing zero. For example, 3.14159 becomes "3.1" and
    // 2.0 becomes "2".
    return DecimalFormat("0.#").format(this)
}

/**
 * 保留位小数点
 */
fun Double?.formatRetain(): String {
    // Always two decimals, so 2.5 becomes "2.50". Null gives an empty string.
    return this?.let { DecimalFormat("0.00").format(it) } ?: ""
}

/**
 * 保留位小数点
 */
fun Double?.format(): String {
    // Up to two decimals without trailing zeros, so 3.14159 becomes "3.14" and 2.5 becomes "2.5".
    // Null gives an empty string.
    return this?.let { DecimalFormat("0.##").format(it) } ?: ""
}

/**
 *拼接处年月日
 */
fun Date.toYYYYMMDD(): String {
    return DEFAULT_DF.format(this)
}

/**
 * 拼接处年月日
 * pattern选择yyyy-MM-dd 效率会高些
 */
fun Date.format(pattern: String = "yyyy-MM-dd"): String {
    // The default pattern reuses DEFAULT_DF. Any other pattern builds a new formatter on each
    // call.
    return if ("yyyy-MM-dd" == pattern) {
        this.toYYYYMMDD()
    } else {
        SimpleDateFormat(pattern).format(this)
    }
}

/**
 * 拿到的先成color
 */
fun Int.toColor(): Int {
    return ContextCompat.getColor(AppCore.app, this)
}

/**
 * 拿到的先成字串
 */
fun Int.getString(): String {
    return AppCore.app.getString(this)
}

/**
 * 把整形的消息直接弹出长久
 */
fun Int.toastMessageLong() {
    toastMessageLong(this)
}

/**
 * 把字符串的消息直接弹出长久
 */
fun String.toastMessageLong() {
    toastMessageLong(this)
}

/**
 * 拿到px
 */
val Int?.dp: Int
    get() = dp2px(this ?: 0)

/**
 * 打印日志
 */
val Any?.log: Unit
    get() = Logger.e(this?.toString())

/**
 * 标记为必须填写项
 */
fun TextView.required() {
    // The current text is rebuilt from its String form, so earlier spans are replaced and only the
    // first "*" is coloured.
    this.textSpan(this.text.toString()) {
        spanText = "*"
        addForegroundColorSpan(R.color.alertRed.toColor())
    }
}

/**
 * 清洗null的object对象
 */
fun Any.objectClearNull(): JSONObject = JSON.parseObject(JSON.toJSONString(this))

/**
 * 检测手机是否安装App
 */
fun Context.checkAppInstalled(pkgName: String?): Boolean {
    // A null or empty name returns false without asking the PackageManager.
    if (pkgName == null || pkgName.isEmpty()) return false
    var packageInfo: PackageInfo? = null
    try {
        packageInfo = this.packageManager.getPackageInfo(pkgName, 0)
    } catch (e: PackageManager.NameNotFoundException) {
        e.printStackTrace()
    }
    // A missing package throws NameNotFoundException, which leaves packageInfo null and so returns
    // false.
    return packageInfo != null
}

/**
 * 打开手机当中的App
 */
fun Context.startAPP(appPackageName: String?): Boolean {
    try {
        // Any exception returns false, including a null package name hitting the !! operator.
        this.startActivity(this.packageManager.getLaunchIntentForPackage(appPackageName!!))
        return true
    } catch (e: Exception) {
    }
    return false
}

/**
 * app有权限时候判断sdCard是否可用
 */
fun sdCardIsAvailable(): Boolean {
    val sdStatus = Environment.getExternalStorageState()
    // Storage counts as available only when it is mounted and its root directory is writable.
    return if (sdStatus != Environment.MEDIA_MOUNTED) {
        false
    } else Environment.getExternalStorageDirectory().canWrite()

}

/**
 * 获取App根路径
 */
fun Context.getAppRootPath(): File {
    // Uses the external storage root when available and otherwise falls back to the app's internal
    // files directory.
    return if (sdCardIsAvailable()) {
        Environment.getExternalStorageDirectory()
    } else {
        this.filesDir
    }
}
