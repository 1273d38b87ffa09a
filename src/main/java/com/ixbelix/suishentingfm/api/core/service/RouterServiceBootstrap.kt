/*
 * Global registry that maps classes to service instances; register fills it and getService reads
 * it.
 */
package com.ixbelix.suishentingfm.api.core.service

import java.util.LinkedList

object RouterServiceBootstrap {
    val SERVICE_MAP = mutableMapOf<Class<*>, Any>()

    fun register(service: Any) {
        service::class.java.interfaces.let {
            if (it.isNotEmpty()) {
                val queue = LinkedList<Class<*>>().apply {
                    addAll(it)
                }
                // Walks breadth-first over the directly declared interfaces and their
                // superinterfaces, skipping interfaces of superclasses; registering another
                // service for the same interface overwrites the entry.
                while (queue.isNotEmpty()) {
                    val current = queue.poll()!!
                    SERVICE_MAP[current] = service
                    current.interfaces.run {
                        if (this.isNotEmpty()) queue.addAll(this)
                    }
                }
            }
        }
        SERVICE_MAP[service::class.java] = service
    }

    inline fun <reified T> getService(): T {
        // Lookup uses the exact class as key, with no search of subtypes.
        return SERVICE_MAP[T::class.java] as T
    }
}
