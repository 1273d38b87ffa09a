/*
 * Keeps a check flag per item: clicking a row flips that item's flag and redraws it.
 */
package com.ixbelix.suishentingfm.ui.base

import android.view.View

import androidx.viewbinding.ViewBinding

import com.ixbelix.suishentingfm.ui.listener.OnCheckBean

abstract class BaseMultipleCheckAdapter<VB : ViewBinding, B : OnCheckBean> :
    BaseRecyclerAdapter<VB, B>() {

    val checks: MutableList<B>
        get() {
            // Builds a new list on every read, in list order, so editing the result never changes
            // the adapter.
            val checks: MutableList<B> = mutableListOf()
            datas.forEach { if (it.check) checks.add(it) }
            return checks
        }

    override fun subOnClickAdapter(v: View, position: Int) {
        val item = getItem(position)
        item.check = !item.check
        notifyItemChanged(position)
    }
}
