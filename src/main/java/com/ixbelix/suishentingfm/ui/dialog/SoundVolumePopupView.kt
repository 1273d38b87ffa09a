/*
 * A bottom sheet that lists audio sources, each with a volume slider, and is capped at 90% of the
 * app height. XPopup calls addInnerContent to inflate the binding before onCreate wires the close
 * button and attaches the adapter. changeAudio may be called before or after creation, because it
 * only refreshes the list once the popup is created.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ixbelix.suishentingfm.databinding.PopSoundVolumeBinding
import com.ixbelix.suishentingfm.ui.fragment.AudioAccessSelect
import com.ixbelix.suishentingfm.ui.utils.FullyLinearLayoutManager

class SoundVolumePopupView(context: Context) : BottomPopupView(context) {

    private lateinit var vb: PopSoundVolumeBinding
    private val mAdapter = SoundVolumeAdapter()

    override fun getMaxHeight(): Int {
        // For example, an app height of 2000 px gives a maximum height of 1800 px.
        return (XPopupUtils.getAppHeight(context) * .9f).toInt()
    }

    override fun addInnerContent() {
        vb = PopSoundVolumeBinding.inflate(LayoutInflater.from(context), bottomPopupContainer, false)
        bottomPopupContainer.addView(vb.root)
    }

    override fun onCreate() {
        super.onCreate()
        vb.ivClose.setOnClickListener {
            dismiss()
        }
        vb.rvVolume.layoutManager = FullyLinearLayoutManager(context)
        vb.rvVolume.adapter = mAdapter
    }

    fun changeAudio(datas: List<AudioAccessSelect>){
        // Sources whose logo is null are dropped, so the list can be shorter than the input.
        mAdapter.datas = datas.filter { it.logo != null }.toMutableList()
        // Before creation the adapter is not attached to the list yet, and onCreate binds whatever
        // data is set by then.
        if (isCreated){
            mAdapter.notifyDataSetChanged()
        }
    }
}
