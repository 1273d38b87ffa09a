// Small working replacement for SpannableX's `spannable { }` DSL, only as the app calls it:
//   spannable { text("…"); span("…") { color(Int); clickable { view, text -> } }; "¥".absoluteSize(11) }
// It builds a real SpannableStringBuilder with ForegroundColorSpan, ClickableSpan and
// AbsoluteSizeSpan (size in dp by default).
package com.itxca.spannablex

import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan

/** Builds a SpannableStringBuilder from the DSL block. */
fun spannable(block: SpanDsl.() -> Unit): SpannableStringBuilder = SpanDsl().apply(block).builder

class SpanDsl internal constructor() {
    internal val builder = SpannableStringBuilder()

    /** Appends plain text (nothing for null). */
    fun text(text: CharSequence?) {
        if (text != null) builder.append(text)
    }

    /** Appends text styled by the block (color, clickable). */
    fun span(text: CharSequence?, block: SpanStyle.() -> Unit) {
        if (text.isNullOrEmpty()) return
        val start = builder.length
        builder.append(text)
        SpanStyle(text.toString()).apply(block).applyTo(builder, start, builder.length)
    }

    /** Appends this text at an absolute size (dp when [dp], else px). */
    fun CharSequence.absoluteSize(size: Int, dp: Boolean = true) {
        val start = builder.length
        builder.append(this)
        builder.setSpan(AbsoluteSizeSpan(size, dp), start, builder.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
    }
}
