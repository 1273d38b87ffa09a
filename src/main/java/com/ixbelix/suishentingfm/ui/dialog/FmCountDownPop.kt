/*
 * A bottom popup that shows a fixed list of sleep-timer presets in a 3-column grid. Tapping a
 * preset hands that FmCountDown to the callback and closes the popup. The binding is created in
 * addInnerContent, which must run before onCreate reads the lateinit vb.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ixbelix.suishentingfm.databinding.PopFmFilterBinding
import com.ixbelix.suishentingfm.ui.utils.FullyGridLayoutManager

class FmCountDownPop(
    context: Context,
    private val callback: (FmCountDown) -> Unit,
) : BottomPopupView(context) {

    private lateinit var vb: PopFmFilterBinding

    private val mAdapter by lazy { FmCountdownAdapter() }

    /**
     * Caps the popup at 90% of the app height. For example, an app height of 2000 px gives 1800.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.9f).toInt()
    }

    override fun addInnerContent() {
        // The layout is inflated with attachToRoot set to false and then added by hand, so it is
        // attached to bottomPopupContainer exactly once.
        vb = PopFmFilterBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer,
            false
        )
        bottomPopupContainer.addView(vb.root)
    }

    override fun onCreate() {
        super.onCreate()
        vb.tvTitle.text = "睡眠倒计时"
        vb.ivClose.setOnClickListener {
            dismiss()
        }
        mAdapter.datas = create()
        // The position indexes the adapter's datas, so the callback gets the tapped preset before
        // the popup dismisses.
        mAdapter.setOnClickAdapterListenter { view, position ->
            callback.invoke(mAdapter.getItem(position))
            dismiss()
        }
        vb.rvVolume.layoutManager =
            FullyGridLayoutManager(context, 3)
        vb.rvVolume.adapter = mAdapter
    }

    companion object {
        /**
         * Returns a new list on each call, with durations in seconds (1.5 hours gives 5400). The
         * 0-second entry is the one FmCountdownAdapter styles as the cancel item.
         */
        fun create() = mutableListOf(
            FmCountDown("10分钟", 600),
            FmCountDown("20分钟", 1200),
            FmCountDown("30分钟", 1800),
            FmCountDown("40分钟", 2400),
            FmCountDown("1小时", 3600),
            FmCountDown("1.5小时", 5400),
            FmCountDown("2小时", 7200),
            FmCountDown("3小时", 10800),
            FmCountDown("取消倒计时", 0),
        )
    }
}
