/*
 * Holds an unlock tile's image id, display name and check state.
 */
package com.ixbelix.suishentingfm.ui.adapter

class SoundEffectLock(val resId: Int, val resName: String, var check: Boolean = false)
