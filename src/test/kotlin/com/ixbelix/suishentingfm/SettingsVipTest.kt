package com.ixbelix.suishentingfm

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.view.View
import android.widget.TextView

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView

import com.alipay.sdk.app.PayTask
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.activity.commom.FeedbackActivity
import com.ixbelix.suishentingfm.ui.activity.main.MineActivity
import com.ixbelix.suishentingfm.ui.activity.main.SettingActivity
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.utils.SPUtils
import com.ixbelix.suishentingfm.ui.widget.SwitchButton
import com.umeng.socialize.ShareAction
import com.umeng.socialize.bean.SHARE_MEDIA

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/**
 * Settings (switches, entries, share) and the membership purchase, from the main screen through
 * the app's own classes, the stub backend and the Alipay stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsVipTest : AppTest() {

    /**
     * PayTask's test answer is static; it is reset so that later tests are unpaid again.
     */
    @After
    fun reset() = PayTask.answerPaidInTests(false)

    private fun item(activity: Activity, list: Int, position: Int): View =
        activity.requireViewById<RecyclerView>(list).findViewHolderForAdapterPosition(position)!!.itemView

    /** Signs in through the backend with this test's own account, stored as LoginActivity does. */
    private fun signIn(openid: String) = signIn("会员测试", openid)

    private fun tips(vip: Activity) = vip.requireViewById<TextView>(R.id.tv_tips).text.toString()

    /**
     * The agreement box must be checked before a payment starts.
     */
    private fun pay(vip: Activity, agree: Boolean = true) {
        vip.requireViewById<android.widget.CheckBox>(R.id.cb_xy).isChecked = agree
        vip.requireViewById<View>(R.id.button_pay).performClick()
        idle()
    }

    @Test
    fun switchesPersistAndShowOnReopen() {
        val settings = settings()
        val switches = mapOf(
            R.id.switch_voice_effect to "key_switch_sound",
            R.id.switch_reverb to "key_switch_reverb",
            R.id.switch_alarm to "key_switch_alarm"
        )
        // Each switch starts on, and one click stores false under its key.
        for ((id, key) in switches) {
            val switch = settings.requireViewById<SwitchButton>(id)
            assertTrue(switch.isChecked)
            switch.performClick()
            assertFalse(key, SPUtils.getBoolean(key, true))
        }
        // A new SettingActivity must read the stored values back.
        val again = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        switches.keys.forEach { assertFalse(again.requireViewById<SwitchButton>(it).isChecked) }
    }

    @Test
    fun entriesOpenTheirScreensAndShareOffersWeChat() {
        val settings = settings()
        assertTrue(describe(settings.window.decorView).containsAll(
            listOf("TextView: 设置", "TextView: 按键音效", "TextView: 混音", "TextView: 定时", "tv_version_name: v1.0.5")))
        // Row 3 of the effects list is member-only, so it opens the membership screen.
        item(settings, R.id.rv_xiaoguo, 3).performClick()
        startedNext(settings, VipOpenActivity::class.java)
        tap(settings, R.id.cl_un_lock, VipOpenActivity::class.java)
        tap(settings, R.id.rl_mine, MineActivity::class.java)
        tap(settings, R.id.rl_feedback, FeedbackActivity::class.java)
        tap(settings, R.id.tv_user, LoginActivity::class.java)
        settings.requireViewById<View>(R.id.rl_share).performClick()
        idle()
        // Share opens a chooser; its first item shares to WeChat.
        val chooser = shadowOf(ShadowAlertDialog.getLatestAlertDialog())
        assertEquals(listOf("微信", "微信朋友圈"), chooser.items.map { it.toString() })
        chooser.clickOnItem(0)
        assertEquals(SHARE_MEDIA.WEIXIN, ShareAction.lastShared)
        assertEquals("随身听FM", ShareAction.lastSharedMedia?.title)
    }

    @Test
    fun planTipsFollowTheChoiceAndPayingNeedsAgreementThenLogin() {
        val vip = tap(settings(), R.id.cl_un_lock, VipOpenActivity::class.java)
        // The default plan is the yearly one; row 1 of the price list is the monthly one.
        assertTrue(tips(vip), "128元/年" in tips(vip))
        item(vip, R.id.rv_price, 1).performClick()
        idle()
        assertTrue(tips(vip), "28元/月" in tips(vip))
        // Only the chosen plan shows its underline.
        assertTrue(item(vip, R.id.rv_price, 1).requireViewById<View>(R.id.view_line).isShown)
        assertFalse(item(vip, R.id.rv_price, 0).requireViewById<View>(R.id.view_line).isShown)
        // Without agreement a toast asks for it and nothing starts.
        pay(vip, agree = false)
        assertEquals("请先同意《自动续费协议》和《会员服务协议》", ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(vip).nextStartedActivity)
        pay(vip)
        // With agreement but logged out, paying leads to login first.
        startedNext(vip, LoginActivity::class.java)
    }

    @Test
    fun unpaidLeavesTheUserANonMember() {
        // The backend keeps accounts for the whole JVM, so each run signs in with a fresh openid.
        val openid = "vip-unpaid-${System.nanoTime()}"
        signIn(openid)
        // Unpaid must add no pay report, so the count before paying is kept.
        val reports = TestBackend.server.payReports().size
        val vip = tap(settings(), R.id.cl_un_lock, VipOpenActivity::class.java)
        pay(vip)
        waitFor("unpaid answer") { ShadowToast.getTextOfLatestToast() == "用户取消" }
        assertEquals(0, TestBackend.server.user(openid)!!["identity"])
        assertEquals(0, UserCache.getUserInfoBean().identity)
        assertEquals(reports, TestBackend.server.payReports().size)
    }

    @Test
    fun paidMakesTheUserAMemberAndSendsThePayReport() {
        val openid = "vip-paid-${System.nanoTime()}"
        signIn(openid)
        var logins = 0
        // Counts login broadcasts; a paid purchase must send exactly one.
        LocalBroadcastManager.getInstance(app).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { logins++ }
        }, IntentFilter("ACTION_USER_LOGIN"))
        val vip = tap(settings(), R.id.cl_un_lock, VipOpenActivity::class.java)
        // Row 2 is the plan whose pay report carries extParam "12".
        item(vip, R.id.rv_price, 2).performClick()
        PayTask.answerPaidInTests(true)
        pay(vip)
        waitFor("paid") { ShadowToast.getTextOfLatestToast() == "开通成功" }
        val user = TestBackend.server.user(openid)!!
        assertEquals(1, user["identity"])
        assertEquals(2, user["grade"])
        assertEquals(1, UserCache.getUserInfoBean().identity)
        // The cached user takes its expiry from the server, not from a local reckoning.
        assertEquals(user["expireTime"], UserCache.getUserInfoBean().expireTime)
        assertEquals(1, logins)
        val report = mapOf("bundleId" to app.packageName, "extParam" to "12")
        waitFor("pay report") { report in TestBackend.server.payReports() }
    }
}
