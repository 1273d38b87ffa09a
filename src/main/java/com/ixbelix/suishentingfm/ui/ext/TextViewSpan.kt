/*
 * Collects spans paired with the text they apply to. A caller sets spanText, then calls the add
 * methods, and each one stores the current spanText with a new span object in spans. Each add
 * method returns the Boolean from the list's add call.
 */
package com.ixbelix.suishentingfm.ui.ext

import android.graphics.Typeface
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan

class TextViewSpan {
    val spans = mutableListOf<ViewSpanEntity>()
    /**
     * Every later add call copies this value. Set it before adding, because entries already added
     * keep the text they were given.
     */
    var spanText = ""

    /**
     * This is an inner class, so each entry also holds a reference to its TextViewSpan.
     */
    inner class ViewSpanEntity(var spanText: String, var span: Any)

    //加粗
    fun addBoldSpan() = spans.add(ViewSpanEntity(spanText, StyleSpan(Typeface.BOLD)))

    //字体颜色
    fun addForegroundColorSpan(color: Int) =
        spans.add(ViewSpanEntity(spanText, ForegroundColorSpan(color)))

    //字体大小
    fun addAbsoluteSizeSpan(textSizePx: Int) =
        spans.add(ViewSpanEntity(spanText, AbsoluteSizeSpan(textSizePx)))

    //下划线
    fun addUnderlineSpan() = spans.add(ViewSpanEntity(spanText, UnderlineSpan()))

    //点击
    fun addClickableSpan(clickableSpan: ClickableSpan) =
        spans.add(ViewSpanEntity(spanText, clickableSpan))
}
