/*
 * Captures the context, lifecycle, lifecycle owner and hosting BaseActivity of an activity or
 * fragment and exposes them as read-only properties. initLifecycleOwnerActivity must be called on
 * the host first; until then every getter returns null. On the host's destroy the context and
 * lifecycle are set back to null, while the owner and activity references stay set.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner

import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

class LifecycleOwnerActivity : ILifecycleOwnerActivity {

    private var loaActivity: BaseActivity<*>? = null

    override val mBaseActivity: BaseActivity<*>?
        get() = loaActivity

    private var loaContext: Context? = null

    override val mLoaContext: Context?
        get() = loaContext

    private var mLifecycle: Lifecycle? = null

    override val mLoaLifecycle: Lifecycle?
        get() = mLifecycle

    private var mLifecycleOwner: LifecycleOwner? = null

    override val mLoaLifecycleOwner: LifecycleOwner?
        get() = mLifecycleOwner

    override fun <Host : LifecycleOwner> Host.initLifecycleOwnerActivity() {
        when (this) {
            is ComponentActivity -> {
                loaContext = this
                mLifecycleOwner = this
                // This cast throws ClassCastException when the activity is not a BaseActivity; the
                // fragment branch casts its host activity the same way.
                loaActivity = (this as BaseActivity<*>)
            }
            is Fragment -> {
                // requireContext and requireActivity throw if the fragment is not attached yet.
                loaContext = this.requireContext()
                mLifecycleOwner = this
                loaActivity = (this.requireActivity() as BaseActivity<*>)
            }
            else -> {
                throw IllegalArgumentException("ILifecycleOwnerActivity only support `ComponentActivity` and `Fragment`.")
            }
        }
        mLifecycle = lifecycle
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                loaContext = null
                mLifecycle = null
            }
        })
    }
}
