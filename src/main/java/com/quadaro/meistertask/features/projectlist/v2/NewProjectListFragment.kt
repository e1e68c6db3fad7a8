/*
 * Shows projects and project groups in a drag-and-drop RecyclerView, in one of two modes chosen by
 * the "isFromTaskDetail" argument. In the normal mode, rows open a project, groups expand and
 * collapse, pull-to-refresh works, and long presses start drags whose drops go to the view model
 * as moves. In task-detail mode, drags and refresh are off, and tapping an unrestricted project
 * navigates to its section list. Item lists flow from the view model's LiveData into the adapter.
 * Hover and drop events from the RecyclerView drive the row highlights and the final move.
 * onAttach must inject dependencies before the lazy view model is first read.
 */
package com.quadaro.meistertask.features.projectlist.v2

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListAdapter.ProjectGroupViewHolder
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListAdapter.ProjectViewHolder
import com.quadaro.meistertask.subscription.MeistertaskTriggers
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerView
import com.quadaro.shared.mvvm.base.BaseViewModelFragment
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.extensions.startDragWithShadow
import app.databinding.ProjectListBinding
import app.databinding.TaskCardBinding2
import app.databinding.ViewEntityAlphaBinding
import app.di.SyncSubcomponent
import dragdrop.DragStateListener
import com.quadaro.meistertask.features.projectlist.model.ProjectListItem
import com.quadaro.meistertask.features.projectlist.model.ProjectViewEntity
import app.registry.InstanceRegistry
import subscription.SubscriptionManager
import tracking.ProjectViewEvent
import viewdrag.ViewDragShadowBuilder
import javax.inject.Inject
import kotlinx.coroutines.launch

class NewProjectListFragment : BaseViewModelFragment<ProjectListBinding, NewProjectListViewModel>(LayoutIds.projectList) {
    @Inject
    lateinit var viewModelFactory: NewProjectListViewModel.AssistedFactory

    /**
     * Scoped to the host activity, so it is the same dashboard instance other fragments of that
     * activity see; only used to refresh it after a pull-to-refresh.
     */
    private val dashboardViewModelDelegate: DashboardViewModel by activityViewModels()

    /**
     * Built on first access from the injected assisted factory, so it must not be touched before
     * injection in onAttach.
     */
    override val viewModel: NewProjectListViewModel by lazy {
        NewProjectListViewModel.provideFactory(viewModelFactory, isFromTaskDetail()).create(NewProjectListViewModel::class.java)
    }

    /**
     * Gates long-press drags: true in task-detail mode, and otherwise mirrors whether any project
     * is syncing.
     */
    private var isInTaskDetailMode: Boolean = false

    private var projectListAdapter: NewProjectListAdapter? = null

    private var dragCallbacks: DragStateListener? = null

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    /**
     * While true, incoming item lists are not submitted to the adapter.
     */
    private var isDragInProgress = false

    override fun onBindingCreated(binding: ProjectListBinding) {
        binding.setViewModel(viewModel)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Takes the first registered SyncSubcomponent; first() throws if none is registered, so
        // the registry must be filled before this fragment attaches.
        InstanceRegistry.instances
            .filterIsInstance<SyncSubcomponent>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectNewProjectListFragment(this)

        // Reading the lazy viewModel here forces its creation right after injection, so the
        // factory is set and the lifecycle observer below gets the built instance.
        viewModel.doNothing()
        lifecycle.addObserver(viewModel)

        // Only a host that implements DragStateListener is told to disable and re-enable
        // interaction around drags; otherwise those calls are skipped.
        if (context is DragStateListener) {
            dragCallbacks = context
        }
    }

    override fun onDestroyView() {
        // Later listener and observer calls use safe calls on the adapter, so they become no-ops
        // once the view is gone.
        projectListAdapter = null

        super.onDestroyView()
    }

    override fun onDetach() {
        dragCallbacks = null

        super.onDetach()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observeData, or the first submitted list would be dropped
        // by the null-safe call.
        configureTaskDetailMode()

        setupRecyclerView()

        setupPullToRefresh()

        observeData()
    }

