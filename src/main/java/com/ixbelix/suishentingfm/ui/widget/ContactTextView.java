/*
 * A TextView that shows text with clickable ranges and forces a "..." ending at its max-lines
 * limit. The static setText builds a SpannableStringBuilder and adds a BpClickableSpan for each
 * in-range UnSpanText. LocalLinkMovementMethod, installed by init, runs span clicks and sets
 * linkHit on this view. onTouchEvent clears that flag before each event, and performClick skips
 * the view's own click while the flag is set, so tapping a link does not also click the view.
 * onDraw cuts off text beyond the last allowed line before drawing.
 */
package com.ixbelix.suishentingfm.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.Selection;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.method.Touch;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixbelix.suishentingfm.ui.utils.Logger;

import java.util.List;

public class ContactTextView extends AppCompatTextView {


    private static final String THREE_DOTS = "...";

    private static final int THREE_DOTS_LENGTH = THREE_DOTS.length();

    /**
     * Guards the ellipsis rewrite done in onDraw.
     */
    private volatile boolean enableEllipsizeWorkaround = true;
    /**
     * Reused across draws and cleared each time instead of being allocated again.
     */
    private SpannableStringBuilder spannableStringBuilder;

    public ContactTextView(Context context) {
        super(context);
        init();
    }

    public ContactTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ContactTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }


    private void init() {
        setHighlightColor(Color.TRANSPARENT);  //取消点击时的背景色
        setMovementMethod(LocalLinkMovementMethod.getInstance());
    }

    @Override
    public boolean performClick() {
        // Set by LocalLinkMovementMethod when the touch hit a ClickableSpan; the view's own click
        // is then consumed without running.
        if (linkHit) {
            return true;
        } else
            return super.performClick();
    }

    boolean linkHit;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Cleared at the start of every touch event so that a flag left over from an earlier link
        // tap cannot block later clicks; the movement method, run inside super, may set it again.
        linkHit = false;
        return super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {

        try {
            if (enableEllipsizeWorkaround) {
                Layout layout = getLayout();
                // Only once the layout reaches maxLines: everything after the visible end of the
                // last allowed line is dropped, and the last visible character is replaced with
                // "...". Example: a visible end of 50 keeps characters 0 to 48 and appends "...".
                if (layout.getLineCount() >= getMaxLines()) {
                    CharSequence text = getText();
                    int visibleEndIndex = layout.getLineVisibleEnd(getMaxLines() - 1);
                    // Needs at least three visible characters and some hidden text after them.
                    if (visibleEndIndex >= THREE_DOTS_LENGTH && text.length() > visibleEndIndex) {
                        if (this.spannableStringBuilder == null) {
                            spannableStringBuilder = new SpannableStringBuilder();
                        } else {
                            spannableStringBuilder.clear();
                        }
                        spannableStringBuilder.append(text.subSequence(0, visibleEndIndex - 1)).append(THREE_DOTS);
                        setText(spannableStringBuilder);
                    }
                }
            }
        } catch (Exception e) {
            // getLayout can be null before the first layout; any exception is logged and drawing
            // continues.
            Logger.e(e);
        }
        super.onDraw(canvas);
    }

    public static class LocalLinkMovementMethod extends LinkMovementMethod {
        /**
         * Created on the first getInstance call and shared by every view that uses it.
         */
        static LocalLinkMovementMethod sInstance;

        public static LocalLinkMovementMethod getInstance() {
            if (sInstance == null)
                sInstance = new LocalLinkMovementMethod();

            return sInstance;
        }

        @Override
        public boolean onTouchEvent(TextView widget, Spannable buffer, MotionEvent event) {
            int action = event.getAction();

            if (action == MotionEvent.ACTION_UP ||
                    action == MotionEvent.ACTION_DOWN) {
                // The touch point is moved into layout coordinates by subtracting padding and
                // adding scroll, then mapped to a line and a character offset.
                int x = (int) event.getX();
                int y = (int) event.getY();

                x -= widget.getTotalPaddingLeft();
                y -= widget.getTotalPaddingTop();

                x += widget.getScrollX();
                y += widget.getScrollY();

                Layout layout = widget.getLayout();
                int line = layout.getLineForVertical(y);
                int off = layout.getOffsetForHorizontal(line, x);

                // Spans covering that offset; only the first one is used.
                ClickableSpan[] link = buffer.getSpans(off, off, ClickableSpan.class);

                if (link.length != 0) {
                    // On UP the span's click runs; on DOWN the span's range is selected.
                    if (action == MotionEvent.ACTION_UP) {
                        link[0].onClick(widget);
                    } else if (action == MotionEvent.ACTION_DOWN) {
                        Selection.setSelection(buffer,
                                buffer.getSpanStart(link[0]),
                                buffer.getSpanEnd(link[0]));
                    }
                    if (widget instanceof ContactTextView) {
                        ((ContactTextView) widget).linkHit = true;
                    }
                    return true;
                } else {
                    // No link here: the selection is cleared and the base method handles the
                    // event, but false is returned so the TextView's own touch handling continues.
                    Selection.removeSelection(buffer);
                    super.onTouchEvent(widget, buffer, event);
                    return false;
                }
            }
            // Actions other than DOWN and UP go to Touch, which handles scrolling the text.
            return Touch.onTouchEvent(widget, buffer, event);
        }
    }

    public static SpannableStringBuilder createText(String data) {
        return new SpannableStringBuilder(data);
    }

    /**
     * Sets data on the view, with each UnSpanText range made clickable through mOnClickListener; a
     * null list gives plain text.
     */
    public static void setText(ContactTextView contactTextView, String data, List<UnSpanText> unSpanTextList, View.OnClickListener mOnClickListener) {


        SpannableStringBuilder spannableName = createText(data);

        if (unSpanTextList != null) {
            for (UnSpanText spanText : unSpanTextList) {
                insertClickSpan(spannableName, spanText, mOnClickListener);
            }
        }
        contactTextView.setText(spannableName);
    }

    public static void insertClickSpan(SpannableStringBuilder builder, UnSpanText unSpanText, View.OnClickListener mOnClickListener) {
        try {
            // Ranges that start or end past the text are skipped; other bad ranges, such as start
            // greater than end, make setSpan throw, and the exception is logged.
            if (unSpanText.getStart() > builder.length() || unSpanText.getEnd() > builder.length()) {
                return;
            }
            builder.setSpan(new BpClickableSpan(unSpanText, mOnClickListener), unSpanText.getStart(), unSpanText.getEnd(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } catch (Exception e) {
            // 避免string index crash
            Logger.e(e);
        }
    }

}
