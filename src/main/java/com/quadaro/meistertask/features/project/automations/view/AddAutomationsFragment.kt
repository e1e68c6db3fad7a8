/*
 * Shows the automation actions that can be added to a section and hands a tapped action to the
 * hosting AutomationsActivity. Its own view model is built from the mainModelId of the
 * activity-scoped AutomationsViewModel. Once the view exists, the adapter is attached and its
 * click listener is set, and two LiveData streams feed it the available actions and the handlers
 * already in use.
 */
package com.quadaro.meistertask.features.project.automations.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.features.project.automations.viewmodel.AddAutomationsViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationActionAdapter
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.repository.ObjectActionRepository
import app.databinding.RecyclerViewBinding

class AddAutomationsFragment : BaseFragment<RecyclerViewBinding, AddAutomationsViewModel>(
    layoutRes = LayoutIds.recycler_view,
) {

    /**
     * Scoped to the activity, so every fragment in it that uses activityViewModels gets this same
     * instance; only its mainModelId is read here.
     */
    private val viewModelLazy: AutomationsViewModel by activityViewModels()

    override fun createViewModelInstance(savedInstanceState: Bundle?): AddAutomationsViewModel {
        return AddAutomationsViewModel(
            savedInstanceState,
            viewModelLazy.mainModelId,
            ObjectActionRepository.getInstance(),
        )
    }

    private val adapter = AutomationActionAdapter(isAddScreen = true)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupRecyclerView()
        observeData()
    }

    override fun onDestroyView() {
        // The adapter is a field and outlives the view, so the listener is cleared here and set
        // again in setupRecyclerView when a new view is created.
        adapter.clearActionClickListener()
        super.onDestroyView()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter

        adapter.setActionClickListener { objectAction ->
            (activity as? AutomationsActivity)?.handleObjectAction(objectAction)
        }
    }

    private fun observeData() {
        viewModel.automations.observe(viewLifecycleOwner) { actions -> adapter.setActions(actions) }
        viewModel.handlers.observe(viewLifecycleOwner) { handlers -> adapter.setExistingActions(handlers) }
    }
}
