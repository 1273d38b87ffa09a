/*
 * Row holder that keeps the item's ViewBinding and uses its root as itemView.
 */
package com.ixbelix.suishentingfm.ui.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder<VB : ViewBinding>(var vb: VB) : RecyclerView.ViewHolder(vb.root)
