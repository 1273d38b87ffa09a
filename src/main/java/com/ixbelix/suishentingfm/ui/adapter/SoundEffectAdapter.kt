/*
 * Binds sound-effect tiles in a list. Each bind picks the icon and glow visibility from the bean's
 * check and showAlphaAnimator flags and wires clicks by position. It then attaches animators and a
 * media player to the bean through helpers on the activity held by loa. These objects live on the
 * bean and are created only while null, so rebinding reuses them. The companion builds the default
 * list of eight sounds plus a trailing tile that has no audio.
 */
package com.ixbelix.suishentingfm.ui.adapter

import android.view.View
import android.widget.ImageView

import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.databinding.ItemSoundEffectsBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.helper.ILifecycleOwnerActivity
import com.ixbelix.suishentingfm.ui.helper.clickAnimator
import com.ixbelix.suishentingfm.ui.helper.lightAnimator
import com.ixbelix.suishentingfm.ui.helper.mediaPlayerObserver

class SoundEffectAdapter(
    private val loa: ILifecycleOwnerActivity,
) : BaseRecyclerAdapter<ItemSoundEffectsBinding, SoundEffect>() {

    override fun onBindViewHolder(
        vb: ItemSoundEffectsBinding,
        bean: SoundEffect,
        position: Int
    ) {
        setting(vb.ivEffect, vb.ivLight, bean)
        setViewClick(position, vb.ivEffect)
    }

    fun setting(
        ivEffect: ImageView,
        ivLight: ImageView,
        bean: SoundEffect
    ) {
        // When showAlphaAnimator is false, the checked image shows and the glow stays hidden
        // whatever check holds; the trailing tile from soundEffects uses this.
        if (bean.showAlphaAnimator) {
            ivEffect.setImageResource(if (bean.check) bean.resId else bean.resUnId)
            ivLight.visibility = if (bean.check) View.VISIBLE else View.INVISIBLE
        } else {
            ivEffect.setImageResource(bean.resId)
            ivLight.visibility = View.INVISIBLE
        }
        initFunction(ivEffect, bean)
    }

    /**
     * 初始化按钮动画
     */
    fun initFunction(view: View, soundEffect: SoundEffect) {
        // Each creation is guarded by a null check, so binding the same bean again keeps its
        // existing animator or player. If mBaseActivity is null, the field stays null and is tried
        // again on the next bind.
        if (soundEffect.checkAnimator == null)
            soundEffect.checkAnimator =
                loa.mBaseActivity?.lightAnimator(view, soundEffect.showAlphaAnimator)
        if (soundEffect.unCheckAnimator == null)
            soundEffect.unCheckAnimator = loa.mBaseActivity?.clickAnimator(view)
        // A tile with a null rawId never gets a player.
        if (soundEffect.mediaPlayer == null && soundEffect.rawId != null)
            soundEffect.mediaPlayer = loa.mBaseActivity?.mediaPlayerObserver(soundEffect.rawId)
    }

    companion object {
        /**
         * Returns a fresh list on each call, so check flags and attached players on one list do
         * not carry into another.
         */
        fun soundEffects(): MutableList<SoundEffect> {
            val newData = mutableListOf<SoundEffect>()
            newData += SoundEffect(
                R.raw.xiayu,
                R.mipmap.icon_xiayu,
                R.mipmap.icon_xiayu_light
            )
            newData += SoundEffect(
                R.raw.senlin,
                R.mipmap.icon_senlin,
                R.mipmap.icon_senlin_light
            )
            newData += SoundEffect(
                R.raw.gouhuo,
                R.mipmap.icon_gouhuo,
                R.mipmap.icon_gouhuo_light
            )
            newData += SoundEffect(
                R.raw.shandian,
                R.mipmap.icon_shandian,
                R.mipmap.icon_shandian_light
            )
            newData += SoundEffect(
                R.raw.hailang,
                R.mipmap.icon_hailang,
                R.mipmap.icon_hailang_light
            )
            newData += SoundEffect(R.raw.mao, R.mipmap.icon_mao, R.mipmap.icon_mao_light)
            newData += SoundEffect(R.raw.feng, R.mipmap.icon_feng, R.mipmap.icon_feng_light)
            newData += SoundEffect(
                R.raw.chongming,
                R.mipmap.icon_chongming,
                R.mipmap.icon_chongming_light
            )
            // The last tile has no audio and uses the same image for both states, so only the
            // checked image is drawn and no glow is shown.
            newData += SoundEffect(
                null,
                R.mipmap.icon_sound_more,
                R.mipmap.icon_sound_more,
                showAlphaAnimator = false
            )
            return newData
        }
    }
}