    private fun onItemDropped(dropEvent: DragDropRecyclerView.DropEvent) {
        // The cast throws if the drag state is not a ProjectListItem.
        val dragItem = dropEvent.dragState as ProjectListItem

        val adapter = projectListAdapter ?: return
        // A drop at the item's current index changes nothing, e.g. an item at index 4 dropped at
        // position 4 sends no move.
        if (adapter.indexOfItem(dragItem) == dropEvent.dropPosition) {
            return
        }

        viewModel.moveItem(dragItem, dropEvent.dropPosition, dropEvent.isBelow)
    }

    private fun observeData() {
        viewModel.items.observe(viewLifecycleOwner) { projects ->
            if (isDragInProgress.not()) {
                // The null assertion throws if the LiveData ever emits null.
                projectListAdapter?.submitList(projects!!)
            }
        }

        viewModel.isAnyProjectSyncing.observe(viewLifecycleOwner) { isAnyProjectSyncing ->
            if (isFromTaskDetail().not()) {
                // While syncing outside task-detail mode, this blocks long-press drags.
                isInTaskDetailMode = isAnyProjectSyncing!!
            }
        }
    }

    private fun getProjectIdForView(view: View): Long {
        // Yields -1 when the view has no TaskCardBinding2 or the binding has no view entity.
        return DataBindingUtil.getBinding<TaskCardBinding2>(view)
            ?.viewEntity
            ?.id ?: -1L
    }

    private fun isFromTaskDetail(): Boolean {
        // Missing arguments or a missing key both mean the normal, non-picker mode, as with
        // newInstance.
        return arguments?.getBoolean("isFromTaskDetail") ?: false
    }

    private fun configureTaskDetailMode() {
        if (isFromTaskDetail().not()) {
            return
        }

        enableHomeAsUp()
        setTitleRes(ResourceIds.project_list_title)
    }

    private fun setupPullToRefresh() {
        // Refresh is disabled in task-detail mode.
        binding.swipeRefreshLayout.isEnabled = isFromTaskDetail().not()
        binding.swipeRefreshLayout.setOnRefreshListener {
            refreshProjects()
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerView() {
        // Initial value; observeData may overwrite it later in normal mode.
        isInTaskDetailMode = isFromTaskDetail()

        if (isFromTaskDetail()) {
            binding.frameLayout.setBackgroundResource(ColorResources.task_detail_background)
        }

        projectListAdapter = NewProjectListAdapter(isFromTaskDetail())
        binding.recyclerView.setAdapter(projectListAdapter)
        binding.recyclerView.setHasFixedSize(true)
        binding.recyclerView.autoMoveEnabled = false
        (binding.recyclerView.itemAnimator as DefaultItemAnimator).apply {
            changeDuration = 0
            moveDuration = 150
        }

        // Sync is requested in both modes before the mode decides between opening the project and
        // navigating.
        projectListAdapter?.projectClickListener = { projectItem: ProjectViewEntity ->
            viewModel.syncProjectIfNeeded(projectItem.projectId)

            if (!isFromTaskDetail()) {
                ProjectDetailActivity.startProjectById(
                        context = requireContext(),
                        projectId = projectItem.projectId
                )

                // Launched in the view model's scope rather than the view's, so tracking can
                // finish after the activity switch tears down this view.
                viewModel.viewModelScope.launch {
                    ProjectViewEvent(
                            viewModel.canEditProject(projectItem.projectId)
                    ).track()
                }
            } else if (projectItem.isRestricted.not()) {
                // The builder from the navigation arguments gets the current task id before it is
                // passed on to the section list.
                val argsViewModelBuilder = navArgs<NewProjectListFragmentArgs>().value.viewModelBuilder
                argsViewModelBuilder.taskID = viewModel.mainModelId

                findNavController().navigate(
                    ProjectListFragmentDirections.toSectionListFragment(
                        argsViewModelBuilder,
                        projectItem.projectId
                    )
                )
            }
        }

        // Drags a project row: skipped in task-detail mode or while syncing, and for the excluded
        // id below.
        projectListAdapter?.longClickListener = longClick@{ v ->
            if (isInTaskDetailMode) {
                return@longClick
            }

            if (v is ProjectViewHolder) {
                // Entries with this id are never dragged
                if ((v.binding as? ViewEntityAlphaBinding)?.viewEntity?.projectId == -3333L) {
                    return@longClick
                }
            }

            // Half alpha marks the source row for the duration of the drag; the drag state is the
            // adapter item at the holder's current binding position.
            v.itemView.alpha = 0.5f
            val dragShadowBuilder = ViewDragShadowBuilder(v.itemView)
            v.itemView.startDragWithShadow(
                    dragShadowBuilder = dragShadowBuilder,
                    dragState = projectListAdapter?.getItemAt(v.getBindingAdapterPosition()) as ProjectListItem?
            )
        }

        // Runs in the view's lifecycle scope, so a pending upsell presentation is cancelled when
        // the view is destroyed.
        projectListAdapter?.addClickListener = {
            viewLifecycleOwner.lifecycleScope.launch {
                subscriptionManager.presentPro(
                        context = requireContext(),
                        trigger = MeistertaskTriggers.ProjectListView,
                        conversionPoint = ConversionPoint.UNLIMITED_PROJECTS,
                        feature = MeisterTaskFeature.UNLIMITED_PROJECTS
                )
            }
        }

        // These two locals are shared by the gesture detector and the touch listener through their
        // closures, carrying state across one gesture.
        var isLongPress = false
        var touchedGroupView: View? = null
        val groupTouchGestureDetector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            // Marks the long press and selects the item under the last touched group view, without
            // starting a drag yet.
            override fun onLongPress(e: MotionEvent) {
                isLongPress = true

                if (touchedGroupView != null) {
                    val pos = binding.recyclerView.getChildAdapterPosition(touchedGroupView!!)
                    val project = projectListAdapter?.getItemAt(pos)
                    if (project != null) {
                        projectListAdapter?.updateSelectedItem(project, false)
                    }
                }
            }

            // A tap clears the long-press flag, fires the view's click, and toggles expansion only
            // when the item at that position is a GroupItem.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                isLongPress = false

                if (touchedGroupView != null) {
                    touchedGroupView!!.performClick()

                    val pos = binding.recyclerView.getChildAdapterPosition(touchedGroupView!!)
                    val group = projectListAdapter?.getItemAt(pos) as? ProjectListItem.GroupItem
                    if (group != null) {
                        viewModel.toggleExpandGroup(group.id)
                    }
                }
                // Returning true reports the tap as consumed.
                return true
            }
        })

