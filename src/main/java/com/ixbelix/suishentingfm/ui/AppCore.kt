/*
 * Keeps the Application in a shared field and, only when running in the app's main process,
 * registers activity lifecycle callbacks and a foreground/background observer on the process
 * lifecycle. The main process is recognised by comparing the package name with the name found for
 * the current pid; a null name skips all registration.
 */
package com.ixbelix.suishentingfm.ui

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process

import androidx.lifecycle.ProcessLifecycleOwner

import com.ixbelix.suishentingfm.ui.helper.ProcessLifecycleObserver
import com.ixbelix.suishentingfm.ui.utils.ActivityManger

import kotlin.jvm.JvmStatic

object AppCore {
    lateinit var app: Application

    /**
     * 初始化
     */
    @JvmStatic
    fun init(application: Application) {
        // The field is assigned before the process check, so it is set in every process even
        // though listeners are registered only in the main one.
        app = application
        //检测是否在主进程中
        if (app.packageName == getProcessName(app)) {
            init()
        }
    }

    private fun init() {
        //注册Activity状态监听
        ActivityManger.registerActivityLifecycleCallbacks(app)
        //监听进入前台或者后台事件
        ProcessLifecycleOwner.get().lifecycle.addObserver(ProcessLifecycleObserver)
    }

    /**
     * 获取进程名
     * @param context
     * @return 进程名
     */
    private fun getProcessName(context: Context): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        // Returns null when the running-process list is null or holds no named entry for this pid,
        // which makes the package-name comparison fail.
        val processInfos = am.runningAppProcesses ?: return null
        for (info in processInfos) {
            if (info.pid == Process.myPid()) {
                if (info.processName != null) return info.processName
            }
        }
        return null
    }
}
