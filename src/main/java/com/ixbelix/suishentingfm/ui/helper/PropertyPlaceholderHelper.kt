/*
 * Flattens nested JSON into dotted keys and expands ${...} placeholders in a string against a
 * JSONObject. parseObjToMap copies each nested leaf into the root, so that root can then act as
 * the resolver for parseStringValue. parseStringValue finds each closing brace through
 * findPlaceholderEndIndex, resolves the key, falls back to a default after a colon, and recurses
 * into both the key and the value.
 */
package com.ixbelix.suishentingfm.ui.helper

import com.alibaba.fastjson.JSONObject

object PropertyPlaceholderHelper {
    private const val placeholderPrefix = "\${"
    private const val placeholderSuffix = "}"
    private const val simplePrefix = "{"
    private val valueSeparator: String = ":"


    // 递归遍历JSON对象
    @JvmStatic
    fun parseObjToMap(parentKey: String?, rootJson: JSONObject, jsonObject: JSONObject) {
        // The entries are copied first because the recursive calls write into rootJson, which at
        // the top level is this same object, so its live entry set must not be iterated while it
        // changes.
        val entrySet: Set<MutableMap.MutableEntry<String, Any>> = HashSet(jsonObject.entries)
        for ((entryKey, value) in entrySet) {
            var key = entryKey
            // Example: with parentKey null, {"a":{"b":1}} recurses with key "a" and then stores
            // rootJson["a.b"] = 1, while the nested "a" object also stays in place.
            if (parentKey != null) {
                key = "$parentKey.${entryKey}"
            }
            if (value is JSONObject) {
                parseObjToMap(key, rootJson, value)
            } else {
                // Leaves that sit directly on the root are skipped, since writing them back would
                // only replace each entry with itself.
                if (rootJson !== jsonObject) {
                    rootJson[key] = value
                }
            }
        }
    }


    @JvmStatic
    fun parseStringValue(
        value: String,
        placeholderResolver: JSONObject?
    ): String {
        val strVal = StringBuilder(value)
        var startIndex = strVal.indexOf(placeholderPrefix)
        while (startIndex != -1) {
            val endIndex = findPlaceholderEndIndex(strVal, startIndex)
            if (endIndex != -1) {
                var placeholder = strVal.substring(startIndex + placeholderPrefix.length, endIndex)


                // Placeholders inside the key are resolved first, so "${${k}}" looks up whatever
                // ${k} resolves to.
                placeholder = parseStringValue(
                    placeholder,
                    placeholderResolver
                )

                var propVal = placeholderResolver?.get(placeholder)?.toString()

                if (propVal == null) {
                    // The text is split at the first colon only when the whole text fails to
                    // resolve. "${name:guest}" with no "name" gives "guest", and a null resolver
                    // leaves only defaults usable.
                    val separatorIndex = placeholder.indexOf(valueSeparator)
                    if (separatorIndex != -1) {
                        val actualPlaceholder = placeholder.substring(0, separatorIndex)
                        val defaultValue = placeholder.substring(separatorIndex + valueSeparator.length)

                        propVal = placeholderResolver?.get(actualPlaceholder)?.toString()

                        if (propVal == null) {
                            propVal = defaultValue
                        }
                    }
                }

                if (propVal != null) {

                    propVal = parseStringValue(
                        propVal,
                        placeholderResolver

                    )

                    strVal.replace(startIndex, endIndex + placeholderSuffix.length, propVal)
                    startIndex = strVal.indexOf(placeholderPrefix, startIndex + propVal.length)
                } else {

                    // A placeholder with no value and no default stays as written, and scanning
                    // continues after it.
                    startIndex = strVal.indexOf(placeholderPrefix, endIndex + placeholderSuffix.length)
                }

            } else {
                // If no closing brace matches, the rest of the string is returned unchanged.
                startIndex = -1
            }
        }


        return strVal.toString()
    }

    /**
     * Each plain "{" raises a nesting count that a later "}" lowers, so in "${a{b}}" the index of
     * the last brace is returned. The result is -1 if the placeholder is never closed.
     */
    private fun findPlaceholderEndIndex(buf: CharSequence, startIndex: Int): Int {
        var index = startIndex + placeholderPrefix.length
        var withinNestedPlaceholder = 0
        while (index < buf.length) {
            if (substringMatch(buf, index, placeholderSuffix)) {
                if (withinNestedPlaceholder > 0) {
                    withinNestedPlaceholder--
                    index = index + placeholderSuffix.length
                } else {
                    return index
                }
            } else if (substringMatch(buf, index, simplePrefix)) {
                withinNestedPlaceholder++
                index =index + simplePrefix.length
            } else {
                index++
            }
        }
        return -1
    }

    private fun substringMatch(str: CharSequence, index: Int, substring: CharSequence): Boolean {
        if (index + substring.length > str.length) {
            return false
        }
        for (i in substring.indices) {
            if (str[index + i] != substring[i]) {
                return false
            }
        }
        return true
    }
}
