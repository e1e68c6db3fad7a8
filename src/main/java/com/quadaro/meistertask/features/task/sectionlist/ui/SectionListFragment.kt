/*
 * Lists a project's sections and moves a task into the section the user picks, then navigates
 * back. The project id and an optional view-model builder come from navigation arguments. The view
 * model reloads sections on every resume, and its sections flow is streamed into a SectionAdapter
 * while the view is resumed. A row tap calls changeTaskSection with the task id from a
 * TaskDetailViewModel, whose factory is injected in onAttach and must be set before that view
 * model is first read.
 */
package com.quadaro.meistertask.features.task.sectionlist.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.navArgs
import app.databinding.ListBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.features.task.sectionlist.viewmodel.SectionListViewModel
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.findNavController
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.mvvm.base.BaseFragment
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import section.ui.SectionAdapter

class SectionListFragment : BaseFragment<ListBinding, SectionListViewModel>(
    LayoutIds.fragmentSectionList,
) {
    private val navArgs: SectionListFragmentArgs by navArgs()

    /**
     * Set in setupRecyclerView and cleared in onDestroyView, so the collector's safe call does
     * nothing once the view is gone.
     */
    private var adapter: SectionAdapter? = null

    /**
     * Falls back to a fresh Builder when navigation passes none; the factory lambda reads the
     * lateinit field below.
     */
    private val taskDetailViewModel: TaskDetailViewModel by taskDetailViewModels(
        assistedFactory = { taskDetailViewModelFactory },
        builder = { navArgs.viewModelBuilder ?: TaskDetailViewModel.Builder() },
    )

    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    init {
        isActivityScoped = true
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Takes the first registered FragmentSubcomponent; first() throws if the registry holds
        // none.
        InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent>().first()
            .injectSectionListFragment(this)
    }

    override fun createViewModelInstance(savedInstanceState: Bundle?): SectionListViewModel {
        return SectionListViewModel()
    }

    override fun onDestroyView() {
        adapter = null
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()

        // Both calls run on every resume with the same project id, so returning to this screen
        // refreshes the list.
        viewModel.fetchSectionsForProject(navArgs.projectId)
        viewModel.loadSectionList(navArgs.projectId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        enableHomeAsUp()
        setTitleRes(ResourceIds.sectionListTitle)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        adapter = SectionAdapter(
            onSectionSelected = { section ->
                viewModel.changeTaskSection(
                    taskId = taskDetailViewModel.mainModelId,
                    sectionId = section.remoteId,
                ) {
                    // Runs as the completion callback of changeTaskSection; if findNavController
                    // returns null, nothing is popped.
                    findNavController()?.popBackStack()
                }
            },
        )
        binding.recyclerView.adapter = adapter

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view leaves RESUMED and restarts on return; collectLatest
            // cancels handling of an older list when a newer one arrives.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
                viewModel.sections.collectLatest { sections ->
                    adapter?.submitList(sections)
                }
            }
        }
    }
}
