// Small working replacement for SpannableX's span styles, only as the app calls them inside
// `span("…") { color(Int); clickable { view, text -> } }`.
package com.itxca.spannablex

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextPaint
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.View

class SpanStyle internal constructor(private val text: String) {
    private var color: Int? = null
    private var onClick: ((View, String) -> Unit)? = null

    /** Text color (an ARGB color value). */
    fun color(color: Int) {
        this.color = color
    }

    /** Makes the text clickable (needs LinkMovementMethod on the TextView); gets the view and the text. */
    fun clickable(onClick: (View, String) -> Unit) {
        this.onClick = onClick
    }

    internal fun applyTo(builder: SpannableStringBuilder, start: Int, end: Int) {
        val textColor = color
        if (textColor != null) {
            builder.setSpan(ForegroundColorSpan(textColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        val click = onClick ?: return
        builder.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) = click(widget, text)

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                // Keeps the chosen color instead of the link color.
                if (textColor != null) ds.color = textColor
            }
        }, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
