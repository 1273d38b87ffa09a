/*
 * Shows a two-part screen in which a tab bar and a fragment list are built side by side, so each
 * tab index points at the fragment at the same list index. The FM tab and FMFragment are added
 * only for users who pass the identity and grade check, and the white noise tab and
 * MoreSoundEffectFragment are always added. FragmentChangeManager swaps the visible fragment
 * whenever onTabSelect fires. With a single fragment the tab bar is hidden, and otherwise an
 * optional "position" extra picks the starting tab.
 */
package com.ixbelix.suishentingfm.ui.activity.main

import android.view.View
import androidx.fragment.app.Fragment
import com.flyco.tablayout.listener.OnTabSelectListener
import com.ixbelix.suishentingfm.cache.UserCache
import com.ixbelix.suishentingfm.databinding.ActivityMoreBinding
import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.base.BaseActivity
import com.ixbelix.suishentingfm.ui.ext.tabData
import com.ixbelix.suishentingfm.ui.fragment.FMFragment
import com.ixbelix.suishentingfm.ui.fragment.MoreSoundEffectFragment
import com.ixbelix.suishentingfm.ui.utils.FragmentChangeManager

/**
 * 更多视图
 */
class MoreActivity : BaseActivity<ActivityMoreBinding>(), OnTabSelectListener {

    private var mFragmentChangeManager: FragmentChangeManager? = null

    override fun initView() {
        vb.tabLayout.setOnTabSelectListener(this)
        // For example, identity 1 with grade 2 gives two tabs, while identity 0 or grade 1 gives
        // only white noise.
        val showFm = UserCache.getUserInfoBean().identity > 0 && UserCache.getUserInfoBean().grade == 2

        vb.tabLayout.tabData {
            if (showFm) {
                this.tab("FM", com.ixbelix.suishentingfm.R.mipmap.fm01, com.ixbelix.suishentingfm.R.mipmap.fm04)
            }
            this.tab("白噪音", com.ixbelix.suishentingfm.R.mipmap.fm02, com.ixbelix.suishentingfm.R.mipmap.fm05)

        }
        // Fragments are added in the same order as the tabs above; changing one order without the
        // other would show the wrong fragment for a tab.
        val list = arrayListOf<Fragment>()
        if (showFm) {
            list.add(FMFragment())
        }

        list.add(MoreSoundEffectFragment())
        mFragmentChangeManager = FragmentChangeManager(supportFragmentManager, R.id.frameLayout, list)

        if (list.size > 1) {
            // Bundle.getInt returns 0 for a missing key, so position is null only when there are
            // no extras at all; extras without "position" select tab 0.
            val position = intent?.extras?.getInt("position")
            position?.let {
                vb.tabLayout.currentTab = position
                // Calls onTabSelect directly so the fragment manager shows the fragment that
                // matches the tab just set.
                onTabSelect(position)
            }
        } else {
            vb.tabLayout.visibility = View.GONE
        }
    }


    private var lastPosition = 0
    override fun onTabSelect(position: Int) {
        mFragmentChangeManager?.setFragments(position)
    }

    override fun onTabReselect(position: Int) {
    }


}
