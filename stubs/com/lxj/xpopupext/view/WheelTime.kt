// Stand-in for XPopupExt's WheelTime: a small working replacement written for this project; only
// the members the app calls, plus what TimePickerPopup and PickerView's TimePickerView use.
package com.lxj.xpopupext.view

import android.widget.LinearLayout
import com.contrarywind.view.WheelView
import com.lxj.xpopupext.adapter.ArrayWheelAdapter
import java.util.Calendar
import java.util.Date

/**
 * Six date wheels (year 1900-2100, month, day, hour, minute, second) in [view]; only those whose
 * [type] flag is true are added. The day wheel follows the chosen year and month.
 */
class WheelTime(
    val view: LinearLayout,
    type: BooleanArray = booleanArrayOf(true, true, true, false, false, false)
) {
    /** year, month, day, hour, minute, second, in that order. */
    val wheels: List<WheelView> = List(6) { WheelView(view.context) }

    /** Gets the new time each time a wheel is moved. */
    var onTimeChanged: ((Date) -> Unit)? = null

    init {
        val ranges = listOf(START_YEAR..END_YEAR, 1..12, 1..31, 0..23, 0..59, 0..59)
        wheels.forEachIndexed { i, wheel ->
            wheel.adapter = ArrayWheelAdapter(ranges[i].toList())
            wheel.onItemSelectedListener = {
                if (i <= 1) updateDays()
                onTimeChanged?.invoke(getTime())
            }
            if (type.getOrElse(i) { false }) {
                view.addView(wheel, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
            }
        }
        setPicker(Calendar.getInstance())
    }

    /** Shows the given time, e.g. the current one. */
    fun setPicker(calendar: Calendar) {
        wheels[0].currentItem = calendar.get(Calendar.YEAR) - START_YEAR
        wheels[1].currentItem = calendar.get(Calendar.MONTH)
        updateDays()
        wheels[2].currentItem = calendar.get(Calendar.DAY_OF_MONTH) - 1
        wheels[3].currentItem = calendar.get(Calendar.HOUR_OF_DAY)
        wheels[4].currentItem = calendar.get(Calendar.MINUTE)
        wheels[5].currentItem = calendar.get(Calendar.SECOND)
    }

    fun setCyclic(cyclic: Boolean) {
        wheels.forEach { it.setCyclic(cyclic) }
    }

    /** Labels of the six wheels; a null one shows none. */
    fun setLabels(vararg labels: String?) {
        wheels.forEachIndexed { i, wheel -> wheel.setLabel(labels.getOrNull(i)) }
    }

    fun getTime(): Date = Calendar.getInstance().apply {
        clear()
        set(
            START_YEAR + wheels[0].currentItem, wheels[1].currentItem, wheels[2].currentItem + 1,
            wheels[3].currentItem, wheels[4].currentItem, wheels[5].currentItem
        )
    }.time

    private fun updateDays() {
        val month = Calendar.getInstance().apply {
            clear()
            set(START_YEAR + wheels[0].currentItem, wheels[1].currentItem, 1)
        }
        val days = month.getActualMaximum(Calendar.DAY_OF_MONTH)
        if (wheels[2].adapter?.getItemsCount() != days) {
            wheels[2].adapter = ArrayWheelAdapter((1..days).toList())
        }
    }

    private companion object {
        const val START_YEAR = 1900
        const val END_YEAR = 2100
    }
}
