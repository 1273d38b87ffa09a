/*
 * Shows the signed-in user's profile and VIP state, and sends taps to login, VIP renewal, the
 * agreement pages, contact, logout and account cancellation. initView wires the clicks, paints the
 * view from UserCache right away, then paints it again after a background refresh. Every path that
 * can change login state ends in changeUserInfo, which reads only UserCache. Logout and
 * cancellation also broadcast ACTION_LOGOUT locally so that other receivers can react.
 */
package com.ixbelix.suishentingfm.ui.activity.main

import android.content.Intent
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.common.ACTION_LOGOUT
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.activity.commom.ContactUsActivity
import com.ixbelix.suishentingfm.ui.activity.commom.openUrl
import com.ixbelix.suishentingfm.ui.api.ApiObserver
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.dialog.showAlertDialog
import com.ixbelix.suishentingfm.ui.helper.AppConfigHelper
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast
import com.ixbelix.suishentingfm.ui.utils.GlideUtils
import com.ixbelix.suishentingfm.databinding.ActivityMineBinding

class MineActivity : BaseActivity<ActivityMineBinding>() {

    override fun initView() {
        // Each view listed here sends its taps to onClick, so a view left out never reaches its
        // branch there.
        bindViewClick(
            vb.rlYonghuxieyi,
            vb.rlYinsixieyi,
            vb.ivClose,
            vb.tvNoLogin,
            vb.buttonLogoff,
            vb.buttonLogout,
            vb.rlContactUs,
            vb.tvRenew
        )
        changeUserInfo()
        loadUserInfo()
    }

    // Refreshes the cached user info from the server when logged in, then updates the UI
    private fun loadUserInfo() {
        launchUI({
            if (UserCache.isLogin()) {
                AppConfigHelper.refreshUserInfo(api)
            }
            // This runs whether or not the user is logged in, so the logged-out state is also
            // repainted after the block.
            changeUserInfo()
        }, ApiObserver(mThis, showLoadingDialog = false, showMsg = false))
    }

    /**
     * The ActivityResult parameter lets this method serve as the result callback through
     * ::changeUserInfo. The body decides only from UserCache, so the returned result never changes
     * what is shown.
     */
    fun changeUserInfo(result: ActivityResult? = null) {
        if (UserCache.isLogin()) {
            vb.ivHead.isVisible = true
            vb.llMainVip.isVisible = true
            vb.tvNoLogin.isVisible = false
            vb.buttonLogout.isVisible = true
            vb.buttonLogoff.isVisible = true
            val userInfoBean = UserCache.getUserInfoBean()
            GlideUtils.intoCircle(mThis, userInfoBean.headUrl, vb.ivHead)
            vb.tvNickName.text = userInfoBean.nickName
            // An identity at or below zero counts as non-VIP. For example, identity 0 shows the
            // subscribe prompt and hides renew, while identity 1 shows expireTime and reveals
            // renew.
            if (userInfoBean.identity <= 0) {
                vb.tvVip.text = "开通会员"
                vb.tvRenew.isVisible = false
            } else {
                vb.tvVip.text = "VIP到期：${userInfoBean.expireTime}"
                vb.tvRenew.isVisible = true
            }
        } else {
            // isInvisible keeps the layout space of the head and VIP row while hiding them. The
            // nickname and VIP texts are left as they were.
            vb.ivHead.isInvisible = true
            vb.llMainVip.isInvisible = true
            vb.tvNoLogin.isVisible = true
            vb.buttonLogout.isVisible = false
            vb.buttonLogoff.isVisible = false
        }
    }

    override fun onClick(v: View?) {
        // With no subject, each branch compares view identity, so a null v matches no branch.
        when {
            v == vb.ivClose -> {
                onBackPressedDispatcher.onBackPressed()
            }
            v == vb.tvRenew -> {
                launchStartActivityForResult(
                    VipOpenActivity::class.java,
                    activityForResult = ::changeUserInfo
                )
            }
            v == vb.tvNoLogin -> {
                launchStartActivityForResult(
                    LoginActivity::class.java,
                    activityForResult = ::changeUserInfo
                )
            }
            v == vb.rlYonghuxieyi -> {
                openUrl("http://h5.app.example/protocol/audio/user.html")
            }
            v == vb.rlYinsixieyi -> {
                openUrl("http://h5.app.example/protocol/audio/privacy.html")
            }
            v == vb.rlContactUs -> {
                startActivity(Intent(this, ContactUsActivity::class.java))
            }
            v == vb.buttonLogoff -> {
                showAlertDialog {
                    message("确定注销账号吗？")
                    negativeButton {}
                    positiveButton {
                        // The local logout, repaint and broadcast come after userCancel in the
                        // same block, so they run only once that call has returned.
                        launchUI({
                            api.userCancel().toData()
                            UserCache.logout()
                            changeUserInfo()
                            localSendBroadcast(ACTION_LOGOUT)
                        }, ApiObserver(mThis))
                    }
                }
            }
            v == vb.buttonLogout -> {
                showAlertDialog {
                    message("确定退出登录吗？")
                    negativeButton {}
                    positiveButton {
                        // This logout is local only. No server call is made; the cache is cleared
                        // and the UI and listeners are updated at once.
                        UserCache.logout()
                        changeUserInfo()
                        localSendBroadcast(ACTION_LOGOUT)
                    }
                }
            }
        }
    }
}
