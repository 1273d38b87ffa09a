/*
 * Binds each country into a filter row: sets its name, loads its icon with Glide only when the
 * icon string is non-empty and hides the image otherwise, then registers the row for click
 * handling by position.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.view.View
import com.ixbelix.suishentingfm.bean.PlaceCountry
import com.ixbelix.suishentingfm.databinding.ItemFmFilterBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.utils.GlideUtils

class CountryAdapter: BaseRecyclerAdapter<ItemFmFilterBinding, PlaceCountry>() {
    override fun onBindViewHolder(vb: ItemFmFilterBinding, bean: PlaceCountry, position: Int) {
        vb.ivImage.visibility=if (bean.icon.isNotEmpty()) View.VISIBLE else View.GONE
        if (bean.icon.isNotEmpty()) GlideUtils.intoView(vb.ivImage.context,bean.icon,vb.ivImage)
        vb.tvName.text=bean.placeName
        setViewClick(position,vb.root)
    }
}
