/*
 * Adapter for a drag-reorderable RecyclerView list that mixes project rows, group cards, a card
 * with an add button and an empty-state view. getItemViewType reads each item's viewType, and
 * onCreateViewHolder picks the layout from it and wires the click, long-click and touch listeners
 * once per holder. onBindViewHolder then fills the binding from the item at that position. It also
 * fades out the row equal to the base class's dragged item and marks the row equal to
 * selectedItem. updateSelectedItem is the only writer of selectedItem and redraws both the old and
 * the new selected rows.
 */
package com.quadaro.meistertask.features.projectlist.v2

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.DrawableResources
import com.quadaro.meistertask.ResourceIds
import app.databinding.TaskCardBinding2
import app.databinding.DashboardCardBinding
import app.databinding.EmptyStateBinding
import app.databinding.ViewEntityAlphaBinding
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem
import com.quadaro.meistertask.features.projectlist.model.ProjectViewEntity
import com.quadaro.meistertask.model.EmptyStateData
import com.quadaro.meistertask.util.extension.notifyItemChangedSafely
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerAdapter
import ui.extensions.setVisible
import app.projectlist.viewholder.BaseViewHolder

/**
 * useDarkText is fixed for the adapter's lifetime. When it is true, group titles and project
 * labels get the dark text colour on every bind.
 */
