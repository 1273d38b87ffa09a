// Stand-in for XPopup's OnSelectListener: a small working replacement written for this project;
// only the members the app calls.
package com.lxj.xpopup.interfaces

/** Gets the row picked in a list popup. */
fun interface OnSelectListener {
    fun onSelect(position: Int, text: String)
}
