/*
 * Turns each ApiProcess emission into UI feedback for one request. START shows a LoadService
 * loading state, or else a loading dialog, and disables the validation button. SUCCESS shows the
 * success state and passes the data to the success lambda. ERROR shows toasts, may route to
 * another screen based on the error code, and shows an error or no-network placeholder. COMPLETE
 * runs the complete lambda, stops refreshing, re-enables the button and clears the held
 * references. Because of that clearing, any later emission finds no dialog, placeholder or button
 * left to update. Subclasses customise error handling through doError and doFirmError.
 */
package com.ixbelix.suishentingfm.ui.api

import android.content.Context
import android.widget.TextView
import androidx.annotation.CallSuper
import androidx.lifecycle.Observer
import com.kingja.loadsir.core.LoadService
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.ixbelix.suishentingfm.api.core.ApiProcess
import com.ixbelix.suishentingfm.api.core.FirmException
import com.ixbelix.suishentingfm.api.core.NotNetworkException
import com.ixbelix.suishentingfm.api.core.ResultBean
import com.ixbelix.suishentingfm.api.core.enums.ApiCode
import com.ixbelix.suishentingfm.api.core.service.IRouterService
import com.ixbelix.suishentingfm.api.core.service.RouterServiceBootstrap
import com.ixbelix.suishentingfm.ui.AppCore
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.dialog.LoadingDialog
import com.ixbelix.suishentingfm.ui.ext.showLoadingBeforeSuccessCallback
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.helper.loadsir.ErrorCallback
import com.ixbelix.suishentingfm.ui.helper.loadsir.NotNetworkCallback
import com.ixbelix.suishentingfm.ui.listener.OnValidationResultListener
import com.ixbelix.suishentingfm.ui.listener.RefreshListener
import com.ixbelix.suishentingfm.ui.listener.SmartRefreshListener
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.ixbelix.suishentingfm.ui.utils.SafeDialogHandle
import java.io.IOException
import java.net.SocketException

/**
 * Every parameter is optional. When loadService is given it takes the place of the loading dialog
 * at START.
 */
