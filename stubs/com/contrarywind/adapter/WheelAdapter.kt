// Stand-in for Android-PickerView's WheelAdapter: a small working replacement written for this
// project; only the members the app and the other stand-ins call.
package com.contrarywind.adapter

/** The items a WheelView shows; an item is drawn as its toString(). */
interface WheelAdapter<T> {
    fun getItemsCount(): Int
    fun getItem(index: Int): T
}
