package com.ixbelix.suishentingfm

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.EditText
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.ixbelix.suishentingfm.api.core.service.IRouterService
import com.ixbelix.suishentingfm.api.core.service.RouterServiceBootstrap
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.activity.commom.ContactUsActivity
import com.ixbelix.suishentingfm.ui.activity.commom.FeedbackActivity
import com.ixbelix.suishentingfm.ui.activity.commom.WebViewActivity
import com.ixbelix.suishentingfm.ui.activity.main.MainActivity
import com.ixbelix.suishentingfm.ui.activity.main.MineActivity
import com.ixbelix.suishentingfm.ui.dialog.AlertDialog
import com.ixbelix.suishentingfm.ui.utils.SPUtils
import com.ixbelix.suishentingfm.wxapi.WXEntryActivity
import com.ixbelix.suishentingfm.wxapi.WXPayEntryActivity
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowToast

/**
 * The account jobs, each from the main screen through the app's own classes and the stub backend:
 * WeChat login, profile (log out, delete account), contact us, feedback and the agreement pages.
 */
@RunWith(RobolectricTestRunner::class)
class AccountTest : AppTest() {

    /**
     * This is the key used below to look the logged-in user up in TestBackend.server.
     */
    private val openid get() = app.getString(R.string.umeng_wx_openid)

    private fun confirmLatestAlert() {
        // The cast fails the test if the newest dialog is of another type.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.requireViewById<View>(R.id.tv_positive_button).performClick()
        // idle runs the posted work so the effects of the confirm are visible to the next
        // assertion.
        idle()
    }

    private fun logIn(login: LoginActivity) {
        // The agreement must be ticked first; without it login is refused (see
        // loginIsRefusedWithoutTheAgreementTicked).
        login.requireViewById<View>(R.id.ll_service_clause).performClick()
        login.requireViewById<View>(R.id.ll_login).performClick()
        // Login goes through the stub backend asynchronously, and the activity finishing marks
        // success.
        waitFor("login") { login.isFinishing }
    }

    @Test
    fun loginIsRefusedWithoutTheAgreementTicked() {
        val main = mainScreen()
        val login = tap(main, R.id.iv_fm, LoginActivity::class.java)
        // Tapping this icon while logged out opens login and shows a toast.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast())
        login.requireViewById<View>(R.id.ll_login).performClick()
        idle()
        assertEquals("请先同意隐私政策和用户协议", ShadowToast.getTextOfLatestToast())
        assertNull("no request started", ShadowDialog.getLatestDialog())
        assertFalse(UserCache.isLogin())
        assertFalse(login.isFinishing)
        // A refused attempt must not store agreement consent.
        assertFalse(SPUtils.getBoolean("service_clause", false))
    }

    @Test
    fun loginStoresTokenAndUser() {
        val settings = settings()
        val login = tap(settings, R.id.tv_user, LoginActivity::class.java)
        var loginBroadcasts = 0
        // The receiver is registered before login so the broadcast cannot be missed. Exactly one
        // is expected.
        LocalBroadcastManager.getInstance(app).registerReceiver(
            object : BroadcastReceiver() {
                override fun onReceive(c: Context, i: Intent) { loginBroadcasts++ }
            }, IntentFilter("ACTION_USER_LOGIN")
        )
        logIn(login)
        idle()
        val user = TestBackend.server.user(openid)!!
        assertEquals(user["trackId"], UserCache.getTrackId())
        assertEquals(app.getString(R.string.umeng_wx_name), UserCache.getUserInfoBean().nickName)
        // RESULT_OK is what tells the calling screen that login worked.
        assertEquals(Activity.RESULT_OK, shadowOf(login).resultCode)
        assertTrue(SPUtils.getBoolean("service_clause", false))
        assertEquals(1, loginBroadcasts)
    }

    @Test
    fun aLaterStartReadsTheStoredUserWithoutLoggingIt() {
        logIn(tap(settings(), R.id.tv_user, LoginActivity::class.java))
        // A new process: the user is in storage only, nothing read into memory yet.
        val stored = SPUtils.getString("SP_KEY_USER_INFO", "")
        // logout clears memory and storage, so the stored user is written back afterwards.
        UserCache.logout()
        SPUtils.put("SP_KEY_USER_INFO", stored)
        // Logs are cleared so only the read below is checked.
        ShadowLog.clear()
        assertEquals(openid, UserCache.getUserInfoBean().openId)
        // Reading the stored user must not write the openid to the log.
        assertTrue(ShadowLog.getLogs().none { openid in it.msg.orEmpty() })
    }

    @Test
    fun loginOpenedByTheRouterGoesToTheMainScreen() {
        val main = mainScreen()
        // routerLogin finishes main, so after login a new main screen has to be started.
        RouterServiceBootstrap.getService<IRouterService>().routerLogin(main)
        val login = startedNext(main, LoginActivity::class.java).get()
        assertTrue(main.isFinishing)
        logIn(login)
        startedNext(login, MainActivity::class.java)
        assertTrue(UserCache.isLogin())
    }

