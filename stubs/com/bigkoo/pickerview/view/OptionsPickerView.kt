// Stand-in for Android-PickerView's OptionsPickerView: a small working replacement written for this
// project; only the members the app calls.
package com.bigkoo.pickerview.view

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import com.bigkoo.pickerview.configure.PickerOptions
import com.bigkoo.pickerview.listener.OnOptionsSelectListener
import com.contrarywind.adapter.WheelAdapter
import com.contrarywind.view.WheelView

/**
 * Up to three linked columns: the second column shows options2[first index], the third
 * options3[first index][second index]. Items are drawn as their toString().
 */
class OptionsPickerView<T>(
    context: Context,
    options: PickerOptions,
    private val selectOptions: IntArray,
    private val listener: OnOptionsSelectListener?
) : BasePickerView(context, options) {

    private val wheels = List(3) { WheelView(context).also { options.applyTo(it) } }
    private var options1: List<T> = emptyList()
    private var options2: List<List<T>>? = null
    private var options3: List<List<List<T>>>? = null

    /** Sets the columns' items; a null level is not shown. The initial selection is the builder's. */
    @JvmOverloads
    fun setPicker(options1: List<T>, options2: List<List<T>>? = null, options3: List<List<List<T>>>? = null) {
        this.options1 = options1
        this.options2 = options2
        this.options3 = options3
        wheels[0].adapter = ListAdapter(options1)
        wheels[0].currentItem = selectOptions[0]
        linkSecond(selectOptions[1], selectOptions[2])
        wheels[0].onItemSelectedListener = { linkSecond(0, 0) }
        wheels[1].onItemSelectedListener = { linkThird(0) }
    }

    private fun linkSecond(select2: Int, select3: Int) {
        wheels[1].adapter = ListAdapter(options2?.getOrNull(wheels[0].currentItem) ?: emptyList())
        wheels[1].currentItem = select2
        linkThird(select3)
    }

    private fun linkThird(select3: Int) {
        val list = options3?.getOrNull(wheels[0].currentItem)?.getOrNull(wheels[1].currentItem)
        wheels[2].adapter = ListAdapter(list ?: emptyList())
        wheels[2].currentItem = select3
    }

    override fun addWheels(wheelsLayout: LinearLayout) {
        val shown = when {
            options3 != null -> 3
            options2 != null -> 2
            else -> 1
        }
        for (i in 0 until shown) {
            wheelsLayout.addView(wheels[i], LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f))
        }
    }

    override fun onSubmit(v: View) {
        listener?.onOptionsSelect(wheels[0].currentItem, wheels[1].currentItem, wheels[2].currentItem, v)
    }

    private class ListAdapter<T>(private val items: List<T>) : WheelAdapter<T> {
        override fun getItemsCount(): Int = items.size
        override fun getItem(index: Int): T = items[index]
    }
}
