@file:JvmName("DateUtilsKt")

package com.ixbelix.suishentingfm.ui.utils

/**
 * Used as the default pattern by DateUtils.getDefaultDateText.
 */
const val DEFAULT_PATTERN = "yyyy-MM-dd"

/**
 * yyyy-MM
 */
const val PATTERN_YYYY_MM = "yyyy-MM"