    @Test
    fun profileShowsTheUserAndLogOutEndsLoggedOut() {
        val settings = settings()
        logIn(tap(settings, R.id.tv_user, LoginActivity::class.java))
        // A stale local nickname makes the wait below prove the profile was refetched.
        UserCache.getUserInfoBean().nickName = "旧昵称"
        UserCache.changeUserInfoBean()
        val mine = tap(settings, R.id.rl_mine, MineActivity::class.java)
        val name = "tv_nick_name: " + app.getString(R.string.umeng_wx_name)
        waitFor("profile refreshed from userInfo") { name in describe(mine.window.decorView) }
        // A user who is not a member sees the default membership label.
        assertTrue("tv_vip: 开通会员" in describe(mine.window.decorView))
        mine.requireViewById<View>(R.id.button_logout).performClick()
        idle()
        // Logging out asks for confirmation first.
        confirmLatestAlert()
        assertFalse(UserCache.isLogin())
        assertTrue(mine.requireViewById<View>(R.id.tv_no_login).isShown)
        assertFalse(mine.requireViewById<View>(R.id.button_logout).isShown)
    }

    @Test
    fun deleteAccountEndsLoggedOutAndRemovesTheUser() {
        val settings = settings()
        logIn(tap(settings, R.id.tv_user, LoginActivity::class.java))
        assertNotNull(TestBackend.server.user(openid))
        val mine = tap(settings, R.id.rl_mine, MineActivity::class.java)
        mine.requireViewById<View>(R.id.button_logoff).performClick()
        idle()
        confirmLatestAlert()
        // Deletion waits on the backend, so the test polls instead of asserting at once.
        waitFor("account deleted") { !UserCache.isLogin() }
        assertNull(TestBackend.server.user(openid))
        assertTrue(mine.requireViewById<View>(R.id.tv_no_login).isShown)
    }

    @Test
    fun feedbackReachesTheServer() {
        val feedback = tap(settings(), R.id.rl_feedback, FeedbackActivity::class.java)
        feedback.requireViewById<View>(R.id.button_submit).performClick()
        // Empty input is refused with a toast before any request is made.
        idle()
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast())
        // nanoTime makes the text unique, so a match proves this run sent it.
        val text = "夜里的雨声再长一些 ${System.nanoTime()}"
        feedback.requireViewById<EditText>(R.id.et_input).setText(text)
        feedback.requireViewById<View>(R.id.button_submit).performClick()
        waitFor("feedback sent") { feedback.isFinishing }
        assertTrue(text in TestBackend.server.feedback())
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun contactUsShowsAndCopiesTheEmail() {
        val mine = tap(settings(), R.id.rl_mine, MineActivity::class.java)
        val contact = tap(mine, R.id.rl_contact_us, ContactUsActivity::class.java)
        val email = contact.requireViewById<TextView>(R.id.tv_contact_us)
        waitFor("contact e-mail") { email.text.isNotEmpty() }
        assertEquals("support@suishenting.example", email.text.toString())
        // Tapping the row copies the address to the clipboard.
        contact.requireViewById<View>(R.id.rl_contact_us).performClick()
        val clip = (app.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager).primaryClip!!
        assertEquals("support@suishenting.example", clip.getItemAt(0).text.toString())
    }

    @Test
    fun agreementOpensTheWebPage() {
        val mine = tap(settings(), R.id.rl_mine, MineActivity::class.java)
        val page = tap(mine, R.id.rl_yonghuxieyi, WebViewActivity::class.java)
        val web = page.requireViewById<WebView>(R.id.webview)
        assertEquals("http://h5.app.example/protocol/audio/user.html", shadowOf(web).lastLoadedUrl)
        // The page may never load plain HTTP content into a secure page.
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, web.settings.mixedContentMode)
    }

    @Test
    fun weChatCallbacksForwardTheirResults() {
        // "unset" tells a callback that never ran apart from one that passed null.
        var code: String? = "unset"
        WXEntryActivity.wxAuthCallback = { code = it }
        val auth = SendAuth.Resp().apply { errCode = BaseResp.ErrCode.ERR_OK; this.code = "wx-code" }
        Robolectric.buildActivity(WXEntryActivity::class.java).setup().get().onResp(auth)
        assertEquals("wx-code", code)
        // The callbacks are one-shot and are cleared once onResp has forwarded.
        assertNull(WXEntryActivity.wxAuthCallback)
        var paid: BaseResp? = null
        WXPayEntryActivity.wxPayCallback = { paid = it }
        // The pay callback gets the same response object, not a copy.
        val pay = SendAuth.Resp()
        Robolectric.buildActivity(WXPayEntryActivity::class.java).setup().get().onResp(pay)
        assertTrue(paid === pay)
        assertNull(WXPayEntryActivity.wxPayCallback)
    }
}
