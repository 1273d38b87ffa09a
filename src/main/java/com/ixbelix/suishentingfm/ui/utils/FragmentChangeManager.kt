/*
 * Shows one fragment at a time in a container. Each fragment is tagged with its class name and
 * list position so that a restored FragmentManager can hand back the same instances. init puts
 * restored fragments into the list and hides them, adds the rest hidden when not lazy, and then
 * shows the start index. setFragments later switches the view by hiding the others and showing or
 * adding the chosen fragment.
 */
package com.ixbelix.suishentingfm.ui.utils

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 *  fragment 切换管理器
 */
class FragmentChangeManager(
    private val mFragmentManager: FragmentManager,
    private val mContainerViewId: Int,
    private val mFragments: MutableList<Fragment>,
    index: Int = 0,
    isLazy: Boolean = true // 是否懒加载
) {
    //当前选中项
    private var mCurrentTab = index

    init {
        //恢复已存在的fragment
        for (i in mFragments.indices) {
            val fragment = mFragments[i]
            // For example, the second fragment of class Foo gets the tag "Foo's full name-1".
            // setFragments builds the same tag when it adds that fragment.
            val tag = String.format("%s-%s", fragment.javaClass.name, i)
            val existing = mFragmentManager.findFragmentByTag(tag)
            if (existing != null) {
                // The restored instance replaces the new one in the caller's own list, since this
                // list is the same reference. That way, later isAdded checks look at the attached
                // fragment.
                mFragments[i] = existing
                //刷新状态
                //只有指定的位置才显示
                mFragmentManager.beginTransaction()
                    .hide(existing).commitAllowingStateLoss()
            } else {
                //不是懒加载才执行添加
                if (!isLazy) {
                    mFragmentManager.beginTransaction()
                        .add(mContainerViewId, fragment, tag)
                        .hide(fragment)
                        .commitAllowingStateLoss()
                    // The add is run immediately, so the fragment already counts as added when
                    // setFragments runs at the end of init.
                    mFragmentManager.executePendingTransactions()
                }
            }
        }
        //显示指定位置
        setFragments(index)
    }

    /**
     * 初次更新fragments  or 更新fragments
     * @param index 需要展示的fragment position
     */
    fun setFragments(index: Int) {
        //下标有效才切换
        if (index!=-1 && index < mFragments.size){
            val transaction = mFragmentManager.beginTransaction()
            for (i in mFragments.indices) {
                val fragment = mFragments[i]
                // index equals i in the only branch that uses this tag, so the tag matches the one
                // init looks up.
                val tag = String.format("%s-%s", fragment.javaClass.name, index)
                if (i == index) {
                    if (!fragment.isAdded) {
                        // A fragment that has not been added yet is added in its own transaction
                        // and executed at once. It shows right away because it was never hidden.
                        mFragmentManager.beginTransaction()
                            .add(mContainerViewId, fragment, tag)
                            .commitAllowingStateLoss()
                        mFragmentManager.executePendingTransactions()
                    } else {
                        transaction.show(fragment)
                    }
                } else {
                    // Only fragments that are added and visible get hidden. Fragments that were
                    // never added need no step here.
                    if (fragment.isAdded) {
                        if (!fragment.isHidden) {
                            transaction.hide(fragment)
                        }
                    }
                }
            }
            transaction.commitAllowingStateLoss()
            // mCurrentTab changes only when the index passes the check. An index of -1, or one
            // past the end of the list, leaves everything unchanged.
            mCurrentTab = index
        }
    }
}
