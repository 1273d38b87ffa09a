/*
 * Checks the init endpoint for a forced-update URL and, when one is present, shows a non-ignorable
 * prompt that downloads and auto-installs the package. initUpdate binds this object to a single
 * FragmentActivity. It observes that activity's lifecycle and the ACTION_REQUEST local broadcast,
 * and each broadcast runs checkUpdate through invoke. isCheckUpdate and lastCheckUpdateTime keep
 * checks from overlapping. onDestroy releases the activity so that a later activity can bind.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.common.ACTION_REQUEST
import com.xuexiang.xupdate.easy.EasyUpdate
import com.xuexiang.xupdate.entity.DownloadEntity
import com.xuexiang.xupdate.entity.UpdateEntity
import com.xuexiang.xupdate.utils.UpdateUtils

/**
 * 更新辅助类
 */
object AppUpdateHelper : DefaultLifecycleObserver, Function1<Intent, Unit> {

    /**
     * 60 * 60 * 1000 = 3,600,000 ms, which is one hour.
     */
    private const val CHECK_UPDATE_INTERVAL = 60 * 60 * 1000//检查更新间隔

    /**
     * Starts at the moment this object is first loaded and is updated after each request body
     * finishes.
     */
    private var lastCheckUpdateTime = System.currentTimeMillis()

    /**
     * Stays true while a request is in flight; the complete callback clears it.
     */
    private var isCheckUpdate = false

    override fun invoke(intent: Intent) {
        checkUpdate()
    }

    fun FragmentActivity.initUpdate() {
        //只绑定一次
        if (activity != null) {
            return
        }

        activity = this
        lifecycle.addObserver(this@AppUpdateHelper)

        // Each ACTION_REQUEST broadcast calls invoke, which starts another update check.
        localRegisterReceiver(ACTION_REQUEST, this@AppUpdateHelper)

        checkUpdate()
    }

    private var activity: FragmentActivity? = null

    private fun checkUpdate() {
        // If the flag is still set but the last check was more than an hour ago, it is reset. For
        // example, a check 3,700,000 ms ago exceeds 3,600,000 and allows a new check.
        if (isCheckUpdate && System.currentTimeMillis() - lastCheckUpdateTime > CHECK_UPDATE_INTERVAL) {
            isCheckUpdate = false
        }
        if (!isCheckUpdate) {
            isCheckUpdate = true
            // The local copy keeps the null check valid even if onDestroy clears the field.
            val currentActivity = activity
            if (currentActivity == null) {
                return
            }
            currentActivity.launchUI({
                val bean = api.appInit()
                if (bean.isOk()) {
                    val config = bean.data
                    // Only a successful response with a non-null forceUrl builds the prompt.
                    // Otherwise only the time is recorded.
                    if (null != config?.forceUrl) {
                        with(UpdateEntity()) {
                            setHasUpdate(true)
                            setForce(true)
                            setIsIgnorable(false)
                            setVersionCode(6)
                            setVersionName(bean.data?.version ?: "1.0.5")
                            setUpdateContent("有新版本")
                            setDownLoadEntity(DownloadEntity()
                                    .setCacheDir(UpdateUtils.getDefaultDiskCacheDirPath())
                                    .setDownloadUrl(bean.data?.forceUrl))
                            setIsSilent(false)
                            setIsAutoInstall(true)

                            EasyUpdate.checkUpdate(activity!!, this)
                        }
                    }
                }
                // Reached only if the body above finishes without throwing.
                lastCheckUpdateTime = System.currentTimeMillis()
            }, complete = {
                isCheckUpdate = false
            })
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        owner.lifecycle.removeObserver(this@AppUpdateHelper)
        // Clearing the field lets initUpdate bind the next activity.
        activity = null
    }
}
