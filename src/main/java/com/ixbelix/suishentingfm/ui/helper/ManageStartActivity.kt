/*
 * Lets an activity or fragment start another activity for a result through a single launcher
 * registered at setup, with a callback supplied at each launch. initManageStartActivity registers
 * that launcher, so it must run while the host can still register for activity results. Launches
 * made before it do nothing, because the launcher is still null. Each launch stores its callback
 * and result-OK flag in shared fields, and the one activityResultCallback reads them when a result
 * arrives. A second launch made before the first result returns therefore replaces the first
 * launch's callback.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner

import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

class ManageStartActivity : IManageStartActivity {

    private var msaContext: Context? = null

    override val mContext: Context?
        get() = msaContext

    private var mIsNeedResultOk: Boolean? = null

    private var mStartActivityForResultLauncher: ActivityResultLauncher<Intent>? = null

    private var mActivityForResult: ((ActivityResult) -> Unit)? = null

    /**
     * When the flag is true, results other than RESULT_OK are dropped. When it is false, or null
     * after destroy, every result is passed on, though after destroy the callback is null too.
     */
    private val activityResultCallback = ActivityResultCallback<ActivityResult> {
        if (mIsNeedResultOk == true) {
            if (Activity.RESULT_OK == it.resultCode) mActivityForResult?.invoke(it)
        } else {
            mActivityForResult?.invoke(it)
        }
    }

    override fun <Host : LifecycleOwner> Host.initManageStartActivity() {
        when (this) {
            is ComponentActivity -> {
                msaContext = this
                mStartActivityForResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultCallback)
            }
            is Fragment -> {
                msaContext = this.requireContext()
                mStartActivityForResultLauncher = this.registerForActivityResult(ActivityResultContracts.StartActivityForResult(), activityResultCallback)
            }
            else -> {
                throw IllegalArgumentException("IManageStartActivity only support `ComponentActivity` and `Fragment`.")
            }
        }
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                msaContext = null
                mActivityForResult = null
                mIsNeedResultOk = null
            }
        })
    }

    /**
     * When options is given, it fills a new Bundle that becomes the intent's extras; the Intent's
     * context is the one captured by initManageStartActivity.
     */
    override fun launchStartActivityForResult(clazz: Class<*>, isNeedResultOk: Boolean, options: ((Bundle) -> Unit)?, activityForResult: ((ActivityResult) -> Unit)?) {
        val intent = Intent(msaContext, clazz)
        if (options != null) {
            val bundle = Bundle()
            options(bundle)
            intent.putExtras(bundle)
        }
        launchStartActivityForResult(intent, isNeedResultOk, activityForResult)
    }

    override fun launchStartActivityForResult(intent: Intent, isNeedResultOk: Boolean, activityForResult: ((ActivityResult) -> Unit)?) {
        mActivityForResult = activityForResult
        mIsNeedResultOk = isNeedResultOk
        mStartActivityForResultLauncher?.launch(intent)
    }
}
