/*
 * Shows a web page in an in-app WebView. The URL, an optional title and an optional script arrive
 * as Intent extras read through InjectBundle, and openUrl builds that Intent. initView loads the
 * URL, sets layout and zoom options and shows a loading state. initData hooks the WebView's title
 * callback, which sets the toolbar title, switches the loader to success and runs the script. The
 * back key steps through WebView history before closing the screen.
 */
package com.ixbelix.suishentingfm.ui.activity.commom

import android.content.Context
import android.content.Intent
import android.view.KeyEvent
import android.webkit.WebSettings
import com.kingja.loadsir.callback.SuccessCallback
import com.kingja.loadsir.core.LoadService
import com.ixbelix.suishentingfm.databinding.ActivityWebviewBinding
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.showLoadingCallback
import com.ixbelix.suishentingfm.ui.helper.InjectBundle
import com.ixbelix.suishentingfm.ui.helper.loadsir.registerLoadSir
import com.ixbelix.suishentingfm.ui.utils.Logger
import me.jessyan.autosize.internal.CancelAdapt

/**
 * @Description: 网页
 */
class WebViewActivity : BaseActivity<ActivityWebviewBinding>(),CancelAdapt {

    /**
     * Intent extra keys for openUrl and its option callback.
     */
    companion object {
        const val URL = "url"
        const val ON_PAGE_FINISHED_JS = "onPageFinishedJs"
    }

    private lateinit var mLoadService: LoadService<*>
    private val url: String by InjectBundle()
    private val onPageFinishedJs: String by InjectBundle()
    /**
     * Has no key constant here; when non-empty, it replaces the page title in the toolbar.
     */
    private val menuName: String by InjectBundle()

    override fun initView() {
        vb.webview.bindLifecycleOwner(this)
        vb.webview.loadUrl(url)
        val webSettings = vb.webview.getSettings()

        // Overview mode plus a wide viewport fit the page to the screen width; pinch zoom is
        // enabled while the on-screen zoom buttons stay hidden.
        webSettings.loadWithOverviewMode = true;
        webSettings.useWideViewPort = true;
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN;
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = true
        webSettings.displayZoomControls = false

        mLoadService = vb.webview.registerLoadSir {

        }
        // The loading state stays until the first title callback in initData switches it to
        // success.
        mLoadService.showLoadingCallback()
    }

    override fun initData() {
        // A title change stands in for page load: each call updates the toolbar, leaves the
        // loading state and injects the script.
        vb.webview.titleChangeListener = { title ->
            if (menuName.isNotEmpty()) {
                vb.titleView.titleStr = menuName
            } else {
                vb.titleView.titleStr = title
            }
            if (mLoadService.currentCallback != SuccessCallback::class.java) {
                mLoadService.showSuccess()
            }
            if (onPageFinishedJs.isNotEmpty()) {
                Logger.e("===>javascript:$onPageFinishedJs")
                // The script runs through a javascript: URL on every title change, so it can run
                // more than once for one page.
                vb.webview.loadUrl("javascript:" + onPageFinishedJs)
            }
        }
    }

    override fun onBackPressed() {
        // When the WebView has history, Back goes back within it; otherwise the activity closes.
        if (vb.webview.canGoBack()) {
            vb.webview.goBack()
        } else {
            super.onBackPressed()
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Handles the Back key on key down. When the WebView can go back, returning true consumes
        // the event before the default Back handling.
        if (event!=null && event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK)
        {
            if (vb.webview.canGoBack()) {
                vb.webview.goBack()
                return true;
            }
        }
        return super.onKeyDown(keyCode, event)
    }

}

/**
 * NEW_TASK allows starting from a non-activity Context, and option can add extras such as
 * ON_PAGE_FINISHED_JS before launch.
 */
fun Context.openUrl(url: String, option: ((Intent) -> Unit)? = null) {
    val intent = Intent(this, WebViewActivity::class.java)
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra(WebViewActivity.URL, url)
    option?.invoke(intent)
    startActivity(intent)
}
