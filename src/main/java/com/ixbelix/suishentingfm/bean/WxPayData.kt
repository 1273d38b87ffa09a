/*
 * Moshi reads these payment fields, and @Json maps lowercase keys onto camel-case properties,
 * including the keyword package.
 */
package com.ixbelix.suishentingfm.bean

import com.squareup.moshi.Json

data class WxPayData(
        @Json(name = "package")val packageValue:String, @Json(name = "appid")val appId:String, val sign:String, @Json(name = "partnerid") val partnerId:String,
        @Json(name = "prepayid") val prepayId:String, @Json(name = "noncestr") val nonceStr:String, @Json(name = "timestamp")val timeStamp:String)
