/*
 * Mutable holder for a logo, a volume, a position and a callback that receives this object.
 */
package com.ixbelix.suishentingfm.ui.fragment

data class AudioAccessSelect(
    var logo: String? = null,
    var volume: Float = 1f,
    var position: Int? = null,
    var volumeChangeCallback: ((AudioAccessSelect) -> Unit)? = null
)
