/*
 * One request state: its ApiCode, result data, or error.
 */
package com.ixbelix.suishentingfm.api.core

import com.ixbelix.suishentingfm.api.core.enums.ApiCode

class ApiProcess<T>(
    val apiCode: ApiCode = ApiCode.START,
    val data: T? = null,
    val throwable: Throwable? = null
)
