/*
 * Binds FmCountDown presets into grid rows that show only the name, with the image hidden, and
 * marks non-positive durations with a distinct look.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.view.View
import androidx.core.view.ViewCompat
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.databinding.ItemFmFilterBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.ext.drawable
import com.ixbelix.suishentingfm.ui.ext.toColor

class FmCountdownAdapter :
    BaseRecyclerAdapter<ItemFmFilterBinding, FmCountDown>() {
    override fun onBindViewHolder(vb: ItemFmFilterBinding, bean: FmCountDown, position: Int) {
        vb.ivImage.visibility = View.GONE
        vb.tvName.text = bean.name
        // Only entries with second of 0 or less get white text and the cancel background. Every
        // other row keeps the layout's defaults.
        if (bean.second <= 0) {
            vb.tvName.setTextColor(R.color.white.toColor())
            ViewCompat.setBackground(
                vb.root,
                R.drawable.bg_cancel_count_down.drawable
            )
        }
        setViewClick(position, vb.root)
    }
}
