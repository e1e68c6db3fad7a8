/*
 * Shows the automations of a project in a list and opens the add screen from a button. The list
 * comes from an AutomationsViewModel shared with the hosting activity, so it survives when this
 * fragment's view is rebuilt. onBindingCreated puts this fragment in the binding as click
 * listener, together with the view model. onViewCreated attaches the adapter before it starts
 * observing, so the first list has somewhere to go. Taps on an entry are handed to the host
 * activity, and onDestroyView detaches the adapter again.
 */
package com.quadaro.meistertask.features.project.automations.view

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import app.databinding.AutomationsBinding
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationActionAdapter
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.mvvm.base.BaseViewModelFragment

/**
 * Fragment with all existing automations.
 */
class ListAutomationsFragment :
    BaseViewModelFragment<AutomationsBinding, AutomationsViewModel>(layoutId = LayoutIds.automations),
    View.OnClickListener {
    /** Stored [ViewModel] to display data. Shared with [AutomationsActivity]. */
    override val viewModel: AutomationsViewModel by activityViewModels()
    /**
     * Kept as a field, so one adapter outlives each view; it is attached in setupRecyclerView and
     * detached in onDestroyView.
     */
    private val adapter = AutomationActionAdapter(false)

    /** Observes [AutomationsViewModel.automations] and updates [adapter] if entries changed. */
    private fun observeData() {
        // Tied to viewLifecycleOwner, so updates stop when the view is destroyed and resume for
        // the next view.
        viewModel.automations.observe(viewLifecycleOwner) {
            adapter.setActions(it)
        }
    }

    /** Sets up the [RecyclerView] with its [AutomationActionAdapter]. */
    private fun setupRecyclerView() {
        val recyclerView = binding.automationsList
        recyclerView.adapter = adapter

        // If the host is not an AutomationsActivity, the tapped action is dropped.
        adapter.setActionClickListener {
            (activity as? AutomationsActivity)?.handleObjectAction(it)
        }
    }

    override fun onClick(v: View?) {
        // A null view matches no branch, so nothing happens.
        when (v?.id) {
            ViewIds.addAutomationButton -> {
                val action = AutomationsFragmentDirections
                    .fromAutomationsListToAdd()

                findNavController().navigate(action)
            }
        }
    }

    override fun onDestroyView() {
        // The listener is cleared and the adapter detached before super, so the field-held adapter
        // keeps no link to the old view.
        adapter.clearActionClickListener()

        binding.automationsList.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitleRes(ResourceIds.automations_toolbar_title)
        setupRecyclerView()
        observeData()
    }

    override fun onBindingCreated(binding: AutomationsBinding) {
        binding.onClickListener = this
        binding.viewModel = viewModel
    }
}
