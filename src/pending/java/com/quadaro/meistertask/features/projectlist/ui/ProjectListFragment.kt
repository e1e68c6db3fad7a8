/*
 * Shows projects and their sections in an expandable RecyclerView, and turns a long-press drag
 * into either a reorder or a selection for delete and rename. setupRecyclerView wraps
 * ProjectFolderListAdapter in the expandable manager and, unless the screen was opened from a task
 * detail, in the drag manager too, then attaches the managers to the list. When a drag starts, the
 * drag callbacks open an action mode. A later position change can end that mode, and when the drag
 * finishes the dragged row becomes the selection that the menu actions work on. The fields
 * ignoreFirstDrag, dragBlocked, actionMode and actionModeCallback are shared by these callbacks,
 * and each drag end or mode close resets them.
 */
package com.quadaro.meistertask.features.projectlist.ui

import android.os.Bundle
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.view.ActionMode
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.projectlist.adapter.ProjectFolderListAdapter
import com.quadaro.meistertask.features.projectlist.adapter.ProjectFolderListDataProvider
import com.quadaro.meistertask.features.projectlist.viewmodel.ProjectListViewModel
import com.quadaro.meistertask.util.extension.setToolbarTitle
import com.quadaro.meistertask.util.extension.setupToolbar
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.Role
import com.quadaro.shared.mvvm.base.BaseFragment
import databinding.ProjectListBinding
import listener.ProjectClickListener
import r8.m_2

