/*
 * Holds the user's font-size choice, stored as JSON in SPUtils and parsed once per process on
 * first access. resetFontSize sets the chosen scale on AutoSize, clears its cached densities
 * through reflection, applies the density again and then calls every registered listener.
 * Listeners register through a LifecycleOwner and remove themselves when it is destroyed.
 */
package com.ixbelix.suishentingfm.common

import android.app.Activity
import android.util.SparseArray
import androidx.lifecycle.LifecycleOwner
import com.alibaba.fastjson.JSON
import com.ixbelix.suishentingfm.ui.ext.dp
import com.ixbelix.suishentingfm.ui.utils.ReflectUtils
import com.ixbelix.suishentingfm.ui.utils.SPUtils
import me.jessyan.autosize.AutoSize
import me.jessyan.autosize.AutoSizeCompat
import me.jessyan.autosize.AutoSizeConfig

class AppPreferenceSetting {

    var fontSetting = FontSettingEnum.NORMAL
}

private const val KEY_APP_PREFERENCE_SETTING = "KEY_APP_PREFERENCE_SETTING"

/**
 * Loaded only once, so after changing fontSetting on this instance, call save() to keep the
 * change.
 */
val appPreferenceSetting: AppPreferenceSetting by lazy {
    JSON.parseObject(SPUtils.getString(KEY_APP_PREFERENCE_SETTING, "{}"), AppPreferenceSetting::class.java)
}

fun AppPreferenceSetting.save() {
    SPUtils.put(KEY_APP_PREFERENCE_SETTING, JSON.toJSONString(this))
}

/**
 * The scale is never below NORMAL's 1.0, so smaller settings leave sizes unchanged: 20 with BIG
 * gives 22 before dp conversion, and 20 with SMALL stays 20.
 */
fun Int.getDpScale(): Int = (this * FontSettingEnum.NORMAL.privateFontScale.coerceAtLeast(
    appPreferenceSetting.fontSetting.privateFontScale
)).dp

/**
 * Same scaling, but truncated to a whole pixel count: 15 with BIG gives 16.5, which becomes 16.
 */
fun Int.getPxScale(): Int = (this * FontSettingEnum.NORMAL.privateFontScale.coerceAtLeast(
    appPreferenceSetting.fontSetting.privateFontScale
)).toInt()

fun Activity.resetFontSize() {
    AutoSizeConfig.getInstance().privateFontScale = appPreferenceSetting.fontSetting.privateFontScale
    // Clear AutoSize's cached densities so the new scale is applied
    (ReflectUtils.getStaticFieldObj(AutoSize::class.java, "mCache") as SparseArray<*>).clear()
    AutoSize.autoConvertDensityOfGlobal(this)
    (ReflectUtils.getStaticFieldObj(AutoSizeCompat::class.java, "mCache") as SparseArray<*>).clear()
    AutoSizeCompat.autoConvertDensityOfGlobal(this.resources)
    // Listeners run only after both density conversions, so they see the new sizes.
    notifyFontSizeChange()
}

internal val fontSizeChangeListeners = mutableListOf<WrapFontSizeChangeListener>()
/**
 * The wrapper is added both as a lifecycle observer and to the shared list, so its onDestroy can
 * take it out of the list.
 */
fun LifecycleOwner.registerFontSizeChangeListener(listener: () -> Unit) {
    lifecycle.addObserver(WrapFontSizeChangeListener(listener).apply {
        fontSizeChangeListeners.add(this)
    })
}

fun notifyFontSizeChange() {
    fontSizeChangeListeners.forEach { it.listener?.invoke() }
}
