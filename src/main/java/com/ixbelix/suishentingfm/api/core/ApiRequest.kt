/*
 * Runs an optional suspend block in the given scope and reports its progress to an optional
 * observer as a series of ApiProcess values. The series is a default ApiProcess first, then
 * SUCCESS with the result or ERROR with the throwable, and finally COMPLETE. The error and
 * complete callbacks each run before the matching observer notification.
 */
package com.ixbelix.suishentingfm.api.core

import androidx.lifecycle.Observer
import com.ixbelix.suishentingfm.api.core.enums.ApiCode
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 *  @Description: API请求响应封装
 */
class ApiRequest<T>(
    private val scope: CoroutineScope,
    private var block: (suspend CoroutineScope.() -> T)? = null,
    private var error: ((Throwable) -> Unit)? = null,
    private var complete: (() -> Unit)? = null,
    private var apiObserver: Observer<ApiProcess<T>>? = null
) {

    private val maxRetries = MAX_RETRIES
    private val retryDelayMillis = RETRY_DELAY_MILLIS

    companion object {
        private val mutex = Mutex()
        private const val MAX_RETRIES = 3  // 最大重试次数
        private const val RETRY_DELAY_MILLIS = 2000 // 重试间隔
    }

    /**
     * 执行网络请求
     */
    fun launchUI(): Job {
        // Sent on the calling thread before the coroutine is launched, so observers get the
        // default ApiProcess first.
        apiObserver?.onChanged(ApiProcess())
        // Only reached by a throwable that escapes the try blocks below. An example is an Error
        // thrown by the error callback, because that catch handles only Exception.
        val exceptionHandler = CoroutineExceptionHandler { _, throwable ->
            error?.invoke(throwable)
            //抛异常后返回失败,加载完成
            apiObserver?.onChanged(ApiProcess(ApiCode.ERROR, throwable = throwable))
            apiObserver?.onChanged(ApiProcess(ApiCode.COMPLETE))
        }
        return scope.launch(exceptionHandler) {
            try {
                // With a null block the result is null, and SUCCESS is still sent.
                val result = block?.invoke(this)
                apiObserver?.onChanged(ApiProcess(ApiCode.SUCCESS, result))
            } catch (e: Throwable) {
                try {
                    error?.invoke(e)
                    apiObserver?.onChanged(ApiProcess(ApiCode.ERROR, throwable = e))
                } catch (e1: Exception) {
                    apiObserver?.onChanged(ApiProcess(ApiCode.ERROR, throwable = e1))
                }
            }
            // Runs after either outcome, so COMPLETE always follows SUCCESS or ERROR, even if the
            // complete callback throws.
            try {
                complete?.invoke()
                apiObserver?.onChanged(ApiProcess(ApiCode.COMPLETE))
            } catch (error: Exception) {//抛异常后返回失败,加载完成
                //失败请求完成
                apiObserver?.onChanged(ApiProcess(ApiCode.COMPLETE))
            }
        }
    }
}
