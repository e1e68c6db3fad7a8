/*
 * Backs a RecyclerView of home-screen projects, project groups, an add-project button and an empty
 * state, picking a layout from each item's viewType. onCreateViewHolder wires click, long-click
 * and touch handlers once per holder, and onBindViewHolder fills in data, alpha and selection
 * state. The handlers read the holder's binding at event time, so a recycled row reports the
 * entity it currently shows. The screen registers callbacks through the setters, which the
 * handlers forward to, and setSelectedItem moves the highlight by re-binding the old and new rows.
 */
package com.quadaro.meistertask.home.projects.ui

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.ObservableBoolean
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.card.MaterialCardView
import com.quadaro.meistertask.home.ColorResources
import com.quadaro.meistertask.home.DimenResources
import com.quadaro.meistertask.home.DrawableIds
import com.quadaro.meistertask.home.HomeStrings
import com.quadaro.meistertask.home.common.BindingViewHolder
import com.quadaro.shared.util.extensions.notifyItemChangedSafe
import ui.extensions.setVisible
import projectbinding.AdapterAddProjectBinding
import projectbinding.AdapterProjectBinding
import projectbinding.AdapterProjectGroupBinding
import emptystate.EmptyStateData
import listadapter.BaseListAdapter
import projectmodel.Project2
import projectmodel.ProjectListItem
import emptystatebinding.AdapterEmptyStateBinding

/**
 * useDarkText is fixed for the adapter's life, so every project and group row gets the same text
 * color treatment.
 */
class NewProjectListAdapter(private val useDarkText: Boolean) : BaseListAdapter<ProjectListItem>() {
    /**
     * Each listener may stay null; the handlers then drop the event without error.
     */
    private var onGroupClickListener: ((groupId: Long) -> Unit)? = null
    private var onProjectLongClickListener: ((viewHolder: BindingViewHolder?) -> Unit)? = null
    private var onProjectClickListener: ((item: Project2) -> Unit)? = null
    private var onAddClickListener: ((Unit) -> Unit)? = null
    private var dragTouchListener: View.OnTouchListener? = null
    /**
     * Compared with equals in onBindViewHolder to show selectedIndicatorBg; changed only through
     * setSelectedItem so the affected rows get refreshed.
     */
    private var selectedItem: ProjectListItem? = null

    /**
     * Built on first use and then shared by every empty-state row bound afterwards.
     */
    private val emptyStateData: EmptyStateData by lazy {
        EmptyStateData(
            DrawableIds.emptyProjectsImage,
            HomeStrings.emptyProjectsTitle,
            HomeStrings.emptyProjectsMessage,
            ObservableBoolean(true),
            ColorResources.emptyStateColor
        )
    }

    /**
     * Rows of different subtypes never match. Limit-nagger and spacer rows match on viewType
     * alone, so any two nagger items count as the same row.
     */
    override fun areItemsTheSame(
        new: ProjectListItem,
        old: ProjectListItem
    ): Boolean = when {
        new is ProjectListItem.ProjectItem && old is ProjectListItem.ProjectItem -> new.project.id == old.project.id
        new is ProjectListItem.ProjectGroupItem && old is ProjectListItem.ProjectGroupItem -> new.group.id == old.group.id
        new is ProjectListItem.ProjectLimitNaggerItem && old is ProjectListItem.ProjectLimitNaggerItem -> new.viewType == old.viewType
        new is ProjectListItem.SpacerItem && old is ProjectListItem.SpacerItem -> new.viewType == old.viewType
        else -> false
    }

    /**
     * Projects and groups use their domain ids so a row keeps its id when it moves; other rows
     * fall back to their position, e.g. a spacer at position 7 gets id 7.
     */
    override fun getItemId(position: Int): Long {
        return when (val item = getItem(position)) {
            is ProjectListItem.ProjectItem -> item.project.id
            is ProjectListItem.ProjectGroupItem -> item.group.id
            else -> position.toLong()
        }
    }

    /**
     * A position with no item falls back to 1, the project layout.
     */
    override fun getItemViewType(position: Int): Int = getItem(position)?.viewType ?: 1

