package com.ixbelix.suishentingfm.ui.bean.picker

/**
 * A city and its districts ("coun" in the JSON).
 */
class CityBean : BaseCityBean() {
    /**
     * Empty rather than null, so a city without districts needs no null check.
     */
    var coun: List<CounBean> = ArrayList()
}
