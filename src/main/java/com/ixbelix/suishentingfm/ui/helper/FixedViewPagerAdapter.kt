/*
 * Feeds a ViewPager2 from a fixed list of FixedFragmentData, hosted by either an activity or a
 * fragment. The page count is the list size, and each position returns the fragment instance
 * already stored in the list.
 */
package com.ixbelix.suishentingfm.ui.helper

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class FixedViewPagerAdapter : FragmentStateAdapter {
    private val fragments: List<FixedFragmentData>

    constructor(activity: FragmentActivity, fragments: List<FixedFragmentData>) : super(activity) {
        this.fragments = fragments
    }

    constructor(fragment: Fragment, fragments: List<FixedFragmentData>) : super(fragment) {
        this.fragments = fragments
    }

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        // position must be in 0 until fragments.size; anything else throws
        // IndexOutOfBoundsException.
        return fragments[position].fragment
    }
}
