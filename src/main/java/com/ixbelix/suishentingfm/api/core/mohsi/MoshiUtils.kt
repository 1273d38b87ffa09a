/*
 * Convenience wrappers over the shared MOSHI instance for encoding objects and for decoding single
 * objects or ArrayLists of a class.
 */
package com.ixbelix.suishentingfm.api.core.mohsi

import com.squareup.moshi.Types
import java.io.IOException

object MoshiUtils {

    fun toJSONString(any: Any): String {
        // The adapter comes from the runtime class, so the value's generic type arguments are
        // lost.
        return MOSHI.adapter(any.javaClass).toJson(any)
    }

    fun <T: Any> parseObject(text: String, clz: Class<T>): T? {
        return MOSHI.adapter(clz).fromJson(text)
    }

    @Throws(IOException::class)
    fun <T: Any> parseArray(text: String, clz: Class<T>): ArrayList<T>? {
        val type = Types.newParameterizedType(ArrayList::class.java, clz)
        return MOSHI.adapter<ArrayList<T>>(type).fromJson(text)
    }
}
