package com.ixbelix.suishentingfm.ui.listener

/**
 * A control that enables or greys itself out, for validators and running requests.
 */
interface OnValidationResultListener {
    /**
     * false greys the control out; true enables it again.
     */
    fun enable(enable: Boolean): Boolean
}
