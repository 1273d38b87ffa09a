/*
 * Binds AudioAccess sound-effect tiles. A full bind sets the load indicator, picks the icon,
 * applies download progress, sets the label and registers the click. The CHECK and LOAD payloads
 * allow partial updates: CHECK redraws only the icon, and LOAD redraws only the progress
 * indicator, so progress updates do not reload the image.
 */
package com.ixbelix.suishentingfm.ui.fragment

import androidx.core.view.isVisible
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.bean.AudioAccess
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.ItemMoreSoundEffectBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.utils.GlideUtils

class MoreSoundEffectAdapter : BaseRecyclerAdapter<ItemMoreSoundEffectBinding, AudioAccess>() {

    companion object {
        val CHECK = Any()
        val LOAD = Any()
    }

    override fun onBindViewHolder(vb: ItemMoreSoundEffectBinding, bean: AudioAccess, position: Int) {
        vb.run {
            ivLoad.loadCompleted(1)
            setting(vb, bean, position)
            settingLoad(vb, bean, position)
            ivText.text = bean.zhHans
            setViewClick(position, root)
        }
    }

    override fun onBindViewHolder(vb: ItemMoreSoundEffectBinding, bean: AudioAccess, position: Int, payload: Any?) {
        // Both markers are plain Any instances, so when matches by identity. A null or unknown
        // payload does nothing.
        when (payload) {
            CHECK -> setting(vb, bean, position)
            LOAD -> settingLoad(vb, bean, position)
        }
    }

    private fun settingLoad(vb: ItemMoreSoundEffectBinding, bean: AudioAccess, position: Int) {
        // Example: progress 40 with isDownload false shows the indicator, while isDownload true or
        // progress 0 hides it.
        vb.ivLoad.isVisible = !bean.isDownload && bean.progress > 0
        // Progress is set only when it is positive, so a 0 leaves the indicator's earlier value on
        // the hidden view.
        if (bean.progress > 0) {
            vb.ivLoad.setProgress(bean.progress)
        }
    }

    private fun setting(vb: ItemMoreSoundEffectBinding, bean: AudioAccess, position: Int) {
        vb.ivImage.run {
            // The order is: the VIP icon for isVip 1 with user identity 0, then clickLogo when
            // check is set, then defaultLogo.
            val logo = if (bean.isVip == 1 && UserCache.getUserInfoBean().identity == 0) {
                R.mipmap.sound_vip
            } else if (bean.check) {
                bean.clickLogo
            } else {
                bean.defaultLogo
            }
            GlideUtils.intoView(context, logo, this)
        }
    }

}
