// Stand-in for XPopup's BottomPopupView: a small working replacement written for this project; only
// the members the app calls.
package com.lxj.xpopup.core

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.TextView

/**
 * A popup whose content sits at the bottom of the screen, in [bottomPopupContainer], at most
 * [getMaxHeight] px high.
 */
open class BottomPopupView(context: Context) : BasePopupView(context) {

    /** Holds the content; taps inside it do not dismiss the popup. */
    protected val bottomPopupContainer: FrameLayout = object : FrameLayout(context) {
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val max = getMaxHeight()
            if (max <= 0) {
                super.onMeasure(widthMeasureSpec, heightMeasureSpec)
                return
            }
            val size = MeasureSpec.getSize(heightMeasureSpec)
            val limit = if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.UNSPECIFIED) max
            else minOf(max, size)
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(limit, MeasureSpec.AT_MOST))
        }
    }

    init {
        bottomPopupContainer.isClickable = true
        addView(
            bottomPopupContainer,
            LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM)
        )
    }

    override fun initPopupContent() {
        if (bottomPopupContainer.childCount == 0) addInnerContent()
    }

    /** Puts the content into [bottomPopupContainer]; by default inflates [getImplLayoutId]. */
    protected open fun addInnerContent() {
        val layoutId = getImplLayoutId()
        if (layoutId == 0) return
        bottomPopupContainer.addView(LayoutInflater.from(context).inflate(layoutId, bottomPopupContainer, false))
    }

    /** A centred line of text with padding, as the built-in lists and pickers show them. */
    protected fun textRow(text: CharSequence, color: Int) = TextView(context).apply {
        this.text = text
        setTextColor(color)
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
        gravity = Gravity.CENTER
        val pad = (16 * resources.displayMetrics.density).toInt()
        setPadding(pad, pad, pad, pad)
    }
}
