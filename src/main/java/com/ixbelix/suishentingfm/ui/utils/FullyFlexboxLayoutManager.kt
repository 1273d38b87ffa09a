/*
 * A FlexboxLayoutManager whose vertical and horizontal scrolling are each fixed by a constructor
 * flag. Both flags default to false, so the layout does not scroll on either axis.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.content.Context
import com.google.android.flexbox.FlexboxLayoutManager

class FullyFlexboxLayoutManager(
    context: Context,
    private val canScrollVertically: Boolean = false,
    private val canScrollHorizontally: Boolean = false
) :
    FlexboxLayoutManager(context) {

    override fun canScrollVertically(): Boolean = canScrollVertically
    override fun canScrollHorizontally(): Boolean = canScrollHorizontally
}
