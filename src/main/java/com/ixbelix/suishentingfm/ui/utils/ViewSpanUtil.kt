package com.ixbelix.suishentingfm.ui.utils

import android.graphics.Color
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.widget.TextView

import com.ixbelix.suishentingfm.ui.ext.textSpan

/**
 * Links phrases of a text: each setClickableSpan applies to the phrase named last (first the one
 * given to the Builder, then each changeSpanText); submit sets the text and makes links clickable.
 */
object ViewSpanUtil {
    class Builder(private val textView: TextView, private val text: String, private var spanText: String) {
        private val links = mutableListOf<Pair<String, ClickableSpan>>()

        fun setClickableSpan(span: ClickableSpan): Builder {
            // This records the phrase that is current now; a later changeSpanText does not move
            // this link.
            links.add(spanText to span)
            return this
        }

        fun changeSpanText(newSpanText: String): Builder {
            spanText = newSpanText
            return this
        }

        fun submit() {
            textView.textSpan(text) {
                links.forEach { (phrase, span) ->
                    spanText = phrase
                    // spanText was just set to this link's own phrase, so each span lands on the
                    // phrase it was recorded with.
                    addClickableSpan(span)
                }
            }
            // ClickableSpan only gets taps when LinkMovementMethod is set.
            textView.movementMethod = LinkMovementMethod.getInstance()
            // A transparent highlight stops a tapped link from being painted with a coloured
            // block.
            textView.highlightColor = Color.TRANSPARENT
        }
    }
}