        projectListAdapter?.touchListener = View.OnTouchListener { groupView, motionEvent ->
            if (isFromTaskDetail()) {
                return@OnTouchListener false
            }

            when (motionEvent.action) {
                MotionEvent.ACTION_DOWN -> {
                    // Remembers which group view the gesture started on, for the detector
                    // callbacks above.
                    touchedGroupView = groupView
                }
                MotionEvent.ACTION_UP -> {
                    isLongPress = false
                }
            }

            // True when the touched view's id, read through its TaskCardBinding2, matches the
            // selected group's id.
            var overPlaceHolder = false
            val selectedProject = projectListAdapter?.selectedItem
            if (selectedProject != null) {
                if (getProjectIdForView(groupView) == (selectedProject as? ProjectListItem.GroupItem)?.id) {
                    overPlaceHolder = true
                }
            }

            // A group drag starts only when a long press already selected this same group and the
            // gesture then ends with ACTION_CANCEL.
            if (isLongPress && overPlaceHolder && motionEvent.action == MotionEvent.ACTION_CANCEL) {
                if (projectListAdapter?.selectedItem != null) {
                    // Placeholders and the selection are cleared first, then the group view starts
                    // a drag carrying the adapter item at its position.
                    viewModel.clearPlaceholders()

                    projectListAdapter?.updateSelectedItem(null)

                    isLongPress = false
                    val pos = binding.recyclerView.getChildAdapterPosition(groupView)
                    groupView.alpha = 0.5f
                    val dragShadowBuilder = ViewDragShadowBuilder(groupView)
                    groupView.startDragWithShadow(
                            dragShadowBuilder = dragShadowBuilder,
                            dragState = projectListAdapter?.getItemAt(pos)
                    )
                    touchedGroupView = null
                }
            }

            // Every event, including those that started a drag, is still fed to the detector,
            // whose result is the listener's return value.
            return@OnTouchListener groupTouchGestureDetector.onTouchEvent(motionEvent)
        }

        projectListAdapter?.groupClickListener = { groupId ->
            if (isFromTaskDetail().not()) {
                // Expands or collapses a group locally only outside task-detail mode.
                viewModel.toggleGroupLocally(groupId)
            }
        }

