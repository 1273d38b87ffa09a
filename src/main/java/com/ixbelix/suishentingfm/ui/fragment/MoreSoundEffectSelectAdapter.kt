/*
 * Binds AudioAccessSelect slots. A slot with a logo loads that image, and a slot with a null logo
 * shows the fixed tiajia image. Every slot registers a click with its position.
 */
package com.ixbelix.suishentingfm.ui.fragment

import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.databinding.ItemMoreSoundEffectSelectBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.utils.GlideUtils

class MoreSoundEffectSelectAdapter : BaseRecyclerAdapter<ItemMoreSoundEffectSelectBinding, AudioAccessSelect>() {

    override fun onBindViewHolder(vb: ItemMoreSoundEffectSelectBinding, bean: AudioAccessSelect, position: Int) {
        vb.run {
            if (bean.logo != null) {
                ivLogo.run {
                    GlideUtils.intoView(context, bean.logo, this)
                }
            } else {
                // Setting the resource also replaces any image left on a recycled row that had a
                // logo.
                ivLogo.setImageResource(R.mipmap.tiajia)
            }
            setViewClick(position, root)
        }
    }

}
