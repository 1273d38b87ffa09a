package com.ixbelix.suishentingfm.ui.dialog

import android.content.Context
import com.lxj.xpopup.XPopup
import java.util.Date

/**
 * 时间选择器
 */
fun Context.createTimePicker(
        builder: (TimePickerPopupExt.() -> Unit)? = null,
        onTimeConfirm: ((time: Date) -> Unit)? = null
): TimePickerPopupExt = TimePickerPopupExt(this)
        .also { builder?.invoke(it) }
        .also { it.setTimePickerListener(SimpleTimePickerListener(onTimeConfirm)) }
        .let { XPopup.Builder(this).asCustom(it) as TimePickerPopupExt }
