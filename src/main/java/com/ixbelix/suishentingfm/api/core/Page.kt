package com.ixbelix.suishentingfm.api.core

/**
 * 分页数据类
 */
data class Page<T>(
    val list: MutableList<T> = mutableListOf(),
    val lastId: String = "")
