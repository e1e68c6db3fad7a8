package com.quadaro.meistertask.view.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.DragEvent
import android.view.MotionEvent
import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.features.project.section.view.NestedScroller

class DragDropRecyclerView(
    context: Context,
    attrs: AttributeSet?,
) : RecyclerView(context, attrs), NestedScroller.ScrollListener, View.OnDragListener {

    /**
     * This is called after the drag has started.
     */
    var onDragStart: ((dragState: Any?) -> Unit)? = null

    /**
     * This is called after the drag ends. The dragState is not valid when this lambda is called.
     */
    var onDragEnd: ((dragViewHolder: ViewHolder?, dragState: Any?) -> Unit)? = null

    private var hoveredView: View? = null
    private var dragViewHolder: ViewHolder? = null
    private var dragState: Any? = null
    private var isBelow: Boolean = false
    private var dragging: Boolean = false

    var topScrollOffset = context.resources.getDimensionPixelSize(
        DimenResources.dimenSmallR
    )

    var bottomScrollOffset = context.resources.getDimensionPixelSize(
        DimenResources.dimenSmallR
    )

    /**
     * If true the drag on item events will be handled to move UI items while the drag and drop is going on.
     *
     * This is not needed in all implementations (as the UI changes with the consumer of [onDropLiveData]) or not wanted sometimes.
     */
    var autoMoveEnabled = true

    /**
     * If true the `DragEvent.ACTION_DRAG_LOCATION` event will be evaluated for item hover events.
     *
     * This is not needed in all implementations (as the UI changes with the consumer of [onDropLiveData]) or not wanted sometimes.
     */
    var handleMoveEnabled = true

    private val nestedScroller: NestedScroller = NestedScroller(context, this)

    private val hoverLiveData = MutableLiveData<HoverEvent>()

    /**
     * Event representing which element is hovered during the drag and drop operation.
     */
    val onDragHoverLiveData: LiveData<HoverEvent> = hoverLiveData

    private val dropLiveData = MutableLiveData<DropEvent>()

    /**
     * Event representing which item was dropped.
     *
     * When [DropEvent.isNestedDrop] is `true` the [DropEvent.dropPosition] is the hovered position.
     */
    val onDropLiveData: LiveData<DropEvent> = dropLiveData

    private var dragFromPosition = NO_POSITION
    private var hoverPosition = NO_POSITION
    var position = NO_POSITION

    // region Initialization

    init {
        setOnDragListener(this)

        isHorizontalScrollBarEnabled = false
        isVerticalScrollBarEnabled = false

        // Disable splitting touch events across child views
        isMotionEventSplittingEnabled = false
    }

    // endregion

    // region Overrides

    override fun onDetachedFromWindow() {
        // Release the callbacks. The drag listener stays set, so a reattached list still gets drag events.
        // Dropping the callbacks releases whatever they capture once the view leaves the window.
        onDragStart = null
        onDragEnd = null

        super.onDetachedFromWindow()
    }

    override fun onDrag(v: View?, event: DragEvent?): Boolean {
        // Returning true for every non-null event keeps this view subscribed, since a listener
        // that refuses ACTION_DRAG_STARTED gets no further events of that drag.
        return if (event != null) {
            handleDragEvent(event)
            true
        } else {
            false
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
    }

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean {
        // While dragging, touches are never intercepted, so the list does not begin its own fling
        // or scroll.
        if (dragging) return false
        return super.onInterceptTouchEvent(e)
    }

    /**
     * [NestedScroller.ScrollListener] listener.
     */
    override fun onScroll(dx: Int, dy: Int) {
        // Scroller ticks that arrive after the drag ended stop it instead of moving the list.
        if (dragging) {
            scrollBy(dx, dy)
        } else {
            nestedScroller.stop()
        }
    }

    // endregion

    // region Custom drag functions

    fun updateDropTarget(event: DragEvent, firstMove: Boolean): Boolean {

        if (event.action == DragEvent.ACTION_DRAG_LOCATION) {
            hoveredView = this.findChildViewUnder(event.x, event.y)
            // The pointer is over a gap or empty space, so the previous target is kept.
            if (hoveredView == null) return false

            dragFromPosition = getChildAdapterPosition(hoveredView!!)

            val childParams = hoveredView!!.layoutParams as MarginLayoutParams
            val childHeightWithMargin = hoveredView!!.measuredHeight + childParams.topMargin + childParams.bottomMargin
            val childCenterY = hoveredView!!.top - childParams.topMargin + childHeightWithMargin / 2

            // Returns -1 when the drag state is not in the adapter; that value is never copied
            // into dragFromPosition except on a first move.
            val newDragFromPosition = adapter.findPosition(dragState)
            val dragFromPositionWasUpper = newDragFromPosition < getChildAdapterPosition(hoveredView!!)

            val isInUpperHalf = (event.y <= hoveredView!!.top + ((hoveredView!!.bottom - hoveredView!!.top) / 2))
            // The dragged item only swaps places once the pointer crosses the hovered item's
            // center from the side the dragged item came from.
            val isPassingInBetween = (dragFromPositionWasUpper && (event.y > childCenterY)) || (!dragFromPositionWasUpper && (event.y < childCenterY))

            isBelow = !isInUpperHalf

            // Keep the adapter position of the dragged item unless the pointer passed the hovered item's center
            if ((newDragFromPosition != -1 && !isPassingInBetween) || firstMove) {
                dragFromPosition = newDragFromPosition
            }

            // Use the view holder's binding adapter position for the hover event
            val viewHolder = findContainingViewHolder(hoveredView!!)
            if (viewHolder != null) {
                hoverPosition = viewHolder.bindingAdapterPosition
                hoverLiveData.value = HoverEvent(hoverPosition, isBelow)
            }

            // Moving item UI representation after finding the hover position.
            if (dragFromPosition != newDragFromPosition && autoMoveEnabled) {
                // Align the dragged view with the hovered view before moving the item
                val draggedView = layoutManager.findViewByPosition(newDragFromPosition)
                draggedView?.let { layoutManager.prepareForDrop(it, hoveredView!!, 0, 0) }

                adapter.moveItem(dragState, dragFromPosition)
                // Positions shifted with the move, so any hover highlight is cleared.
                hoverLiveData.value = HoverEvent(NO_POSITION)

                val firstVisiblePosition = layoutManager.findFirstVisibleItemPosition()
                val firstViewChild = layoutManager.findViewByPosition(firstVisiblePosition)
                val param = firstViewChild?.layoutParams as? MarginLayoutParams
                val topMargin = param?.topMargin ?: 0
                val currentChildTop = firstViewChild?.top ?: 0

                hoveredView!!.alpha = 1F
                // The post waits for the layout pass after the move, so the list keeps its offset
                // instead of jumping when the item lands at position 0.
                if (firstVisiblePosition == dragFromPosition && dragFromPosition == 0) {
                    this.post {
                        // Keep the first item at its previous offset
                        scrollToDragPosition(this, currentChildTop, topMargin)
                    }
                }
            }
        }

        return true
    }

    /**
     * Drag and drop handling logic.
     */
    fun handleDragEvent(dragEvent: DragEvent?) {
        if (dragEvent == null) return

        // Setup scrolling
        setDragging(true)
        adapter.updateDraggedEntity(dragEvent.localState)
        dragState = dragEvent.localState
        updateAutoScroll(dragEvent)

        // Determine and handle target
        if (handleMoveEnabled) updateDropTarget(dragEvent, false)

        when (dragEvent.action) {
            DragEvent.ACTION_DRAG_STARTED -> {
                dragViewHolder = findViewHolderForAdapterPosition(adapter.findPosition(dragState))
                // The dragged holder is pinned so it is not rebound to another item mid-drag;
                // ACTION_DRAG_ENDED releases it again.
                dragViewHolder?.setIsRecyclable(false)
                onDragStart?.invoke(dragState)
            }
            DragEvent.ACTION_DRAG_LOCATION -> { /*no-op*/ }
            DragEvent.ACTION_DRAG_ENDED -> {
                setDragging(false)
                resetDrag()
                // This runs after resetDrag, so the view's own drag state is already cleared when
                // the callback fires.
                onDragEnd?.invoke(dragViewHolder, dragEvent.localState)
                dragViewHolder?.setIsRecyclable(true)
                dragViewHolder = null
            }
            DragEvent.ACTION_DROP -> {
                // The drop counts as nested when the pointer is over a different item than the
                // dragged item's current position, so it reports the hovered position.
                val isNestedDrop = (dragFromPosition != hoverPosition)
                dropLiveData.value = DropEvent(
                    dragState,
                    if (isNestedDrop) {
                        hoverPosition
                    } else {
                        dragFromPosition
                    },
                    isBelow,
                    isNestedDrop
                )
            }
        }
    }
    // endregion

    // region private functions

    /**
     * The ViewHolder has it's own margins which needs to be taken into account to scroll upwards.
     */
    private fun scrollToDragPosition(recyclerView: DragDropRecyclerView?, currentChildTop: Int, topMargin: Int) {
        recyclerView?.layoutManager?.scrollToPositionWithOffset(
            recyclerView.dragFromPosition, currentChildTop - topMargin
        )
    }

    /**
     * Reset the drag operation states and the adapters dragged entity state.
     */
    private fun resetDrag() {
        adapter.clearDraggedEntity()

        hoverPosition = NO_POSITION
        hoverLiveData.value = HoverEvent(NO_POSITION)
        dragFromPosition = NO_POSITION
        dragState = null
        hoveredView = null
    }

    /**
     * Handles the auto scrolling with the nested scroller.
     */
    private fun updateAutoScroll(dragEvent: DragEvent) {
        // The names are inverted relative to screen position: a pointer near the bottom edge
        // scrolls UP and one near the top scrolls DOWN. With height 1000 and both offsets 16, UP
        // starts at y >= 984 and DOWN at y <= 16.
        val scrollUpAt = height - bottomScrollOffset
        val scrollDownAt = topScrollOffset
        val yLocation = dragEvent.y.toInt()
        val firstCompletelyVisibleItem = layoutManager.findFirstCompletelyVisibleItemPosition()
        // Scrolling stops once the first or last item is fully shown, so the scroller never pushes
        // past either end.
        val isFirstItemCompletelyVisible = firstCompletelyVisibleItem == 0
        val lastCompletelyVisibleItem = layoutManager.findLastCompletelyVisibleItemPosition()
        val isLastCompletelyVisibleItem = lastCompletelyVisibleItem == adapter.itemCount - 1

        // A y of exactly 0 is excluded because drag events that carry no position, such as
        // ACTION_DRAG_ENDED, report 0 and would otherwise start scrolling.
        if (yLocation != 0 && yLocation <= scrollDownAt && !isFirstItemCompletelyVisible) {
            // Scroll down
            nestedScroller.scroll(NestedScroller.ScrollDirection.DOWN)
        } else if (yLocation >= scrollUpAt && !isLastCompletelyVisibleItem) {
            // Scroll up
            nestedScroller.scroll(NestedScroller.ScrollDirection.UP)
        } else {
            // No scroll
            nestedScroller.stop()
        }
    }

    /**
     * Use when changing the [dragging] state of the view.
     */
    fun setDragging(value: Boolean) {
        parent.requestDisallowInterceptTouchEvent(value)
        if (!value) nestedScroller.stop()

        dragging = value
    }

    // endregion

    // region Public getter and setter

    override fun getLayoutManager(): LinearLayoutManager {
        // Throws if the layout manager is missing or not a LinearLayoutManager; onFinishInflate
        // installs one.
        return super.getLayoutManager() as LinearLayoutManager
    }

    /**
     * Throws unless the adapter is a DragDropRecyclerAdapter.
     */
    override fun getAdapter(): DragDropRecyclerAdapter<Any> {
        return super.getAdapter() as DragDropRecyclerAdapter<Any>
    }

    // endregion

    data class HoverEvent(val hoverPosition: Int, val isUnder: Boolean = false)
    data class DropEvent(val dragState: Any?, val dropPosition: Int, val isBelow: Boolean, val isNestedDrop: Boolean)
}
