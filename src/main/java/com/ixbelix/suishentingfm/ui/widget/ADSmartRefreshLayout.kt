/*
 * Configures SmartRefreshLayout once in its constructor. Content ignores touches while refreshing
 * or loading, and load-more stays enabled but starts only from an explicit pull, never
 * automatically. Overscroll bounce and overscroll drag are switched off.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout

class ADSmartRefreshLayout : SmartRefreshLayout {

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(context,
        attrs) {
        setDisableContentWhenLoading(true)
        setDisableContentWhenRefresh(true)
        setEnableAutoLoadMore(false)
        setEnableLoadMore(true)
        setEnableOverScrollBounce(false)
        setEnableOverScrollDrag(false)
    }


}