class ProjectListFragment :
    BaseFragment<ProjectListBinding, ProjectListViewModel>(R.layout.project_list),
    m_2.f_2,
    RecyclerViewExpandableItemManager.c_2,
    RecyclerViewExpandableItemManager.b_2,
    ProjectListViewModel.ChangeListener,
    ProjectClickListener {

    private val recyclerView by lazy { viewBinding.recyclerView }
    /**
     * Built on first access from the considerPermissions argument, so arguments must already be
     * set when the binding or the list is first created.
     */
    private val dataProvider by lazy { ProjectFolderListDataProvider(readConsiderPermissions()) }

    private var expandableManager: RecyclerViewExpandableItemManager? = null
    private var swipeManager: t8.a_2? = null
    private var dragManager: m_2? = null
    private var wrappedAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>? = null

    /**
     * Set when a drag starts on a group header. While it is true, position changes leave the
     * action mode open; u clears it once the vertical offset passes SNAP_POINT_MOVE_OFFSET, and a
     * failed drag also clears it.
     */
    private var ignoreFirstDrag = false
    /**
     * Set when a drag starts on a project while an action mode is already open, or when the user
     * is not an admin. The next position change then closes the mode, and every drag end clears
     * the flag.
     */
    private var dragBlocked = false
    /**
     * Callback of the open action mode, kept so its shouldRestore flag can be set from the dialogs
     * and drag callbacks. onDestroyActionMode clears it.
     */
    private var actionModeCallback: ActionModeCallback? = null
    private var actionMode: ActionMode? = null
    /**
     * Assigned in setupRecyclerView. onChanged checks isInitialized because the view model holds
     * this listener from createViewModel onward, which can be before the list exists.
     */
    private lateinit var projectAdapter: ProjectFolderListAdapter


    private fun readConsiderPermissions(): Boolean {
        return if (arguments != null)
            requireArguments().getBoolean("considerPermissions", false)
        else
            false
    }

    /**
     * The create factory never puts this key, so fragments built through it report false.
     */
    private fun isOpenedFromTaskDetail(): Boolean {
        return if (arguments != null)
            requireArguments().getBoolean("isFromTaskDetail", false)
        else
            false
    }

    /**
     * Reads the same view model flag that setEditingEnabled writes. When it is true, callers
     * reload the projects.
     */
    private fun isListEmpty(): Boolean {
        return viewModel.hasPendingChanges
    }

    /**
     * The completion clears that flag, so one reload settles the state until the flag is set
     * again.
     */
    private fun reloadProjects() {
        projectAdapter.reloadData {
            setEditingEnabled(false)
        }
    }

    /**
     * A move duration of zero makes later reorders jump without animation, undoing the 250 ms set
     * when a header drag starts. resetCollapseExpand undoes enableCollapseAll.
     */
    private fun resetItemAnimator() {
        viewBinding.recyclerView.itemAnimator?.moveDuration = 0
        projectAdapter.resetCollapseExpand()
    }

    /**
     * Stores the drag state in the view model's paused flag. It is true from drag start until the
     * drag or action mode is cleaned up.
     */
    private fun setDragEnabled(dragEnabled: Boolean) {
        viewModel.paused = dragEnabled
    }

    private fun setEditingEnabled(editingEnabled: Boolean) {
        viewModel.hasPendingChanges = editingEnabled
    }

    /** Toolbar inits
     */
    private fun initToolbar() {
        if (isOpenedFromTaskDetail()) {
            setupToolbar(this)
            setToolbarTitle(this, R.string.button_move_to_section)
        }
    }

    private fun setupRecyclerView(savedInstanceState: Bundle?) {
        // Receives the saved state bundle and registers this fragment with the manager through o
        // and n.
        expandableManager = RecyclerViewExpandableItemManager(savedInstanceState).also { expandableItemManager ->
            expandableItemManager.o(this)
            expandableItemManager.n(this)
        }

        // The non-null assertion holds because expandableManager was assigned just above.
        projectAdapter = ProjectFolderListAdapter(expandableManager!!, dataProvider, this, isOpenedFromTaskDetail())
        // The chain is built inside out: projectAdapter is wrapped by the expandable manager, and
        // that result is wrapped again by the drag manager below.
        wrappedAdapter = expandableManager?.createWrappedAdapter(projectAdapter)

        // From a task detail, swipeManager and dragManager stay null, so the attach and release
        // calls skip them through the safe-call operator.
        if (!isOpenedFromTaskDetail()) {
            swipeManager = t8.a_2().also { swipeItemManager ->
                swipeItemManager.j(true)
                swipeItemManager.i(true)
            }

            dragManager = m_2().also { dragItemManager ->
                dragItemManager.b0(false)
                dragItemManager.c0(false)
                dragItemManager.a0(true)
                dragItemManager.d0(this)
            }

            // wrap for dragging
            wrappedAdapter?.also {
                wrappedAdapter = dragManager?.i(it)
            }
        }

        try {
            swipeManager?.a(viewBinding.recyclerView)
            dragManager?.a(viewBinding.recyclerView)
            expandableManager?.attachRecyclerView(viewBinding.recyclerView)
        } catch (e: Throwable) {
        }

        // The outermost wrapper becomes the list's adapter, never projectAdapter itself.
        viewBinding.recyclerView.adapter = wrappedAdapter

        // The same decoration instance is removed and re-added elsewhere, so removal by reference
        // matches this one.
        projectAdapter.itemDecoration.also {
            viewBinding.recyclerView.addItemDecoration(it)
        }
    }

    /**
     * Open so AdminActionModeCallback can override onCreateActionMode while keeping the click and
     * destroy handling.
     */
    private open inner class ActionModeCallback : ActionMode.Callback {
        /**
         * True only after a dialog confirms or a finished drag selects an item. When it is false,
         * closing the mode skips the list restore, and the drag callbacks do their own cleanup.
         */
        internal var shouldRestore = false

        override fun onCreateActionMode(
            mode: ActionMode,
            menu: Menu,
        ): Boolean {
            mode.menuInflater.inflate(R.menu.project_menu_actions, menu)
            return true
        }

        override fun onPrepareActionMode(
            mode: ActionMode,
            menu: Menu,
        ): Boolean {
            // Returning false tells the framework the menu was left unchanged.
            return false
        }

        override fun onActionItemClicked(
            mode: ActionMode,
            item: MenuItem,
        ): Boolean {
            // Each action only opens a dialog. The mode stays open until the dialog's positive
            // path calls finish.
            return when (item.itemId) {
                R.id.action_delete -> {
                    showDeleteDialog(mode)
                    true
                }
                R.id.action_rename -> {
                    showRenameDialog(mode)
                    true
                }
                else -> false
            }
        }

        /**
         * Clears actionMode first so later drag and expand callbacks see no open mode. On restore,
         * the decoration is re-added for a selected group because a header drag removed it.
         * Selection, animator and drag flag are then reset, and the list reloads if the flag is
         * set.
         */
        override fun onDestroyActionMode(mode: ActionMode) {
            actionMode = null
            val shouldCollapse = projectAdapter.isSelectedGroup()
            if (shouldRestore) {
                if (shouldCollapse) {
                    recyclerView.addItemDecoration(projectAdapter.itemDecoration)
                }
                resetItemAnimator()
                projectAdapter.selectedPosition = null
                setDragEnabled(false)
                if (isListEmpty()) {
                    reloadProjects()
                }
            }
            actionModeCallback = null
        }
    }

    /**
     * Used for projects the current user administers. It inflates the same menu but titles the
     * delete item with R.string.delete.
     */
    private inner class AdminActionModeCallback : ActionModeCallback() {
        override fun onCreateActionMode(
            mode: ActionMode,
            menu: Menu,
        ): Boolean {
            mode.menuInflater.inflate(R.menu.project_menu_actions, menu)
            val menuItem = menu.findItem(R.id.action_delete)
            if (menuItem != null) {
                menuItem.setTitle(R.string.delete)
            }
            return true
        }
    }

    private fun showDeleteDialog(actionMode: ActionMode) {
        // With nothing selected, no dialog appears and the mode stays open.
        if (projectAdapter.selectedPosition == null) return
        /*
         * Show Yes/No confirmation dialog
         */
        YesNoDialog.builder()
            .setTitle(
                if (projectAdapter.isSelectedGroup())
                    R.string.confirmation_remove_section_title
                else
                    R.string.confirmation_remove_project_title,
            )
            .setMessage(
                if (projectAdapter.isSelectedGroup())
                    R.string.confirmation_remove_section_message
                else
                    R.string.confirmation_remove_project_message,
            )
            .setPositiveButtonText(
                if (projectAdapter.isSelectedGroup())
                    R.string.delete_section
                else
                    R.string.delete,
            )
            .setPositiveClickListener { _, _ ->
                projectAdapter.selectedItem?.also {
                    // Only BaseMeisterModel selections reach removeSelectedItem, yet the mode
                    // finishes either way.
                    if (it is BaseMeisterModel) {
                        viewModel.removeSelectedItem(it, requireContext())
                    }
                }
                // Must be set before finish, because finish runs onDestroyActionMode, which reads
                // this flag.
                actionModeCallback?.shouldRestore = true
                actionMode.finish()
            }
            .show(parentFragmentManager, "listEntryAction")
    }

    private fun showRenameDialog(actionMode: ActionMode) {
        if (projectAdapter.selectedPosition == null) return
        /*
         * Show text field with current name
         */
        val name = projectAdapter.getSelectedName()

        YesNoDialog.builder()
            .setTitle(R.string.rename)
            .setPositiveButtonText(R.string.menu_action_rename)
            .setInputHint(
                context?.getString(
                    if (projectAdapter.isSelectedGroup())
                        R.string.placeholder_rename_section
                    else
                        R.string.placeholder_rename_project,
                ),
            )
            .setInputText(name)
            .setInputEditedListener { input, _ ->
                if (input.isNotEmpty()) {
                    // Empty input skips the rename and leaves the action mode open.
                    projectAdapter.selectedItem?.also {
                        if (it is BaseMeisterModel) {
                            viewModel.renameSelectedItem(it, input)
                        }
                    }
                    actionModeCallback?.shouldRestore = true
                    actionMode.finish()
                }
            }
            .setNegativeButtonText(R.string.cancel)
            .show(parentFragmentManager, "rename")
    }

    override fun onBindingCreated(binding: ProjectListBinding) {
        binding.viewModel = viewModel
        binding.hasListItemsLiveData = dataProvider.hasItemsToShow

        val parentLayout = binding.root
        if (isOpenedFromTaskDetail()) {
            parentLayout.setBackgroundResource(R.color.transparent)
        }
    }

    override fun createViewModel(properties: Bundle?): ProjectListViewModel {
        // Passes this fragment as the ChangeListener, so model changes arrive in onChanged.
        val viewModel = ProjectListViewModel(isOpenedFromTaskDetail(), this)
        return viewModel
    }

    // region -- Drag events
    override fun T(proposedPos: Int, dragPos: Int) {
        pf.a_2.a.a("onItemDragPositionChanged :: $proposedPos    to: $dragPos" + "ignore first: $ignoreFirstDrag")
        // Example: a drag started on a project while a mode was open sets dragBlocked, so the
        // first position change ends the mode without restore and allows moves again. A header
        // drag waits until u clears ignoreFirstDrag.
        if (!ignoreFirstDrag && (actionMode != null || dragBlocked)) {
            actionModeCallback?.shouldRestore = false
            actionMode?.finish()
            projectAdapter.moveEnabled = true
        }
    }

    override fun b(dragPos: Int) {
        pf.a_2.a.a("onItemDragStarted :: $dragPos")
        val rv = viewBinding.recyclerView
        // The drag flag is set and moves are disabled for every drag start, before the header or
        // project branch runs.
        setDragEnabled(true)
        projectAdapter.moveEnabled = false

        // Header drag: animate moves at 250 ms, collapse all groups, drop the decoration and open
        // a plain action mode if none is open.
        if (dataProvider.isGroupHeader(dragPos)) {
            rv.itemAnimator?.moveDuration = 250L
            ignoreFirstDrag = true
            projectAdapter.enableCollapseAll()
            rv.removeItemDecoration(projectAdapter.itemDecoration)
            if (actionMode == null) {
                actionModeCallback = ActionModeCallback()
                actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(actionModeCallback!!)
            }
        } else {
            // Non-header rows are read as Project. A null item returns before any mode is opened.
            val project = dataProvider.getItemAtPosition(dragPos) as Project? ?: return
            if (actionMode == null && project.isCurrentUserRole(Role.Type.ADMIN)) {
                actionModeCallback = AdminActionModeCallback()
                actionMode = (activity as? AppCompatActivity)?.startSupportActionMode(actionModeCallback!!)
            } else {
                dragBlocked = true
            }
        }
    }

    override fun c(fromPosition: Int, toPosition: Int, result: Boolean) {
        // An unsuccessful result undoes the drag-start setup and returns.
        if (!result) {
            actionModeCallback?.shouldRestore = false
            actionMode?.finish()
            // Removing before adding leaves exactly one decoration, whether or not the drag start
            // had removed it.
            recyclerView.removeItemDecoration(projectAdapter.itemDecoration)
            recyclerView.addItemDecoration(projectAdapter.itemDecoration)
            resetItemAnimator()
            projectAdapter.selectedPosition = null
            projectAdapter.moveEnabled = true
            setDragEnabled(false)
            if (isListEmpty()) {
                reloadProjects()
            }
            ignoreFirstDrag = false
            dragBlocked = false
            return
        }
        pf.a_2.a.a("onItemDragFinished :: $fromPosition    to: $toPosition")
        // The mode was never opened or was ended by a position change, so the list is restored
        // here directly.
        if (actionMode == null) {
            resetItemAnimator()
            projectAdapter.selectedPosition = null
            setDragEnabled(false)
            if (isListEmpty()) {
                reloadProjects()
            }
        } else {
            pf.a_2.a.a("onItemDragFinished :: Activated Edit mode")

            // With the mode still open, the dragged row becomes the selection. A group qualifies
            // only when nothing or a group is selected, and a project only for an admin.
            // invalidate refreshes the menu.
            val currentItem = dataProvider.getItemAtPosition(fromPosition)
            if ((currentItem is ProjectGroup && projectAdapter.isNoSelectionOrGroup())
                || (currentItem is Project && currentItem.isCurrentUserRole(Role.Type.ADMIN))
            ) {
                projectAdapter.selectedPosition = fromPosition
                actionMode?.invalidate()
                actionModeCallback?.shouldRestore = true
            }
        }

        dragBlocked = false
    }

    override fun u(offsetX: Int, offsetY: Int) {
        // Example: offsetY 40 or -40 passes the 32 threshold and clears ignoreFirstDrag, while 20
        // or -20 leaves it set.
        if (offsetY > SNAP_POINT_MOVE_OFFSET || offsetY < -SNAP_POINT_MOVE_OFFSET) {
            ignoreFirstDrag = false
        }
    }
    // endregion

    // region -- Group expand and collapse listeners
    override fun e(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        // Programmatic expansions are ignored. With a project selected in action mode, a tap does
        // nothing.
        if (!fromUser) return

        // Expand or collapse only when empty Action Mode or group items are selected.
        if (actionMode == null) {
            projectAdapter.expandGroup(groupPosition)
        } else if (projectAdapter.isSelectedGroup()) {
            projectAdapter.selectPosition(groupPosition)
        }
    }

    override fun f0(groupPosition: Int, fromUser: Boolean, payload: Any?) {
        // Same rules as expansion: without a mode the group collapses, and with a group selected
        // the tap moves the selection to it.
        if (!fromUser) return

        // Expand or collapse only when empty Action Mode or group items are selected.
        if (actionMode == null) {
            projectAdapter.collapseGroup(groupPosition)
        } else if (projectAdapter.isSelectedGroup()) {
            projectAdapter.selectPosition(groupPosition)
        }
    }
    // endregion

    override fun onProjectClicked(project: Project?) {
        // Null projects and projects still syncing do not respond to taps.
        if (project == null || project.isSyncInProgress()) return
        if (isOpenedFromTaskDetail()) {
            // Navigate to the section list with the selected project.
            val fragmentArgs: ProjectListFragmentArgs by navArgs()
            val bundleBuilder = fragmentArgs.viewModelBuilder
            // The view model's main model id is written into the builder and passed on with the
            // project's remoteId.
            bundleBuilder.taskID = viewModel.mainModelId
            findNavController().navigate(
                ProjectListFragmentDirections.toSectionListFragment(bundleBuilder, project.remoteId),
            )
        } else {
            ProjectDetailActivity.start(requireActivity(), project)
        }
    }

    override fun onChanged() {
        // Model changes that arrive before setupRecyclerView runs are dropped, since there is no
        // adapter to reload yet.
        if (this::projectAdapter.isInitialized)
            projectAdapter.reloadData()
    }

    // region Lifecycle
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        // The list is set up before the toolbar, after the base class has created the view.
        setupRecyclerView(savedInstanceState)
        initToolbar()
    }

    override fun onPause() {
        super.onPause()
        // Finishing runs onDestroyActionMode with whatever shouldRestore currently holds.
        actionMode?.finish()
    }

    override fun onDestroyView() {
        // Releases the drag, swipe and expandable managers, cancels the adapter's scope and
        // detaches the animator and adapter, then passes the wrapped chain to u8.e_2.c before
        // clearing it.
        dragManager?.let {
            it.T()
        }

        swipeManager?.let {
            it.h()
        }

        expandableManager?.let {
            it.release()
        }

        projectAdapter.cancelScope()

        viewBinding.recyclerView.let {
            it.itemAnimator = null
            it.adapter = null
        }

        u8.e_2.c(wrappedAdapter)
        wrappedAdapter = null

        super.onDestroyView()
    }
    // endregion

    companion object Factory {
        /**
         * Vertical offset, in the units u receives, beyond which a header drag stops ignoring
         * position changes.
         */
        private const val SNAP_POINT_MOVE_OFFSET = 32

        fun create(
            considerPermissions: Boolean = false,
            retainInstance: Boolean = false,
        ): ProjectListFragment {
            // Only considerPermissions goes into the arguments, so isFromTaskDetail reads false
            // for fragments built here.
            return ProjectListFragment().apply {
                this.retainInstance = retainInstance
                arguments =
                    Bundle().apply {
                        putBoolean("considerPermissions", considerPermissions)
                    }
            }
        }
    }
}
