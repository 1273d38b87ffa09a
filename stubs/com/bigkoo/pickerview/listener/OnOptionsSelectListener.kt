// Stand-in for Android-PickerView's OnOptionsSelectListener: a small working replacement written
// for this project; only the members the app calls.
package com.bigkoo.pickerview.listener

import android.view.View

/** Gets the chosen index of each column (0 for a column that is not shown) on confirm. */
fun interface OnOptionsSelectListener {
    fun onOptionsSelect(options1: Int, options2: Int, options3: Int, v: View?)
}