class NewProjectListAdapter(
        private val useDarkText: Boolean
) : DragDropRecyclerAdapter<ProjectListItem>() {
    /**
     * Fired only from group cards whose holder reports isSpecialGroup, with the bound group's id.
     */
    var groupClickListener: ((Long) -> Unit)? = null
    /**
     * Receives the holder of a long-pressed project row. The press is always consumed, even when
     * no listener is set.
     */
    var longClickListener: ((BaseViewHolder) -> Unit)? = null
    var projectClickListener: ((ProjectViewEntity) -> Unit)? = null
    /**
     * Invoked with Unit when the button on a view type 3 card is tapped.
     */
    var addClickListener: ((Unit) -> Unit)? = null
    /**
     * Gets the touch events of ordinary group cards. Special groups bypass it.
     */
    var touchListener: View.OnTouchListener? = null

    var selectedItem: ProjectListItem? = null
        private set
    /**
     * Lazy, so a single EmptyStateData instance is built on first use and shared by every
     * empty-state row.
     */
    private val emptyStateData by lazy {
        EmptyStateData(
            DrawableResources.emptyStateImage,
            ResourceIds.emptyStateTitle,
            ResourceIds.emptyStateMessage,
            ObservableBoolean(true),
            ColorResources.emptyStateColor
        )
    }

    /**
     * Identity is checked per subtype. Projects match by projectId and groups by id. Empty and
     * separator items match whenever their viewType is equal, so two items of one such kind count
     * as the same item. A pair of different subtypes is never the same.
     */
    override fun ProjectListItem.areItemsTheSame(old: ProjectListItem): Boolean {
        val new = this
        return when {
            new is ProjectListItem.ProjectItem && old is ProjectListItem.ProjectItem -> new.entity.projectId == old.entity.projectId
            new is ProjectListItem.GroupItem && old is ProjectListItem.GroupItem -> new.id == old.id
            new is ProjectListItem.EmptyItem && old is ProjectListItem.EmptyItem -> new.viewType == old.viewType
            new is ProjectListItem.SeparatorItem && old is ProjectListItem.SeparatorItem -> new.viewType == old.viewType
            else -> false
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        // View types 1 to 4 map to project, group, add-button card and empty state. Any other
        // value throws.
        val viewHolder = when (viewType) {
            1 -> ProjectViewHolder(ViewEntityAlphaBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            2 -> ProjectGroupViewHolder(TaskCardBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
            3 -> BaseViewHolder(DashboardCardBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            4 -> BaseViewHolder(EmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            else -> throw IllegalArgumentException("Wrong viewType supplied for RecyclerView Adapter! ViewType: $viewType")
        }

        val binding = viewHolder.binding
        when (binding) {
            is ViewEntityAlphaBinding -> {
                binding.root.setOnClickListener {
                    // Does nothing if no projectClickListener is set or the binding has no
                    // viewEntity yet. The entity is read at click time, so it reflects the latest
                    // bind.
                    binding.viewEntity?.let(projectClickListener ?: return@setOnClickListener)
                }
            }
            is DashboardCardBinding -> {
                binding.button.setOnClickListener { addClickListener?.invoke(Unit) }
            }
        }

        binding.root.isLongClickable = true
        if (viewHolder is ProjectViewHolder) {
            viewHolder.itemView.setOnLongClickListener {
                longClickListener?.invoke(viewHolder)
                true
            }
        } else if (viewHolder is ProjectGroupViewHolder) {
            // Special groups return false so the touch is not consumed and the click listener set
            // in onBindViewHolder can fire. Other groups forward to touchListener, and the result
            // is false when there is none.
            binding.root.setOnTouchListener { v, event -> if (viewHolder.isSpecialGroup) return@setOnTouchListener false else touchListener?.onTouch(v, event) ?: false }
        }
        return viewHolder
    }

    /**
     * Projects and groups use their own ids as stable ids. Every other item uses its adapter
     * position, so an item at position 3 gets id 3.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = getItemAt(position)) {
            is ProjectListItem.ProjectItem -> item.entity.projectId
            is ProjectListItem.GroupItem -> item.id
            else -> position.toLong()
        }
    }

    override fun getItemViewType(position: Int): Int {
        // A position with no item falls back to view type 1, the project layout.
        return getItemAt(position)?.viewType ?: 1
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val baseHolder = holder as BaseViewHolder
        val item = getItemAt(position)
        // The dragged row is drawn with alpha 0 while the drag is in progress.
        val isBeingDragged = item == dragged
        // Restores full opacity on recycled views that were left transparent by an earlier drag.
        if (holder.itemView.alpha == 0F && !isBeingDragged) {
            holder.itemView.alpha = 1F
        }

        when (val binding = baseHolder.binding) {
            is TaskCardBinding2 -> {
                binding.isFirstInList = position == 0
                // The cast relies on view type 2 being produced only by GroupItem. Any other item
                // here throws ClassCastException.
                binding.viewEntity = (item as ProjectListItem.GroupItem).group
                binding.alpha = if (isBeingDragged) 0f else 1f
                // footerDivider serves as the selection marker for group cards.
                binding.footerDivider.setVisible(item == selectedItem)

                if (useDarkText) {
                    binding.titleView.setTextColor(ContextCompat.getColor(holder.itemView.context, ColorResources.darkTextColor))
                }

                if ((holder as ProjectGroupViewHolder).isSpecialGroup) {
                    // The listener is set or cleared on every bind because a recycled holder can
                    // switch between special and ordinary groups.
                    binding.root.setOnClickListener {
                        binding.viewEntity?.id?.let { groupClickListener?.invoke(it) }
                    }
                } else {
                    binding.root.setOnClickListener(null)
                }

                // Applies the data-binding changes immediately instead of on the next frame, so a
                // recycled view does not briefly show the previous item.
                binding.executePendingBindings()
            }
            is ViewEntityAlphaBinding -> {
                // As with groups, this cast needs view type 1 to come only from ProjectItem.
                binding.viewEntity = (item as ProjectListItem.ProjectItem).entity
                binding.alpha = if (isBeingDragged) 0f else 1f
                binding.selectedIndicatorBg.setVisible(item == selectedItem)
                binding.executePendingBindings()

                if (useDarkText) {
                    binding.label.setTextColor(ContextCompat.getColor(holder.itemView.context, ColorResources.darkTextColor))
                }
            }
            is EmptyStateBinding -> {
                binding.emptyState = emptyStateData
                binding.executePendingBindings()
            }
        }
    }

    fun updateSelectedItem(newSelectedItem: ProjectListItem?, notify: Boolean = true) {
        // Both positions are looked up before selectedItem changes. If the selection moves from
        // position 2 to 5, rows 2 and 5 are rebound. With notify set to false, only the field is
        // updated.
        val oldId = findPosition(selectedItem)
        val newId = findPosition(newSelectedItem)
        selectedItem = newSelectedItem

        if (notify) {
            notifyItemChangedSafely(oldId)
            notifyItemChangedSafely(newId)
        }
    }

    class ProjectGroupViewHolder(binding: TaskCardBinding2) : BaseViewHolder(binding) {
        private val viewEntityId: Long
            get() {
                val viewEntity = (binding as TaskCardBinding2).viewEntity
                // A holder with no bound entity reports -1, which is not a reserved id, so it is
                // not treated as special.
                return viewEntity?.id ?: -1L
            }

        private val dragTopIndicator = binding.topDivider
        private val dragBottomIndicator = binding.bottomDivider
        private val selectedIndicatorBg = binding.footerDivider
        private val card = binding.cardView

        // Groups with these reserved ids get click handling instead of drag touches
        val isSpecialGroup: Boolean
            get() {
                val id = viewEntityId
                return id == -2222L || id == -3333L
            }

        /**
         * The top and bottom drop indicators are toggled together, so at most one of them is
         * visible at a time.
         */
        fun hideDragIndicators() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(false)
        }

        fun showBottomIndicator() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(true)
        }

        fun showTopIndicator() {
            dragTopIndicator.setVisible(true)
            dragBottomIndicator.setVisible(false)
        }

        fun showHighlightStroke() {
            // The stroke width comes from a dimension resource converted to pixels.
            // clearHighlightStroke sets it back to 0.
            card.strokeWidth = itemView.resources.getDimensionPixelSize(DimenResources.highlightStrokeWidth)
        }

        fun clearHighlightStroke() {
            card.strokeWidth = 0
        }
    }
    /**
     * Uses spacer views as drop indicators but exposes the same show and hide methods as
     * ProjectGroupViewHolder.
     */
    class ProjectViewHolder(binding: ViewEntityAlphaBinding) : BaseViewHolder(binding) {
        private val selectedIndicatorBg = binding.selectedIndicatorBg
        private val dragTopIndicator = binding.topSpace
        private val dragBottomIndicator = binding.bottomSpace

        fun hideDragIndicators() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(false)
        }

        fun showBottomIndicator() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(true)
        }

        fun showTopIndicator() {
            dragTopIndicator.setVisible(true)
            dragBottomIndicator.setVisible(false)
        }
    }
}
