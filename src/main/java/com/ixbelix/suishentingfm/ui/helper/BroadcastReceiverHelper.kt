/*
 * Registers itself with LocalBroadcastManager for a given set of actions and forwards each
 * matching intent to a callback. Its teardown is tied to an optional LifecycleOwner. The
 * constructor adds both the lifecycle observer and the receiver registration. The owner's
 * onDestroy removes both and drops the held references. With no owner, nothing unregisters
 * automatically. With no context, no receiver is registered.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.ixbelix.suishentingfm.ui.ext.DefaultLifecycleObserver

/**
 * 本地广播接收者工具类
 */
class BroadcastReceiverHelper(private var context: Context? = null,
                              //来自官方解释，在 Lifecycle，LifecycleOwner 事件发生时回调
                              private var mOwner: LifecycleOwner? = null,
                              //需要接收广播的内容集合
                              private val actions: Array<String>,
                              //对应 action 的接受回调
                              private var receiver: ((Intent) -> Unit)? = null) : BroadcastReceiver(), DefaultLifecycleObserver {

    /**
     * The lifecycle observer is added even when the context is null and no receiver gets
     * registered.
     */
    init {
        mOwner?.lifecycle?.addObserver(this@BroadcastReceiverHelper)
        context?.let {
            LocalBroadcastManager.getInstance(it).run {
                val intentFilter = IntentFilter()
                // An empty actions array gives a filter that matches no broadcast.
                for (action in actions) {
                    intentFilter.addAction(action)
                }
                registerReceiver(this@BroadcastReceiverHelper, intentFilter)
            }
        }
    }

    override fun onReceive(context: Context, intent: Intent) {
        // Intents whose action is outside the list are dropped. After onDestroy the callback is
        // null, so nothing is invoked.
        if (actions.contains(intent.action)) {
            receiver?.invoke(intent)
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        // Uses the owner stored at construction rather than the parameter passed in.
        mOwner?.lifecycle?.removeObserver(this@BroadcastReceiverHelper)
        context?.let {
            LocalBroadcastManager.getInstance(it).unregisterReceiver(this@BroadcastReceiverHelper)
        }
        // Dropping these references lets the callback and context be garbage-collected after the
        // owner is destroyed.
        receiver = null
        context = null
        mOwner = null
    }
}