        if (isFromTaskDetail().not()) {
            setDragDropRecyclerListeners()
        }
    }

    private fun setDragDropRecyclerListeners() {
        // The item animator is removed for the drag and host interaction disabled; dragging a
        // project also removes the recent-projects entries.
        binding.recyclerView.onDragStart = { dragEntity ->
            binding.recyclerView.setItemAnimator(null)
            dragCallbacks?.setInteractionEnabled(false)

            if (dragEntity is ProjectListItem.ProjectItem) {
                viewModel.removeRecentProjects()
            }
        }

        binding.recyclerView.onDragEnd = { view, dragEntity ->
            binding.recyclerView.setItemAnimator(DefaultItemAnimator().apply {
                changeDuration = 0
                moveDuration = 150
            })
            dragCallbacks?.setInteractionEnabled(true)

            if (dragEntity is ProjectListItem.GroupItem) {
                // Group drops reload the data; project drops restore the recent-projects entries
                // removed at drag start.
                viewModel.reloadData()
            } else {
                viewModel.showRecentProjects()
            }
        }

        // Holders highlighted by the last hover event, kept so the highlight can be cleared when
        // the hover moves on.
        var highlightedGroupViewHolder: ProjectGroupViewHolder? = null
        var highlightedProjectViewHolder: ProjectViewHolder? = null

        // distinctUntilChanged skips repeated identical hover events, so indicators are not
        // re-applied for the same position and side.
        binding.recyclerView.onDragHoverLiveData
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { hoverEvent ->
                val hoverView = binding.recyclerView.findViewHolderForAdapterPosition(hoverEvent.hoverPosition)
                // While a group is dragged, only group rows react, showing a top or bottom
                // insertion line depending on isUnder.
                if (projectListAdapter?.dragged is ProjectListItem.GroupItem) {
                    // The previous highlight is cleared when the hover moves to another holder or
                    // leaves all rows (NO_POSITION).
                    if (highlightedGroupViewHolder != null && highlightedGroupViewHolder != hoverView ||
                        hoverEvent.hoverPosition == RecyclerView.NO_POSITION
                    ) {
                        highlightedGroupViewHolder?.hideDragIndicators()
                    }

                    if (hoverView is ProjectGroupViewHolder) {
                        highlightedGroupViewHolder = hoverView

                        if (hoverEvent.isUnder) {
                            hoverView.showBottomIndicator()
                        } else {
                            hoverView.showTopIndicator()
                        }
                    }
                } else {
                    // While a project is dragged, a hovered group gets a stroke and a hovered
                    // project gets a top or bottom line; each kind is cleared when the hover moves
                    // off it.
                    if (highlightedGroupViewHolder != null && highlightedGroupViewHolder != hoverView ||
                        hoverEvent.hoverPosition == RecyclerView.NO_POSITION
                    ) {
                        highlightedGroupViewHolder?.clearHighlightStroke()
                    }
                    if (highlightedProjectViewHolder != null && highlightedProjectViewHolder != hoverView ||
                        hoverEvent.hoverPosition == RecyclerView.NO_POSITION
                    ) {
                        highlightedProjectViewHolder?.hideDragIndicators()
                    }

                    if (hoverView is ProjectGroupViewHolder) {
                        highlightedGroupViewHolder = hoverView
                        hoverView.showHighlightStroke()
                    }
                    if (hoverView is ProjectViewHolder) {
                        highlightedProjectViewHolder = hoverView

                        if (hoverEvent.isUnder) {
                            hoverView.showBottomIndicator()
                        } else {
                            hoverView.showTopIndicator()
                        }
                    }
                }
            }

        binding.recyclerView.onDropLiveData
            .observe(viewLifecycleOwner) { dropEvent ->
                highlightedGroupViewHolder?.hideDragIndicators()
                highlightedProjectViewHolder?.hideDragIndicators()
                onItemDropped(dropEvent!!)
            }
    }

    private fun refreshProjects() {
        // Forces a refetch of projects and also refreshes the shared dashboard.
        viewModel.refetchData(forceRefresh = true)
        dashboardViewModelDelegate.refreshDashboard()
    }

    companion object {
        /**
         * Passes no arguments, so the created fragment runs in normal mode.
         */
        fun newInstance(): NewProjectListFragment = NewProjectListFragment()
    }
}
