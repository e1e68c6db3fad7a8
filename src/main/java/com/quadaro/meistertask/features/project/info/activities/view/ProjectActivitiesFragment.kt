/*
 * Shows a project's activity feed in a list under a toolbar, and the list rows come from the view
 * model's activities LiveData. When EndlessScrollListener calls loadMore, the fragment shows the
 * adapter's loading row and asks ActivitiesManager to fetch activities for the view model's
 * project. The nested listener then either has the view model reload from the repository, which
 * flows back into the adapter, or sets pendingUpdate, after which later scroll-triggered fetches
 * are skipped.
 */
package com.quadaro.meistertask.features.project.info.activities.view

import app.activity.ActivityAdapter
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import androidx.lifecycle.Observer
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel
import com.quadaro.meistertask.features.task.detail.adapter.EndlessScrollListener
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.setToolbar
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.util.ActivitiesManager
import app.databinding.ToolbarLayoutBinding
import logging.Logger

class ProjectActivitiesFragment : BaseFragment<ToolbarLayoutBinding, ProjectActivitiesViewModel>(LayoutIds.fragmentProjectActivities) {

    /**
     * Set only when a scroll-triggered fetch reports no list change; once it is true, loadMore
     * starts no further fetches, and nothing here resets it.
     */
    private var pendingUpdate = false

    private val navArgs: ProjectActivitiesFragmentArgs by navArgs()

    private var adapter: ActivityAdapter? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        // Removes the menu items from the activity toolbar
        menu.clear()
    }

    /**
     * The recycler is set up before observeData so the adapter exists when the LiveData delivers
     * its current list; otherwise the null-safe submitList call would drop that list.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupToolbar()
        setupRecyclerView()
        observeData()
    }

    /**
     * projectId comes from the navigation arguments, and the view model keeps it for both its own
     * syncs and the fetches started on scroll.
     */
    override fun createViewModelInstance(savedInstanceState: Bundle?): ProjectActivitiesViewModel {
        return ProjectActivitiesViewModel(
            savedInstanceState = savedInstanceState,
            projectId = navArgs.projectId
        )
    }

    private fun setupToolbar() {
        setToolbar(binding.toolbar)
        enableHomeAsUp()
        setTitleRes(ResourceIds.projectActivitiesTitle)
    }

    private fun setupRecyclerView() {
        val context = requireContext().applicationContext
        adapter = ActivityAdapter(context)
        binding.recycler.adapter = adapter
        binding.recycler.addOnScrollListener(createLoadMoreListener())
    }

    private fun observeData() {
        viewModel.activities.observe(viewLifecycleOwner, Observer { activities -> adapter?.submitList(activities) })
    }

    /**
     * Each loadMore call made while pendingUpdate is false shows the loading row and starts a
     * fetch whose result goes to a new ActivitiesFetchListener.
     */
    private fun createLoadMoreListener(): RecyclerView.OnScrollListener {
        return object : EndlessScrollListener() {
            override fun loadMore() {
                if (!pendingUpdate) {
                    showLoadingIndicator()

                    ActivitiesManager.fetchActivities(
                        context = requireContext(),
                        projectId = viewModel.projectId,
                        fetchCallback = ActivitiesFetchListener()
                    )
                }
            }
        }
    }

    private fun showLoadingIndicator() {
        // The adapter is null until setupRecyclerView runs, so calls made before that change
        // nothing.
        adapter?.shouldShow?.set(true)
    }

    private fun hideLoadingIndicator() {
        adapter?.shouldShow?.set(false)
    }

    /**
     * It is declared inner so it can reach viewModel, pendingUpdate and the adapter; both outcomes
     * end by hiding the loading row.
     */
    private inner class ActivitiesFetchListener : ActivitiesManager.ActivitiesListener {
        override fun onActivitiesUpdated(isListUpdated: Boolean) {
            // A changed list is read again from the repository through loadActivities, which
            // republishes activities and so reaches the adapter through observeData.
            if (isListUpdated) {
                viewModel.loadActivities()
            } else {
                pendingUpdate = true
            }
            hideLoadingIndicator()
        }

        override fun onActivitiesFetchFailed() {
            Logger.error("activities fetch for project failed")
            hideLoadingIndicator()
        }
    }
}
