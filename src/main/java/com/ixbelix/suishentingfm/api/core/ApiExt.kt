/*
 * Coroutine entry points for API calls. The three launchUI variants pass a block, an optional
 * observer and callbacks to ApiRequest, using a lifecycle scope, a ViewModel scope or a new
 * main-thread SafeCoroutineScope. apiLiveData instead runs the block inside a liveData builder and
 * emits ApiProcess states in a fixed order: START, then SUCCESS or ERROR, then COMPLETE. toData
 * unwraps a ResultBean and turns a failed one into a thrown FirmException.
 */
package com.ixbelix.suishentingfm.api.core

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.LiveDataScope
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import com.ixbelix.suishentingfm.api.core.enums.ApiCode

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * 请求失败时将失败信息[ResultBean.message]以[FirmException]抛出
 */
fun <T> ResultBean<T>.toData(): T? =
    if (isOk()) data else throw FirmException(message, getCode(), data)

/**
 * 通用请求层
 *
 * @param error   请求错误信息
 * @param complete 请求结束
 * @param apiObserver  请求过程观察者
 */
fun <T> LifecycleOwner.launchUI(
    block: suspend CoroutineScope.() -> T,
    apiObserver: Observer<ApiProcess<T>>? = null,
    error: ((Throwable) -> Unit)? = null,
    complete: (() -> Unit)? = null
) = ApiRequest(
    scope = lifecycleScope,
    block = block,
    error = error,
    complete = complete,
    apiObserver = apiObserver
).launchUI()

/**
 * 通用请求层
 *
 * @param error   请求错误信息
 * @param complete 请求结束
 * @param apiObserver  请求过程观察者
 */
fun <T> ViewModel.launchUI(
    block: suspend CoroutineScope.() -> T,
    apiObserver: Observer<ApiProcess<T>>? = null,
    error: ((Throwable) -> Unit)? = null,
    complete: (() -> Unit)? = null
) = ApiRequest(
    scope = viewModelScope,
    block = block,
    error = error,
    complete = complete,
    apiObserver = apiObserver
).launchUI()


/**
 * 通用请求层
 *
 * @param error   请求错误信息
 * @param complete 请求结束
 * @param apiObserver  请求过程观察者
 */
fun <T> globalLaunchUI(
    block: suspend CoroutineScope.() -> T,
    apiObserver: Observer<ApiProcess<T>>? = null,
    error: ((Throwable) -> Unit)? = null,
    complete: (() -> Unit)? = null
) = ApiRequest(
    scope = uiScope(),
    block = block,
    error = error,
    complete = complete,
    apiObserver = apiObserver
).launchUI()


/**
 * 创建LiveData数据
 */
fun <T> apiLiveData(error: ((Throwable) -> Unit)? = null,
                    complete: (() -> Unit)? = null,
                    block: suspend LiveDataScope<ApiProcess<T>>.() -> T): LiveData<ApiProcess<T>> = liveData(
    object : CoroutineExceptionHandler, AbstractCoroutineContextElement(CoroutineExceptionHandler) {
        // Only exceptions that escape the liveData block reach the error callback here; failures
        // of block itself are caught below and emitted as ERROR instead.
        override fun handleException(context: CoroutineContext, exception: Throwable) {
            error?.invoke(exception)
        }
    }
) {
    // Each step is wrapped in runCatching so that an exception from one emission or callback does
    // not stop the steps after it.
    runCatching { emit(ApiProcess(ApiCode.START)) }
    // A throwing block becomes an ERROR state carrying the throwable rather than propagating, so
    // observers receive the failure as data.
    runCatching { block() }
        .onSuccess { runCatching { emit(ApiProcess(ApiCode.SUCCESS, data = it)) } }
        .onFailure { runCatching { emit(ApiProcess(ApiCode.ERROR, throwable = it)) } }
    // complete runs before the COMPLETE emission, and its own exceptions are swallowed, so
    // COMPLETE is still emitted.
    runCatching { complete?.invoke() }
    runCatching { emit(ApiProcess(ApiCode.COMPLETE)) }
}

/**
 * Each call returns a new scope on the main dispatcher; globalLaunchUI uses it when no lifecycle
 * or ViewModel scope is available.
 */
fun uiScope(): SafeCoroutineScope = SafeCoroutineScope(Dispatchers.Main)
