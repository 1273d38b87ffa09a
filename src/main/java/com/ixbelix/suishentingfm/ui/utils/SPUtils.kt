/*
 * Stores and reads key-value pairs in one private SharedPreferences file, fetched from AppCore.app
 * on every call. Each write opens a fresh editor, changes one key or runs a caller's block, then
 * calls commit when asked and apply otherwise. Readers fall back to defaults when a key is
 * missing: -1 for numbers, false, an empty string or an empty set.
 */
package com.ixbelix.suishentingfm.ui.utils

import android.content.Context
import android.content.SharedPreferences
import com.ixbelix.suishentingfm.ui.AppCore

object SPUtils {

    private const val SP_NAME = "spName"

    fun getInstance(): SharedPreferences {
        return AppCore.app.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
    }

    /**
     * The block runs on the editor before saving, so several keys can be written at once, as in
     * edit { putInt("a", 1); putString("b", "x") }.
     */
    fun edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
        getInstance().edit().apply(action).apply {
            if (commit) {
                // commit writes synchronously and returns success, which is ignored here; apply
                // returns at once and writes in the background.
                commit()
            } else {
                apply()
            }
        }
    }

    fun contains(key: String): Boolean {
        return getInstance().contains(key)
    }

    fun remove(key: String, commit: Boolean = false) {
        getInstance().edit().apply {
            remove(key)
            if (commit) {
                commit()
            } else {
                apply()
            }
        }
    }

    /**
     * Kotlin picks the overload from the value's type; reading that key back with a getter of
     * another type throws ClassCastException.
     */
    fun put(key: String, value: String, commit: Boolean = false) {
        getInstance().edit().apply {
            putString(key, value)
            if (commit) {
                commit()
            } else {
                apply()
            }
        }
    }

    fun put(key: String, value: Int, commit: Boolean = false) {
        getInstance().edit().apply {
            putInt(key, value)
            if (commit) {
                commit()
            } else {
                apply()
            }
        }
    }

    fun put(key: String, value: Boolean, commit: Boolean = false) {
        getInstance().edit().apply {
            putBoolean(key, value)
            if (commit) {
                commit()
            } else {
                apply()
            }
        }
    }

    fun put(key: String, value: Float, commit: Boolean = false) {
        getInstance().edit().apply {
            putFloat(key, value)
            if (commit) {
                commit()
            } else {
                apply()
            }
        }
    }

    fun put(key: String, value: Long, commit: Boolean = false) {
        getInstance().edit().apply {
            putLong(key, value)
            if (commit) {
                commit()
            } else {
                apply()
            }
        }
    }

    fun put(key: String, value: Set<String>, commit: Boolean = false) {
        getInstance().edit().apply {
            putStringSet(key, value)
            if (commit) {
                commit()
            } else {
                apply()
            }
        }
    }

    fun getString(key: String, defValue: String = ""): String {
        return getInstance().getString(key, defValue) ?: ""
    }

    /**
     * A stored -1 cannot be told from a missing key; use contains for that.
     */
    fun getInt(key: String, defValue: Int = -1): Int {
        return getInstance().getInt(key, defValue)
    }

    fun getBoolean(key: String, defValue: Boolean = false): Boolean {
        return getInstance().getBoolean(key, defValue)
    }

    fun getFloat(key: String, defValue: Float = -1f): Float {
        return getInstance().getFloat(key, defValue)
    }

    fun getLong(key: String, defValue: Long = -1L): Long {
        return getInstance().getLong(key, defValue)
    }

    fun getStringSet(key: String, defValue: Set<String> = mutableSetOf()): Set<String> {
        // The platform does not allow changes to a set it returns, so copy it before editing.
        return getInstance().getStringSet(key, defValue) ?: mutableSetOf()
    }

}
