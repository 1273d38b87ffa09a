package com.ixbelix.suishentingfm

import com.ixbelix.suishentingfm.api.api
import com.ixbelix.suishentingfm.api.core.ResultBean
import com.ixbelix.suishentingfm.api.core.launchUI
import com.ixbelix.suishentingfm.api.core.toData
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.activity.account.LoginActivity
import com.ixbelix.suishentingfm.ui.activity.commom.FeedbackActivity
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.api.ApiObserver

import kotlinx.coroutines.runBlocking

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class BackendPipelineTest : AppTest() {

    @Before
    fun init() {
        // The backend starts before App.init, so the api calls below find it running.
        TestBackend.server
        App.init()
    }

    @Test
    fun theTokenTravelsWithEveryCall() = runBlocking {
        // The trackId returned by login serves as the token for later calls.
        val user = api.wxOauthCode("", "Pipeline", "pipeline-openid").toData()!!
        UserCache.saveToken(user.trackId)
        assertEquals("Pipeline", api.userInfo().toData()!!.nickName)
        UserCache.logout()
        // After logout the same call is refused with NOT_LOGIN, so the token is what authenticates
        // it.
        assertEquals(ResultBean.NOT_LOGIN, api.userInfo().getCode())
    }

    private fun <T> run(block: suspend () -> T): Pair<FeedbackActivity, T?> {
        // The host activity gives ApiObserver a place to start screens and show toasts.
        val host = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()
        var result: T? = null
        var done = false
        host.launchUI({ block() }, ApiObserver(host, success = { result = it }), complete = { done = true })
        // This polls for up to 100 × 50 ms = 5 s, idling the main looper each time so complete can
        // run.
        repeat(100) { if (!done) { Thread.sleep(50); idle() } }
        assertTrue(done)
        return host to result
    }

    @Test
    fun envelopeCodesDecideSuccessLoginMembershipOrMessage() {
        assertEquals("ok", run { ResultBean(data = "ok").toData() }.second)
        // NOT_DATA gives null data and starts no screen.
        val (noData, data) = run { ResultBean<String>(ResultBean.NOT_DATA).toData() }
        assertNull(data)
        assertNull(shadowOf(noData).nextStartedActivity)

        val (login, _) = run { api.userInfo().toData() }
        val intent = shadowOf(login).nextStartedActivity
        assertEquals(LoginActivity::class.java.name, intent.component!!.className)
        // The login screen is asked to go to the main screen afterwards.
        assertTrue(intent.getBooleanExtra("is_go_main", false))

        val (vip, _) = run { ResultBean<Any>(ResultBean.GO_VIP, "请开通会员").toData() }
        assertEquals(VipOpenActivity::class.java.name, shadowOf(vip).nextStartedActivity.component!!.className)

        // A blank feedback is refused by the server, and its message is shown as a toast.
        run { api.chatGptFeedbackAdd(" ").toData() }
        assertEquals("反馈内容不能为空", ShadowToast.getTextOfLatestToast())
    }
}
