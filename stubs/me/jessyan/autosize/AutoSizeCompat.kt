// Small working replacement for AndroidAutoSize's AutoSizeCompat: the same conversion as AutoSize
// for a Resources object, with its own private static SparseArray `mCache` (cleared by reflection).
package me.jessyan.autosize

import android.content.res.Resources
import android.util.SparseArray

object AutoSizeCompat {
    private val mCache = SparseArray<FloatArray>()

    @JvmStatic
    fun autoConvertDensityOfGlobal(resources: Resources) {
        AutoSize.convert(resources, mCache)
    }
}
