/*
 * Binds unlock tiles that show an image and a name, with clicks reported by position on the whole
 * row. The companion holds a single list of eight entries shared by the class.
 */
package com.ixbelix.suishentingfm.ui.adapter

import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.databinding.ItemSoundEffectsLockBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter

class SoundEffectLockAdapter() :
    BaseRecyclerAdapter<ItemSoundEffectsLockBinding, SoundEffectLock>() {

    override fun onBindViewHolder(
        vb: ItemSoundEffectsLockBinding, bean: SoundEffectLock, position: Int
    ) {
        vb.ivEffect.setImageResource(bean.resId)
        vb.tvName.text = bean.resName
        // The click is set on the root view, so tapping anywhere on the item counts.
        setViewClick(position, vb.root)
    }

    companion object {
        /**
         * This list is built once per class and shared by every instance, so changed check flags
         * stay visible to any later user of it.
         */
        val soundEffectLocks = mutableListOf<SoundEffectLock>().apply {
            this += SoundEffectLock(R.mipmap.icon_xiayu_jiesuo, "涓涓细雨")
            this += SoundEffectLock(R.mipmap.icon_senlin_jiesuo, "静谧森林")
            this += SoundEffectLock(R.mipmap.icon_gouhuo_jiesuo, "篝火冉冉")
            this += SoundEffectLock(R.mipmap.icon_shandian_jiesuo, "雷声阵阵")
            this += SoundEffectLock(R.mipmap.icon_hailang_jiesuo, "沧海桑田")
            this += SoundEffectLock(R.mipmap.icon_mao_jiesuo, "猫儿梦呓")
            this += SoundEffectLock(R.mipmap.icon_feng_jiesuo, "夜风阵阵")
            this += SoundEffectLock(R.mipmap.icon_chongming_jiesuo, "夜间虫鸣")
        }
    }
}
