/*
 * A WebView set up for in-app H5 pages. It turns on JavaScript, DOM storage and zoom, disables
 * caching, and tags the user agent. Script alerts appear as native dialogs. Prompt calls act as a
 * bridge to the objects registered with putInjected. File chooser requests are answered through
 * the activity's image selector. After bindLifecycleOwner, the owner's destruction tears down the
 * view and every injected object.
 */
package com.ixbelix.suishentingfm.ui.widget

import android.app.Activity
import android.content.Context
import android.content.pm.ApplicationInfo
import android.net.Uri
import android.util.AttributeSet
import android.webkit.JsPromptResult
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner

import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.dialog.showAlertDialog
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver
import com.ixbelix.suishentingfm.ui.ext.getString
import com.ixbelix.suishentingfm.ui.tool.image.select.getImageSelect
import com.ixbelix.suishentingfm.ui.tool.image.select.service.IImageSelect
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.ixbelix.suishentingfm.ui.widget.jsbridge.BaseInjected
import com.ixbelix.suishentingfm.ui.widget.jsbridge.InjectedUtils

import me.jessyan.autosize.AutoSize

class X5WebView : WebView,
    DefaultLifecycleObserver {

    /**
     * Invoked when each page finishes, with the page title or the app name if the title is null.
     */
    var titleChangeListener: ((String) -> Unit)? = null

    /**
     * Objects the page reaches through prompt calls; putInjected with an existing key replaces the
     * old object.
     */
    private val injectedObjectMap = HashMap<String, BaseInjected>()

    /**
     * Resolved once, on first use; null when the context is not a FragmentActivity, and then file
     * choosing is declined.
     */
    private val mImageSelect: IImageSelect? by lazy {
        (context as? FragmentActivity)?.getImageSelect()
    }
    /**
     * Only the latest chooser request is kept; a new request overwrites it before the selector
     * answers.
     */
    var mFilePathCallback: ValueCallback<Array<Uri>>? = null

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : super(
        context,
        attrs
    ) {
        // Skipping setup in edit mode keeps layout previews from touching settings and activity
        // services.
        if (!isInEditMode) {
            init(attrs)
        }
    }

    private fun init(attrs: AttributeSet?) {

        // The and-mask is nonzero only when the app is built debuggable, so remote debugging stays
        // off in other builds.
        setWebContentsDebuggingEnabled(0 != context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)

        settings.apply {

            javaScriptEnabled = true

            domStorageEnabled = true

            cacheMode = WebSettings.LOAD_NO_CACHE //设置缓存

            allowFileAccess = true

            // Appends a marker that pages can test to know they run inside the app.
            userAgentString = "${userAgentString}__APP"

            setSupportZoom(true)

            mixedContentMode = WebSettings.MIXED_CONTENT_NEVER_ALLOW
        }

        webViewClient = object : WebViewClient() {

            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Every navigation stays in this view, and returning true tells WebView the load
                // is already handled.
                view.loadUrl(url)
                return true
            }

            override fun onPageFinished(webView: WebView, url: String) {
                titleChangeListener?.invoke(webView.title ?: R.string.app_name.getString())
            }
        }

        webChromeClient = object : WebChromeClient() {

            override fun onJsAlert(
                view: WebView?,
                url: String?,
                message: String?,
                result: JsResult?
            ): Boolean {

                (context as? Activity)?.showAlertDialog {
                    message(message?:"")
                    positiveButton {
                        // The page's script waits until the result is confirmed, so the positive
                        // button releases it.
                        result?.confirm()
                    }
                }
                return true
            }

            override fun onJsPrompt(
                view: WebView?,
                url: String?,
                message: String?,
                defaultValue: String?,
                result: JsPromptResult?
            ): Boolean {
                // Returning true suppresses the default prompt dialog, leaving the answer to
                // handH5.
                InjectedUtils.handH5(injectedObjectMap, view, url, message, defaultValue, result)
                return true
            }

            override fun onShowFileChooser(
                webView: WebView?,
                filePathCallback: ValueCallback<Array<Uri>>?,
                fileChooserParams: FileChooserParams?
            ): Boolean {
                Logger.e("test", "openFileChooser 4:$filePathCallback")
                // Stored before selecting so that the listeners set in selectImage answer this
                // request.
                this@X5WebView.mFilePathCallback = filePathCallback
                selectImage()
                // Without a selector nothing would answer the callback, so the chooser is declined.
                return mImageSelect != null
            }
        }
    }

    private fun selectImage() {
        Logger.e("selectImage")
        mImageSelect?.selectImage {
            isMultipleChoice = false
            // Passing null tells WebView no file was chosen, which lets the page open the chooser
            // again.
            onCancelSuccessListener = {
                mFilePathCallback?.onReceiveValue(null)
            }
            onUploadSuccessListener = {
                if (it.isNullOrEmpty()) {
                    // An empty result counts as a cancel, so the callback is still answered.
                    onCancelSuccessListener?.invoke()
                } else {
                    // Each selected item's path string is parsed into the Uri array that WebView
                    // expects.
                    mFilePathCallback?.onReceiveValue(it.map { Uri.parse(it.path) }.toTypedArray())
                }
            }
        }
    }

    fun putInjected(key: String, injected: BaseInjected) {
        injectedObjectMap[key] = injected
    }

    fun bindLifecycleOwner(owner: LifecycleOwner) {
        owner.lifecycle.addObserver(this)
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // The observer is removed first, so the owner drops its reference before the view is
        // destroyed.
        owner.lifecycle.removeObserver(this)
        destroy()
    }


    override fun setOverScrollMode(overScrollMode: Int) {
        super.setOverScrollMode(overScrollMode)
        (context as? Activity)?.run {
            // Each over-scroll change reapplies AutoSize's global density for the hosting
            // activity; other contexts are ignored.
            AutoSize.autoConvertDensityOfGlobal(this)
        }
    }

    override fun destroy() {
        super.destroy()
        // Each injected object is told to shut down after the view, then the map is cleared so a
        // later destroy won't notify it again.
        injectedObjectMap.forEach { (_, injected) ->
            injected.onDestroy()
        }
        injectedObjectMap.clear()
    }
}
