package com.ixbelix.suishentingfm.api.core

/**
 * 封装异常,用code(错误码),data(错误数据体),message(错误消息体)
 */
class FirmException(
    override var message: String? = "",
    val code: Int = ResultBean.SERVICE_ERROR,
    val data: Any? = null
) : RuntimeException(message)
