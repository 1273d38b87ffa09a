/*
 * Holds a check flag that can be toggled and two resource ids, and exposes check, param and
 * showName through OnCheckBean.
 */
package com.ixbelix.suishentingfm.bean

import com.ixbelix.suishentingfm.ui.listener.OnCheckBean

data class RatioCheck(
    override var check: Boolean,
    val resId: Int,
    val resIdUn: Int,
    override val param: String? = null,
    override val showName: String = "",
) : OnCheckBean
