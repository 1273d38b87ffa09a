// Small working replacement for AndroidAutoSize's AutoSizeUtils: dp/sp to px from the context's
// display metrics, rounded to the nearest pixel.
package me.jessyan.autosize.utils

import android.content.Context
import android.util.TypedValue

object AutoSizeUtils {
    @JvmStatic
    fun dp2px(context: Context, value: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun dp2px(context: Context, value: Int): Int = dp2px(context, value.toFloat())

    @JvmStatic
    fun sp2px(context: Context, value: Float): Int =
        (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, context.resources.displayMetrics) + 0.5f).toInt()

    @JvmStatic
    fun sp2px(context: Context, value: Int): Int = sp2px(context, value.toFloat())
}
