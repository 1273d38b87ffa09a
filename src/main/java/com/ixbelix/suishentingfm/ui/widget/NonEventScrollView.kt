package com.ixbelix.suishentingfm.ui.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.HorizontalScrollView
import android.widget.ScrollView

/**
 * A scroll view that only hosts oversized content: it neither scrolls nor takes touches.
 */
class NonEventScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ScrollView(context, attrs) {
    /**
     * Returning false here leaves touches to the children, and the view itself never starts a
     * scroll.
     */
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    /**
     * Returning false passes the touch on to the views underneath. performClick is not needed
     * because no touch is handled here.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?) = false
}

/**
 * The horizontal twin of [NonEventScrollView].
 */
class NonEventHorizontalScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    HorizontalScrollView(context, attrs) {
    override fun onInterceptTouchEvent(ev: MotionEvent?) = false

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent?) = false
}
