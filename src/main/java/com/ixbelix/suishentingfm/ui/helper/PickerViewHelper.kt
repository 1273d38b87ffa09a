/*
 * Keeps a province, city and area hierarchy parsed once from the prov_city.json asset, and builds
 * wheel pickers that share one look. loadProvData flattens each ProvBean into three index-aligned
 * lists. The options pickers display these lists, and the position getters read them back, so a
 * selection's indices map straight to beans. createProvCityAreaPickerView must run in a coroutine,
 * and it loads the data before building the picker it hands to the caller. builderPicker applies
 * the shared styling, and createTimePicker builds a date-only picker in the same style.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context
import android.view.View
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSON
import com.bigkoo.pickerview.builder.OptionsPickerBuilder
import com.bigkoo.pickerview.builder.TimePickerBuilder
import com.bigkoo.pickerview.listener.OnTimeSelectListener
import com.bigkoo.pickerview.view.OptionsPickerView
import com.bigkoo.pickerview.view.TimePickerView
import com.ixbelix.suishentingfm.ui.AppCore
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.bean.picker.BaseCityBean
import com.ixbelix.suishentingfm.ui.bean.picker.ProvBean
import com.ixbelix.suishentingfm.ui.utils.Logger
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Calendar
import java.util.Date

/**
 * @Description: 地址选择器
 */
object PickerViewHelper {
    /**
     * 获取省市
     */
    private var cityOptions1Items: ArrayList<BaseCityBean> = ArrayList()
    /**
     * cityOptions2Items[p] holds the cities of province p, and cityOptions3Items[p][c] holds the
     * areas of city c in that province. loadProvData appends to all three lists once per province,
     * so their indices line up.
     */
    private val cityOptions2Items: ArrayList<List<BaseCityBean>> = ArrayList()
    private val cityOptions3Items: ArrayList<List<List<BaseCityBean>>> = ArrayList()

    /**
     * Positions are the indices reported by a picker selection. Before loadProvData has filled the
     * lists, or for an index outside them, the lookup throws IndexOutOfBoundsException.
     */
    fun getCityOptions1ByPosition(position: Int): BaseCityBean {
        return cityOptions1Items[position]
    }

    /**
     * For example, indices (2, 0) return the first city of the third province, which is the entry
     * the second wheel showed for that selection.
     */
    fun getCityOptions2ByPosition(provinceIndex: Int, cityIndex: Int): BaseCityBean {
        return cityOptions2Items[provinceIndex][cityIndex]
    }

    /**
     * Rows come from city.coun, so a city with no areas has an empty row, and any areaIndex for it
     * throws.
     */
    fun getCityOptions3ByPosition(provinceIndex: Int, cityIndex: Int, areaIndex: Int): BaseCityBean {
        return cityOptions3Items[provinceIndex][cityIndex][areaIndex]
    }

