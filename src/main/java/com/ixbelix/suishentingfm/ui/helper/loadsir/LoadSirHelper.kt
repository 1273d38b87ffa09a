/*
 * Wraps a target in a LoadService, using a fresh LoadSir builder for each call rather than a
 * shared configuration. register adds the standard loading, error, empty and no-network states and
 * sets which one shows first. The NotDefault variants add only the callbacks passed in.
 * changePosition works on a service that has already been registered and moves the state content
 * from the centre to a top offset.
 */
package com.ixbelix.suishentingfm.ui.helper.loadsir

import android.view.View
import android.widget.RelativeLayout
import com.kingja.loadsir.callback.Callback
import com.kingja.loadsir.core.LoadService
import com.kingja.loadsir.core.LoadSir
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.ext.dp
import com.ixbelix.suishentingfm.ui.utils.Logger

object LoadSirHelper {

    /**
     * No default callback is set here, and the optional listener becomes the reload listener.
     */
    fun registerNotDefault(
        target: Any,
        callback: Callback? = null,
        listener: (() -> Unit)? = null
    ): LoadService<*> {
        val builder = LoadSir.beginBuilder()
        callback?.run {
            builder.addCallback(this)
        }
        return builder.build().register(target) {
            listener?.invoke()
        }
    }

    /**
     * Same as registerNotDefault, but it adds every callback in the list.
     */
    fun registerMultipleNotDefault(
        target: Any,
        callback: List<Callback>? = null,
        listener: (() -> Unit)? = null
    ): LoadService<*> {
        val builder = LoadSir.beginBuilder()
        callback?.run {
            this.forEach {
                builder.addCallback(it)
            }
        }
        return builder.build().register(target) {
            listener?.invoke()
        }
    }

    fun register(
        target: Any,
        callback: ArrayList<Callback>? = null,
        defaultCallback: Class<out Callback> = LoadingCallback::class.java,
        listener: (() -> Unit)? = null
    ): LoadService<*> {
        val builder = LoadSir.beginBuilder()
        callback?.run {
            this.forEach {
                builder.addCallback(it)
            }
        }
        // The four standard states are added after the caller's callbacks.
        builder.addCallback(LoadingCallback())
            .addCallback(ErrorCallback())
            .addCallback(EmptyCallback())
            .addCallback(NotNetworkCallback())
            .setDefaultCallback(defaultCallback)
        return builder.build().register(target) {
            listener?.invoke()
        }
    }

    /**
     * Each state's view must contain the given id. Any exception while adjusting is logged, not
     * rethrown.
     */
    fun changePosition(mLoadService: LoadService<*>?, top: Int) {
        mLoadService?.run {
            try {
                setCallBack(EmptyCallback::class.java) { _, view ->
                    doChangePosition(view.requireViewById(R.id.ll_text), top)
                }
                setCallBack(LoadingCallback::class.java) { _, view ->
                    doChangePosition(view.requireViewById(R.id.ll_loading), top)
                }
                setCallBack(ErrorCallback::class.java) { _, view ->
                    doChangePosition(view.requireViewById(R.id.ll_text), top)
                }
            } catch (e: Exception) {
                Logger.e(e)
            }
        }
    }

    /**
     * Expects RelativeLayout parameters. The view is centred only horizontally and then pushed
     * down by top, given in dp.
     */
    private fun doChangePosition(view: View, top: Int) {
        val relativeParams = view.layoutParams as RelativeLayout.LayoutParams
        relativeParams.removeRule(RelativeLayout.CENTER_IN_PARENT)
        relativeParams.addRule(RelativeLayout.CENTER_HORIZONTAL, RelativeLayout.TRUE)
        relativeParams.topMargin = top.dp
    }

}

/**
 * Uses every default of register, so the view starts in the loading state.
 */
fun View.registerLoadSir(
    listener: (() -> Unit)? = null
): LoadService<*> = LoadSirHelper.register(
    target = this,
    listener = listener
)
