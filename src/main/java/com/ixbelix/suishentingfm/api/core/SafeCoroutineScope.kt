/*
 * Gives a closeable coroutine scope built on a caller-supplied context.
 */
package com.ixbelix.suishentingfm.api.core

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren

/**
 * 简易的scope，子协程失败不会取消其他子协程，关闭时取消所有子协程
 */
class SafeCoroutineScope(context: CoroutineContext) : CoroutineScope, Closeable {

    /**
     * SupervisorJob comes first, so a Job inside the given context replaces it, because later
     * elements win when contexts are added.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + context

    /**
     * Cancels only the children, so the scope can still launch new coroutines after close.
     */
    override fun close() = coroutineContext.cancelChildren()

}
