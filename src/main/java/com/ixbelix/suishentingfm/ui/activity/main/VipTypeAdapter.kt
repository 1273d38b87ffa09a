/*
 * Binds one VIP plan card and styles it by the bean's check flag. A checked card shows the divider
 * line, the checked top background and a fixed dark text color. An unchecked card hides the line
 * and uses the unchecked background and the vip_price_main color. The price is built as a span,
 * with the currency sign drawn at size 11 before the price text. Each root view's click is
 * registered with its position through the base adapter's setViewClick.
 */
package com.ixbelix.suishentingfm.ui.activity.main

import android.graphics.Color
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.itxca.spannablex.spannable
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.bean.VipTypeBean
import com.ixbelix.suishentingfm.databinding.ItemVipTypeBinding
import com.ixbelix.suishentingfm.ui.base.BaseSignCheckAdapter
import com.ixbelix.suishentingfm.ui.ext.toColor

 class VipTypeAdapter: BaseSignCheckAdapter<ItemVipTypeBinding, VipTypeBean>() {

    override fun onBindViewHolder(vb: ItemVipTypeBinding, bean: VipTypeBean, position: Int) {
        if (bean.check) {
            vb.viewLine.visibility = View.VISIBLE
            ViewCompat.setBackground(vb.tvTop, ContextCompat.getDrawable(vb.tvTop.context, R.drawable.bg_vip_price_check_top))
            vb.tvTop.setTextColor(Color.parseColor("#3E404D"))
        } else {
            vb.viewLine.visibility = View.GONE
            ViewCompat.setBackground(vb.tvTop, ContextCompat.getDrawable(vb.tvTop.context, R.drawable.bg_vip_price_un_check_top))
            vb.tvTop.setTextColor(R.color.vip_price_main.toColor())
        }
        vb.tvTop.text = bean.title
        vb.tvDayText.text = bean.showName
        // Only the "¥" prefix gets the absolute size, and the price text that follows keeps the
        // TextView's own size.
        vb.tvPrice.text = spannable {
            "¥".absoluteSize(11)
            text(bean.price)
        }
        vb.tvSub.text = bean.subText
        // The click is registered on every bind, so a recycled view is tied to its current
        // position.
        setViewClick(position, vb.root)
    }

}
