/*
 * Shows the project list in a data-bound RecyclerView in one of two modes, chosen by the
 * "isFromTaskDetail" argument. The dashboard mode has pull-to-refresh, drag-and-drop reordering
 * and hover highlighting, while the task-detail mode selects a tapped project through the
 * navigator. The activity-scoped view model is created with a source matching the mode. Its
 * projectListItems flow feeds the adapter and its dragEnabled flow updates the drag flag, both
 * only while the view is started. Drag start and end pause and resume view-model updates and host
 * scrolling, and a drop becomes a moveItem call only when the position actually changed.
 */
package com.quadaro.meistertask.home.projects.ui

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.home.R
import com.quadaro.meistertask.home.common.OnHomeScreenChildPullToRefresh
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.mvvm.base.BaseBindingFragment
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.util.ScrollHandler
import com.quadaro.shared.util.extensions.startItemDrag
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerView
import databinding.AdapterProjectBinding
import databinding.AdapterProjectGroupBinding
import databinding.ProjectListBinding
import drag.DragShadow
import factory.ViewModelFactories
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import messaging.IterableComponent
import messaging.IterableSdk
import model.Project2
import model.ProjectListItem
import model.ProjectListItem.ProjectGroupItem
import registry.ComponentRegistry
import subscription.SubscriptionManager
import com.quadaro.meistertask.subscription.MeistertaskTriggers
import javax.inject.Inject

class ProjectListFragment : BaseBindingFragment<ProjectListBinding, ProjectListViewModel>(R.layout.project_list) {

    /**
     * Exists only from setupRecyclerView until onDestroyView, and every use goes through a safe
     * call, so callbacks that arrive after the view is gone do nothing.
     */
    private var adapter: NewProjectListAdapter? = null
    private var isDragInProgress = false
    /**
     * Seeded in setupRecyclerView with isFromTaskDetail; afterwards only the dashboard mode
     * overwrites it from viewModel.dragEnabled.
     */
    private var isDragEnabled = false
    /**
     * Set in onAttach only when the host implements ScrollHandler, and cleared in onDetach, so no
     * host reference outlives the attachment.
     */
    private var scrollListener: ScrollHandler? = null
    private var pullToRefreshListener: OnHomeScreenChildPullToRefresh? = null

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    @Inject
    lateinit var navigator: Navigator

    @Inject
    lateinit var viewModelProvider: ViewModelFactories

    // Determine the source based on whether we are part of the Task Detail flow.
    override val viewModel: ProjectListViewModel by activityViewModels {
        // Because the view model is activity-scoped, this factory runs only when the activity has
        // no instance yet, so the first fragment to read viewModel fixes its Source.
        viewModelFactory {
            initializer {
                // The factories are keyed by class, and this one is looked up by
                // ProjectListViewModel.Factory; a missing entry or a failed cast makes error()
                // throw IllegalStateException on first access to viewModel.
                val factory = viewModelProvider.factories.associateBy { it.key }[ProjectListViewModel.Factory::class.java]
                    ?.factory as? ProjectListViewModel.Factory
                    ?: error("Factory for ${ProjectListViewModel.Factory::class.java} not found")
                factory.create(if (isFromTaskDetail) ProjectListViewModel.Source.TaskDetail else ProjectListViewModel.Source.Dashboard)
            }
        }
    }

    /**
     * A missing arguments bundle or a missing key both yield false, meaning dashboard mode.
     */
    private val isFromTaskDetail: Boolean
        get() = arguments?.getBoolean("isFromTaskDetail") ?: false

    companion object {
        /**
         * No arguments are set here, so instances created this way always run in dashboard mode.
         */
        fun newInstance(): ProjectListFragment = ProjectListFragment()
    }

    override fun bindViewModel(binding: ProjectListBinding) {
        binding.viewModel = viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (activity is OnHomeScreenChildPullToRefresh) {
            pullToRefreshListener = activity as OnHomeScreenChildPullToRefresh
        }

        registerFeatureHandlers()
        // Reading viewModel here creates it on first access, so viewModelProvider must already be
        // injected and the arguments already set when onAttach runs.
        viewModel.clearTransientState()

        if (context is ScrollHandler) {
            scrollListener = context
        }
    }

