package com.ixbelix.suishentingfm.ui.bean.picker

/**
 * One entry of assets/prov_city.json (a province, city or district). The picker's wheels draw an
 * item as its toString(), so that returns the name.
 */
open class BaseCityBean {
    /**
     * Empty by default, so an unnamed entry draws as a blank item.
     */
    var name: String = ""

    override fun toString(): String = name
}
