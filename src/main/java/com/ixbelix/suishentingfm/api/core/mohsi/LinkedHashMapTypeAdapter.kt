/*
 * Reads a LinkedHashMap from a JSON string that holds the map's text and writes it back as a
 * string, so maps travel string-encoded rather than as JSON objects.
 */
package com.ixbelix.suishentingfm.api.core.mohsi

import com.alibaba.fastjson.JSON
import com.squareup.moshi.FromJson
import com.squareup.moshi.ToJson
import java.util.LinkedHashMap

/**
 * 用來解析 [LinkedHashMap] ，透過此解析將它與 fastjson 整合
 */
class LinkedHashMapTypeAdapter {
    @FromJson
    fun fromJson(value: String): LinkedHashMap<*, *> {
        return JSON.parseObject(value, LinkedHashMap::class.java)
    }

    @ToJson
    fun toJson(value: LinkedHashMap<*, *>?): String? {
        return JSON.toJSONString(value)
    }
}
