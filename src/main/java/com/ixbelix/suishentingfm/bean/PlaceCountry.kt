/*
 * Holds one place entry and gives every field a default, so an entry can be built with only some
 * fields set.
 */
package com.ixbelix.suishentingfm.bean

/**
 * Only child can be changed after construction, and it may be null; it holds nested PlaceCountry
 * entries, so the entries form a tree.
 */
data class PlaceCountry(
    val id: Int = 0,//对象标识id
    val placeName: String = "",//	对象名字
    val enName: String = "",//英文名
    val shKey: String = "",//简写
    val typeTag: String = "",
    val typeTags: List<String> = arrayListOf(),
    val icon: String = "",
    val source: String = "",
    val state: Int = 0,
    val sort: String = "",
    var child: MutableList<PlaceCountry>? = null,
)
