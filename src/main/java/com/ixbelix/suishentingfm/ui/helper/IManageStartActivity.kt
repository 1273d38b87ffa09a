package com.ixbelix.suishentingfm.ui.helper

import android.content.Context
import android.content.Intent
import android.os.Bundle

import androidx.activity.result.ActivityResult
import androidx.lifecycle.LifecycleOwner

/**
 * Activity管理接口：通过使用该接口实现页面跳转等功能
 * @property mContext Context 用于下面方法处理，Fragment和Activity都需要实现该对象
 */
interface IManageStartActivity {

    /**
     * Implementations use this as the context for building the Intent in the Class-based overload.
     */
    val mContext: Context?
    /**
     * 初始化接口，需要显式实现
     */
    fun <Host : LifecycleOwner> Host.initManageStartActivity()

    /**
     * 通过Intent启动新页面，通过回调的方式获取返回值
     * @param intent Intent
     * @param isNeedResultOk Boolean 是否需要处理手机返回值为 [Activity.RESULT_OK] 时再去做回调处理。因为我们也会出现只是使用Intent来做共享数据的跳转情况，这种情况下无需进行操作
     * @param activityForResult Function1<ActivityResult, Unit>? 返回值回调
     */
    fun launchStartActivityForResult(
        intent: Intent,
        isNeedResultOk: Boolean = true,
        activityForResult: ((result: ActivityResult) -> Unit)? = null
    )

    /**
     * 通过Class启动新页面，通过回调的方式获取返回值
     * @param clazz Class<*> 需要启动的Class
     * @param isNeedResultOk Boolean 是否需要处理手机返回值为 [Activity.RESULT_OK] 时再去做回调处理。因为我们也会出现只是使用Intent来做共享数据的跳转情况，这种情况下无需进行操作
     * @param options Function1<Bundle, Unit>? Bundle设置的回调
     * @param activityForResult Function1<ActivityResult, Unit>? 返回值回调
     */
    fun launchStartActivityForResult(
        clazz: Class<*>,
        isNeedResultOk: Boolean = true,
        options: ((bundle: Bundle) -> Unit)? = null,
        activityForResult: ((result: ActivityResult) -> Unit)? = null
    )
}
