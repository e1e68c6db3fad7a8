/*
 * Shows a paged task list with pull-to-refresh and opens task detail when a tile is tapped.
 * onAttach injects the view model factory and onCreate keeps the saved state, and both must happen
 * before the lazy view model is first read. onViewCreated then builds the adapter, the refresh
 * listener and the observers, in that order. Task lists from the view model are pushed into the
 * adapter, while view model events only mark a pending refresh. onDestroyView clears and drops the
 * adapter, so late callbacks do nothing.
 */
package com.quadaro.meistertask.features.dashboard.mytasks.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.databinding.MyTaskListBinding
import app.di.SyncSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksAdapter
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.shared.mvvm.base.BaseViewModelActivity
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.launch

class MyTaskListFragment :
    BaseViewModelActivity<MyTaskListBinding, MyTaskListViewModel>(
        LayoutIds.fragmentMyTaskList
    ) {
    @Inject
    lateinit var viewModelFactory: MyTaskListViewModel.Factory
    /**
     * Read only when the lazy view model is first built, so later saved states are not passed on.
     */
    private var savedState: Bundle? = null

    /**
     * Shared with the hosting activity, and refreshed together with the task list on swipe.
     */
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    private var adapter: MyTasksAdapter? = null

    /**
     * Scoped to the activity through requireActivity, so an existing instance is reused and the
     * factory runs only when none exists.
     */
    override val viewModel: MyTaskListViewModel by lazy {
        ViewModelProvider(requireActivity(), MyTaskListViewModel.providesFactory(viewModelFactory, savedState))
            .get(MyTaskListViewModel::class.java)
    }

    override fun onBindingCreated(binding: MyTaskListBinding) {
        binding.viewModel = viewModel
    }

    /**
     * Subscribe to the [MyTaskListViewModel] to start collecting tasks change
     */
    private fun observeData() {
        viewModel.tasks.observe(this@MyTaskListFragment.viewLifecycleOwner) { data ->
            adapter?.hideProgress()
            // Passes a fresh copy instead of the LiveData's own list.
            adapter?.submitList(data.toMutableList())
            binding.swipeRefresh.isRefreshing = false
        }

        // Runs in the view's lifecycle scope, so it is cancelled when the view is destroyed.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle restarts this on every resume, so every event while resumed
                // marks a pending refresh.
                viewModel.eventsFlow.collectLatest {
                    // The event value is ignored, and only its arrival matters.
                    adapter?.setPendingRefresh(true)
                }
            }
        }
    }

    private fun setupRecyclerView() {
        adapter = MyTasksAdapter()
        binding.recyclerView.adapter = adapter
        // Keeps up to five off-screen item views before they are recycled.
        binding.recyclerView.setItemViewCacheSize(5)
        adapter?.setOnEndReachedListener {
            // Progress is shown only if a page load actually started, and the next task emission
            // hides it.
            if (viewModel.loadNextPage()) {
                adapter?.showProgress()
            }
        }
        adapter?.setListCommittedListener { scrollToTop ->
            if (scrollToTop) {
                binding.recyclerView.scrollToPosition(0)
            }
        }
        // The tap counts as handled only when otplVisible is null or false and a tile exists, for
        // example otplVisible null with a tile opens detail and returns true.
        adapter?.setOnTaskTileClickListener { taskTile, _, otplVisible ->
            if (otplVisible != true && taskTile != null) {
                startActivity(TaskDetailActivity.createIntentById(requireContext(), taskTile.taskId))
                true
            } else {
                false
            }
        }
    }

    private fun setupRefresh() {
        binding.swipeRefresh.setOnRefreshListener {
            // The spinner is stopped by the task observer when new data arrives.
            viewModel.loadContent(MyTasksDataProvider.LoadType.REFRESH, startSync = true)
            dashboardViewModel.refreshDashboard()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // first() throws if no SyncSubcomponent is registered.
        InstanceRegistry.instances.filterIsInstance<SyncSubcomponent>().first()
            .fragmentSubcomponentFactory().create().injectMyTaskListFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        savedState = savedInstanceState
    }

    override fun onDestroyView() {
        // Drops the callbacks that capture this fragment and its binding before the view goes
        // away.
        adapter?.clearListeners()
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observers start, or early emissions would be dropped by
        // the null-safe calls.
        setupRecyclerView()
        setupRefresh()
        observeData()
    }

    companion object {
        fun newInstance(): MyTaskListFragment = MyTaskListFragment()
    }
}
