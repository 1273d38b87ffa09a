/*
 * Builds the shared Moshi instance used by MoshiUtils, registering Kotlin reflection plus the
 * BigDecimal, LinkedHashMap and ArrayList adapters.
 */
package com.ixbelix.suishentingfm.api.core.mohsi

import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

val MOSHI: Moshi = Moshi.Builder().add(KotlinJsonAdapterFactory())
    .add(BigDecimalTypeAdapter())
    .add(LinkedHashMapTypeAdapter())
    .add(MoshiArrayListJsonAdapter.FACTORY)
    .build()
