/*
 * Provides builder-style helpers where a lambda fills a collector object and the receiver is then
 * configured from what was gathered. The tab helpers read titles from Tab or FlycoTab. textSpan
 * applies TextViewSpan entries to a SpannableString. The permissionRequest functions fill a
 * DQPermissionRequest and pass it to andPermissionX, which runs the PermissionX flow and reports
 * the granted or denied list. andPermission does the same through AndPermission, and when every
 * permission is already held it reports the full requested list as granted without asking.
 */
package com.ixbelix.suishentingfm.ui.ext

import android.app.Activity
import android.content.Context
import android.text.SpannableString
import android.text.Spanned
import android.widget.TextView

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.flyco.tablayout.CommonTabLayout
import com.google.android.material.tabs.TabLayout
import com.permissionx.guolindev.PermissionX
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.yanzhenjie.permission.AndPermission

fun CommonTabLayout.tabData(tabs: FlycoTab.() -> Unit) {
    val tabData = FlycoTab()
    tabData.tabs()
    // All collected entries are passed in one call, in the order tab was called inside the lambda.
    this.setTabData(tabData.tabs)
}

fun TabLayout.tabData(tabs: Tab.() -> Unit) {
    val tab = Tab()
    tab.tabs()
    // Each title becomes a new tab appended after any tabs the layout already has, in the order
    // tab was called.
    for (tabText in tab.tabs) {
        val newTab = this.newTab()
        newTab.text = tabText
        this.addTab(newTab)
    }
}



fun TextView.textSpan(text: String?, spans: TextViewSpan.() -> Unit) {
    text?.let {
        // Null or empty text returns early, so the view keeps its current text and the span lambda
        // is never run.
        if (text.isNotEmpty()) {
            val builder = SpannableString(text)
            val textViewSpan = TextViewSpan()
            textViewSpan.spans()
            for (span in textViewSpan.spans) {
                // Each span runs inside runCatching, so a span that throws is logged and skipped
                // while the rest are still applied.
                kotlin.runCatching {
                    // Only the first case-sensitive match is styled. For example, text "Name*"
                    // with spanText "*" gives start 4, so the span covers 4..5. If the text is
                    // missing, no span is set.
                    val start: Int = text.indexOf(span.spanText, 0, false)
                    if (start != -1) {
                        builder.setSpan(
                            span.span,
                            start,
                            start + span.spanText.length,
                            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
                        )
                    }
                }.onFailure {
                    Logger.e(it)
                }
            }
            // The view text is set once, after every span has been tried.
            this.text = builder
        }
    }
}
// FragmentActivity的扩展函数
fun FragmentActivity.permissionRequest(dqPermissionRequest: DQPermissionRequest.() -> Unit) {
    // The builder lambda runs first, so the request is complete before it reaches andPermissionX
    // with this receiver as the tag.
    DQPermissionRequest().apply { dqPermissionRequest() }.apply { andPermissionX(this@permissionRequest, this) }
}

// Fragment的扩展函数
fun Fragment.permissionRequest(dqPermissionRequest: DQPermissionRequest.() -> Unit) {
    DQPermissionRequest().apply { dqPermissionRequest() }.apply { andPermissionX(this@permissionRequest, this) }
}

// Context的扩展函数
fun Context.permissionRequest(dqPermissionRequest: DQPermissionRequest.() -> Unit) {
    DQPermissionRequest().apply { dqPermissionRequest() }.apply { andPermissionX(this@permissionRequest, this) }
}

/**
 * 申请权限 PermissionX
 */
fun andPermissionX(tag: Any, dqPermissionRequest: DQPermissionRequest) {
    // Only a FragmentActivity or a Fragment yields a builder. Any other tag is logged, pb stays
    // null, and neither callback is invoked.
    val pb = when (tag) {
        is FragmentActivity -> {
            PermissionX.init(tag)
        }
        is Fragment -> {
            PermissionX.init(tag)
        }
        else -> {
            Logger.e("tag不合法")
            null
        }
    }

    pb?.permissions(dqPermissionRequest.permissions)
        ?.onExplainRequestReason { scope, deniedList ->
            scope.showRequestReasonDialog(deniedList, "核心权限需要授予", "授予", "取消")
        }?.onForwardToSettings { scope, deniedList ->
            scope.showForwardToSettingsDialog(deniedList, "核心权限需要授予", "授予", "取消")
        }?.request { allGranted, grantedList, deniedList ->
            if (allGranted) {
                // Callbacks are optional. The granted callback receives only grantedList when
                // every permission was granted.
                dqPermissionRequest.getGranted()?.invoke(grantedList)
            } else {
                // On partial denial, only deniedList is passed on, and the permissions that were
                // granted are not reported.
                dqPermissionRequest.getDenied()?.invoke(deniedList)
            }
        }
}

/**
 * 申请权限 AndPermission
 */
fun andPermission(tag: Any, dqPermissionRequest: DQPermissionRequest) {
    // This is set inside whichever branch matches and read below to decide whether a runtime
    // request is needed.
    var isHasPermission = false // 判断权限是否已经赋予
    val pb = when (tag) {
        is Context -> {
            isHasPermission = AndPermission.hasPermissions(tag, dqPermissionRequest.permissions.toTypedArray())
            AndPermission.with(tag)
        }
        is Fragment -> {
            isHasPermission = AndPermission.hasPermissions(tag, dqPermissionRequest.permissions.toTypedArray())
            AndPermission.with(tag)
        }
        is android.app.Fragment -> {
            isHasPermission = AndPermission.hasPermissions(tag, dqPermissionRequest.permissions.toTypedArray())
            AndPermission.with(tag)
        }
        is Activity -> {
            isHasPermission = AndPermission.hasPermissions(tag, dqPermissionRequest.permissions.toTypedArray())
            AndPermission.with(tag)
        }
        else -> {
            Logger.e("tag不合法")
            null
        }
    }

    pb?.apply {
        // The runtime request runs only when at least one permission is missing.
        if (!isHasPermission) {
            // 没有授予
            runtime()
                .permission(dqPermissionRequest.permissions.toTypedArray())
                .onGranted {
                    dqPermissionRequest.getGranted()?.invoke(it)
                }
                .onDenied {
                    dqPermissionRequest.getDenied()?.invoke(it)
                }
                .start()
        } else {
            // 当前已经赋予这些权限
            dqPermissionRequest.getGranted()?.invoke(dqPermissionRequest.permissions)
        }
    }
}
