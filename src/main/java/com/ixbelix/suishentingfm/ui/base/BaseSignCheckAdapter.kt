/*
 * Adapter base for single selection: a click unchecks every other checked item and then handles
 * the clicked one. When getRequisite returns true, a clicked item stays checked. When it returns
 * false, clicking the checked item clears it, leaving none selected.
 */
package com.ixbelix.suishentingfm.ui.base

import android.view.View
import androidx.viewbinding.ViewBinding
import com.ixbelix.suishentingfm.ui.listener.OnCheckBean

/**
 * 选中类Adapter 实现互斥选择
 */
abstract class BaseSignCheckAdapter<VB : ViewBinding, B : OnCheckBean> :
    BaseRecyclerAdapter<VB, B>() {

    protected open fun getRequisite(): Boolean = true

    override fun subOnClickAdapter(v: View, position: Int) {
        datas.forEachIndexed { index, bean ->
            if (position != index && bean.check) {
                bean.check = false
                notifyItemChanged(index)
            }
        }
        val item = getItem(position)
        if (getRequisite()) {
            if (!item.check) {
                item.check = true
                notifyItemChanged(position)
            }
        } else {
            item.check = !item.check
            notifyItemChanged(position)
        }
    }


    /**
     * Returns the first checked item, or else the first item, so the list must not be empty.
     */
    fun getCheck(): B {
        datas.forEach {
            if (it.check) {
                return it
            }
        }
        return getItem(0)
    }
}
