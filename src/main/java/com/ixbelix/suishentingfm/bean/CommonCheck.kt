/*
 * Holds one selectable item for OnCheckBean, with a mutable check flag.
 */
package com.ixbelix.suishentingfm.bean

import com.ixbelix.suishentingfm.ui.listener.OnCheckBean

data class CommonCheck(override var check: Boolean, override val param:String?, override val showName:String, ): OnCheckBean {
}