    // View types: 1 = project, 2 = project group, 3 = add project, 4 = empty state
    @SuppressLint("ClickableViewAccessibility")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BindingViewHolder {
        val holder: BindingViewHolder = when (viewType) {
            2 -> {
                ProjectGroupViewHolder(
                    AdapterProjectGroupBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            1 -> {
                ProjectViewHolder(
                    AdapterProjectBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            3 -> {
                BindingViewHolder(
                    AdapterAddProjectBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            4 -> {
                BindingViewHolder(
                    AdapterEmptyStateBinding.inflate(
                        LayoutInflater.from(parent.context),
                        parent,
                        false
                    )
                )
            }
            else -> throw IllegalArgumentException("Wrong viewType supplied for RecyclerView Adapter! ViewType: $viewType")
        }

        // Listeners are attached once per holder rather than on each bind; handleProjectClick
        // reads binding.viewEntity when clicked, so it reports whatever project was last bound to
        // this recycled view.
        when (val binding = holder.binding) {
            is AdapterProjectBinding -> binding.root.setOnClickListener { view -> handleProjectClick(binding, this, view) }
            is AdapterAddProjectBinding -> binding.addProjectButton.setOnClickListener { view -> handleAddClick(this, view) }
        }

        // Set on every holder, although only project rows get a long-click listener below.
        holder.binding.root.isLongClickable = true
        // Group rows forward touches to dragTouchListener through handleDragTouch, which filters
        // out placeholder groups.
        when (holder) {
            is ProjectViewHolder -> holder.itemView.setOnLongClickListener { view -> handleProjectLongClick(this, holder, view) }
            is ProjectGroupViewHolder -> holder.binding.root.setOnTouchListener { view, event -> handleDragTouch(holder, this, view, event) }
        }
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as BindingViewHolder
        val item = getItem(position)
        // currentItem comes from BaseListAdapter; a match keeps the row at alpha 0 in both the
        // view and the binding.
        val itemIsCurrentItem = (item == currentItem)

        // A bound view must not stay transparent, except for the current item which stays hidden
        if (holder.itemView.alpha == 0f && !itemIsCurrentItem) {
            holder.itemView.alpha = 1f
        }

        when (val binding = viewHolder.binding) {
            is AdapterProjectGroupBinding -> {
                // True only for a group bound at position 0 of the list.
                binding.isFirstInList = position == 0
                val itemGroup = (item as ProjectListItem.ProjectGroupItem).group
                binding.viewEntity = itemGroup
                binding.alpha = if (itemIsCurrentItem) 0f else 1f
                binding.selectedIndicatorBg.setVisible(item == selectedItem)
                if (useDarkText) {
                    binding.projectGroupNameTextView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            ColorResources.darkTextColor
                        )
                    )
                }
                // Decided on every bind because a recycled holder can switch between placeholder
                // and ordinary groups. This must follow the viewEntity assignment above, since
                // isPlaceholder reads the entity from the binding. Only groups with id -2222 or
                // -3333 become clickable; every other group has its click listener cleared.
                if ((viewHolder as ProjectGroupViewHolder).isPlaceholder()) {
                    binding.root.setOnClickListener { view ->
                        handleGroupClick(binding, this, view)
                    }
                } else {
                    binding.root.setOnClickListener(null)
                }
                binding.executePendingBindings()
            }
            is AdapterProjectBinding -> {
                binding.viewEntity = (item as ProjectListItem.ProjectItem).project
                binding.alpha = if (itemIsCurrentItem) 0f else 1f
                binding.selectedIndicatorBg.setVisible(item == selectedItem)
                binding.executePendingBindings()

                if (useDarkText) {
                    binding.projectNameTextView.setTextColor(
                        ContextCompat.getColor(
                            holder.itemView.context,
                            ColorResources.darkTextColor
                        )
                    )
                }
            }
            is AdapterEmptyStateBinding -> {
                // Every empty-state row binds the same lazily built instance.
                binding.emptyState = emptyStateData
                binding.executePendingBindings()
            }
        }
    }

    fun setOnGroupClickListener(listener: ((groupId: Long) -> Unit)?) {
        onGroupClickListener = listener
    }

    fun setOnDragTouchListener(listener: View.OnTouchListener?) {
        dragTouchListener = listener
    }

    fun getSelectedItem(): ProjectListItem? {
        return selectedItem
    }

    fun setOnProjectClickListener(listener: ((item: Project2) -> Unit)?) {
        onProjectClickListener = listener
    }

    fun setOnProjectLongClickListener(listener: ((viewHolder: BindingViewHolder?) -> Unit)?) {
        onProjectLongClickListener = listener
    }

    fun setOnAddClickListener(listener: ((Unit) -> Unit)?) {
        onAddClickListener = listener
    }

    /**
     * Both indices are looked up before selectedItem changes; otherwise the old row could not be
     * found again. Moving the selection from the row at index 3 to index 5 notifies 3 and 5, and
     * their re-bind re-checks item == selectedItem. With animate false only the field changes, and
     * rows show the new state the next time they are bound.
     */
    fun setSelectedItem(newSelectedItem: ProjectListItem?, animate: Boolean = true) {
        val oldIndex = indexOf(selectedItem)
        val newIndex = indexOf(newSelectedItem)
        selectedItem = newSelectedItem
        if (animate) {
            notifyItemChangedSafe(oldIndex)
            notifyItemChangedSafe(newIndex)
        }
    }

    /**
     * Holds the project row's drag indicators; each show method makes exactly one of top or bottom
     * visible, and hideDragIndicators clears both.
     */
    class ProjectViewHolder(binding: AdapterProjectBinding) : BindingViewHolder(binding) {
        private val selectedIndicator: View = binding.selectedIndicatorBg
        private val dragTopIndicator: View = binding.dragTopIndicator
        private val dragBottomIndicator: View = binding.dragBottomIndicator

        fun hideDragIndicators() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(false)
        }

        fun showDragTopIndicator() {
            dragTopIndicator.setVisible(true)
            dragBottomIndicator.setVisible(false)
        }

        fun showDragBottomIndicator() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(true)
        }
    }

    /**
     * Group row holder adding stroke control on the card background besides the same drag
     * indicator methods as ProjectViewHolder.
     */
    class ProjectGroupViewHolder(binding: AdapterProjectGroupBinding) : BindingViewHolder(binding) {
        private val dragTopIndicator: View = binding.dragTopIndicator
        private val dragBottomIndicator: View = binding.dragBottomIndicator
        private val selectedIndicator: View = binding.selectedIndicatorBg
        private val cardBackground: MaterialCardView = binding.bg

        private fun getViewEntityId(): Long {
            // Returns -1 when no group has been bound yet, so an unbound holder is never a
            // placeholder.
            return (binding as AdapterProjectGroupBinding).viewEntity?.id ?: -1L
        }

        // Special groups carry these fixed ids
        fun isPlaceholder(): Boolean {
            val id = getViewEntityId()
            return id == -2222L || id == -3333L
        }

        fun showDragTopIndicator() {
            dragTopIndicator.setVisible(true)
            dragBottomIndicator.setVisible(false)
        }

        fun showDragBottomIndicator() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(true)
        }

        fun hideDragIndicators() {
            dragTopIndicator.setVisible(false)
            dragBottomIndicator.setVisible(false)
        }

        fun setSelectedStroke() {
            // The width comes from a dimension resource converted to whole pixels; clearStroke
            // sets it back to 0.
            cardBackground.strokeWidth = itemView.resources.getDimensionPixelSize(DimenResources.selectedStrokeWidth)
        }

        fun clearStroke() {
            cardBackground.strokeWidth = 0
        }
    }

    /**
     * Returns true only when the row is not a placeholder, a drag listener is set and that
     * listener consumes the event; placeholder rows always return false, so their touches go on to
     * normal click handling.
     */
    private fun handleDragTouch(viewHolder: ProjectGroupViewHolder, adapter: NewProjectListAdapter, view: View, event: MotionEvent) =
        if (!viewHolder.isPlaceholder()) {
            adapter.dragTouchListener?.onTouch(view, event) == true
        } else {
            false
        }

    /**
     * Always reports the long press as consumed, even with no listener set, so it never also
     * counts as a click.
     */
    private fun handleProjectLongClick(adapter: NewProjectListAdapter, holder: BindingViewHolder, view: View): Boolean {
        adapter.onProjectLongClickListener?.invoke(holder)
        return true
    }

    private fun handleAddClick(adapter: NewProjectListAdapter, view: View) {
        // The callback's only argument is Unit, so it carries no data about the button.
        adapter.onAddClickListener?.let { it(Unit) }
    }

    /**
     * A row with no bound project ignores the click.
     */
    private fun handleProjectClick(binding: AdapterProjectBinding, adapter: NewProjectListAdapter, view: View) {
        binding.viewEntity?.let { viewEntity ->
            adapter.onProjectClickListener?.invoke(viewEntity)
        }
    }

    /**
     * Only the group's id is passed on, not the group itself; a row with no bound group ignores
     * the click.
     */
    private fun handleGroupClick(binding: AdapterProjectGroupBinding, adapter: NewProjectListAdapter, view: View) {
        binding.viewEntity?.let { viewEntity ->
            adapter.onGroupClickListener?.invoke(viewEntity.id)
        }
    }
}
