/*
 * Immutable value carrying one email string, which has a default when omitted.
 */
package com.ixbelix.suishentingfm.bean

data class UserContactBean(
        val email: String = ""
)