    override fun onDestroyView() {
        // Cleared before super so that adapter callbacks still in flight see null rather than a
        // stale adapter.
        adapter = null
        super.onDestroyView()
    }

    override fun onDetach() {
        scrollListener = null
        pullToRefreshListener = null

        super.onDetach()
    }

    /**
     * Order matters: setupRecyclerView creates the adapter, which observeData then fills.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        setupSwipeRefresh()
        observeData()
    }

    private fun registerFeatureHandlers() {
        // The SDK is initialised only when no component is registered yet; if initialisation
        // registers none, first() throws NoSuchElementException.
        if (ComponentRegistry.getComponents<IterableComponent>().isEmpty()) {
            IterableSdk.init(requireActivity())
        }
        ComponentRegistry.getComponents<IterableComponent>()
            .first()
            .let {
                it.registerProjectListFragmentForInAppMessages(this)
            }
    }

    private fun handleDropEvent(event: DragDropRecyclerView.DropEvent) {
        // Throws ClassCastException if the dropped item is not a ProjectListItem.
        val item = event.item as ProjectListItem
        adapter?.let {
            // A row dropped back at its own position triggers nothing; an item at 3 dropped at 5
            // calls moveItem(item, 5, target).
            if (it.positionOf(item) != event.position) {
                viewModel.moveItem(item, event.position, event.target)
            }
        }
    }

    private fun observeData() {
        // flowWithLifecycle stops collecting below STARTED and restarts afterwards, and the view
        // lifecycle scope cancels everything when the view is destroyed.
        viewModel.projectListItems
            .onEach { projects ->
                if (!isDragInProgress) {
                    adapter?.setItems(projects)
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)

        viewModel.dragEnabled
            .onEach { newDragState ->
                if (!isFromTaskDetail) {
                    isDragEnabled = newDragState
                }
            }
            .flowWithLifecycle(viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun getProjectIdForView(view: View): Long {
        // Only group rows carry an AdapterProjectGroupBinding, so any other row gives -1.
        return DataBindingUtil.findBinding<AdapterProjectGroupBinding>(view)?.viewEntity?.itemId ?: -1L
    }

    private fun setDragDropRecyclerListeners() {
        // Captured by the observers below, these remember the last highlighted rows across hover
        // events so the next event can clear them.
        var highlightedGroupViewHolder: NewProjectListAdapter.ProjectGroupViewHolder? = null
        var highlightedProjectViewHolder: NewProjectListAdapter.ProjectViewHolder? = null

        binding.recyclerView.setOnDragStart {
            binding.recyclerView.itemAnimator = null

            scrollListener?.setScrollEnabled(false)
            // Updates stay off for the whole drag and are turned back on in setOnDragEnd, after
            // onGroupDropped has been called for a dragged group.
            viewModel.setUpdatesEnabled(false)
        }

        binding.recyclerView.setOnDragEnd { _, item ->
            binding.recyclerView.itemAnimator = DefaultItemAnimator()

            scrollListener?.setScrollEnabled(true)

            if (item is ProjectGroupItem) viewModel.onGroupDropped()
            viewModel.setUpdatesEnabled(true)
        }

        // distinctUntilChanged drops repeated (position, isDirectlyHover) pairs, so the same row
        // is not restyled on every move.
        binding.recyclerView.onDragHoverLiveData
            .distinctUntilChanged()
            .observe(viewLifecycleOwner) { (position, isDirectlyHover) ->
                val holder = binding.recyclerView.g0(position)

                if (adapter?.draggedItem is ProjectGroupItem) {
                    // Since && binds tighter than ||, the old highlight is cleared when it exists
                    // and differs from the current holder, or when the hover has left all rows.
                    if (highlightedGroupViewHolder != holder && highlightedGroupViewHolder != null || position == RecyclerView.NO_POSITION) {
                        highlightedGroupViewHolder?.clearGroupHover()
                    }

                    (holder as? NewProjectListAdapter.ProjectGroupViewHolder)?.let {
                        highlightedGroupViewHolder = it
                        if (isDirectlyHover) {
                            it.showGroupDirectHover()
                        } else {
                            it.showGroupIndirectHover()
                        }
                    }
                } else {
                    // While a project is dragged, group rows use the project-hover style, so they
                    // are cleared with clearProjectHover.
                    if (highlightedGroupViewHolder != holder && highlightedGroupViewHolder != null || position == RecyclerView.NO_POSITION) {
                        highlightedGroupViewHolder?.clearProjectHover()
                    }
                    if (highlightedProjectViewHolder != holder && highlightedProjectViewHolder != null || position == RecyclerView.NO_POSITION) {
                        highlightedProjectViewHolder?.clearHover()
                    }

                    (holder as? NewProjectListAdapter.ProjectGroupViewHolder)?.let {
                        // Only group holders replace this reference; hovering a project row leaves
                        // the previous group highlighted until a later check clears it.
                        highlightedGroupViewHolder = it
                        it.showProjectHover()
                    }
                    (holder as? NewProjectListAdapter.ProjectViewHolder)?.let {
                        highlightedProjectViewHolder = it
                        if (isDirectlyHover) {
                            it.showDirectHover()
                        } else {
                            it.showIndirectHover()
                        }
                    }
                }
            }

        binding.recyclerView.onDropLiveData
            .observe(viewLifecycleOwner) { event ->
                // Clear hover effects
                highlightedGroupViewHolder?.clearGroupHover()
                // Both highlights are cleared before the drop is handled, because no further hover
                // event comes after a drop.
                highlightedProjectViewHolder?.clearHover()

                // Handle the drop
                handleDropEvent(event)
            }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun setupRecyclerView() {
        // The task-detail mode starts with the flag true, and the dashboard starts with false
        // until dragEnabled emits.
        isDragEnabled = isFromTaskDetail

        if (isFromTaskDetail)
            binding.container.setBackgroundResource(R.color.task_detail_background)

        adapter = NewProjectListAdapter(isFromTaskDetail)
        binding.recyclerView.adapter = adapter

        // Lets the RecyclerView skip re-measuring itself when the adapter content changes.
        binding.recyclerView.setHasFixedSize(true)

        binding.recyclerView.setAutoMoveEnabled(false)

        (binding.recyclerView.itemAnimator as DefaultItemAnimator).let {
            it.w(0)
            it.y(150)
        }

        adapter?.setOnProjectClickListener { project: Project2 ->
            viewModel.onProjectClicked(project.projectId)
            // The click is reported in both modes; the task-detail mode selects the project only
            // if it is not already selected.
            if (!isFromTaskDetail) {
                navigator.openProject(requireContext(), Identifier.Id(project.projectId))
            } else {
                if (!project.isSelected) {
                    viewLifecycleOwner.lifecycleScope.launch {
                        navigator.selectProject(this@ProjectListFragment, Identifier.Id(project.projectId))
                    }
                }
            }
        }

        adapter?.setOnStartDragListener { holder ->
            if (isDragEnabled) {
                return@setOnStartDragListener
            }

            // Project rows whose entity id is -3333 never start a drag.
            if (holder is NewProjectListAdapter.ProjectViewHolder && (holder.binding as? AdapterProjectBinding)?.getViewEntity()?.itemId == -3333L) {
                return@setOnStartDragListener
            }

            holder.itemView.let {
                // Dims the source row while its shadow is dragged; the token is the adapter item
                // at the holder's position.
                it.alpha = 0.5F
                val recyclerDragShadow = DragShadow(it)
                it.startItemDrag(
                    shadowBuilder = recyclerDragShadow,
                    token = adapter?.getItemAt(holder.m())
                )
            }
        }

        adapter?.setOnUpgradeClickListener {
            // Launched in the view lifecycle scope, so the upgrade prompt request is cancelled if
            // the view is destroyed.
            viewLifecycleOwner.lifecycleScope.launch {
                subscriptionManager.presentPro(
                    context = requireContext(),
                    trigger = MeistertaskTriggers.ProjectListView,
                    conversionPoint = ConversionPoint.UNLIMITED_PROJECTS,
                    feature = MeisterTaskFeature.UNLIMITED_PROJECTS
                )
            }
        }


        // setup onClick and onLongPress listeners to select a card
        var me = false

        // Set on ACTION_DOWN so the gesture callbacks know which row the gesture began on.
        var touchTarget: View? = null

        // A long press sets me and selects the row; if the same gesture then ends in ACTION_CANCEL
        // on that selected row, the touch listener turns it into a drag.
        val detector = GestureDetector(requireContext(), object : GestureDetector.SimpleOnGestureListener() {
            override fun onLongPress(e: MotionEvent) {
                me = true
                touchTarget?.let {
                    val position = binding.recyclerView.o0(touchTarget!!)
                    adapter?.getItemAt(position)?.let { item ->
                        adapter?.setSelectedItem(item, false)
                    }
                }
            }

            // Performs the row's own click before reporting the tap, and returns true to mark the
            // tap as consumed.
            override fun onSingleTapUp(e: MotionEvent): Boolean {
                me = false
                touchTarget?.let {
                    touchTarget?.performClick()
                    val position = binding.recyclerView.o0(touchTarget!!)
                    adapter?.getItemAt(position)?.let { item ->
                        viewModel.onItemTapped(item.itemId)
                    }
                }
                return true
            }
        })

        adapter?.setOnItemTouchListener { element: View, event: MotionEvent ->
            if (isFromTaskDetail)
                return@setOnItemTouchListener false

            when (event.action) {
                MotionEvent.ACTION_DOWN -> touchTarget = element
                MotionEvent.ACTION_UP -> me = false
                else -> Unit
            }
            // This needs a preceding long press, a group row whose id equals the selected item's
            // id (other rows give -1), and ACTION_CANCEL; for example, a long-pressed group with
            // id 7 whose gesture is cancelled is deselected and starts dragging.
            if (me && getProjectIdForView(element) == adapter?.selectedItem?.itemId && event.action == MotionEvent.ACTION_CANCEL) {
                if (adapter?.selectedItem != null) {
                    viewModel.clearSelection()

                    adapter?.setSelectedItem(null)
                    me = false

                    val position = binding.recyclerView.o0(element)
                    element.alpha = 0.5F

                    val recyclerDragShadow = DragShadow(element)
                    element.startItemDrag(
                        shadowBuilder = recyclerDragShadow,
                        token = adapter?.getItemAt(position)
                    )
                    // Cleared so that later detector callbacks do not act on the row now being
                    // dragged.
                    touchTarget = null
                }
            }
            // Every event still reaches the detector, and its result becomes this listener's
            // return value.
            detector.onTouchEvent(event)
        }

        adapter?.setOnGroupClickListener { groupId ->
            if (isFromTaskDetail.not()) {
                viewModel.onGroupClicked(groupId)
            }
        }

        // Drag, hover and drop handling is wired only for the dashboard mode.
        if (isFromTaskDetail.not()) {
            setDragDropRecyclerListeners()
        }
    }

    private fun setupSwipeRefresh() {
        // Pull-to-refresh is disabled in task-detail mode; a refresh forces a reload and also
        // notifies the host when it listens.
        binding.swipeRefreshLayout.isEnabled = !isFromTaskDetail
        binding.swipeRefreshLayout.setOnRefreshListener {
            // Trigger a force refresh
            viewModel.refresh(forceRefresh = true)

            // Ask the host activity to refresh
            pullToRefreshListener?.onChildPullToRefresh()
        }
    }

    private fun setupToolbar() {
        // Only the task-detail mode changes the action bar; a host that is not an
        // AppCompatActivity makes the cast throw, while a null activity skips the block.
        if (isFromTaskDetail) {
            (activity as AppCompatActivity?)?.supportActionBar?.run {
                v(true)
                s(true)
                y(resources.getString(R.string.project_list_title))
            }
        }
    }

}
