package com.ixbelix.suishentingfm.ui.dialog

import android.widget.SeekBar
import com.ixbelix.suishentingfm.databinding.ItemSoundVolumeBinding
import com.ixbelix.suishentingfm.ui.base.BaseRecyclerAdapter
import com.ixbelix.suishentingfm.ui.fragment.AudioAccessSelect
import com.ixbelix.suishentingfm.ui.utils.GlideUtils
import java.math.RoundingMode

class SoundVolumeAdapter : BaseRecyclerAdapter<ItemSoundVolumeBinding, AudioAccessSelect>() {


    override fun onBindViewHolder(vb: ItemSoundVolumeBinding, bean: AudioAccessSelect, position: Int) {
        GlideUtils.intoView(vb.ivLogo.context,bean.logo,vb.ivLogo)
        // Volume is a 0..1 fraction and the SeekBar works in 0..100 steps, so 0.37f shows as
        // progress 37; toInt() truncates toward zero.
        vb.volumeProgress.progress = (bean.volume * 100).toInt()
        vb.volumeProgress.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener{
            override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                // Turns the step back into a fraction rounded to two decimals, so progress 37
                // gives exactly 0.37 rather than a long binary float tail. Only a user's move
                // counts, since binding a recycled row sets progress with the old listener on.
                if (fromUser) bean.volume = progress.toBigDecimal().divide("100".toBigDecimal(), 2, RoundingMode.HALF_UP).toFloat()
            }

            override fun onStartTrackingTouch(seekBar: SeekBar?) {

            }

            // The callback runs only when the drag ends, so a drag fires it once while bean.volume
            // tracks every step.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                bean.volumeChangeCallback?.invoke(bean)
            }

        })
        setViewClick(position,vb.root)
    }

}
