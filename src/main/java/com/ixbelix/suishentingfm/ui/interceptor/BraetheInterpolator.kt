package com.ixbelix.suishentingfm.ui.interceptor

import android.animation.TimeInterpolator
import kotlin.math.PI
import kotlin.math.sin

/**
 * A breathing curve: a quick smooth rise over the first third, then a slower fall back to 0.
 */
class BraetheInterpolator : TimeInterpolator {
    override fun getInterpolation(input: Float): Float {
        val x = input.toDouble()
        // Peaks at 1 when x is 1/3 and returns to 0 at x = 1; at x = 2/3 it gives 0.5.
        return if (x < 1.0 / 3) {
            sin(x * 3 * PI / 2).toFloat()
        } else {
            val s = sin((x - 1.0 / 3) * 1.5 * PI / 2 + PI / 2)
            (s * s).toFloat()
        }
    }
}
