/*
 * Shows project groups as expandable headers with their projects as children, reading all data
 * through the provider by group and child index. Loading runs in reloadData: the provider reloads,
 * then the adapter refreshes and the group expansion state is reapplied. Selection is one flat
 * position, and setting it rebinds every row so isSelected can mark the matching group or project.
 * Moves are ignored until setMoveEnabled(true), and cancelScope should be called when the adapter
 * is discarded so its coroutines stop.
 */
package com.quadaro.meistertask.features.projectlist.adapter

import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.quadaro.meistertask.util.DensityUtils
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.util.ProjectGroupUpdater
import databinding.ProjectHeaderBinding
import databinding.ProjectItemBinding
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listener.ProjectClickListener
import r8.k_2
import s8.e_2

/**
 * Expandable adapter listing the project groups and the projects inside them.
 */
class ProjectFolderListAdapter(
    private val expandableItemManager: RecyclerViewExpandableItemManager,
    private val provider: ProjectFolderListDataProvider,
    private val actionHandler: ProjectClickListener?,
    private val folderMode: Boolean
) : u8.b_2<ProjectFolderListAdapter.ProjectViewHolder, ProjectFolderListAdapter.HeaderViewHolder>(),
    s8.b_2<ProjectFolderListAdapter.ProjectViewHolder, ProjectFolderListAdapter.HeaderViewHolder>,
    CoroutineScope {

    /**
     * Item decoration that draws dividers between projects. It is an inner class so it can call
     * isHeaderPosition on the provider.
     */
    val itemDecoration: GroupDividerDecoration = GroupDividerDecoration()
    private var moveEnabled: Boolean = false

    /**
     * Passed into each project view model as it is bound. enableCollapseAll sets it, and
     * resetCollapseExpand clears it on every reload.
     */
    private var collapseAll: Boolean = false

    /**
     * Null when nothing is selected, otherwise whatever the provider holds at the selected flat
     * position.
     */
    val selectedItem: Any?
        get() = selectedPosition?.let { getItem(it) }
    /**
     * Returns an empty string when there is no selection or the item is neither a ProjectGroup nor
     * a Project.
     */
    val selectedName: String
        get() = when (val item = selectedItem) {
            is ProjectGroup -> {
                item.name
            }
            is Project -> {
                item.name
            }
            else -> ""
        }
    /**
     * True for a group header or for no selection, false only when a project row is selected.
     */
    val isNoSelectionOrGroup: Boolean
        get() = isSelectedGroup || selectedPosition == null
    var selectedPosition: Int? = null
        set(value) {
            field = value
            // Every assignment, even of the same value, rebinds all rows so the old and new rows
            // redraw their selected state.
            notifyDataSetChanged()
        }
    val isSelectedGroup: Boolean
        get() = selectedPosition?.isHeaderPosition() ?: false

    private val job = Job()
    /**
     * Coroutines default to a background dispatcher, and all of them are tied to job so
     * cancelScope can stop them.
     */
    override val coroutineContext: CoroutineContext = Dispatchers.Default + job

    init {
        // Stable ids require l and y to return ids that stay fixed for the same group or project.
        setHasStableIds(true)
        // Loading starts as soon as the adapter is constructed and finishes asynchronously.
        reloadData()
    }

    fun getItem(position: Int): Any? {
        return provider.getItemAtPosition(position)
    }

    fun reloadData(onDataReloaded: () -> Unit = {}) {
        pf.a_2.a("Reload data")
        // The coroutine starts on the Default dispatcher but switches straight to Main. The
        // provider reload, adapter notification and callback therefore all run on the main thread,
        // in that order.
        launch {
            withContext(Dispatchers.Main) {
                provider.reloadData()
                this@ProjectFolderListAdapter.notifyDataSetChanged()
                // Runs after the data refresh so the loop walks the reloaded group count.
                this@ProjectFolderListAdapter.resetCollapseExpand()
                onDataReloaded.invoke()
            }
        }
    }

    fun resetCollapseExpand() {
        pf.a_2.a("ResetCollapseExpand")

        // Each reload ends the collapse-all state set by enableCollapseAll.
        collapseAll = false
        val groupCount = provider.groupCount
        var group: ProjectGroup
        for (i in 0 until groupCount) {
            group = provider.getGroupAt(i)
            // In folder mode every group takes the second branch whatever its stored flag. Outside
            // folder mode only groups whose stored expanded flag is false take the first.
            if (!folderMode && !group.expanded) {
                // Collapse if currently expanded
                if (expandableItemManager.j(i))
                    expandableItemManager.b(i)
            } else {
                if (!expandableItemManager.j(i)) {
                    // Expand
                    expandableItemManager.e(i)
                }
            }
        }
    }

    fun enableCollapseAll() {
        collapseAll = true
    }

    fun selectPosition(position: Int?) {
        // Converts a group index to a flat position. A null argument throws at the !! before
        // anything is set.
        selectedPosition = provider.getFlatPositionForGroup(position!!)
    }

    /**
     * Enables moving projects and groups.
     */
    fun setMoveEnabled(moveEnabled: Boolean) {
        this.moveEnabled = moveEnabled
    }

    /**
     * Project move, possibly into another group.
     */
    override fun K(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int) {
        if (moveEnabled) {
            // The child move runs on the Default dispatcher and is not followed by a reload,
            // unlike the group move in P.
            launch {
                provider.moveChildItem(fromGroupPosition, fromChildPosition, toGroupPosition, toChildPosition)
            }
        }
    }

    /**
     * Project count within group.
     */
    override fun O(groupPosition: Int): Int {
        return provider.getProjectCountInGroup(groupPosition)
    }

    /**
     * Group move.
     */
    override fun P(fromPosition: Int, toPosition: Int) {
        if (moveEnabled) {
            // The group move runs synchronously, and reloadData then refreshes the list and
            // reapplies expansion asynchronously.
            provider.moveGroup(fromPosition, toPosition)
            this.reloadData()
        }
    }

    override fun l(groupPosition: Int): Long = provider.getGroupItemId(groupPosition)

    override fun E(): Int = provider.groupCount

    /**
     * Built from 0 and the group count minus two, so with 5 groups it receives 0 and 3.
     */
    override fun J(holder: ProjectViewHolder, groupPosition: Int): k_2? {
        return k_2(0, E() - 2)
    }

    /**
     * Backs the stable ids enabled in init, together with l for groups.
     */
    override fun y(groupPosition: Int, childPosition: Int): Long {
        return provider.getProjectItemId(groupPosition, childPosition)
    }

    fun expandGroup(groupPosition: Int) {
        setGroupExpanded(provider.getGroupAt(groupPosition), true)
    }

    /**
     * Fake groups and groups with no projects keep their current flag.
     */
    fun collapseGroup(groupPosition: Int) {
        val group = provider.getGroupAt(groupPosition)
        if (group.isFakeGroup()) {
            return
        }
        if (provider.getProjectCountInGroup(groupPosition) == 0) {
            return
        }
        setGroupExpanded(group, false)
    }

    override fun V(parent: ViewGroup, viewType: Int): ProjectViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates the group header layout, which ProjectViewHolder wraps.
        val netBinding = DataBindingUtil.inflate<ProjectHeaderBinding>(inflater, 2131558486, parent, false)
        return ProjectViewHolder(netBinding)
    }

    override fun h(holder: ProjectViewHolder, groupPosition: Int, viewType: Int) {
        val group = provider.getGroupAt(groupPosition)

        holder.binding.viewModel = ProjectAdapterHeaderViewModel(
            group,
            folderMode,
            group.expanded,
            isSelected(group)
        )

        // Applies the new view model during this bind rather than on the next frame.
        holder.binding.executePendingBindings()
    }

    override fun b0(
        holder: ProjectViewHolder,
        groupPosition: Int,
        x: Int,
        y: Int,
        expand: Boolean
    ): Boolean {
        val group = provider.getGroupAt(groupPosition)
        // Returns false for a group whose name is null or empty.
        return !group.name.isNullOrEmpty()
    }

    override fun j(parent: ViewGroup, viewType: Int): HeaderViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Inflates the project item layout, which HeaderViewHolder wraps.
        val binding = DataBindingUtil.inflate<ProjectItemBinding>(inflater, 2131558483, parent, false)
        return HeaderViewHolder(binding)
    }

    override fun U(holder: HeaderViewHolder, groupPosition: Int, childPosition: Int): k_2? {
        return null
    }

    override fun x(holder: HeaderViewHolder, groupPosition: Int, childPosition: Int, viewType: Int) {
        val project = provider.getProjectAt(groupPosition, childPosition)
        // The view model receives the adapter-wide collapseAll flag and whether this project
        // equals the selected item.
        holder.binding.viewModel = ProjectAdapterViewModel(
            null,
            project,
            actionHandler,
            folderMode,
            collapseAll,
            isSelected(project)
        )

        holder.binding.executePendingBindings()
    }

    /**
     * Returns true for every child.
     */
    override fun T(holder: HeaderViewHolder, groupPosition: Int, childPosition: Int, x: Int, y: Int): Boolean = true

    override fun u(holder: ProjectViewHolder, groupPosition: Int, x: Int, y: Int): Boolean {
        val group = provider.getGroupAt(groupPosition)
        return !group.name.isNullOrEmpty()
    }

    /**
     * These overrides do nothing or return fixed values: s and k always return 0, and q and v
     * always return true.
     */
    override fun o(fromGroupPosition: Int, toGroupPosition: Int) {}

    override fun f(groupPosition: Int) {}

    override fun s(groupPosition: Int, toPosition: Int): Int {
        return 0
    }

    override fun q(fromGroupPosition: Int, fromChildPosition: Int): Boolean = true

    override fun v(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int): Boolean = true

    override fun S(fromGroupPosition: Int, fromChildPosition: Int, doSwap: Boolean) {
    }

    override fun d0(fromGroupPosition: Int, fromChildPosition: Int, toGroupPosition: Int, toChildPosition: Int, doSwap: Boolean) {
    }

    override fun k(groupPosition: Int): Int = 0

    /**
     * Only changes the group object and saves it through ProjectGroupUpdater. The adapter is not
     * notified, so rows refresh on a later bind or reload.
     */
    private fun setGroupExpanded(group: ProjectGroup, setExpand: Boolean) {
        group.expanded = setExpand
        val updater = ProjectGroupUpdater()
        updater.add(group)
        updater.save()
    }

    private fun Int.isHeaderPosition(): Boolean {
        // Asks the provider about a flat position. Both isSelectedGroup and the divider decoration
        // rely on it.
        return provider.isGroupHeader(this)
    }

    // True if the given item is the one at the selected position
    private fun isSelected(item: Any?): Boolean {
        // Items are compared with equals against the provider's item at the selected position, so
        // a null item or no selection gives false.
        if (item == null) return false
        val position = selectedPosition
        if (position != null) {
            val selected = provider.getItemAtPosition(position)
            if (selected != null && selected == item) return true
        }
        return false
    }

    fun cancelScope() {
        // Once the job is cancelled, coroutines launched in this scope are cancelled rather than
        // run, including later reloads.
        job.cancel()
    }

    class ProjectViewHolder(val binding: ProjectHeaderBinding) : u8.a_2(binding.root), e_2 {
        /**
         * ProjectViewHolder keeps its own s8.d_2 and hands c's flags to its b, and d returns its
         * a.
         */
        private val expandState = s8.d_2()

        override fun c(flags: Int) {
            expandState.b(flags)
        }

        override fun d(): Int {
            return expandState.a()
        }
    }

    /**
     * Wraps the project item binding, with nothing beyond the base holder.
     */
    class HeaderViewHolder(val binding: ProjectItemBinding) : u8.a_2(binding.root)

    inner class GroupDividerDecoration : RecyclerView.ItemDecoration() {

        /**
         * Drawable used as the divider.
         */
        private var divider: Drawable? = null

        /**
         * Left inset of the divider, in pixels.
         */
        private var dividerHeight = -1

        override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
            if (divider == null)
                // The drawable and the 60dp inset are resolved on the first draw and cached. With
                // density 2 the inset is 120 pixels.
                divider = ContextCompat.getDrawable(parent.context, 2131231390)

            if (dividerHeight == -1)
                dividerHeight = DensityUtils.dpToPx(60f, parent.context).toInt()

            val dividerLeft = dividerHeight
            val dividerRight = parent.width

            // Stops one short of the last child, so the last visible row gets no divider, and one
            // or zero children draw nothing.
            for (i in 0..(parent.childCount - 2)) {
                val child: View = parent.getChildAt(i)
                val childAdapterPosition = parent.g0(child)
                // A divider is drawn only when neither this position nor the next is a group
                // header, so none touches a header.
                if (!childAdapterPosition.isHeaderPosition() && !(childAdapterPosition + 1).isHeaderPosition()) {

                    val params = child.layoutParams as RecyclerView.LayoutParams

                    // The divider follows the child's translation, rounded by adding 0.5. For
                    // example, bottom 300, margin 8 and translationY 2.6 give a top of 311.
                    val dividerTop = child.bottom + params.bottomMargin + (child.translationY + 0.5f).toInt()
                    // Without a drawable the height is 0 and the null-safe calls below draw
                    // nothing.
                    val dividerBottom = dividerTop + (divider?.intrinsicHeight ?: 0)

                    divider?.setBounds(dividerLeft, dividerTop, dividerRight, dividerBottom)
                    divider?.draw(canvas)
                }
            }
        }
    }
}
