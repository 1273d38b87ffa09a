/*
 * Shows long text cut to at most six lines and 140 characters, ending in a "...更多" link, and
 * switches between that short form and the full text ending in "...收起" when either link is tapped.
 * changeText stores the string, and handleText re-posts itself until the view has a measured
 * width, because the line count depends on that width. limitTextViewString measures the text with
 * a StaticLayout and builds both SpannableStrings once. Each string's ClickableSpan sets the other
 * string as the text, so switching reuses the same two strings instead of rebuilding them.
 */
package com.ixbelix.suishentingfm.ui.widget;

import android.content.Context;
import android.os.Handler;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import com.ixbelix.suishentingfm.R;

/**
 * Function：收缩/展开文字功能
 */
public class CollapseSpannableTextView extends AppCompatTextView {
    /**
     * Latest string passed to changeText; handleText reads it, possibly later from a posted
     * message.
     */
    private String textString;

    public CollapseSpannableTextView(Context context) {
        super(context, null);
    }

    public CollapseSpannableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void changeText(String s) {
        textString = s;
        handleText();
    }

    private void handleText() {
        if (getMeasuredWidth() == 0) {
            // The width is 0 before layout, so the call is re-posted to the message queue until
            // measuring gives a non-zero width.
            post(this::handleText);
        } else {
            // 140 is the character limit; the listener is a no-op that the spans set back on the
            // view after each switch.
            limitTextViewString(textString, 140, v -> {
            });
        }
    }

    /**
     * Lays the string out at the view width and returns the index of the last character on line
     * maxRealLines, which is one before the start of the next line, or -1 if the text fits.
     * Example: with 6 lines allowed and line index 6 starting at offset 300, the result is 299.
     */
    private int getLastCharIndexForLimitTextView(String string, int viewWidth, int maxRealLines) {
        TextPaint textPaint = getPaint();
        StaticLayout staticLayout = new StaticLayout(string, textPaint, viewWidth,
                Layout.Alignment.ALIGN_NORMAL, 1.0f, 0, false);
        if (staticLayout.getLineCount() > maxRealLines) {
            return staticLayout.getLineStart(maxRealLines) - 1;
        } else {
            return -1;
        }
    }

    private void limitTextViewString(String textString, final int length, final View.OnClickListener clickListener) {
        long startTime = System.currentTimeMillis();
        int viewWidth = getMeasuredWidth();
        String newString;
        if (viewWidth == 0) {
            return;
        }
        int end = getLastCharIndexForLimitTextView(textString, viewWidth, 6);
        // The text fits in six lines and within the limit, so it is shown plain with no links.
        if (end < 0 && textString.length() <= length) {
            setText(textString);
            return;
        }
        // Without this movement method, taps on the ClickableSpans never reach onClick.
        this.setMovementMethod(LinkMovementMethod.getInstance());
        // The cut point is the smaller of the six-line end and the limit; when only the character
        // limit is exceeded (end is -1), the cut falls at the limit.
        if (end > length || end < 0) end = length;
        // If the cut lands on a line break, the text is kept up to that break. Otherwise five more
        // characters are dropped to make room for the five-character "...更多". Example: end 140
        // keeps characters 0 to 134.
        if (textString.charAt(end) == '\n') {
            newString = textString.substring(0, end);
        } else {
            if (end > 5) {
                newString = textString.substring(0, end - 5);
            } else newString = null;
        }

        // Start offset of the "...更多" link in the short string, taken before the suffix is
        // appended.
        final int secondLength = newString.length();

        newString += "..." + "更多";
        final SpannableString mSpan = new SpannableString(newString);

        final String isAllString = textString + "..." + "收起";

        final SpannableString mSpanALL = new SpannableString(isAllString);

        // The link covers the "...收起" appended after the full text; tapping it shows the short
        // form again.
        mSpanALL.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                setText(mSpan);
                // The view's own click listener is removed, then set back to clickListener only if
                // it is non-null, 20 ms later through a Handler on the current thread.
                setOnClickListener(null);
                invalidate();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            CollapseSpannableTextView.this.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        }, textString.length(), isAllString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        // The link covers the "...更多" suffix; tapping it shows the full text with its collapse
        // link.
        mSpan.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.main_color));
                ds.setAntiAlias(true);
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(View widget) {
                setText(mSpanALL);
                invalidate();
                setOnClickListener(null);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (clickListener != null) {
                            CollapseSpannableTextView.this.setOnClickListener(clickListener);
                        }
                    }
                }, 20);
            }
        }, secondLength, newString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        setText(mSpan);

        // Elapsed time of the whole truncation, logged at info level.
        long endTime = System.currentTimeMillis();
        long durationTime = endTime - startTime;
        Log.i("info", "字符串处理耗时" + durationTime + " ms");
    }
}
