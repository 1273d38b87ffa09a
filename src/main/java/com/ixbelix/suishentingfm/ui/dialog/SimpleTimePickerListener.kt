/*
 * Adapts TimePickerListener to one optional lambda: confirmed dates are forwarded, and
 * intermediate wheel changes are ignored.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.view.View
import com.lxj.xpopupext.listener.TimePickerListener
import java.util.Date

internal class SimpleTimePickerListener(
    private val onTimeConfirm: ((Date) -> Unit)? = null
) : TimePickerListener {
    override fun onTimeConfirm(date: Date, v: View) {
        onTimeConfirm?.invoke(date)
    }

    override fun onTimeChanged(date: Date) {
    }
}
