// Plain stand-in for Alipay's PayTask (billing stand-in; the payment service is not rebuilt).
// By default payV2 answers UNPAID: resultStatus "6001", memo "用户取消".
// Only a test's own call to the test hook PayTask.answerPaidInTests(true) makes it answer paid: it
// then notifies the order's notify_url as the payment service would (a form-encoded POST of
// out_trade_no, trade_status=TRADE_SUCCESS and total_amount) and answers resultStatus "9000".
package com.alipay.sdk.app

import android.app.Activity
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLDecoder
import java.net.URLEncoder

@Suppress("UNUSED_PARAMETER")
class PayTask(activity: Activity) {

    /** Blocking; callers run it off the main thread. */
    fun payV2(orderInfo: String?, showLoading: Boolean): Map<String, String> {
        if (!paidInTests) return answer(STATUS_CANCELLED, "用户取消")
        val order = parseOrder(orderInfo)
        val notifyUrl = order["notify_url"]
        val outTradeNo = order["out_trade_no"]
        if (notifyUrl.isNullOrEmpty() || outTradeNo.isNullOrEmpty()) {
            return answer(STATUS_FAILED, "订单参数错误")
        }
        return try {
            notify(notifyUrl, outTradeNo, order["total_amount"] ?: "")
            answer(STATUS_PAID, "")
        } catch (e: Exception) {
            answer(STATUS_NETWORK_ERROR, "网络连接出错")
        }
    }

    private fun answer(status: String, memo: String): Map<String, String> =
        mapOf("resultStatus" to status, "memo" to memo, "result" to "")

    /** URL-encoded `key=value&...` pairs; out_trade_no/total_amount may also sit in biz_content JSON. */
    private fun parseOrder(orderInfo: String?): Map<String, String> {
        val pairs = HashMap<String, String>()
        for (part in orderInfo.orEmpty().split('&')) {
            val eq = part.indexOf('=')
            if (eq <= 0) continue
            pairs[decode(part.substring(0, eq))] = decode(part.substring(eq + 1))
        }
        pairs["biz_content"]?.let { biz ->
            runCatching {
                val json = JSONObject(biz)
                for (key in listOf("out_trade_no", "total_amount")) {
                    if (!pairs.containsKey(key) && json.has(key)) pairs[key] = json.getString(key)
                }
            }
        }
        return pairs
    }

    private fun decode(s: String) = URLDecoder.decode(s, "UTF-8")

    private fun encode(s: String) = URLEncoder.encode(s, "UTF-8")

    private fun notify(notifyUrl: String, outTradeNo: String, totalAmount: String) {
        val body = "out_trade_no=${encode(outTradeNo)}&trade_status=TRADE_SUCCESS&total_amount=${encode(totalAmount)}"
            .toByteArray(Charsets.UTF_8)
        val connection = URL(notifyUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.connectTimeout = 10_000
            connection.readTimeout = 10_000
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8")
            connection.setFixedLengthStreamingMode(body.size)
            connection.outputStream.use { it.write(body) }
            val code = connection.responseCode
            (if (code >= 400) connection.errorStream else connection.inputStream)?.use { it.readBytes() }
            if (code !in 200..299) throw java.io.IOException("notify_url answered HTTP $code")
        } finally {
            connection.disconnect()
        }
    }

    companion object {
        private const val STATUS_PAID = "9000"
        private const val STATUS_FAILED = "4000"
        private const val STATUS_CANCELLED = "6001"
        private const val STATUS_NETWORK_ERROR = "6002"

        @Volatile
        private var paidInTests = false

        /**
         * TEST HOOK, for tests only: a test's own call with true makes payV2 answer paid (and notify
         * the order's notify_url); false restores the default unpaid answer. The app never calls it.
         */
        @JvmStatic
        fun answerPaidInTests(paid: Boolean) {
            paidInTests = paid
        }
    }
}
