/*
 * Defines product identifiers and reports a payment value to the server with an asynchronous GET
 * request.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context

import com.ixbelix.suishentingfm.api.core.ApiHelper

import java.io.IOException

import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response

const val PRODUCT_WEEK = "com.ixbelix.local.week"

const val PRODUCT_WEEK_TEST = "com.ixbelix.local.week.t"

const val PRODUCT_YUE = "com.ixbelix.local.month"

const val PRODUCT_YEAR = "com.ixbelix.local.year"


/**
 * The money value's toString becomes the extParam query value, so 30 gives extParam=30.
 */
fun Context.payReport(money: Any) {
    // runCatching discards errors from building or enqueueing the request, and the empty callbacks
    // ignore the response and failures.
    runCatching {
        val build = Request.Builder()
            .url(ApiHelper.baseUrl + "common/pay/report?bundleId=" + packageName + "&extParam=$money")
            .get()
            .build()
        ApiHelper.mOkHttpClient.newCall(build).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {

            }

            override fun onResponse(call: Call, response: Response) {

            }
        })
    }
}
