/*
 * Lets the user reorder section items by dragging them horizontally in a RecyclerView backed by
 * SectionOverviewAdapter, with swiping turned off. onMove moves the adapter item at every step,
 * keeping the first start position and the latest target. clearView runs when the drag ends; it
 * reports that single start and end pair to the listener and resets for the next drag. If no
 * listener is registered by then, the move is still applied in the adapter but is not reported.
 */
package com.quadaro.meistertask.features.project.overview.ui

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.project.sections.SectionOverviewAdapter
import app.projectlist.viewholder.BaseViewHolder
import app.databinding.ClickListenerBinding

class SectionOverviewDragCallback : ItemTouchHelper.SimpleCallback(
    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT, 0 // Disable swipping, only allow dragging
) {

    companion object

    /**
     * -1 means no drag is in progress; onMove sets it only on the first step of a drag.
     */
    private var fromPosition = -1
    private var toPosition = 0
    private var onMoveListener: ((fromPosition: Int, toPosition: Int) -> Unit)? = null

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {}
    // A long press on a section starts its drag (no other caller starts one).
    override fun isLongPressDragEnabled(): Boolean = true

    fun setOnMoveListener(listener: ((fromPosition: Int, toPosition: Int) -> Unit)?) {
        onMoveListener = listener
    }

    override fun onMove(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder,
        target: RecyclerView.ViewHolder
    ): Boolean {
        val adapter = recyclerView.adapter as SectionOverviewAdapter
        val from = viewHolder.adapterPosition
        val to = target.adapterPosition
        toPosition = to
        if (from != RecyclerView.NO_POSITION && to != RecyclerView.NO_POSITION) {
            adapter.moveItem(from, to)
        }
        // For example, dragging from 2 via 3 to 4 calls onMove(2,3) and then onMove(3,4), leaving
        // fromPosition 2 and toPosition 4.
        if (fromPosition == -1) fromPosition = from

        return true
    }

    override fun getMovementFlags(
        recyclerView: RecyclerView,
        viewHolder: RecyclerView.ViewHolder
    ): Int {
        // Items bound to a ClickListenerBinding cannot be moved
        val isAddItem = viewHolder is BaseViewHolder
                && viewHolder.binding is ClickListenerBinding
        return if (isAddItem) {
            0
        } else {
            // Falls back to the LEFT|RIGHT drag flags passed to the constructor.
            super.getMovementFlags(recyclerView, viewHolder)
        }
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) {
        super.clearView(recyclerView, viewHolder)
        viewHolder.itemView.alpha = 1.0f
        // Notify completion of drag operation
        if (fromPosition != -1) {
            // Sends one pair per drag, such as (2, 4), rather than every intermediate step;
            // resetting to -1 stops a later clearView without any move from reporting again.
            onMoveListener?.invoke(fromPosition, toPosition)
            fromPosition = -1
        }
    }
}
