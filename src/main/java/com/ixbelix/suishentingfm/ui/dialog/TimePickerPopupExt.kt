/*
 * A time picker popup that lets the caller choose whether the date wheels loop. It reads the
 * parent's private wheelTime field by reflection after super.onCreate has built the wheel, then
 * applies cyclic to it.
 */
package com.ixbelix.suishentingfm.ui.dialog

import android.content.Context
import com.lxj.xpopupext.popup.TimePickerPopup
import com.lxj.xpopupext.view.WheelTime
import java.lang.reflect.Field

class TimePickerPopupExt(context: Context) : TimePickerPopup(context) {
    /**
     * Set this before the popup is created, because onCreate is where it gets applied.
     */
    var cyclic: Boolean = true                                          //是否循环展示日期 默认true
    private var mWheelTime: WheelTime? = null

    override fun onCreate() {
        super.onCreate()
        // The field belongs to TimePickerPopup, so it is looked up on the superclass and not on
        // this class.
        val wheelTimeField: Field? = javaClass.superclass?.getDeclaredField("wheelTime")
        wheelTimeField?.isAccessible = true
        mWheelTime = wheelTimeField?.let { it.get(this) as WheelTime }
        wheelTimeField?.isAccessible = false

        mWheelTime?.setCyclic(cyclic)
    }
}
