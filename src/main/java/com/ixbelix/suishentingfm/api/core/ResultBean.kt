/*
 * Maps the backend's standard JSON envelope with Moshi, reading res_code into code and result into
 * data, and exposes them through IResult.
 */
package com.ixbelix.suishentingfm.api.core

import com.squareup.moshi.Json
import com.ixbelix.suishentingfm.api.core.base.IResult

/**
 * 后台返回标准数据格式
 */
data class ResultBean<T>(

    @Json(name = "res_code")

    private var code: Int = SUCCESS,
    var message: String?=null,
    @Json(name = "result")

    var data: T? = null,
    ) : IResult<T> {

    /**
     * Both 200 and 1004 count as ok; any other code, such as 500 or 5001, does not.
     */
    override fun isOk(): Boolean = code == SUCCESS || code == NOT_DATA

    override fun getTData(): T? = data

    override fun getErrorMsg(): String? = message

    override fun getCode(): Int = code

    companion object {
        const val SUCCESS = 200
        const val NOT_DATA = 1004

        ///需要登录
        const val NOT_LOGIN = 5001
        ///服务异常
        const val SERVICE_ERROR = 500

        //需要充值
        const val GO_VIP = 1030

    }
}
