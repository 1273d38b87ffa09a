/*
 * App-wide helpers that resolve resources, sizes and toasts through the application context in
 * AppCore.app, so no Context has to be passed in. The file also holds screen checks, a quiet
 * close, and launch helpers. Each launch helper builds an Intent for a reified Activity class,
 * runs an optional lambda on it, then starts it.
 */
package com.ixbelix.suishentingfm.ui.ext

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.ixbelix.suishentingfm.ui.AppCore
import com.ixbelix.suishentingfm.ui.utils.Utils
import java.io.Closeable
import kotlin.math.pow
import kotlin.math.sqrt
import me.jessyan.autosize.utils.AutoSizeUtils

const val ACTION_USER_LOGIN = "ACTION_USER_LOGIN"

/**
 * Integer sizes are converted by AutoSizeUtils using the application context.
 */
val Int.dp get() = AutoSizeUtils.dp2px(AppCore.app, this)
val Int.sp get() = AutoSizeUtils.sp2px(AppCore.app, this)
/**
 * The 0.5 rounds to the nearest pixel instead of truncating. For example, 1.5f at density 3 gives
 * 4.5 + 0.5 = 5.
 */
val Float.dp get() = (this * AppCore.app.resources.displayMetrics.density + 0.5f).toInt()
val Int.drawable get() = ContextCompat.getDrawable(AppCore.app, this)

fun dp2px(dpValue: Int): Int {
    val scale = AppCore.app.resources.displayMetrics.density
    // For example, 10 dp at density 2.75 gives 27.5 + 0.5, which truncates to 28 px.
    return (dpValue * scale + 0.5f).toInt()
}

fun toastMessageLong(strIdes: Int) = Utils.toastMessageLong(AppCore.app, AppCore.app.getString(strIdes))
fun toastMessageLong(str: String) = Utils.toastMessageLong(AppCore.app, str)

fun getString(@StringRes strIdes: Int): String = AppCore.app.getString(strIdes)

fun getString(@StringRes strIdes: Int, vararg formatArgs: Any?): String = AppCore.app.getString(strIdes, *formatArgs)

/**
 * Null views are skipped, so optional views can be passed in directly.
 */
fun bindViewClick(listener: View.OnClickListener, vararg views: View?) = views.filterNotNull().forEach {
    it.setOnClickListener(listener)
}

/**
 * Works out the diagonal in inches from each axis's pixels divided by its physical dpi. For
 * example, 1200x1920 at 240 dpi gives 5 and 8 inches, and sqrt(25 + 64) ≈ 9.43, so the device
 * counts as a pad. Exactly 7 inches also counts.
 */
fun Context.isPad(): Boolean {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
    val display = wm.defaultDisplay
    val dm = DisplayMetrics()
    display.getMetrics(dm)
    val x = (dm.widthPixels / dm.xdpi).toDouble().pow(2.toDouble())
    val y = (dm.heightPixels / dm.ydpi).toDouble().pow(2.toDouble())
    val screenInches = sqrt(x + y)
    return screenInches >= 7.0;
}

fun Context.isLandscape() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE  // 是否是横屏

/**
 * Any exception thrown by close is swallowed.
 */
fun Closeable.tryClose() {
    try {
        close()
    } catch (e: Exception) {
    }
}

inline val EditText.value: String get() = text.toString()
inline val TextView.value: String get() = text.toString()

/**
 * The lambda runs on the Intent before it is started, so extras and flags can be added there.
 */
inline fun <reified T : Activity> Activity.startActivityForResultExt(requestCode: Int, noinline intent: (Intent.() -> Unit)? = null) {
    val it = Intent(this, T::class.java)
    intent?.invoke(it)
    startActivityForResult(it, requestCode)
}

inline fun <reified T : Activity> Fragment.startActivityForResultExt(requestCode: Int, noinline intent: (Intent.() -> Unit)? = null) {
    // requireContext throws if the fragment is not attached.
    val it = Intent(requireContext(), T::class.java)
    intent?.invoke(it)
    startActivityForResult(it, requestCode)
}

inline fun <reified T : Activity> Activity.startActivityExt(noinline intent: (Intent.() -> Unit)? = null) {
    val it = Intent(this, T::class.java)
    intent?.invoke(it)
    startActivity(it)
}

inline fun <reified T : Activity> Fragment.startActivityExt(noinline intent: (Intent.() -> Unit)? = null) {
    val it = Intent(requireContext(), T::class.java)
    intent?.invoke(it)
    startActivity(it)
}

inline fun <reified T : Activity> Context.startActivityExt(noinline intent: (Intent.() -> Unit)? = null) {
    val it = Intent(this, T::class.java)
    intent?.invoke(it)
    startActivity(it)
}


/**
 * Only builds the Intent and does not start anything.
 */
inline fun <reified T : Context> Context.buildIntent(noinline initIntent: (Intent.() -> Unit)? = null) = Intent(this, T::class.java).also { initIntent?.invoke(it) }

val Boolean.toInt get() = if (this) 1 else 0

typealias DefaultLifecycleObserver = androidx.lifecycle.DefaultLifecycleObserver
