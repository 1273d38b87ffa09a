/*
 * Declares no members and uses BaseFragment with FragmentMineBinding.
 */
package com.ixbelix.suishentingfm.ui.fragment

import com.ixbelix.suishentingfm.databinding.FragmentMineBinding
import com.ixbelix.suishentingfm.ui.base.BaseFragment

class MineFragment : BaseFragment<FragmentMineBinding>()
