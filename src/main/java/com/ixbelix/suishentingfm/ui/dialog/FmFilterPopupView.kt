/*
 * A bottom popup with a caller-given title that lists PlaceCountry entries in a 4-column grid. A
 * tap sends the chosen entry to the callback and dismisses the popup. changeDatas can be called
 * before or after creation: onCreate loads whatever list is stored at that point.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.GridLayoutManager
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopup.util.XPopupUtils
import com.ixbelix.suishentingfm.bean.PlaceCountry
import com.ixbelix.suishentingfm.databinding.PopFmFilterBinding

class FmFilterPopupView(
    context: Context,
    private val title: String,
    private var placeCountrys: List<PlaceCountry>,
    private val callback: (PlaceCountry) -> Unit,
) : BottomPopupView(context) {

    private lateinit var vb: PopFmFilterBinding

    private val mAdapter by lazy { CountryAdapter() }

    /**
     * Limits the height to 90% of the app height.
     */
    override fun getMaxHeight(): Int {
        return (XPopupUtils.getAppHeight(context) * 0.9f).toInt()
    }

    override fun addInnerContent() {
        vb = PopFmFilterBinding.inflate(
            LayoutInflater.from(context),
            bottomPopupContainer,
            false
        )
        bottomPopupContainer.addView(vb.root)
    }

    /**
     * Before onCreate, only the field is replaced, because the adapter is not attached yet and
     * onCreate will load the field. After creation, the adapter gets a new mutable copy and
     * redraws everything.
     */
    fun changeDatas(placeCountrys: List<PlaceCountry>) {
        this.placeCountrys = placeCountrys
        if (isCreated) {
            mAdapter.datas = placeCountrys.toMutableList()
            mAdapter.notifyDataSetChanged()
        }
    }

    override fun onCreate() {
        super.onCreate()
        vb.tvTitle.text = title
        vb.ivClose.setOnClickListener {
            dismiss()
        }
        mAdapter.datas = placeCountrys.toMutableList()
        // The callback receives the adapter's item at the tapped position, which reflects the
        // latest changeDatas list.
        mAdapter.setOnClickAdapterListenter { view, position ->
            callback.invoke(mAdapter.getItem(position))
            dismiss()
        }
        vb.rvVolume.layoutManager = GridLayoutManager(context, 4)
        vb.rvVolume.adapter = mAdapter
    }
}
