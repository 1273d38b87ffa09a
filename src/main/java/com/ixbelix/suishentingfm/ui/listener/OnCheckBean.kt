package com.ixbelix.suishentingfm.ui.listener

/**
 * An item a check adapter can select: its state, the value it stands for and the text it shows.
 */
interface OnCheckBean {
    var check: Boolean
    /**
     * param is nullable, so readers must handle an item without a value.
     */
    val param: String?
    val showName: String
}