open class ApiObserver<T>(
    private var context: Context? = null,
    private var dialog: LoadingDialog? = null,
    private val cancelable: Boolean = true,
    private val showMsg: Boolean = true,
    private val showLoadingDialog: Boolean = true,
    private var commonButton: OnValidationResultListener? = null,
    private var loadService: LoadService<*>? = null,
    refreshLayout: RefreshLayout? = null,
    private var complete: (() -> Unit)? = null,
    private var error: ((e: Throwable?) -> Unit)? = null,
    private var success: ((bean: T?) -> Unit)? = null
) : Observer<ApiProcess<T>> {

    /**
     * Set only when a refreshLayout is passed. It is stopped on ERROR and again on COMPLETE.
     */
    private var refreshListener: RefreshListener? = null

    init {
        if (refreshLayout != null) {
            refreshListener = SmartRefreshListener(refreshLayout)
        }
    }

    /**
     * apiCode values other than these four are ignored.
     */
    override fun onChanged(apiProcess: ApiProcess<T>) {
        when (apiProcess.apiCode) {
            ApiCode.START -> start()
            ApiCode.SUCCESS -> success(apiProcess.data)
            ApiCode.ERROR -> onError(apiProcess.throwable)
            ApiCode.COMPLETE -> onComplete()
            else -> {}
        }
    }

    /**
     * A passed-in dialog is shown even when showLoadingDialog is false. A dialog is built here
     * only when none was passed, a context exists and showLoadingDialog is true.
     */
    open fun start() {
        if (loadService != null){
            loadService?.showLoadingBeforeSuccessCallback()
        } else {
            // Failures while building or showing the dialog are only logged, so the button below
            // is still disabled.
            try {
                if (null == dialog && null != context && showLoadingDialog) {
                    val newDialog = LoadingDialog(context!!)
                    newDialog.setCancelable(cancelable)
                    dialog = newDialog
                }
                SafeDialogHandle.safeShowDialog(dialog)
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
        commonButton?.enable(false)
    }

    /**
     * An exception thrown by the success lambda is sent to onError, which replaces the success
     * state with the error placeholder.
     */
    open fun success(t: T?) {
        try {
            loadService?.showSuccess()
            dismiss()
            success?.invoke(t)
        }catch (e: Exception){
            onError(e)
        }
    }

    open fun onError(e: Throwable?) {
        refreshListener?.stopRefresh()
        try {
            error?.invoke(e)
            if (showMsg){
                if (e is FirmException) {
                    // The message is shown only when doFirmError returns false and the message is
                    // non-empty. A 150-character message becomes the fixed text, while a
                    // 20-character one is shown as is.
                    if (!doFirmError(e) && null != e.message && "" != e.message) {
                        e.message?.let {
                            toastMessageLong(if (it.length > 100) {
                                " 服务器异常"
                            } else {
                                it
                            } )
                        }
                    }
                } else if (e is IOException || e is SocketException) {
                    toastMessageLong("网络连接失败")
                } else {
                    // Coroutine cancellation is matched by class name, so a cancelled job shows no
                    // toast.
                    if ("kotlinx.coroutines.JobCancellationException" !=
                        e?.javaClass?.name) {
                        toastMessageLong("加载未成功")
                    }
                }
            }
            // This stays null for anything other than FirmException, so the error placeholder
            // keeps its default text.
            var message:String?  = null
            if (e is FirmException) {
                message = e.message
                Logger.e("e.code==>${e.code}")
                // Routing failures are swallowed by runCatching. The application context is used
                // once context has been cleared, for example after onDestroy.
                if (ResultBean.NOT_LOGIN == e.code) {
                    runCatching {
                        RouterServiceBootstrap.getService<IRouterService>().routerLogin(context?:AppCore.app)
                    }
                } else if (1030 == e.code) {
                    runCatching {
                        RouterServiceBootstrap.getService<IRouterService>().routerVip(context?:AppCore.app)
                    }
                }
            }
            Logger.e(e)
            doError(e)
            // NotNetworkException gets its own placeholder. Every other error shows ErrorCallback,
            // whose tv_text is replaced only when a message exists.
            loadService?.apply {
                if (e is NotNetworkException){
                    showCallback(NotNetworkCallback::class.java)
                }else{
                    if (message != null){
                        setCallBack(ErrorCallback::class.java) { context, view ->
                            view.findViewById<TextView>(R.id.tv_text)?.text = message
                        }
                    }
                    showCallback(ErrorCallback::class.java)
                }
            }
        } catch (e: Exception) {
            Logger.e(e)
        }
        // This sits outside the try block, so the dialog closes even if error handling threw. The
        // button is not re-enabled here; that happens in onComplete.
        dismiss()
    }

    /**
     * Overrides must call super, or the references cleared by onDestroy stay held.
     */
    @CallSuper
    open fun onComplete() {
        complete?.invoke()
        refreshListener?.stopRefresh()
        commonButton?.enable(true)
        // This clears success but not the error or complete lambdas.
        onDestroy()
    }

    /**
     * Called after the toast and login routing, and before the placeholder is switched.
     */
    open fun doError(e: Throwable?) {}

    /**
     * 处理框架内部错误多类型
     * 返回true时不再弹出默认提示
     */
    open fun doFirmError(e: FirmException): Boolean {
        return false
    }

    /**
     * Reached from success, onError and onDestroy, so one request can dismiss the dialog more than
     * once.
     */
    fun dismiss() {
        SafeDialogHandle.safeDismissDialog(dialog)
        onDismiss()
    }

    fun onDismiss(){
    }

    /**
     * Drops the context, dialog, placeholder, refresh and button references held for this request.
     */
    fun onDestroy() {
        dismiss()
        success = null
        context = null
        dialog = null
        loadService = null
        refreshListener = null
        commonButton = null
    }
}
