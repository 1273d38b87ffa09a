/*
 * A LinearLayoutManager that keeps the usual orientation and reverse options, but takes its
 * vertical and horizontal scroll ability from two flags. Both flags default to false, which turns
 * scrolling off.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager

/**
 * 自定义LinearLayoutManager
 */
class FullyLinearLayoutManager(
    context: Context,
    orientation: Int = VERTICAL,
    reverseLayout: Boolean = false,
    private val canScrollVertically: Boolean = false,
    private val canScrollHorizontally: Boolean = false
) : LinearLayoutManager(context, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = canScrollVertically
    override fun canScrollHorizontally(): Boolean = canScrollHorizontally
}
