package com.ixbelix.suishentingfm.ui.tool.image.select

import androidx.fragment.app.FragmentActivity
import com.ixbelix.suishentingfm.ui.tool.image.select.service.IImageSelect
import com.ixbelix.suishentingfm.ui.tool.image.select.service.impl.ImageSelectActivity

/**
 * Image selection bound to this activity: the picker opens from it and its lifecycleScope runs the
 * selection.
 */
fun FragmentActivity.getImageSelect(): IImageSelect = ImageSelectActivity(this)
