/*
 * Each call returns a new LifecycleOwnerActivity, so hosts never share captured state.
 */
package com.ixbelix.suishentingfm.ui.helper

fun loa() = LifecycleOwnerActivity()
