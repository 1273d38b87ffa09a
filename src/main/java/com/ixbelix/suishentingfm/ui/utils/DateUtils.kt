/*
 * Formats the current date with SimpleDateFormat, using the default locale and time zone. It also
 * builds start-of-day and end-of-day strings from a date text.
 */
package com.ixbelix.suishentingfm.ui.utils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * 默认时间工具类
 */
object DateUtils {

    /**
     * 获取当前日期文本，默认格式 yyyy-MM-dd
     */
    fun getDefaultDateText(pattern: String = DEFAULT_PATTERN): String {
        val date = Date()
        val dateFormat = SimpleDateFormat(pattern)
        return dateFormat.format(date)
    }

    /**
     * The times are appended as plain text without any parsing, so any string passes through
     * unchecked. By default, the date part uses the yyyy-MM-dd pattern.
     */
    fun getDayMin(dateString: String = getDefaultDateText()) = dateString + " 00:00:00"
    fun getDayMax(dateString: String = getDefaultDateText()) = dateString + " 23:59:59"

}

const val DEFAULT_PATTERN = "yyyy-MM-dd"

/**
 * yyyy-MM
 */
const val PATTERN_YYYY_MM = "yyyy-MM"
