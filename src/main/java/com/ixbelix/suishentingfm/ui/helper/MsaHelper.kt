/*
 * Each call returns a new ManageStartActivity with its own launcher state.
 */
package com.ixbelix.suishentingfm.ui.helper

fun msa() = ManageStartActivity()
