/*
 * Fixes defaults for the library refresh layout: content is disabled during a refresh or load,
 * load-more needs an explicit pull, and over-scroll bounce and drag are off.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.util.AttributeSet

class SmartRefreshLayout : com.scwang.smart.refresh.layout.SmartRefreshLayout {
    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setDisableContentWhenLoading(true)
        setDisableContentWhenRefresh(true)
        setEnableAutoLoadMore(false)
        setEnableLoadMore(true)
        setEnableOverScrollBounce(false)
        setEnableOverScrollDrag(false)
    }
}
