package com.ixbelix.suishentingfm.api.core

import java.io.IOException

/**
 * 消息可修改的IO异常
 */
class InterceptorException (override var message: String? = "") : IOException(message)
