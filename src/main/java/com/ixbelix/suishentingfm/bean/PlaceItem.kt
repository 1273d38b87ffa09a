/*
 * Holds one playable item with its title, anchor, image and audio URLs, and several integer flags;
 * every field has a default, so a missing value still builds an item.
 */
package com.ixbelix.suishentingfm.bean

import com.squareup.moshi.Json

data class PlaceItem(
    val albumId: Int = 0,
    val title: String = "",
    val introduce: String = "",
    val anchor: String = "",
    val score: String = "",
    val type: Int = 0,
    val imgUrl: String = "",
    val audioUrl: String = "",
    val programCount: Int = 0,
    val isVip: Int = 0,
    val originalId: String = "",
    val nationalTag: String = "",
    val categoryTag: String = "",
    val state: Int = 0,
    val isFinished: Int = 0,
    val source: String = "",
    val fuseType: String = "",
    val sort: Int = 0,
    val isSubscribe: Int = 0,
    val programName: String = "",
    @Json(ignore = true) var play: Boolean = false //正在播放
)
