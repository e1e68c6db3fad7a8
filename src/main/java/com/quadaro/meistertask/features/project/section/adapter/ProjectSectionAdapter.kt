/*
 * Shows a section's task tiles in a RecyclerView and lets a long click start a drag of a tile.
 * Items are keyed by taskId, which serves both as the stable adapter id and as the item identity
 * for list diffs. setTasks appends pages without duplicates, binding the last row fires the bottom
 * callback that drives paging, and the click listener both starts drags and forwards every click
 * to the onItemDrag callback.
 */
package com.quadaro.meistertask.features.project.section.adapter

import android.view.View
import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.util.ThemeSettings
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerAdapter
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.util.extensions.startDragWithShadow
import dragshadow.ScaledDragShadowBuilder
import app.tasktile.TaskTileView
import app.tasktile.TaskTileViewHolder

/**
 * [RecyclerView.Adapter] implementation based on [DragDropRecyclerAdapter] that shows the task tiles
 * of a section.
 *
 * It also provides the `drag and drop` of the items.
 */
class ProjectSectionAdapter(
    private val assets: ThemeSettings,
    private val dragAndDropEnabled: Boolean,
) : DragDropRecyclerAdapter<TaskTileEntity>() {

    init {
        // Stable ids come from getItemId, so two entries with the same taskId in items would break
        // RecyclerView's item tracking.
        setHasStableIds(true)
    }

    // Invoked when the last item is bound while it is not being dragged
    private var onBottomReached: (() -> Unit)? = null

    // Invoked when a task tile is clicked or long clicked
    var onItemDrag: ((task: TaskTileEntity?, view: View, longClick: Boolean) -> Boolean)? = null
        private set

    fun onItemDrag(block: ((task: TaskTileEntity?, view: View, longClick: Boolean) -> Boolean)?) {
        onItemDrag = block
    }

    fun onBottomReached(block: (() -> Unit)?) {
        onBottomReached = block
    }

    /**
     * Clears the callbacks so that the adapter no longer references them.
     */
    fun clearCallbacks() {
        onItemDrag = null
        onBottomReached = null
    }

    override fun TaskTileEntity.areItemsTheSame(old: TaskTileEntity): Boolean {
        // Only taskId decides identity, so a tile whose other fields changed counts as the same
        // item with new contents.
        return taskId == old.taskId
    }

    /**
     * Appends the items of [list] that are not shown yet.
     */
    fun setTasks(list: List<TaskTileEntity>) {
        // New rows go after the current end, e.g. 20 shown plus 10 given with 2 already present
        // inserts 8 rows at positions 20 to 27.
        val startPosition = items.size
        val itemsToAdd = list.toMutableList().apply {
            // Removal uses equals on the entities, so a changed copy of a shown tile is appended
            // again, and duplicates within list itself are kept.
            removeAll(items)
        }
        items.addAll(itemsToAdd)
        notifyItemRangeInserted(startPosition, itemsToAdd.size)
    }

    private fun startDrag(holder: TaskTileViewHolder, view: View) {
        (view.parent as TaskTileView).setDragging(true)
        val shadow: View.DragShadowBuilder = ScaledDragShadowBuilder(view, 0.8f)
        // The tile's own entity is passed as the drag state so the drop target can tell which task
        // is moved.
        view.startDragWithShadow(dragShadowBuilder = shadow, dragState = (holder.itemView as TaskTileView).entity)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemView = TaskTileView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }
        return TaskTileViewHolder(itemView)
    }

    override fun getItemId(position: Int): Long {
        return items[position].taskId
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as TaskTileViewHolder

        val task = getItemAt(position)
        var isBeingDragged = false

        if (task != null) {
            isBeingDragged = task == dragged
        }

        // Binding the final row asks for the next page, but not while that row is the dragged one,
        // so re-binding during a drag does not trigger paging.
        if (!isBeingDragged && position == items.lastIndex) {
            onBottomReached?.invoke()
        }

        holder.setDragging(isBeingDragged)
        holder.bindTask(task, assets)
        // A recycled view can still be at alpha 0 from a drag, so it is made visible again unless
        // this row is the one being dragged.
        if (holder.itemView.alpha == 0F && !isBeingDragged) {
            holder.itemView.alpha = 1F
        }

        holder.setOnTaskTileClickListener { _, view: View, longClick: Boolean ->
            if (longClick) {
                if (dragAndDropEnabled) {
                    // The drag starts before the callback runs, and only on a long click in a
                    // section where tasks may be moved.
                    startDrag(holder, view)
                }
            }

            onItemDrag?.invoke(task, view, longClick)
            // Every click and long click is reported as consumed, whatever the callback returns.
            true
        }
    }
}
