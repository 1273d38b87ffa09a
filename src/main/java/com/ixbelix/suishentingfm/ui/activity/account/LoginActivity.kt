/*
 * Login screen that requires the service-clause checkbox, then asks WeChat for the user's profile
 * through UMShareAPI, bridged into a coroutine. It sends avatar URL, name and openid to the
 * backend and caches the returned token and user info. On success it either opens MainActivity or
 * returns RESULT_OK, and broadcasts a login action in both cases. The checkbox state is stored
 * under "service_clause" and restored on open.
 */
package com.ixbelix.suishentingfm.ui.activity.account

import android.content.Intent
import android.view.View

import com.alibaba.fastjson.JSON
import com.ixbelix.suishentingfm.api.core.FirmException
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.bean.UserInfoBean
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.common.IS_GO_MAIN
import com.ixbelix.suishentingfm.databinding.ActivityLoginBinding
import com.ixbelix.suishentingfm.ui.activity.commom.openUrl
import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.ACTION_USER_LOGIN
import com.ixbelix.suishentingfm.ui.ext.toastMessageLong
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast
import com.ixbelix.suishentingfm.ui.utils.ActivityManger
import com.ixbelix.suishentingfm.ui.utils.SPUtils
import com.ixbelix.suishentingfm.ui.utils.Logger
import com.umeng.socialize.UMAuthListener
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.bean.SHARE_MEDIA

import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

import kotlinx.coroutines.suspendCancellableCoroutine

class LoginActivity : BaseActivity<ActivityLoginBinding>() {

    override fun initView() {
        bindViewClick(vb.llLogin, vb.ivClose, vb.tvPrivacyPolicy, vb.tvAgreement, vb.llServiceClause)
        initServiceClause()
    }

    override fun initData() {
        // The IS_GO_MAIN extra is checked here and again after login, where it decides between
        // starting MainActivity and returning a result to the caller.
        if (intent?.extras?.containsKey(IS_GO_MAIN) == true) {
            ActivityManger.finishAllActivity(LoginActivity::class.java)
        }
    }

    override fun onClick(v: View?) {
        if (v == vb.ivClose) {
            finish()
        } else if (v == vb.llLogin) {
            // Login is blocked until the box is ticked, so the value saved just below is always
            // true; unticking the box is never persisted.
            if (!vb.cbServiceClause.isChecked) {
                toastMessageLong("请先同意隐私政策和用户协议")
                return
            }
            SPUtils.put("service_clause", vb.cbServiceClause.isChecked)
            launchUI({
                //微信授权获取用户信息
                val map = suspendCancellableCoroutine<MutableMap<String, String>?> { cont ->
                    UMShareAPI.get(this@LoginActivity).getPlatformInfo(
                        this@LoginActivity, SHARE_MEDIA.WEIXIN,
                        object : UMAuthListener {
                            override fun onStart(platform: SHARE_MEDIA?) {
                            }

                            override fun onComplete(
                                platform: SHARE_MEDIA?,
                                action: Int,
                                data: MutableMap<String, String>?
                            ) {
                                Logger.e(JSON.toJSONString(data))
                                cont.resume(data)
                            }

                            override fun onError(platform: SHARE_MEDIA?, action: Int, t: Throwable?) {
                                cont.resumeWithException(FirmException(t?.message))
                            }

                            override fun onCancel(platform: SHARE_MEDIA?, action: Int) {
                                cont.resumeWithException(FirmException())
                            }
                        })
                }

                // If the map is null, all three arguments are null. If toData yields null, nothing
                // is cached, and the block still completes.
                api.wxOauthCode(map?.get("iconurl"), map?.get("name"), map?.get("openid"))
                    .toData<UserInfoBean?>()?.apply {
                        // The bean's trackId is what gets saved as the token.
                        UserCache.saveToken(trackId)
                        UserCache.saveUserInfoBean(this)
                    }
            }, ApiObserver(this, success = { loginSuccess() }))
        } else if (v == vb.tvPrivacyPolicy) {
            openUrl("http://h5.example/protocol/audio/privacy.html")
        } else if (v == vb.tvAgreement) {
            openUrl("http://h5.example/protocol/audio/user.html")
        } else if (v == vb.llServiceClause) {
            vb.cbServiceClause.isChecked = !vb.cbServiceClause.isChecked
        }
    }

    private fun loginSuccess() {
        // For example, a launch carrying IS_GO_MAIN goes to MainActivity. A launch without it
        // finishes with RESULT_OK for the caller.
        if (intent?.extras?.containsKey(IS_GO_MAIN) == true) {
            goMain()
        } else {
            setResult(RESULT_OK)
            finish()
        }
        // Sent after either branch, even though the activity is already finishing, so receivers
        // learn of the login in both cases.
        localSendBroadcast(ACTION_USER_LOGIN)
    }

    private fun initServiceClause() {
        // Defaults to false, so the box stays unticked until a login has been attempted with it
        // ticked.
        vb.cbServiceClause.isChecked = SPUtils.getBoolean("service_clause", false)
    }

    private fun goMain() {
        startActivity(Intent(this,MainActivity::class.java))
        finish()
        // Called after finish() so that the fade animations apply to this switch to MainActivity.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
    }
}
