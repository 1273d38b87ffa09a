/*
 * Creates instances lazily, without locking, by reflectively calling a type's no-argument
 * constructor.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.app.Application

inline fun <reified T: Any> newInstance(): Lazy<T> = lazy(LazyThreadSafetyMode.NONE) {
    T::class.java.newInstance()
}

fun koinInit(app: Application) {
}
