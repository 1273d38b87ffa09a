/*
 * Wraps a mutable list of records of any type, empty by default.
 */
package com.ixbelix.suishentingfm.bean

data class MybatisPage<T>(val records: MutableList<T> = mutableListOf())
