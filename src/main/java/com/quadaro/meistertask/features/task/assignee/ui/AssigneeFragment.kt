/*
 * Shows the people a task can be assigned to and reassigns the task when one is tapped. The
 * injected factory is set in onAttach, and onViewCreated then builds the adapter and starts
 * observing the view model. A tap goes through onPersonSelected. If the current assignee is a
 * guest and MODIFY_SELF is allowed, a dialog is shown first; otherwise the person is assigned at
 * once. Every assignment passes through assignPerson to the view model. A TaskAssigned event
 * reloads the shared task detail view model and pops this screen off the back stack.
 */
package com.quadaro.meistertask.features.task.assignee.ui

import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.databinding.ListBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meistertask.ColorResources
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.assignee.viewmodel.AssigneeViewModel
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.launchAndRepeat
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.view.adapter.AssigneeAdapter
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonRoleEntity
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.toPerson
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.permissions.TaskPermission.Features.Watchers.MODIFY_SELF
import com.quadaro.shared.repository.PersonRepository
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import javax.inject.Inject

class AssigneeFragment :
    BaseFragment<ListBinding, AssigneeViewModel>(
        LayoutIds.assigneeFragment
    ) {

    /**
     * Set in onAttach; taskDetailViewModel's factory lambda reads it, so that view model must not
     * be accessed before injection.
     */
    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory

    private val navArgs by navArgs<AssigneeFragmentArgs>()
    /**
     * Held only between setupRecyclerView and onDestroyView, so every use goes through a safe call
     * and does nothing once the view is gone.
     */
    private var adapter: AssigneeAdapter? = null
    private val taskDetailViewModel: TaskDetailViewModel by taskDetailViewModels(
        assistedFactory = { taskDetailViewModelFactory },
        builder = { TaskDetailViewModel.Builder() }
    )

    /**
     * The project, current assignee and task all come from the navigation arguments.
     */
    override fun createViewModelInstance(savedInstanceState: Bundle?) =
        AssigneeViewModel(navArgs.projectId, navArgs.assigneeId, navArgs.taskId)

    /**
     * Uses the first FragmentSubcomponent found in the registry; first() throws if none is
     * registered.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (InstanceRegistry.instances.filterIsInstance(FragmentSubcomponent::class.java))
            .first().injectAssigneeFragment(this)
    }

    override fun onDestroyView() {
        // Dropping the adapter here keeps it from outliving the view's binding.
        adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.setBackgroundResource(ColorResources.listBackground)
        enableHomeAsUp()
        setTitleRes(ResourceIds.assigneeTitle)

        // Runs before observeData so the adapter exists when lists arrive; a list delivered while
        // it is null would be dropped by the safe call.
        setupRecyclerView()
        observeData()
    }

    private fun assignPerson(person: Person?) {
        // The "no assignee" entry is marked by this value in its avatar field
        if (person?.avatar_thumb == "UNASSIGNED") {
            // Passing null clears the assignee; a null person also ends up passing null through
            // the else branch.
            viewModel.assignTaskToPerson(navArgs.taskId, null)
        } else {
            viewModel.assignTaskToPerson(navArgs.taskId, person)
        }
    }

    private fun observeData() {
        // distinctUntilChanged keeps an equal list from being submitted again.
        viewModel.assignees.distinctUntilChanged().observe(viewLifecycleOwner) { items ->
            adapter?.submitList(items)
        }

        launchAndRepeat {
            // filterNotNull drops null events, and collectLatest cancels handling of an event
            // still in progress when a newer one arrives.
            viewModel.events
                .filterNotNull()
                .collectLatest { event ->
                    when (event) {
                        AssigneeViewModel.Event.TaskAssigned -> {
                            // Reloads the task detail first so the previous screen shows the new
                            // assignee after the pop.
                            taskDetailViewModel.reloadContentForAdapter()
                            findNavController().popBackStack()
                        }
                        else -> {
                            // Other events are not handled here
                        }
                    }
                }
        }
    }

    private fun onPersonSelected(personWithRole: PersonRoleEntity) {
        lifecycleScope.launch {
            // The pair holds the current assignee first and that person's role type second.
            val currentInfo = viewModel.getAssigneeWithRole()
            val assignee = currentInfo.first
            val roleType = currentInfo.second
            val hasPermission = MODIFY_SELF.isAllowed(viewModel.taskPermissionData.value)
            val newAssignee = personWithRole.toPerson()

            // A guest assignee may lose access when replaced, so ask first
            if (roleType == Role.Type.GUEST && hasPermission) {
                assignee?.let {
                    showGuestLoseAccessInfoDialog(newAssignee, assignee)
                }
            } else {
                assignPerson(newAssignee)
            }
        }
    }

    private fun showGuestLoseAccessInfoDialog(
        newAssignee: Person?,
        currentAssignee: Person
    ) {
        // A generic message is used when the current assignee exists for the user; otherwise the
        // message includes the assignee's display name.
        val assigneeName =
            if (PersonRepository.getInstance().existsForUser(currentAssignee.remoteId)) {
                resources.getString(ResourceIds.guestLoseAccessMessage)
            } else {
                resources.getString(ResourceIds.guestLoseAccessMessageWithName, currentAssignee.displayName)
            }

        MaterialAlertDialogBuilder(requireContext())
            .setTitle(ResourceIds.guestLoseAccessTitle)
            .setMessage(assigneeName)
            .setPositiveButton(
                ResourceIds.guestLoseAccessPositiveButton
            ) { _, _ ->
                lifecycleScope.launch {
                    // Besides assigning the new person, also calls addSubscription on the view
                    // model for the replaced assignee on this task.
                    assignPerson(newAssignee)
                    viewModel.addSubscription(navArgs.taskId, currentAssignee)
                }
            }
            .setNegativeButton(
                ResourceIds.guestLoseAccessNegativeButton
            ) { _, _ ->
                lifecycleScope.launch {
                    // Same reassignment as the positive button, without the addSubscription call.
                    assignPerson(newAssignee)
                }
            }
            .setNeutralButton(
                ResourceIds.guestLoseAccessNeutralButton
            ) { _, _ ->
                adapter?.setCurrentAssignee(currentAssignee.remoteId)
            }
            .setOnDismissListener {
                // A button click dismisses the dialog, so this listener runs after every choice
                // and sets the adapter's current assignee back to the replaced person's remote id.
                adapter?.setCurrentAssignee(currentAssignee.remoteId)
            }
            .show()
    }

    private fun setupRecyclerView() {
        // Each row tap hands the adapter's PersonRoleEntity to onPersonSelected.
        adapter = AssigneeAdapter { person -> onPersonSelected(person) }
        // Marks the assignee passed in the navigation arguments, then attaches the adapter to the
        // recycler view.
        adapter?.setCurrentAssignee(navArgs.assigneeId)
            .also { binding.recyclerView.adapter = adapter }
    }
}
