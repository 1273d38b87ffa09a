/*
 * A LinearLayoutManager whose smooth scroll places the target item's center on the RecyclerView's
 * center, instead of just bringing the item into view. Each smoothScrollToPosition call builds a
 * fresh CenterSmoothScroller, which decides both the offset and the scroll speed.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.content.Context
import android.util.DisplayMetrics
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/**
 * RecyclerView布局管理器，滚动到中间
 * */
class CenterLayoutManager(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false
) : LinearLayoutManager(
    context,
    orientation,
    reverseLayout
) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        val smoothScroller : LinearSmoothScroller = CenterSmoothScroller(recyclerView.context)
        smoothScroller.targetPosition = position
        startSmoothScroll(smoothScroller)
    }

    private class CenterSmoothScroller(context: Context)
        : LinearSmoothScroller(context) {
        override fun calculateDtToFit(
            viewStart: Int,
            viewEnd: Int,
            boxStart: Int,
            boxEnd: Int,
            snapPreference: Int
        ): Int {
            // The distance is the box center minus the view center, and snapPreference is ignored.
            // For example, a box of 0..1000 and a view of 100..300 gives 500 - 200 = 300 pixels.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2)
        }

        override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics): Float {
            // This gives 100 ms per inch of travel. At 480 dpi, each pixel takes about 0.21 ms.
            return 100f / displayMetrics.densityDpi
        }
    }

}
