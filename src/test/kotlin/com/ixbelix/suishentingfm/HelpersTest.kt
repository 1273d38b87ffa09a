package com.ixbelix.suishentingfm

import android.app.Activity
import android.content.pm.PackageInfo
import androidx.recyclerview.widget.RecyclerView

import com.ixbelix.suishentingfm.ui.adapter.UserImageAdapter
import com.ixbelix.suishentingfm.ui.helper.PopupNav
import com.ixbelix.suishentingfm.ui.tool.image.select.domain.ImageSelectBean
import com.ixbelix.suishentingfm.ui.utils.Utils

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The shared helpers that screens build on: number text, map navigation and the image list. */
@RunWith(RobolectricTestRunner::class)
class HelpersTest : AppTest() {

    @Test
    fun trailingZerosGoOnlyAfterTheDot() {
        // Zeros after the dot go, with the dot once nothing follows it; "100" keeps its zeros, and
        // null gives "0".
        assertEquals(
            listOf("100", "120", "1.5", "0"),
            listOf("100", "120.00", "1.50", null).map { Utils.getDouble(it) }
        )
    }

    @Test
    fun navigationKeepsTheWholeDestinationName() {
        // With Baidu Map installed, goNav builds that app's route URI.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.baidu.BaiduMap" })
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        // The name holds &, | and #, which must survive URI encoding in one piece.
        PopupNav.goNav(activity, 30.5, 120.25, "A&B|C #1")
        val route = shadowOf(activity).nextStartedActivity.data!!
        // The name comes first, whole, then latitude and longitude, in that order.
        assertEquals("name:A&B|C #1|latlng:30.5,120.25", route.getQueryParameter("destination"))
        assertEquals("driving", route.getQueryParameter("mode"))
    }

    @Test
    fun imagesAddedBesideShownOnesAreInserted() {
        val adapter = UserImageAdapter()
        adapter.addImage(List(2) { ImageSelectBean() })
        var shown = adapter.itemCount
        // Counts rows through the change notifications, as a RecyclerView would see them.
        adapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            override fun onItemRangeInserted(positionStart: Int, itemCount: Int) { shown += itemCount }
            override fun onItemRangeRemoved(positionStart: Int, itemCount: Int) { shown -= itemCount }
        })
        adapter.addImage(List(3) { ImageSelectBean() })
        assertEquals(6, adapter.itemCount)
        // The notifications must add up to the new itemCount, 6, so no row goes missing on screen.
        assertEquals(adapter.itemCount, shown)
    }
}
