/*
 * Binds PlaceItem rows. A full bind loads the rounded image, the title and the "now listening"
 * program line, then draws the button state and registers the row click. A partial rebind with the
 * CHECK payload redraws only the button and its animation, so a change in play state does not
 * reload the image.
 */
package com.ixbelix.suishentingfm.ui.fragment

import android.graphics.drawable.AnimationDrawable
import androidx.core.view.isVisible
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.bean.PlaceItem
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.ItemFmBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.utils.GlideUtils

class FMAdapter : BaseRecyclerAdapter<ItemFmBinding, PlaceItem>() {

    companion object {
        /**
         * Any() uses identity equality, so only this exact instance matches as a payload.
         */
        val CHECK = Any()
    }

    override fun onBindViewHolder(vb: ItemFmBinding, bean: PlaceItem, position: Int) =
        vb.run {
            ivImage.run {
                GlideUtils.intoRoundedCorners(context, bean.imgUrl, this, roundingRadius = 8)
            }
            tvTitle.text = bean.title
            tvProgramName.text = "正在收听：${bean.programName}"
            setting(vb, bean, position)
            setViewClick(position, root)
            // The run block returns its last expression, so this makes the expression-bodied
            // override return Unit whatever setViewClick returns.
            Unit
        }

    override fun onBindViewHolder(vb: ItemFmBinding, bean: PlaceItem, position: Int, payload: Any?) {
        // Any other payload, including null, leaves the row unchanged.
        if (payload == CHECK) {
            setting(vb, bean, position)
        }
    }

    private fun setting(vb: ItemFmBinding, bean: PlaceItem, position: Int) {
        // The VIP icon takes priority over play state. When isVip is 1 and the cached user's
        // identity is 0, the animation view is hidden whatever bean.play is.
        if (bean.isVip == 1 && UserCache.getUserInfoBean().identity == 0) {
            vb.ivButton.setImageResource(R.mipmap.fm_vip)
            vb.buttonInFuseAnim.isVisible = false
        } else {
            if (bean.play) {
                vb.ivButton.setImageResource(R.mipmap.icon_play_empty)
                vb.buttonInFuseAnim.isVisible = true
                (vb.buttonInFuseAnim.background as? AnimationDrawable)?.start()
            } else {
                vb.ivButton.setImageResource(R.mipmap.icon_play_no)
                vb.buttonInFuseAnim.isVisible = false
                (vb.buttonInFuseAnim.background as? AnimationDrawable)?.stop()
            }
        }
    }

}
