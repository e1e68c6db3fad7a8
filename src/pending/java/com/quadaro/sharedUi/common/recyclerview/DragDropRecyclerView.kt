/*
 * Turns Android drag events over a vertical list into live reordering of items, auto-scroll near
 * the edges, and hover and drop reports. onDrag forwards every non-null event to handleDragEvent.
 * That method marks the list as dragging, passes the drag's local state to the adapter, lets
 * autoScrollIfNeeded drive a NestedScroller, and has handleDragMove choose a target position from
 * the pointer and ask the adapter to move the item. Positions go out through onDragHoverLiveData
 * and onDropLiveData, and onDragStart and onDragEnd fire at the start and end of a drag. An
 * adapter and a LinearLayoutManager must be set, because their getters cast without checks.
 */
package com.quadaro.sharedUi.common.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import dimens.SharedUiDimens

/**
 * A custom [RecyclerView] for drag and drop operations, using the Android drag and drop API.
 *
 * The adapter must extend [DragDropRecyclerAdapter].
 */
class DragDropRecyclerView(context: Context, attrs: AttributeSet?) : RecyclerView(context, attrs), NestedScroller.ScrollListener,
    View.OnDragListener {

    /**
     * hoverPosition is -1 when nothing is hovered. isUnder carries whether the pointer was in the
     * lower half of the item.
     */
    data class HoverEvent(
        val hoverPosition: Int,
        val isUnder: Boolean = false
    )

    /**
     * dropPosition is the hovered position for a nested drop, and the reorder target otherwise.
     */
    data class DropEvent(
        val dragState: Any?,
        val dropPosition: Int,
        val isBelow: Boolean,
        val isNestedDrop: Boolean
    )

    private var dragging = false
    private var dragTargetView: View? = null
    /**
     * Recorded at drag start and kept non-recyclable until the drag ends, so it is not reused for
     * another item during the drag.
     */
    private var currentDropViewHolder: ViewHolder? = null
    private var dragState: Any? = null
    /**
     * True when the pointer was in the lower half of the item under it at the last location event.
     */
    private var dropBelow: Boolean = false
    private val nestedScroller = NestedScroller(context, this)
    private val hoverEvents = MutableLiveData<HoverEvent>()
    private val dropEvents = MutableLiveData<DropEvent>()
    /**
     * -1 means unset. handleDragMove sets it, and it is cleared when the drag ends.
     */
    private var targetPosition = -1
    private var hoverPosition = -1
    var position = -1

    var onDragStart: ((Any?) -> Unit)? = null
    var onDragEnd: ((ViewHolder?, Any?) -> Unit)? = null

    var topScrollOffset = context.resources.getDimensionPixelSize(SharedUiDimens.dragScrollEdge)
    var bottomScrollOffset = context.resources.getDimensionPixelSize(SharedUiDimens.dragScrollEdge)
    var autoMoveEnabled = true
    var handleMoveEnabled = true // false skips handleDragMove on drag events

    /**
     * Live data to connect to the (scrolling) position the drag is currently hovering over.
     */
    val onDragHoverLiveData: LiveData<HoverEvent> = hoverEvents

    /**
     * Live data to connect to the position an item was dropped into. If the hovered position differs
     * from the target position, the drop is nested and the hovered position is reported.
     */
    val onDropLiveData: LiveData<DropEvent> = dropEvents

    init {
        setOnDragListener(this)
        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false
        isMotionEventSplittingEnabled = false
    }

    /**
     * Clears the callbacks so nothing stays referenced after detach. The drag listener stays set,
     * so a reattached list still gets drag events.
     */
    override fun onDetachedFromWindow() {
        onDragStart = null
        onDragEnd = null
        super.onDetachedFromWindow()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        setLayoutManager(LinearLayoutManager(context, VERTICAL, false))
    }

    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        if (event == null) return false

        handleDragEvent(event)
        // Returning true for every event keeps this view receiving the rest of the drag's events.
        return true
    }

    /**
     * Casts without a check, so an adapter of type DragDropRecyclerAdapter must be set before any
     * drag event arrives.
     */
    override fun getAdapter() = super.getAdapter() as DragDropRecyclerAdapter<Any>

    override fun getLayoutManager(): LinearLayoutManager = super.getLayoutManager() as LinearLayoutManager

    /**
     * Called by the NestedScroller on every tick. Once dragging is false it stops the scroller,
     * which ends the repeat chain.
     */
    override fun onScroll(dx: Int, dy: Int) {
        if (dragging) {
            scrollBy(dx, dy)
        } else {
            nestedScroller.stopScrolling()
        }
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // While dragging, the list does not take touch streams away from its children.
        if (dragging) return false
        return super.onInterceptTouchEvent(e)
    }

    private fun resetDragState() {
        // Clears the positions and emits HoverEvent(-1), so observers see that nothing is hovered.
        adapter.onEnd()
        hoverPosition = -1
        hoverEvents.value = HoverEvent(-1)
        targetPosition = -1
        dragState = null
        dragTargetView = null
    }

    private fun autoScrollIfNeeded(dragEvent: DragEvent) {
        val topEdge = topScrollOffset
        // Example: with height 1000 and bottomScrollOffset 80, bottomEdge is 920. A pointer at y
        // 950 passes it and starts UP, which NestedScroller turns into positive dy steps.
        val bottomEdge = height - bottomScrollOffset
        val y = dragEvent.y.toInt()
        val isTopFullyVisible = layoutManager.j2() == 0
        val isBottomFullyVisible = layoutManager.o2() == adapter.itemCount - 1

        when {
            // The y != 0 check keeps a pointer at exactly y 0 from starting the top-edge scroll.
            y != 0 && y <= topEdge && !isTopFullyVisible -> nestedScroller.startScrolling(NestedScroller.ScrollDirection.DOWN)
            y >= bottomEdge && !isBottomFullyVisible -> nestedScroller.startScrolling(NestedScroller.ScrollDirection.UP)
            else -> nestedScroller.stopScrolling()
        }
    }

    internal fun handleDragEvent(dragEvent: DragEvent?) {
        if (dragEvent == null) return

        // Every event, ACTION_DRAG_ENDED included, first sets dragging. The ended branch below
        // clears it again.
        setDragging(true)
        adapter.setDragState(dragEvent.localState)
        dragState = dragEvent.localState

        autoScrollIfNeeded(dragEvent)

        // handleDragMove acts only on ACTION_DRAG_LOCATION, and its result is not used here.
        if (handleMoveEnabled) handleDragMove(dragEvent, false)

        when (dragEvent.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                currentDropViewHolder = g0(adapter.positionOf(dragState))
                // Marks the holder stored for the dragged item's position as not recyclable while
                // the drag runs.
                currentDropViewHolder?.setIsRecyclable(false)
                onDragStart?.invoke(dragState)
            }
            DragEvent.ACTION_DROP -> {
                // Example: target 2 and hover 5 give a nested drop reported at 5. Equal values
                // report a plain drop at the target.
                val isNestedDrop = hoverPosition != targetPosition
                val newPosition = if (isNestedDrop) hoverPosition else targetPosition

                dropEvents.value = DropEvent(dragState, newPosition, dropBelow, isNestedDrop)
            }
            DragEvent.ACTION_DRAG_ENDED -> {
                setDragging(false)
                // Reset runs before onDragEnd, so the callback sees cleared drag fields. The
                // holder becomes recyclable only after the callback.
                resetDragState()
                onDragEnd?.invoke(currentDropViewHolder, dragEvent.localState)
                currentDropViewHolder?.setIsRecyclable(true)
                currentDropViewHolder = null
            }
        }
    }

    fun handleDragMove(
        event: DragEvent,
        firstMove: Boolean
    ): Boolean {
        if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
            dragTargetView = findChildViewUnder(event.x, event.y)
            // With no child under the pointer, the method returns false and targetPosition keeps
            // its value from the last hit.
            val targetView = dragTargetView ?: return false

            targetPosition = p0(targetView)

            val layoutParams = targetView.layoutParams as ViewGroup.MarginLayoutParams
            val targetHeight = targetView.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin
            // Example: top 200, top margin 8, height 100, bottom margin 8 gives targetHeight 116
            // and a halfway point of 200-8+116/2 = 250.
            val halfwayPoint = targetView.top - layoutParams.topMargin + targetHeight / 2
            val originalPosition = adapter.positionOf(dragState)

            val isLowerTarget = originalPosition < p0(targetView)
            // isHalfTop uses the view's bounds without margins, while halfwayPoint includes
            // margins, so the two midpoints can differ when the margins are uneven.
            val isHalfTop = event.y <= targetView.top + ((targetView.bottom - targetView.top) / 2)

            dropBelow = !isHalfTop

            // When moving down the list the pointer must pass below the halfway point to count,
            // and when moving up it must pass above it. Example: with original 1, target 3 and
            // halfway 250, y 240 resets targetPosition to 1, while y 260 leaves it at 3 and the
            // item moves.
            val isMovedExceedingHalf = if (isLowerTarget) event.y > halfwayPoint else event.y < halfwayPoint
            val shouldStayInPlace = originalPosition != -1 && !isMovedExceedingHalf

            // firstMove keeps the item at its original position whatever the pointer does.
            if (shouldStayInPlace || firstMove) {
                targetPosition = originalPosition
            }

            val hoverPositionModel = b0(targetView)

            // hoverPosition changes only when b0 returns non-null. Otherwise it keeps its previous
            // value, which ACTION_DROP then compares.
            hoverPositionModel?.let {
                hoverPosition = it.m()
                hoverEvents.value = HoverEvent(hoverPosition, dropBelow)
            }

            // Each move emits HoverEvent(-1) after adapter.onMove, so observers see no hover while
            // the item moves.
            if (targetPosition != originalPosition && autoMoveEnabled) {
                layoutManager.S(originalPosition)?.let {
                    layoutManager.prepareForDrop(it, targetView, 0, 0)
                }

                adapter.onMove(dragState, targetPosition)
                hoverEvents.value = HoverEvent(-1)

                val firstVisibleItemIndex = layoutManager.n2()
                val firstVisibleItemView = layoutManager.S(firstVisibleItemIndex)
                val mLayoutParams = (firstVisibleItemView?.layoutParams as? ViewGroup.MarginLayoutParams)
                val mTopMargin = mLayoutParams?.topMargin ?: 0
                val itemTop = firstVisibleItemView?.top ?: 0

                targetView.alpha = 1.0f

                // The call is posted, so it runs later from the message queue, using itemTop and
                // mTopMargin captured before the move.
                if (firstVisibleItemIndex == targetPosition && targetPosition == 0) {
                    post {
                        layoutManager.O2(targetPosition, itemTop - mTopMargin)
                    }
                }
            }
        }
        // Returns true for every action except a location event with no child under the pointer.
        return true
    }

    fun setDragging(value: Boolean) {
        // Asks the parent not to intercept touches while dragging, and lets it intercept again
        // when the drag ends.
        parent.requestDisallowInterceptTouchEvent(value)

        if (!value) {
            nestedScroller.stopScrolling()
        }

        dragging = value
    }
}
