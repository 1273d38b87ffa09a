package com.ixbelix.suishentingfm.ui.bean.picker

/**
 * A province and its cities.
 */
class ProvBean : BaseCityBean() {
    /**
     * Empty rather than null, so a province without cities needs no null check.
     */
    var city: List<CityBean> = ArrayList()
}
