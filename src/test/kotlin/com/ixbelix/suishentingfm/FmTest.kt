package com.ixbelix.suishentingfm

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.google.android.exoplayer2.ExoPlayer
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.ui.activity.main.MoreActivity
import com.ixbelix.suishentingfm.ui.activity.main.VipOpenActivity
import com.ixbelix.suishentingfm.ui.dialog.FmPlayPop
import com.ixbelix.suishentingfm.ui.fragment.FMFragment
import com.ixbelix.suishentingfm.ui.fragment.MoreSoundEffectFragment
import com.ixbelix.suishentingfm.ui.helper.ExoPlayerWrap
import com.ixbelix.suishentingfm.ui.helper.localSendBroadcast
import com.scwang.smart.refresh.layout.constant.RefreshState
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Tests of the FM tab of MoreActivity against the stub backend: tabs, country, area and type
 * filters, paging, member-only stations and the play popup.
 */
@RunWith(RobolectricTestRunner::class)
class FmTest : AppTest() {

    /** Signs in through the backend as LoginActivity does; a member gets identity 1, grade 2. */
    private fun signIn(member: Boolean) = signIn("fm", "fm-user") {
        identity = if (member) 1 else 0
        grade = if (member) 2 else 0
    }

    /**
     * Runs the main clock 100 ms so that posted layout and popup work is done; idle() runs only
     * what is already due.
     */
    private fun layout() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))

    /** The FM tab of a member's More screen, with its first page of stations loaded. */
    private fun openFm(position: Int? = null): Pair<MoreActivity, FMFragment> {
        signIn(true)
        val intent = android.content.Intent(app, MoreActivity::class.java)
        position?.let { intent.putExtra("position", it) }
        val more = Robolectric.buildActivity(MoreActivity::class.java, intent).setup().get()
        val fm = more.supportFragmentManager.fragments.filterIsInstance<FMFragment>().single()
        // The first page comes over HTTP on another thread, so the tab is empty until it arrives.
        waitFor { fm.mFMAdapter.itemCount > 0 }
        layout()
        return more to fm
    }

    /**
     * describe() gives "name: text" lines; only the text after the first ": " is kept.
     */
    private fun texts(v: View) = describe(v).map { it.substringAfter(": ") }

    /** Taps the row or popup cell that shows [text]. */
    private fun tap(root: View, text: String) {
        var v: View = findText(root, text) ?: throw AssertionError("no $text in ${texts(root)}")
        // The matched TextView often has no listener of its own, so the tap goes to the nearest
        // ancestor row or popup cell that has one.
        while (!v.hasOnClickListeners()) v = v.parent as View
        v.performClick()
        idle()
    }

    private fun findText(v: View, text: String): View? = when {
        // Hidden views, such as a closed popup or a hidden fragment, are skipped so that only what
        // a user sees can be tapped.
        !v.isShown -> null
        v is TextView && v.text.toString() == text -> v
        v is android.view.ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { findText(v.getChildAt(it), text) }
        else -> null
    }

    /** Opens a filter popup, picks [choice] and waits for the reloaded first page. */
    private fun pick(more: MoreActivity, fm: FMFragment, opener: View, choice: String) {
        opener.performClick()
        layout()
        // A reload brings new item objects, so identity (!==), not equality, tells the new first
        // page from the old one.
        val first = fm.mFMAdapter.datas.firstOrNull()
        tap(more.window.decorView, choice)
        waitFor { fm.mFMAdapter.datas.firstOrNull() !== first }
        layout()
    }

    @Test
    fun tabsFollowMembershipAndPosition() {
        val (more, _) = openFm()
        // A member sees both tabs, FM first.
        assertEquals(listOf("FM", "白噪音"), texts(more.window.decorView).filter { it == "FM" || it == "白噪音" })

        // Position 1 opens on white noise; the FM fragment still exists but is hidden.
        val (sounds, fm) = openFm(position = 1)
        assertTrue(fm.isHidden)
        assertFalse(sounds.supportFragmentManager.fragments.filterIsInstance<MoreSoundEffectFragment>().single().isHidden)

        // A non-member gets no tab bar and no FM fragment at all.
        signIn(false)
        val plain = Robolectric.buildActivity(MoreActivity::class.java).setup().get()
        assertEquals(View.GONE, plain.vb.tabLayout.visibility)
        assertTrue(plain.supportFragmentManager.fragments.none { it is FMFragment })
    }

    @Test
    fun countriesFillTheFiltersAndAFilterReloadsPageOne() {
        val (more, fm) = openFm()
        val b = fm.vb
        // Before any choice the first page holds Chinese stations only.
        assertTrue(fm.mFMAdapter.datas.all { it.nationalTag == "CN" })
        b.llCountry.performClick(); layout()
        assertTrue(texts(more.window.decorView).containsAll(listOf("选择国家", "中国", "日本", "美国")))
        tap(more.window.decorView, "日本")
        waitFor { fm.mFMAdapter.datas.all { it.nationalTag == "JP" } }
        // The stub backend holds 6 Japanese stations, all on one page.
        assertEquals(6, fm.mFMAdapter.itemCount)

        pick(more, fm, b.tvArea, "大阪")
        assertEquals("大阪", b.tvArea.text)
        assertEquals(3, fm.mFMAdapter.datas.count { it.title.startsWith("大阪") && it.nationalTag == "JP" })
        assertEquals(3, fm.mFMAdapter.itemCount)

        b.llCountry.performClick(); layout()
        tap(more.window.decorView, "中国")
        waitFor { fm.mFMAdapter.datas.all { it.nationalTag == "CN" } }
        // Changing the country puts the area filter back to its "地区" label.
        assertEquals("地区", b.tvArea.text)
        pick(more, fm, b.tvType, "交通")
        assertEquals("交通", b.tvType.text)
        assertEquals(List(4) { "交通" }, fm.mFMAdapter.datas.map { it.categoryTag })
        // Every filter change reloads from page 1.
        assertEquals(1, fm.mRefreshHelper.page)
    }

    @Test
    fun pullsLoadTheNextPagesAndReloadTheFirst() {
        val (_, fm) = openFm()
        val pull = fm.vb.refreshLayout
        // A pull starts once the layout is back at rest from the previous one.
        fun rest() = waitFor { pull.state == RefreshState.None }
        // Pages hold 10, 10 and 4 stations, so two pulls give 20 and then 24.
        val firstPage = fm.mFMAdapter.datas.map { it.albumId }
        assertEquals(10, firstPage.size)
        for (size in listOf(20, 24)) {
            rest()
            assertTrue(pull.autoLoadMore())
            waitFor { fm.mFMAdapter.itemCount == size }
        }
        // Pulled pages are appended: page one stays in front, and no station repeats.
        assertEquals(firstPage, fm.mFMAdapter.datas.take(10).map { it.albumId })
        assertEquals(24, fm.mFMAdapter.datas.map { it.albumId }.distinct().size)
        // The page after the last one is empty: the footer says so and the list stays.
        val nothing = app.getString(com.scwang.smart.refresh.footer.classics.R.string.srl_footer_nothing)
        rest()
        assertTrue(pull.autoLoadMore())
        waitFor { nothing in texts(pull) }
        rest()
        assertEquals(24, fm.mFMAdapter.itemCount)
        // The empty fourth page does not move the counter past 3.
        assertEquals(3, fm.mRefreshHelper.page)

        // A pull down replaces the whole list with page one.
        assertTrue(pull.autoRefresh())
        waitFor { fm.mFMAdapter.itemCount == 10 }
        assertEquals(firstPage, fm.mFMAdapter.datas.map { it.albumId })
        assertEquals(1, fm.mRefreshHelper.page)
    }

    @Test
    fun aFailedPullUpAsksForTheSamePageAgain() {
        val (_, fm) = openFm()
        val pull = fm.vb.refreshLayout
        TestBackend.offline {
            assertTrue(pull.autoLoadMore())
            waitFor { ShadowToast.getTextOfLatestToast() == "网络连接失败" }
            waitFor { pull.state == RefreshState.None }
        }
        // The failed pull leaves the 10 rows as they were.
        assertEquals(10, fm.mFMAdapter.itemCount)
        // The failed page was not counted, so the next pull asks for page 2 again.
        assertTrue(pull.autoLoadMore())
        waitFor { fm.mFMAdapter.itemCount == 20 }
        assertEquals(2, fm.mRefreshHelper.page)
    }

    @Test
    fun memberOnlyStationOpensMembershipForANonMember() {
        val (more, fm) = openFm()
        // Membership is dropped in the cached user only and announced with the login broadcast,
        // with no new sign-in.
        UserCache.getUserInfoBean().identity = 0
        localSendBroadcast(more, "ACTION_USER_LOGIN")
        idle(); layout()
        val vip = fm.mFMAdapter.datas.first { it.isVip == 1 }
        tap(fm.vb.rvList, vip.title)
        assertEquals(VipOpenActivity::class.java.name, shadowOf(more).nextStartedActivity.component?.className)
        // The member-only station is not marked as playing.
        assertFalse(vip.play)
    }

    @Test
    fun sleepTimerPausesThePlayer() {
        val (more, fm) = openFm()
        val station = fm.mFMAdapter.datas[0]
        tap(fm.vb.rvList, station.title)
        layout()
        val pop = findPop(more.window.decorView)!!
        assertTrue(station.play)
        val player = player(pop)
        // The player streams the station's audio file by name from the stub server.
        assertEquals(TestBackend.server.fileUrl(station.audioUrl.substringAfterLast('/')),
            player.currentMediaItem?.localConfiguration?.uri.toString())
        assertTrue(player.playWhenReady)

        assertTrue(texts(pop).contains(station.title))

        pop.requireViewById<View>(R.id.iv_shizhong).performClick(); layout()
        tap(more.window.decorView, "10分钟")
        val clock = pop.requireViewById<TextView>(R.id.tv_shizhong)
        assertEquals("00:10:00", clock.text)
        // Eleven minutes of main clock take the 10-minute timer past zero with a minute to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(11))
        assertEquals("00:00:00", clock.text)
        assertFalse(player.playWhenReady)
        // Once paused, the popup shows the play icon again.
        assertEquals(R.mipmap.bofang, shadowOf(pop.requireViewById<android.widget.ImageView>(R.id.iv_bofang).drawable).createdFromResId)
    }

    private fun findPop(v: View): FmPlayPop? = v as? FmPlayPop
        ?: (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { findPop(g.getChildAt(it)) } }

    /**
     * Reads the private field lastExoPlayerWrap by reflection; renaming that field breaks this
     * test.
     */
    private fun player(pop: FmPlayPop): ExoPlayer =
        (FmPlayPop::class.java.getDeclaredField("lastExoPlayerWrap").apply { isAccessible = true }.get(pop) as ExoPlayerWrap).player!!
}
