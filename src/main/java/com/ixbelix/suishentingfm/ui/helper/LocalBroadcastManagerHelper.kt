/*
 * Wraps LocalBroadcastManager so activities and fragments can send in-process broadcasts and
 * register receivers with short calls. The extension functions turn a single action into a
 * one-element array and a Bundle-filling lambda into a Bundle. They then delegate to the top-level
 * functions, which do the work; registration is handed to BroadcastReceiverHelper together with
 * the lifecycle owner.
 */
package com.ixbelix.suishentingfm.ui.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.localbroadcastmanager.content.LocalBroadcastManager

fun ComponentActivity.localRegisterReceiver(action: String, receiver: (Intent) -> Unit) = localRegisterReceiver(this, this, arrayOf(action), receiver)

fun Fragment.localRegisterReceiver(action: String, receiver: (Intent) -> Unit) = localRegisterReceiver(context, this, arrayOf(action), receiver)

fun ComponentActivity.localRegisterReceiver(actions: Array<String>, receiver: (Intent) -> Unit) = localRegisterReceiver(this, this, actions, receiver)

fun Fragment.localRegisterReceiver(actions: Array<String>, receiver: (Intent) -> Unit) = localRegisterReceiver(context, this, actions, receiver)

/**
 * The lambda fills a newly created Bundle; passing no lambda sends the intent without extras.
 */
fun ComponentActivity.localSendBroadcast(action: String, bundle: ((Bundle) -> Unit)? = null) = localSendBroadcast(this, action, if (null != bundle) { Bundle().also { bundle(it) } } else { null })

/**
 * A fragment's context is null while it is detached; the send is then skipped and the call returns
 * null.
 */
fun Fragment.localSendBroadcast(action: String, bundle: ((Bundle) -> Unit)? = null)  = localSendBroadcast(context, action, if (null != bundle) { Bundle().also { bundle(it) } } else { null })

fun ComponentActivity.localSendBroadcastSync(action: String, bundle: ((Bundle) -> Unit)? = null) = localSendBroadcastSync(this, action, if (null != bundle) { Bundle().also { bundle(it) } } else { null })

fun Fragment.localSendBroadcastSync(action: String, bundle: ((Bundle) -> Unit)? = null) = localSendBroadcastSync(context, action, if (null != bundle) { Bundle().also { bundle(it) } } else { null })

fun localSendBroadcast(context: Context?, action: String, bundle: Bundle? = null) = context?.let {
    LocalBroadcastManager.getInstance(it).sendBroadcast(Intent(action).apply { bundle?.let(::putExtras) })
}

/**
 * sendBroadcast queues delivery, but sendBroadcastSync runs the matching receivers before it
 * returns.
 */
fun localSendBroadcastSync(context: Context?, action: String, bundle: Bundle? = null) = context?.let {
    LocalBroadcastManager.getInstance(it).sendBroadcastSync(Intent(action).apply { bundle?.let(::putExtras) })
}

fun localRegisterReceiver(context: Context?, owner: LifecycleOwner?, actions: Array<String>, receiver: (Intent) -> Unit) = BroadcastReceiverHelper(context, owner, actions, receiver)
