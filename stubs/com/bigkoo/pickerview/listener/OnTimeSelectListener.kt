// Stand-in for Android-PickerView's OnTimeSelectListener: a small working replacement written for
// this project; only the members the app calls.
package com.bigkoo.pickerview.listener

import android.view.View
import java.util.Date

/** Gets the chosen time on confirm. */
fun interface OnTimeSelectListener {
    fun onTimeSelect(date: Date, v: View?)
}
