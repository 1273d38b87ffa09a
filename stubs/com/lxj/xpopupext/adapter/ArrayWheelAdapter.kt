// Stand-in for XPopupExt's ArrayWheelAdapter: a small working replacement written for this
// project; only the members the app calls.
package com.lxj.xpopupext.adapter

import com.contrarywind.adapter.WheelAdapter

/** A WheelView adapter over a fixed list. */
class ArrayWheelAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
    override fun getItemsCount(): Int = items.size
    override fun getItem(index: Int): T = items[index]
}
