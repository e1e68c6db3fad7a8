/*
 * A vertical list for one project section that takes part in task-tile drag and drop. Its owner
 * feeds it drag events: handleDragEvent marks the drag, hands the dragged entity to the adapter
 * and starts or stops edge auto-scroll. moveDraggedTile reorders the adapter as the pointer
 * crosses a tile's midpoint. NestedScroller calls back through onScrollRequested, which scrolls
 * only while isDragging is set.
 */
package com.quadaro.meistertask.features.project.section.view

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.section.adapter.ProjectSectionAdapter
import com.quadaro.meistertask.view.tasktile.TaskTileEntity
import com.quadaro.meistertask.view.tasktile.TaskTileView

class ProjectSectionRecyclerView(context: Context, attrs: AttributeSet?) :
    RecyclerView(context, attrs), NestedScroller.ScrollListener {

    private val scroller = NestedScroller(context, this)

    var isDragging = false
        set(dragging) {
            // While dragging, the parent may not intercept touches, so it cannot take over the
            // gesture; ending the drag restores interception and stops any auto-scroll.
            parent.requestDisallowInterceptTouchEvent(!dragging)
            if (!dragging) {
                scroller.stopScrolling()
            }
            field = dragging
        }
    private var position = RecyclerView.NO_POSITION

    /**
     * Both overrides cast, so any other adapter or layout manager type throws ClassCastException.
     */
    override fun getAdapter(): ProjectSectionAdapter = super.getAdapter() as ProjectSectionAdapter

    override fun getLayoutManager(): LinearLayoutManager = super.getLayoutManager() as LinearLayoutManager

    init {
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        isMotionEventSplittingEnabled = false
    }

    fun getPosition(): Int = position

    fun setPosition(position: Int) {
        this.position = position
    }

    /**
     * With a height of 1000 and a margin of 50, y up to 50 scrolls DOWN unless isTop, y from 950
     * scrolls UP unless isEnd, and anything between stops; a y of exactly 0 never starts
     * scrolling.
     */
    private fun autoScrollOnDrag(event: DragEvent) {
        val top = height
        val scrollMargin = context.resources.getDimensionPixelSize(R.dimen.scroll_margin)
        val bottom = top - scrollMargin
        val y = event.y.toInt()
        val isTop = layoutManager.f2() == 0
        val isEnd = layoutManager.l2() == adapter.itemCount - 1
        if (y != 0 && y <= scrollMargin && !isTop) {
            scroller.startScrolling(NestedScroller.ScrollDirection.DOWN)
        } else if (y >= bottom && !isEnd) {
            scroller.startScrolling(NestedScroller.ScrollDirection.UP)
        } else {
            scroller.stopScrolling()
        }
    }

    fun handleDragEvent(dragEvent: DragEvent) {
        // Set on every event, including DRAG_ENDED, which clears it again below.
        isDragging = true
        adapter.setDraggingTask(dragEvent.localState as? TaskTileEntity)
        autoScrollOnDrag(dragEvent)

        if (dragEvent.action == DragEvent.ACTION_DRAG_ENDED) {
            isDragging = false
        }
    }

    /**
     * Returns false only when no TaskTileView is under the pointer during DRAG_LOCATION; every
     * other action returns true without moving anything.
     */
    fun moveDraggedTile(event: DragEvent, lastItem: Boolean): Boolean {
        val pos: Int
        if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
            val child = findChildViewUnder(event.x, event.y) ?: return false
            val tile = child as? TaskTileView ?: return false
            val task = event.localState as TaskTileEntity
            pos = h0(child)
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            val height = child.measuredHeight + lp.topMargin + lp.bottomMargin
            // For example, top 200, margins of 10 each and a measured height of 100 give height
            // 120 and threshold 200 - 10 + 60 = 250. A task above the hovered tile moves once y
            // passes 250, one below moves once y drops under 250, and a task missing from the list
            // (index -1) may always move.
            val threshold = child.top - lp.topMargin + height / 2
            val taskPosition = adapter.currentList.indexOf(task)
            val taskOverlapPosition = taskPosition < h0(child)
            val y = event.y
            val canMove = taskPosition == -1 || if (taskOverlapPosition) y > threshold else y < threshold
            // lastItem keeps the task where it is, so nothing moves.
            val toPosition = if (!canMove || lastItem) taskPosition else pos
            if (toPosition != taskPosition) {
                layoutManager.N(taskPosition)?.let {
                    layoutManager.prepareForDrop(it, child, 0, 0)
                }
                adapter.moveItem(task, toPosition)
                val topVisible = layoutManager.k2()
                val view = layoutManager.N(topVisible)
                val drawOffset = (view!!.layoutParams as ViewGroup.MarginLayoutParams).topMargin
                tile.alpha = 1.0f
                // Only a drop onto position 0, while k2 also returns 0, is realigned; the work is
                // posted so it runs after this call returns.
                if (topVisible == toPosition && toPosition == 0) {
                    post { scrollToDropPosition(pos = toPosition, view = view, offset = drawOffset) }
                }
            }
        }
        return true
    }

    private fun scrollToDropPosition(pos: Int, view: View, offset: Int) {
        layoutManager.O2(pos, view.top - offset)
    }

    override fun onScrollRequested(dx: Int, dy: Int) {
        // Requests that arrive after the drag has ended stop the scroller instead of scrolling.
        if (isDragging) {
            scrollBy(dx, dy)
        } else {
            scroller.stopScrolling()
        }
    }
}
