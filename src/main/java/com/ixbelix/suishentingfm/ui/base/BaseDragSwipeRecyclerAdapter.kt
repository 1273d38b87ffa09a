/*
 * Adds drag-to-reorder to the base recycler adapter by sending every ItemTouchHelper callback
 * event to an open adapter method that subclasses can override. A long press on a bound view
 * vibrates and starts a drag. Each onMove step reorders datas and lowers minDragPosition to the
 * smallest position touched. When the item is released, clearView restores the background, rebinds
 * from minDragPosition to the end and fires dragEndListener. The helper attaches in
 * onAttachedToRecyclerView, so drags only work once this adapter is set on a RecyclerView.
 */
package com.ixbelix.suishentingfm.ui.base

import android.content.Context
import android.graphics.Canvas
import android.os.Vibrator
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.ixbelix.suishentingfm.ui.R
import com.ixbelix.suishentingfm.ui.ext.toColor

import java.util.Collections

/**
 * @MethodsClassName: BaseDragSwipeRecyclerAdapter
 * @MethodsInfo: 拖拽排序RecyclerView适配器
 */
abstract class BaseDragSwipeRecyclerAdapter<VB : ViewBinding, B>(datas: MutableList<B> = mutableListOf()) :
    BaseRecyclerAdapter<VB, B>(datas) {

    /**
     * Lowest position changed by any move so far, or -1 before the first move; clearView rebinds
     * only from here down.
     */
    protected var minDragPosition = -1
    /**
     * Runs after every drag release, once the background is reset and rows are rebound, so it sees
     * the final order of datas.
     */
    var dragEndListener: (() -> Unit)? = null

    /**
     * Grids may drag in all four directions and cannot swipe; linear lists drag vertically and
     * declare start/end swipe, though the callback below keeps gesture swiping off.
     */
    open fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int {
        return if (recyclerView.layoutManager is GridLayoutManager) {
            ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN or ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT,
                0
            )
        } else {
            ItemTouchHelper.Callback.makeMovementFlags(
                ItemTouchHelper.UP or ItemTouchHelper.DOWN,
                ItemTouchHelper.START or ItemTouchHelper.END
            )
        }
    }

    open fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean {
        val fromPosition = viewHolder.absoluteAdapterPosition
        val toPosition = target.absoluteAdapterPosition
        // Swapping step by step shifts every item in between by one place; e.g. a move from 1 to 3
        // swaps (1,2) then (2,3), turning A,B,C,D into A,C,D,B.
        if (fromPosition < toPosition) {
            for (i in fromPosition until toPosition) {
                Collections.swap(datas, i, i + 1)
            }
        } else {
            for (i in fromPosition downTo toPosition + 1) {
                Collections.swap(datas, i, i - 1)
            }
        }
        val minPosition = fromPosition.coerceAtMost(toPosition)
        // Keeps the smallest position across all moves of the drag; e.g. moves 4→3 and then 3→2
        // leave it at 2.
        minDragPosition = if (minDragPosition != -1) minDragPosition.coerceAtMost(minPosition) else minPosition
        notifyItemMoved(fromPosition, toPosition)
        // Returning true tells ItemTouchHelper the move was applied, so it keeps tracking the
        // holder at its new position.
        return true
    }

    open fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
        val position = viewHolder.absoluteAdapterPosition
        datas.removeAt(position)
        notifyItemRemoved(position)
        // Rebinds from the removed slot to the end so rows that show their index refresh;
        // itemCount is already one less here.
        notifyItemRangeChanged(position, itemCount)
    }

    open fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        // Highlights only the item being dragged or swiped; on idle the holder is null and
        // clearView restores the colour.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE && null != viewHolder) {
            //如果viewHolder不为空，则想做什么做什么的啊
            viewHolder.itemView.setBackgroundColor(R.color.main_bg.toColor())
        }
    }

    open fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        viewHolder.itemView.setBackgroundColor(R.color.white.toColor())
        if (minDragPosition != -1) {
            // Rebinds every row from minDragPosition to the end; e.g. minDragPosition 2 with 6
            // items rebinds 4 rows.
            notifyItemRangeChanged(minDragPosition, itemCount - minDragPosition)
        }
        dragEndListener?.invoke()

    }

    /**
     * With false, drags start only from the long-click listeners set in bindDragView; true would
     * also let ItemTouchHelper start them from its own long press.
     */
    open fun isLongPressDragEnabled(): Boolean {
        return false
    }

    /**
     * Forwards each event to the adapter's open methods, so subclasses change drag behaviour by
     * overriding those and not this object.
     */
    val dragSwipe = object : ItemTouchHelper.Callback() {

        override fun getMovementFlags(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
        ): Int {
            return this@BaseDragSwipeRecyclerAdapter.getMovementFlags(recyclerView, viewHolder)
        }

        override fun onMove(
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            target: RecyclerView.ViewHolder,
        ): Boolean {
            return this@BaseDragSwipeRecyclerAdapter.onMove(recyclerView, viewHolder, target)
        }

        override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
            this@BaseDragSwipeRecyclerAdapter.onSwiped(viewHolder, direction)
        }

        override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
            this@BaseDragSwipeRecyclerAdapter.onSelectedChanged(viewHolder, actionState)
            // The adapter recolours the holder first, and then the base callback handles the state
            // change.
            super.onSelectedChanged(viewHolder, actionState)
        }

        // Gesture swiping is off and, unlike dragging, is not exposed as an open adapter method.
        override fun isItemViewSwipeEnabled(): Boolean {
            return false
        }

        override fun isLongPressDragEnabled(): Boolean {
            return this@BaseDragSwipeRecyclerAdapter.isLongPressDragEnabled()
        }

        override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
            // Base cleanup runs before the adapter recolours the row and rebinds.
            super.clearView(recyclerView, viewHolder)
            this@BaseDragSwipeRecyclerAdapter.clearView(recyclerView, viewHolder)
        }

        override fun onChildDraw(
            c: Canvas,
            recyclerView: RecyclerView,
            viewHolder: RecyclerView.ViewHolder,
            dX: Float,
            dY: Float,
            actionState: Int,
            isCurrentlyActive: Boolean,
        ) {
            // Clamps the vertical offset so the dragged item stays inside the RecyclerView.
            // Example: top 50, dY -80 gives -30, so the offset becomes -50 and the item stays at the
            // top edge.
            val itemViewTop = viewHolder.itemView.top + dY
            val itemViewBottom = itemViewTop + viewHolder.itemView.height
            val adjustedDY = when {
                itemViewTop < 0 -> -viewHolder.itemView.top.toFloat()
                // Example: RecyclerView height 500, item height 100, top 350, dY 100 gives bottom
                // 550, so the offset becomes 500 - 100 - 350 = 50 and the item's bottom stops at
                // 500.
                itemViewBottom > recyclerView.height -> (recyclerView.height - viewHolder.itemView.height - viewHolder.itemView.top).toFloat()
                else -> dY
            }
            super.onChildDraw(c, recyclerView, viewHolder, dX, adjustedDY, actionState, isCurrentlyActive)
        }

    }

    /**
     * Created once with the adapter and shared by every holder passed to bindDragView.
     */
    val mItemTouchHelper = ItemTouchHelper(dragSwipe)

    override fun onBindViewHolder(holder: BaseViewHolder<VB>, position: Int) {
        super.onBindViewHolder(holder, position)
        //要拖动的View只需要在ViewHolder布局中放置一个布局就可以是整个Item拖动了
        // By default the whole item root starts a drag on long press; subclasses can bind more
        // views.
        bindDragView(holder, holder.vb.root)
    }

    /**
     * Returning true from the long click consumes it, so no ordinary click follows the drag start.
     */
    fun bindDragView(holder: RecyclerView.ViewHolder, vararg views: View) {
        views.forEach { view ->
            view.setOnLongClickListener {
                //震动实现
                vibrate(view.context, 100)
                mItemTouchHelper.startDrag(holder)
                true
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        // The helper follows whichever RecyclerView this adapter is set on.
        mItemTouchHelper.attachToRecyclerView(recyclerView)
    }

    private fun vibrate(context: Context, milliseconds: Long) {
        // Nothing happens when the service lookup does not return a Vibrator.
        val vibrator = context.getSystemService(Context.VIBRATOR_SERVICE) as? Vibrator
        if (null != vibrator) {
            vibrator.vibrate(milliseconds)
        }
    }
}
