/*
 * Runs the launch flow. It drops a duplicate launcher start, asks once for privacy consent,
 * initialises the app and the ad SDK, then loads a splash ad before moving on to MainActivity.
 * Control goes from initData, through SecretDialog and onClick, to initSdk, showAd and finally
 * doHandle and goMain. Consent is stored in SPUtils under sp_key_secret, so the dialog appears
 * only until it is confirmed. SDK init failure, ad load errors, timeouts, skips, clicks and the
 * ad's time running out all end in doHandle.
 */
package com.ixbelix.suishentingfm.ui.activity.commom

import android.content.Intent
import android.view.View
import com.bytedance.sdk.openadsdk.AdSlot
import com.bytedance.sdk.openadsdk.TTAdConfig
import com.bytedance.sdk.openadsdk.TTAdNative
import com.bytedance.sdk.openadsdk.TTAdSdk
import com.bytedance.sdk.openadsdk.TTSplashAd
import com.ixbelix.suishentingfm.App
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.ActivitySplashBinding
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.dialog.SecretDialog
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.ixbelix.suishentingfm.ui.utils.SPUtils
import me.jessyan.autosize.internal.CancelAdapt

/**
 * Passed to loadSplashAd as its timeout argument; when it elapses, onTimeout sends the user on to
 * MainActivity.
 */
private const val AD_TIME_OUT = 3000

/**
 * @Description: app闪屏页
 */
class SplashActivity : BaseActivity<ActivitySplashBinding>(),CancelAdapt {

    override fun initData() {
        // If this activity is not the task root and a launcher MAIN intent started it, a task is
        // already running, so it finishes instead of repeating the launch flow.
        if (!isTaskRoot) {
            val intent = intent
            val action = intent.action
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                && Intent.ACTION_MAIN == action
            ) {
                finish()
                return
            }
        }
        // The flag defaults to false, so on first run SecretDialog is shown and its buttons are
        // routed to this activity's onClick.
        if (!SPUtils.getBoolean("sp_key_secret", false)) {
            SecretDialog(this).apply {
                mOnClickListener = this@SplashActivity::onClick
                show()
            }
        } else {
            initSdk()
        }

    }

    override fun onClick(view: View?) {
        when (view?.id) {
            // Cancel closes the splash without initialising anything.
            R.id.btn_cancel -> {
                finish()
            }
            com.ixbelix.suishentingfm.R.id.btn_confirm -> {
                // The flag is stored before initSdk so that later launches skip the dialog.
                SPUtils.put("sp_key_secret", true)
                initSdk()
            }
        }
    }

    private fun initSdk() {
        // App setup and loading the cached user happen only here, which is reached only after
        // consent, either given now or stored earlier.
        App.init()
        UserCache.getUserInfoBean()
        TTAdSdk.init(
            this, TTAdConfig.Builder()
                .appId("YOUR_APP_ID")
                .useTextureView(true)
                .appName(getString(com.ixbelix.suishentingfm.R.string.app_name))
                .titleBarTheme(1)
                .allowShowNotify(true)
                .debug(true)
                .directDownloadNetworkType(4)
                .supportMultiProcess(false)
                .asyncInit(true)
                .build(),
            object : TTAdSdk.InitCallback {
                // Success and failure both continue to showAd, so an SDK init error doesn't block
                // the flow; the ad load's own callbacks then lead on to MainActivity.
                override fun success() {
                    showAd()
                }

                override fun fail(code: Int, message: String?) {
                    showAd()
                }
            }
        )
    }

    private fun showAd() {
        TTAdSdk.getAdManager().createAdNative(this)
            .loadSplashAd(
                AdSlot.Builder()
                    .setCodeId("YOUR_SPLASH_CODE_ID")
                    .setSupportDeepLink(true)
                    .setImageAcceptedSize(1080, 1920)
                    .build(), object : TTAdNative.SplashAdListener {
                    override fun onError(code: Int, message: String) {
                        Logger.e("error==>$message")
                        doHandle()
                    }

                    override fun onTimeout() {
                        doHandle()
                    }

                    override fun onSplashAdLoad(ad: TTSplashAd) {
                        // An ad that arrives after the activity has started finishing or is
                        // destroyed is ignored, so its view is never added to a closing screen.
                        if (isDestroyed || isFinishing) return
                        val splashView = ad.splashView
                        if (splashView != null) {
                            // Clearing the container first keeps at most one ad view in it.
                            vb.splashContainer.removeAllViews();
                            vb.splashContainer.addView(splashView);
                        } else {
                            // With no view to show, it goes straight on to MainActivity, but the
                            // interaction listener below is still attached.
                            doHandle()
                        }

                        ad.setSplashInteractionListener(object : TTSplashAd.AdInteractionListener {
                            override fun onAdClicked(view: View, type: Int) {
                                // A click is treated as a skip: it calls this listener's own
                                // onAdSkip, which goes to MainActivity.
                                onAdSkip()
                            }

                            override fun onAdShow(view: View, type: Int) {

                            }

                            override fun onAdSkip() {
                                doHandle()
                            }

                            override fun onAdTimeOver() {
                                // Skips navigation if the activity is already finishing.
                                if (isFinishing) return
                                doHandle()
                            }
                        })

                    }
                }, AD_TIME_OUT
            )
    }

    /**
     * Common exit for every ad outcome; it delegates to goMain.
     */
    fun doHandle() {
        goMain()
    }

    private fun goMain() {
        startActivity(Intent(this, MainActivity::class.java))
        // 更新转场动画
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        // Finishing takes the splash off the back stack, so Back from MainActivity doesn't return
        // here.
        finish()
    }

    override fun onDestroy() {
        // Detaches the ad view and clears the window background before the base class teardown.
        vb.splashContainer.removeAllViews()
        window.setBackgroundDrawable(null)
        super.onDestroy()
    }
}
