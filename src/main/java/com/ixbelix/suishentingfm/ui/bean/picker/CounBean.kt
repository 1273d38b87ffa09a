package com.ixbelix.suishentingfm.ui.bean.picker

/**
 * A district or county, the last picker column.
 */
class CounBean : BaseCityBean()
