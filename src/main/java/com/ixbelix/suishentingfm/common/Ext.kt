/*
 * Small helpers: thousands separators for digit strings, map puts that skip nulls, fragment
 * creation with arguments, an orientation check and a day-level date comparison.
 */
package com.ixbelix.suishentingfm.common

import android.os.Bundle
import androidx.fragment.app.Fragment
import com.ixbelix.suishentingfm.ui.ext.isLandscape
import com.ixbelix.suishentingfm.ui.ext.toYYYYMMDD
import java.util.Date

/**
 * Reverses the text, puts a comma after each three digits that another digit follows, then
 * reverses it back: "1234567" becomes "765,432,1" and then "1,234,567".
 */
fun String.formatNumber() = StringBuffer()
    .append(this)
    .reverse().toString()
    .replace(Regex("(\\d{3})(?=\\d)"), "$1,")
    .let { StringBuffer().append(it).reverse().toString() }

fun MutableMap<String, String>.putDsl(dsl: MutableMap<String, String>.() -> Unit) {
    this.dsl()
}

/**
 * A null value removes the key, so an old value is not left behind; anything else is stored as its
 * string form.
 */
fun MutableMap<String, String>.putEN(key: String, any: Any?) {
    if (any == null) remove(key)
    else put(key, "$any")
}

fun MutableMap<String, String>.putAllEN(map: Map<String, Any>) {
    map.forEach {
        putEN(it.key, it.value)
    }
}

/**
 * Needs a public no-argument constructor, because newInstance creates the fragment through
 * reflection.
 */
inline fun<reified T : Fragment> newFragment(bundle: Bundle.() -> Unit): T =
    T::class.java.newInstance().apply {
        arguments = Bundle().also(bundle)
    }

fun Fragment.isLandscape() = requireContext().isLandscape()

/**
 * Compares the two formatted date strings, so two times on the same day give 0.
 */
fun Long.compareToYYYYMMDD(date: Long) = Date(this).toYYYYMMDD().compareTo(Date(date).toYYYYMMDD())
