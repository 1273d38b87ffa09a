/*
 * Configuration holder; every field has a default, so AppConfig() builds an instance with no
 * arguments.
 */
package com.ixbelix.suishentingfm.bean

data class AppConfig(
    var isOpen: Boolean = false,
    val shareInfo: ShareInfo = ShareInfo(),
    val forceUrl: String? = null,
    val forceDesc: String? = null,
    val version: String? = null
)
