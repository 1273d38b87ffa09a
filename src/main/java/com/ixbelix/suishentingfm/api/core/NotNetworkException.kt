package com.ixbelix.suishentingfm.api.core

/**
 * 封装没有网络异常
 */
class NotNetworkException : RuntimeException("")
