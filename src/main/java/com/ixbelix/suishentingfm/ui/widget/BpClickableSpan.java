/*
 * A clickable span that forwards each click to an optional listener and draws its text without an
 * underline; ContactTextView.insertClickSpan creates one for each UnSpanText range.
 */
package com.ixbelix.suishentingfm.ui.widget;

import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

public class BpClickableSpan extends ClickableSpan {

    private View.OnClickListener mOnClickListener;
    private UnSpanText unSpanText;

    public BpClickableSpan(UnSpanText unSpanText, View.OnClickListener mOnClickListener) {
        this.unSpanText = unSpanText;
        this.mOnClickListener = mOnClickListener;
    }

    @Override
    public void onClick(View widget) {

        if (mOnClickListener != null) //设置了监听，才会触发onClick事件
            mOnClickListener.onClick(widget);
    }

    /**
     * 去掉下划线
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        super.updateDrawState(ds);
        // The superclass has already applied the link colour and underline, so only the underline
        // is turned off and the link colour stays.
        ds.setUnderlineText(false);
    }
}
