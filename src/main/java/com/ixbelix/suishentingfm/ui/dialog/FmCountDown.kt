/*
 * Pairs a countdown option's display name with its length in seconds.
 */
package com.ixbelix.suishentingfm.ui.dialog

data class FmCountDown(val name:String,val second: Int)
