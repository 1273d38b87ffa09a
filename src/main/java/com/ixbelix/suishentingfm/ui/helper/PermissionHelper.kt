package com.ixbelix.suishentingfm.ui.helper

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.Settings
import com.ixbelix.suishentingfm.R
import com.ixbelix.suishentingfm.api.core.FirmException
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.permissionRequest
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.utils.Logger
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

private const val targetPath = "/Android/data/cn.wps.moffice_eng/"

/**
 * 请求读写文件权限
 */
suspend fun BaseActivity<*>.requestReadExternalStorage() {
    // Every branch must resume the continuation exactly once, otherwise the caller stays
    // suspended; denial is delivered as a FirmException.
    suspendCancellableCoroutine<Unit> { continuation ->
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {//安卓11及以上状态
            //判断是否已经授权
            if (!Environment.isExternalStorageManager()) {
                //请求授权
                toastMessageLong("找到[${getString(R.string.app_name)}]授权管理所有文件")
                // The result callback rechecks isExternalStorageManager() instead of the result
                // code, because the settings screen returns no useful result; the outcome is
                // judged by the permission state alone.
                launchStartActivityForResult(
                    Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION),
                    false
                ) {
                    //返回后仍未授权
                    if (!Environment.isExternalStorageManager()) {
                        continuation.resumeWithException(FirmException("未授予管理所有文件权限"))
                    } else {
                        continuation.resume(Unit)
                    }
                }
            } else {
                continuation.resume(Unit)
            }
        } else {
            Logger.e("=============permissionRequest==========")
            //Android 10及以下
            permissionRequest {
                permission(Manifest.permission.READ_EXTERNAL_STORAGE)
                permission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                onGranted {
                    continuation.resume(Unit)
                }
                onDenied {
                    continuation.resumeWithException(FirmException("文件读取权限授权失败"))
                }
            }
        }
    }
}

private suspend fun BaseActivity<*>.requestSAFGrant() {
    val context = applicationContext
    //检查当前是否已经授权路径
    if (!checkSAFGrant(context, targetPath)) {
        //未授权，申请权限
        suspendCancellableCoroutine<Unit> { continuation ->
            val path = changeToUri(targetPath)
            val uri = Uri.parse(path)
            val intent = Intent(Intent.ACTION_OPEN_DOCUMENT_TREE)
            intent.addFlags(
                Intent.FLAG_GRANT_READ_URI_PERMISSION
                        or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION
                        or Intent.FLAG_GRANT_PREFIX_URI_PERMISSION/* 授予对用户选中文档及其所有后代的访问权限 */
            )
            // EXTRA_INITIAL_URI exists only from API 26, so older systems open the picker at its
            // default location.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                //尝试让指定文件夹目录在文件选择对话框中打开
                intent.putExtra(DocumentsContract.EXTRA_INITIAL_URI, uri)
            }
            launchStartActivityForResult(intent, false) {
                // The picked folder's grant is persisted first, so the check below finds it when
                // the user picked targetPath.
                it.data?.data?.apply {
                    contentResolver.takePersistableUriPermission(
                        this,
                        it.data!!.flags and (Intent.FLAG_GRANT_READ_URI_PERMISSION
                                or Intent.FLAG_GRANT_WRITE_URI_PERMISSION)
                    )
                }
                if (!checkSAFGrant(context, targetPath)) {
                    //拒绝了授权
                    continuation.resumeWithException(FirmException("未授予读取指定位置权限"))
                } else {
                    continuation.resume(Unit)
                }
            }
        }
    }
}

/**
 * 检查Uri授权
 *
 * @param context 上下文
 * @param targetPath 文件夹
 * @return 是否已授权
 */
private fun checkSAFGrant(context: Context, targetPath: String): Boolean {
    // Only persisted grants are listed, so a grant that was never taken with
    // takePersistableUriPermission makes this return false.
    val permissionList = context.contentResolver.persistedUriPermissions
    for (per in permissionList) {
        if (per.isReadPermission) {
            // The tree URI is compared as an exact string, so a grant on a parent folder or a
            // differently encoded URI does not count as a match.
            if ("content://com.android.externalstorage.documents/tree/primary%3A" + URLEncoder.encode(
                    targetPath,
                    StandardCharsets.UTF_8.name()
                ) == per.uri.toString()
            ) {
                return true
            }
        }
    }
    return false
}

private fun changeToUri(path: String): String {
    return ("content://com.android.externalstorage.documents/tree/" +
            "primary%3A" + URLEncoder.encode(
        if (path.startsWith("/storage/emulated/0/")) {
            path.replace("/storage/emulated/0/", "")
        } else path, StandardCharsets.UTF_8.name()
    ))
}
