// Small working replacement for AndroidAutoSize's AutoSize: keeps the system density and applies
// AutoSizeConfig's private font scale to the scaled density. Results are cached in the private
// static SparseArray `mCache` (a static field of this object), which callers clear by reflection.
package me.jessyan.autosize

import android.app.Activity
import android.content.res.Resources
import android.util.SparseArray

@Suppress("DEPRECATION") // scaledDensity
object AutoSize {
    private val mCache = SparseArray<FloatArray>()

    @JvmStatic
    fun autoConvertDensityOfGlobal(activity: Activity) {
        convert(activity.resources, mCache)
        activity.application?.let { convert(it.resources, mCache) }
    }

    /** Sets density to the system's and scaledDensity to density x (private or system) font scale. */
    internal fun convert(resources: Resources, cache: SparseArray<FloatArray>) {
        val system = Resources.getSystem().displayMetrics
        val fontScale = AutoSizeConfig.getInstance().privateFontScale
        val key = system.densityDpi * 31 + java.lang.Float.floatToIntBits(fontScale)
        val values = cache.get(key) ?: run {
            val systemFontScale = resources.configuration.fontScale
            val scale = if (fontScale > 0f) fontScale else if (systemFontScale > 0f) systemFontScale else 1f
            floatArrayOf(system.density, system.density * scale, system.densityDpi.toFloat())
                .also { cache.put(key, it) }
        }
        resources.displayMetrics.apply {
            density = values[0]
            scaledDensity = values[1]
            densityDpi = values[2].toInt()
        }
    }
}
