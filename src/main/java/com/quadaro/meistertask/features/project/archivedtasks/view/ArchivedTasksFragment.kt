/*
 * Shows a project's archived tasks in a list and asks the view model to refresh whenever the
 * scroll listener wants more items. The view model is built from the project id in the navigation
 * arguments. onViewCreated then sets up the toolbar, the list and the observers, in that order,
 * because the observers need the adapter to exist. New lists from archivedTasks go to the adapter
 * and reset the scroll listener, while loadingState drives the adapter's shouldShow flag. The
 * adapter exists only between setupRecycler and onDestroyView, so every use of it is null-safe.
 */
package com.quadaro.meistertask.features.project.archivedtasks.view

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.ArchivedTasksViewModel
import com.quadaro.meistertask.features.task.detail.adapter.EndlessScrollListener
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.setToolbar
import com.quadaro.shared.model.ui.task.TaskTileEntity
import com.quadaro.shared.mvvm.base.BaseFragment
import app.databinding.ArchivedTasksBinding
import app.tasks.adapter2.TaskTileAdapter
import tracking.ArchivedTasksEvent

internal class ArchivedTasksFragment :
    BaseFragment<ArchivedTasksBinding, ArchivedTasksViewModel>(LayoutIds.fragmentArchivedTasks) {

    private val navArgs: ArchivedTasksFragmentArgs by navArgs()
    /**
     * Created in setupRecycler and set to null in onDestroyView, so a late observer or scroll
     * callback does nothing once the view is gone.
     */
    private var adapter: TaskTileAdapter? = null

    /**
     * Kept in a field so the listener added to the list is the same one that gets reset after each
     * new list.
     */
    private val loadMoreListener = object : EndlessScrollListener() {
        override fun loadMore() {
            // A single item means there is nothing more to load
            if (adapter?.itemCount == 1) {
                return
            }
            viewModel.refresh()
        }
    }

    override fun createViewModelInstance(savedInstanceState: Bundle?): ArchivedTasksViewModel =
        ArchivedTasksViewModel(savedInstanceState, navArgs.projectId)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Empties the menu after the super call, so this screen shows no option items.
        menu.clear()
    }

    override fun onDestroyView() {
        // Drops the click lambda, which captures this fragment, before releasing the adapter.
        adapter?.clearTaskTileClickListener()
        adapter = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        ArchivedTasksEvent().track()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.viewModel = viewModel
        setupToolbar()
        setupRecycler()
        setupObservers()
    }

    private fun setupToolbar() {
        val toolbar = binding.mToolbar
        setToolbar(toolbar)
        enableHomeAsUp()
        setTitleRes(ResourceIds.archivedTasksTitle)
    }

    private fun setupRecycler() {
        adapter = TaskTileAdapter().apply {
            // Returns true only when it opens the detail screen, which needs a disabled tile and a
            // non-null entity; for example, enabled = true returns false and opens nothing.
            setTaskTileClickListener(listener = { entity: TaskTileEntity?, _: View, enabled: Boolean ->
                if (!enabled && entity != null) {
                    // Show full detail view
                    startActivity(TaskDetailActivity.createIntentById(requireContext(), entity.taskId))
                    true
                } else {
                    false
                }
            })
        }
        binding.mList.adapter = adapter
        binding.mList.addOnScrollListener(loadMoreListener)
    }

    private fun setupObservers() {
        // Observing on viewLifecycleOwner stops updates when the view is destroyed, even if the
        // fragment itself lives on.
        viewModel.archivedTasks.observe(viewLifecycleOwner, {
            adapter?.submitList(it)
            loadMoreListener.reset()
        })

        viewModel.loadingState.observe(viewLifecycleOwner, {
            adapter?.shouldShow?.set(it)
        })
    }
}
