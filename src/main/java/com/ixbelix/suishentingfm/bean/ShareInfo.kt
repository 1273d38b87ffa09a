/*
 * Holds title, url and content text as one immutable value.
 */
package com.ixbelix.suishentingfm.bean

data class ShareInfo(
    val title: String = "",
    val url: String = "",
    val content: String = ""
)
