/*
 * A GridLayoutManager with a given span count that reports scrolling on each axis only as its
 * constructor flags say. Both flags are off by default.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * 自定义GridLayoutManager
 */
class FullyGridLayoutManager(
    context: Context,
    spanCount: Int,
    private val canScrollVertically: Boolean = false,
    private val canScrollHorizontally: Boolean = false
) :
    GridLayoutManager(context, spanCount) {

    override fun canScrollVertically(): Boolean = canScrollVertically
    override fun canScrollHorizontally(): Boolean = canScrollHorizontally
}
