// Stand-in for XPopupExt's TimePickerListener: a small working replacement written for this
// project; only the members the app calls.
package com.lxj.xpopupext.listener

import android.view.View
import java.util.Date

interface TimePickerListener {
    /** The confirm button was tapped; [view] is that button. */
    fun onTimeConfirm(date: Date, view: View)

    /** A wheel was moved. */
    fun onTimeChanged(date: Date)
}
