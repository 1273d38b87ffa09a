/*
 * A bottom popup with one non-cyclic wheel over arbitrary items. Confirm passes the centred item
 * to optionPickerListener and then dismisses, while cancel only dismisses. create builds the popup
 * through XPopup.Builder.asCustom.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BottomPopupView
import com.lxj.xpopupext.adapter.ArrayWheelAdapter
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.databinding.PopOptionPickerBinding
import com.ixbelix.suishentingfm.ui.ext.toColor
import com.contrarywind.view.WheelView

class OptionPickerPopup(
    context: Context,
    data: List<Any>? = null,
    var optionPickerListener: ((data: Any) -> Unit)? = null
) : BottomPopupView(context) {

    /**
     * Holds the popup's own copy of the constructor data. A null argument leaves it empty.
     */
    private val datas = mutableListOf<Any>()

    init {
        data?.let {
            datas.addAll(it)
        }
    }

    /**
     * The layout is supplied by ID, which is why onCreate binds to this view instead of inflating
     * a new one.
     */
    override fun getImplLayoutId(): Int = R.layout.pop_option_picker

    override fun onCreate() {
        super.onCreate()
        val vb = PopOptionPickerBinding.bind(this)

        vb.btnCancel.setOnClickListener { dismiss() }
        vb.btnConfirm.setOnClickListener {
            // With an empty list, currentItem 0 is not less than size 0, so the listener is
            // skipped but the popup still dismisses.
            if (vb.options1.currentItem < datas.size) {
                optionPickerListener?.invoke(datas[vb.options1.currentItem])
            }
            dismiss()
        }

        //初始化时显示的数据
        vb.options1.adapter = ArrayWheelAdapter(datas)
        vb.options1.currentItem = 0 //初始化时显示的数据
        vb.options1.setTextSize(18f)
        vb.options1.setItemsVisibleCount(7) //条目显示个数
        vb.options1.setAlphaGradient(true) // 是否开启透明度渐变
        vb.options1.setCyclic(false) //是否循环滚动
        vb.options1.setDividerColor(R.color.line.toColor())
        vb.options1.setDividerType(WheelView.DividerType.FILL)
        vb.options1.setLineSpacingMultiplier(3f)
        vb.options1.setTextColorOut(R.color.text_hint_color_2.toColor())
        vb.options1.setTextColorCenter(R.color.text_color.toColor())
        vb.options1.isCenterLabel(false)
    }


    companion object {
        fun create(
            context: Context,
            data: List<Any>? = null,
            optionPickerListener: ((data: Any) -> Unit)? = null
        )
                : OptionPickerPopup {
            // The builder returns the base popup type, so the result is cast back to give callers
            // the concrete class and its optionPickerListener.
            return XPopup.Builder(context)
                .asCustom(OptionPickerPopup(context, data, optionPickerListener)) as OptionPickerPopup
        }
    }

}
