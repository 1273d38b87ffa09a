// Small working replacement for Sofia's StatusView: a plain View whose measured height is the
// status bar height (used as a spacer above content drawn behind the status bar).
package com.yanzhenjie.sofia

import android.content.Context
import android.util.AttributeSet
import android.view.View

open class StatusView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        setMeasuredDimension(
            getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
            Utils.getStatusBarHeight(context)
        )
    }
}
