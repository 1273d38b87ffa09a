/*
 * Supplies the Moshi adapter for ArrayList types: FACTORY accepts unannotated ArrayList types,
 * looks up the element adapter, and wraps the result in nullSafe. The adapter reads a JSON array
 * one element at a time into a new ArrayList and writes it back the same way.
 */
package com.ixbelix.suishentingfm.api.core.mohsi

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import java.lang.reflect.Type

// 用來解析 ArrayList 的自製 Adapter
abstract class MoshiArrayListJsonAdapter<C : MutableCollection<T>, T> private constructor(
    private val elementAdapter: JsonAdapter<T>
) : JsonAdapter<C>() {
    override fun fromJson(reader: JsonReader): C? {
        val result = newCollection()
        reader.beginArray()
        while (reader.hasNext()) {
            // Every element must decode to a non-null value; a JSON null element stops parsing
            // with a NullPointerException.
            result.add(elementAdapter.fromJson(reader)!!)
        }
        reader.endArray()
        return result
    }

    override fun toJson(writer: JsonWriter, value: C?) {
        writer.beginArray()
        // When the adapter comes from FACTORY, this only receives a non-null list, because
        // nullSafe writes null itself.
        for (element in value!!) {
            elementAdapter.toJson(writer, element)
        }
        writer.endArray()
    }

    override fun toString(): String {
        return "$elementAdapter.collection()"
    }

    abstract fun newCollection(): C

    companion object {
        val FACTORY = JsonAdapter.Factory { type, annotations, moshi ->
            val rawType = Types.getRawType(type)

            // 保險範圍判斷
            if (annotations.isNotEmpty()) return@Factory null
            // Any other raw type, such as List or HashSet, returns null so Moshi moves on to its
            // next factory.
            return@Factory when (rawType) {
                ArrayList::class.java -> newArrayListAdapter<Any>(type, moshi).nullSafe()

                else -> null
            }
        }

        private fun <T> newArrayListAdapter(
            type: Type,
            moshi: Moshi
        ): JsonAdapter<MutableCollection<T>> {
            // For ArrayList<String> this gives String; a raw ArrayList gives Object.
            val elementType = Types.collectionElementType(type, Collection::class.java)
            val elementAdapter = moshi.adapter<T>(elementType)
            return object : MoshiArrayListJsonAdapter<MutableCollection<T>, T>(
                elementAdapter
            ) {
                override fun newCollection(): MutableCollection<T> {
                    return ArrayList()
                }
            }
        }
    }
}
