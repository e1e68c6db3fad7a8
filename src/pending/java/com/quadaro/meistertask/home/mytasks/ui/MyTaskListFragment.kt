/*
 * Shows the user's task list in a RecyclerView backed by an injected adapter, with a ViewModel
 * shared at Activity scope and built by a factory looked up in an injected factory set.
 * Dependencies are injected in onAttach through an IterableComponent from ComponentRegistry, so
 * the lateinit fields are filled before the view is set up. Once the view exists, item updates
 * feed the adapter and end the swipe refresh. Later ViewModel events flag the adapter for refresh,
 * and filter changes reload content. Swipe refresh, load-more and task clicks call back into the
 * ViewModel, the home callback or the navigator.
 */
package com.quadaro.meistertask.home.mytasks.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.quadaro.meistertask.home.LayoutTagIds
import com.quadaro.meistertask.home.common.HomeCallback
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksAdapter
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksDataProvider
import com.quadaro.meistertask.home.mytasks.adapter.MyTasksFilterAdapter
import com.quadaro.meistertask.home.mytasks.viewmodel.MyTaskListViewModel
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.mvvm.base.BaseBindingFragment
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.tracking.EventWithSchema
import viewmodels.ViewModelFactories
import databinding.FragmentMyTaskListBinding
import iterable.IterableComponent
import iterable.IterableSdk
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import components.ComponentRegistry

class MyTaskListFragment :
    BaseBindingFragment<FragmentMyTaskListBinding, MyTaskListViewModel>(
        LayoutTagIds.myTaskList,
    ) {

    @Inject
    lateinit var tasksAdapter: MyTasksAdapter

    @Inject
    lateinit var navigator: Navigator

    /**
     * Saved state handed to the factory when the ViewModel, shared across the Activity, is created.
     */
    private var savedState: Bundle? = null

    @Inject
    lateinit var viewModelProvider: ViewModelFactories

    /**
     * The factory lambda runs only on first access of viewModel, so savedState must already be
     * set. If the Activity already holds an instance, that instance is reused and savedState is
     * not passed on.
     */
    override val viewModel: MyTaskListViewModel by activityViewModels {
        viewModelFactory {
            initializer {
                // Factories are indexed by key. If no entry matches MyTaskListViewModel.Factory,
                // or its factory has another type, the cast yields null and creation throws
                // IllegalStateException.
                val factory =
                    viewModelProvider
                        .factories()
                        .associateBy { it.key() }[MyTaskListViewModel.Factory::class.java]
                        ?.factory as? MyTaskListViewModel.Factory
                        ?: throw IllegalStateException("Factory for ${MyTaskListViewModel.Factory::class.java} not found")
                factory.create(savedState)
            }
        }
    }

    private var homeCallback: HomeCallback? = null

    override fun bindViewModel(binding: FragmentMyTaskListBinding) {
        binding.viewModel = viewModel
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment is tried before the host context. If neither implements
        // HomeCallback, the field stays null and refreshTasks skips the notification.
        homeCallback = parentFragment as? HomeCallback ?: context as? HomeCallback
        // Injecting here fills tasksAdapter, navigator and viewModelProvider before onViewCreated
        // and the ViewModel factory read them.
        registerTaskCallbacks()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept for the ViewModel factory, which only runs once the ViewModel is first accessed.
        savedState = savedInstanceState
    }

    override fun onDestroyView() {
        // The adapter field lives as long as the fragment, not the view, so it is released before
        // each view is torn down.
        tasksAdapter.release()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        setupRefreshListener()
        observeData()
    }

    private fun registerTaskCallbacks() {
        var iterableSdk = ComponentRegistry.getComponents().filterIsInstance<IterableComponent>()
        if (iterableSdk.isEmpty()) {
            // No component registered yet, so create it from the activity.
            IterableSdk.initialize(requireActivity())
        }
        // first() throws if there is still no component.
        iterableSdk = ComponentRegistry.getComponents().filterIsInstance<IterableComponent>()
        iterableSdk.first().inject(this)
    }

    private fun observeData() {
        // Each emission first removes the loading footer that load-more may have added, then
        // replaces the items, then stops any running refresh spinner.
        viewModel.items.observe(viewLifecycleOwner) { items ->
            tasksAdapter.removeLoadingItem()
            tasksAdapter.setItems(items)
            binding.swipeRefresh.isRefreshing = false
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                // repeatOnLifecycle restarts this block on every resume, so drop(1) discards the
                // first value of each new collection, not just the first value ever.
                viewModel.events.drop(1).collectLatest {
                    // Only collected while the view is resumed.
                    tasksAdapter.setShouldRefresh(true)
                }
            }
        }
        // asFlow emits the current filter value when collection starts. drop(1) ignores that
        // value, so only later changes count, and changes whose skipsReload is true do not reload.
        MyTasksFilterAdapter.filterData().asFlow().drop(1)
            .onEach {
                if (!it.skipsReload()) {
                    viewModel.loadContent(MyTasksDataProvider.LoadType.INITIAL, true)
                }
            }.flowWithLifecycle(lifecycle = viewLifecycleOwner.lifecycle)
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    private fun setupRecyclerView() {
        binding.recyclerView.apply {
            adapter = tasksAdapter
            setItemViewCacheSize(5)

            tasksAdapter.setOnLoadMore {
                // The footer is added only when loadNextPage reports that a page load began. The
                // items observer removes it again.
                if (viewModel.loadNextPage()) {
                    tasksAdapter.addLoadingItem()
                }
            }
            tasksAdapter.setOnListUpdated {
                // The list scrolls back to the top only when the callback passes true.
                if (it) {
                    binding.recyclerView.scrollToPosition(0)
                }
            }

            tasksAdapter.setOnTaskClick { item: TaskTileEntity?, _: View, isSelected: Boolean ->
                if (!isSelected && item != null) {
                    navigator.openTask(
                        requireContext(),
                        Identifier.Id(item.taskId),
                        EventWithSchema.Task.View.Source.MyTasks,
                    )
                    true
                } else {
                    false
                }
            }
        }
    }

    private fun setupRefreshListener() {
        binding.swipeRefresh.setOnRefreshListener {
            refreshTasks()
        }
    }

    private fun refreshTasks() {
        // Both load-more and pull-to-refresh end in the items observer, which clears the spinner.
        // The home callback is notified if one was found in onAttach.
        viewModel.loadContent(MyTasksDataProvider.LoadType.REFRESH, true)
        homeCallback?.onRefresh()
    }

    companion object {
        fun newInstance(): MyTaskListFragment = MyTaskListFragment()
    }
}