    /**
     * 公用样式
     */
    fun builderPicker(context: Context, optionsPickerBuilder: OptionsPickerBuilder): OptionsPickerBuilder {
        // Sets the shared title, button, wheel text, divider and spacing styles on the given
        // builder and returns that same instance. Callers then keep chaining title, button text,
        // selection and build on it.
        optionsPickerBuilder
                .setTitleBgColor(ContextCompat.getColor(context, R.color.bg))
                .setTitleColor(ContextCompat.getColor(context, R.color.text_color))
                .setTitleSize(15)
                .setSubCalSize(15)
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setSubmitColor(ContextCompat.getColor(context, R.color.main_color))
                .setCancelColor(ContextCompat.getColor(context, R.color.text_hint_color_2))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setDividerColor(ContextCompat.getColor(context, R.color.line)) //分割线颜色
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_color)) //设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(context, R.color.text_hint_color_2)) //设置没有被选中项的颜色
                .setContentTextSize(16)// 内容文字大小
                .setLineSpacingMultiplier(2.0f) //设置两横线之间的间隔倍数
                .setDividerColor(ContextCompat.getColor(context, R.color.bg))
        return optionsPickerBuilder
    }

    /**
     * 公用样式 时间选择器
     */
    fun createTimePicker(
            context: Context,
            title: String,
            success: ((date: Date, view: View?) -> Unit)?
    ): TimePickerView {
        // A select listener is created only when success is given; with null, nothing runs on
        // confirm. setType shows only the year, month and day wheels, so the last three labels are
        // never displayed. The wheels wrap around and start on the current date.
        return TimePickerBuilder(context, if (success != null) OnTimeSelectListener { date, view ->
            success(
                    date,
                    view
            )
        } else null)
                .setType(booleanArrayOf(true, true, true, false, false, false))
                .setTitleBgColor(ContextCompat.getColor(context, R.color.bg))
                .setTitleColor(ContextCompat.getColor(context, R.color.text_color)) //标题文字颜色
                .setTitleSize(15) //标题文字大小
                .setSubCalSize(15) //确定和取消文字大小
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setSubmitColor(ContextCompat.getColor(context, R.color.main_color))
                .setCancelColor(ContextCompat.getColor(context, R.color.text_hint_color_2))
                .setBgColor(ContextCompat.getColor(context, R.color.white))
                .setDividerColor(ContextCompat.getColor(context, R.color.line)) //分割线颜色
                .setTextColorCenter(ContextCompat.getColor(context, R.color.text_color)) //设置选中项的颜色
                .setTextColorOut(ContextCompat.getColor(context, R.color.text_hint_color_2)) //设置没有被选中项的颜色
                .setContentTextSize(16) //内容文字大小
                .setLineSpacingMultiplier(2.0f) //设置两横线之间的间隔倍数
                .setDividerColor(ContextCompat.getColor(context, R.color.bg))
                .setTitleText(title)
                .isCyclic(true)
                .setDate(Calendar.getInstance()) //时间默认选中
                .setLabel("年", "月", "日", "时", "分", "秒") //默认设置为年月日时分秒
                .isCenterLabel(false)
                .build()
    }

    /**
     * Suspends only through loadProvData, so the lists are filled before the picker is built.
     * option1 to option3 are the initially selected indices, and mOnOptionsSelectListener receives
     * the confirmed indices, which the getters turn into beans. The picker is only handed to
     * success, not shown here; with success null it is built and discarded.
     */
    suspend fun createProvCityAreaPickerView(
            context: Context,
            title: String = "选择城市",
            option1: Int = 0,
            option2: Int = 0,
            option3: Int = 0,
            mOnOptionsSelectListener: ((Int, Int, Int) -> Unit)? = null,
            success: ((OptionsPickerView<BaseCityBean>) -> Unit)? = null
    ) {
        loadProvData()
        success?.invoke(
                doCreateProvCityAreaPickerView(
                        context,
                        title,
                        option1,
                        option2,
                        option3,
                        mOnOptionsSelectListener
                )
        )
    }

    private fun doCreateProvCityAreaPickerView(
            context: Context,
            title: String,
            selectOption1: Int,
            selectOption2: Int,
            selectOption3: Int,
            mOnOptionsSelectListener: ((Int, Int, Int) -> Unit)? = null
    ): OptionsPickerView<BaseCityBean> {
        // The builder's callback drops the View and forwards the three indices. setPicker receives
        // all three levels, so the second wheel lists the cities of the selected province and the
        // third lists the matching row of cityOptions3Items.
        val pvOptions = builderPicker(
                context,
                OptionsPickerBuilder(context) { option1: Int, option2: Int, option3: Int, _: View? ->
                    mOnOptionsSelectListener?.invoke(option1, option2, option3)
                }
        )
                .setTitleText(title)
                .setSubmitText(context.getString(R.string.button_confirm))
                .setCancelText(context.getString(R.string.button_cancel))
                .setSelectOptions(selectOption1, selectOption2, selectOption3)
                .build<BaseCityBean>()
        pvOptions.setPicker(cityOptions1Items, cityOptions2Items, cityOptions3Items)
        return pvOptions
    }

    /**
     * Two-level variant: the area index reported by the library is ignored, and only the first two
     * lists are set, giving province and city wheels only. It does not call loadProvData, so the
     * lists must already be filled.
     */
    private fun doCreateProvCityPickerView(
            context: Context,
            title: String,
            selectOption1: Int,
            selectOption2: Int,
            mOnOptionsSelectListener: ((Int, Int) -> Unit)? = null
    ): OptionsPickerView<BaseCityBean> {
        val pvOptions = builderPicker(
                context,
                OptionsPickerBuilder(context) { option1: Int, option2: Int, _: Int, _: View? ->
                    mOnOptionsSelectListener?.invoke(option1, option2)
                }
        )
                .setTitleText(title)
                .setSubmitText(context.getString(R.string.button_confirm))
                .setCancelText(context.getString(R.string.button_cancel))
                .setSelectOptions(selectOption1, selectOption2)
                .build<BaseCityBean>()
        pvOptions.setPicker(cityOptions1Items, cityOptions2Items)
        return pvOptions
    }

    /**
     * 省
     */
    private suspend fun loadProvData() {
        // The lists act as a cache: once they are filled, later calls return without reading the
        // asset. If parsing yields no provinces, they stay empty and the next call reads the file
        // again.
        if (cityOptions1Items.isEmpty()) {
            val sb = StringBuilder()
            var line: String?
            try {
                // The reader is closed on success or failure; lines are joined without separators,
                // which is fine for JSON.
                val br =
                        BufferedReader(InputStreamReader(AppCore.app.assets.open("prov_city.json")))
                br.use {
                    while (true) {
                        line = br.readLine()
                        if (line == null) break
                        sb.append(line)
                    }
                }
            } catch (e: IOException) {
                // A read failure is logged, and any partly read text is replaced with an empty
                // JSON array. Parsing below still succeeds, and the pickers get no options.
                Logger.e(e)
                sb.clear()
                sb.append("[]")
            }
            // A null result from parseArray is treated as no provinces.
            val list: List<ProvBean> =
                    JSON.parseArray(sb.toString(), ProvBean::class.java) ?: ArrayList()
            list.forEach { prov ->
                cityOptions1Items.add(prov)
                // Example: a province with city A (areas x, y) and city B (no areas) adds itself
                // to cityOptions1Items, [A, B] to cityOptions2Items and [[x, y], []] to
                // cityOptions3Items. B's empty row is still added so positions stay aligned.
                val cityOptions2List = ArrayList<BaseCityBean>()
                val cityOptions3List = ArrayList<List<BaseCityBean>>()
                prov.city.forEach { city ->
                    cityOptions2List.add(city)
                    val area = ArrayList<BaseCityBean>()
                    city.coun.forEach { coun ->
                        area.add(coun)
                    }
                    cityOptions3List.add(area)
                }
                cityOptions2Items.add(cityOptions2List)
                cityOptions3Items.add(cityOptions3List)
            }
        }
    }
}
