/*
 * Shows a task's watchers screen: a list of project members whose watching state can be toggled.
 * The fragment injects its dependencies, then builds its own view model from the task detail view
 * model's main model id. Members load on every start, and two collectors push members and
 * subscriptions into the adapter separately. Adapter callbacks add or delete subscriptions.
 * Removing a guest first asks for confirmation, and declining restores the adapter's rows from the
 * current subscription list.
 */
package com.quadaro.meistertask.features.task.watching.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.content.Context
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import app.databinding.ListBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.meistertask.features.task.extensions.taskDetailViewModels
import com.quadaro.meistertask.features.task.watching.adapter.OnWatchingChangeListener
import com.quadaro.meistertask.features.task.watching.adapter.WatchingAdapter
import com.quadaro.meistertask.features.task.watching.viewmodel.WatchingViewModel
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.launchAndRepeat
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.TaskSubscription
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.permissions.TaskPermission
import com.quadaro.shared.repository.PersonRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WatchingFragment() :
    BaseFragment<ListBinding, WatchingViewModel>(LayoutIds.fragmentWatching),
    OnWatchingChangeListener {
    init {
        this.isActivityScoped = true
    }

    @Inject
    lateinit var taskDetailViewModelFactory: TaskDetailViewModel.Factory
    @Inject
    lateinit var personRepository: PersonRepository

    private val navArgs by navArgs<WatchingFragmentArgs>()

    private var adapter: WatchingAdapter? = null
    /**
     * The factory lambda reads the injected lateinit field, so this view model must not be
     * resolved before onAttach has injected the fragment, or the access throws.
     */
    private val taskDetailViewModel by taskDetailViewModels(
        assistedFactory = { taskDetailViewModelFactory },
        builder = { navArgs.viewModelBuilder },
    )

    /**
     * Ties the watching view model to the task detail view model's main model id, so both refer to
     * the same task.
     */
    override fun createViewModelInstance(savedInstanceState: Bundle?): WatchingViewModel {
        return WatchingViewModel(taskDetailViewModel.mainModelId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Dependency injection
        (InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent>()).first()
            .injectWatchingFragment(this)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so members reload each time the screen comes back; with no task
        // project, a null id is passed.
        viewModel.loadMembers(taskDetailViewModel.taskProject?.remoteId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        enableHomeAsUp()
        setTitleRes(ResourceIds.watchingTitle)
        setupRecyclerView()
        // Observe ViewModel data
        observeData()
    }

    private fun observeData() {
        // Both permission flags are recomputed on each members emission, so the adapter gets the
        // current rights for editing others' and the user's own watching state.
        launchAndRepeat {
            // Observe the list of members
            viewModel.members.collectLatest { members ->
                adapter?.setMembers(
                    members,
                    TaskPermission.Features.Watchers.MODIFY_OTHERS.isAllowed(taskDetailViewModel.permissionData),
                    TaskPermission.Features.Watchers.MODIFY_SELF.isAllowed(taskDetailViewModel.permissionData)
                )
            }
        }

        // A separate collector, so subscription changes update the list without waiting for a
        // members emission.
        launchAndRepeat {
            // Observe the list of task subscriptions
            viewModel.subscriptions.collectLatest { itSubscriptions ->
                adapter?.setSubscriptions(itSubscriptions)
            }
        }
    }

    private fun setupRecyclerView() {
        // A new adapter per view, with this fragment receiving its add and remove callbacks.
        adapter = WatchingAdapter(this)
        binding.recyclerView.adapter = adapter
    }

    override fun onSubscriptionRemoved(taskSubscription: TaskSubscription?) {
        viewLifecycleOwner.lifecycleScope.launch {
            // Any missing subscription, person id or task project ends the removal silently.
            val subscription = taskSubscription ?: return@launch
            val personId = subscription.personId ?: return@launch
            val taskProject = taskDetailViewModel.taskProject ?: return@launch
            val personRole = taskDetailViewModel.getUserRole.getRoleType(taskProject.remoteId, personId)
            // Only guests go through the confirmation dialog; any other role, or a null role, is
            // removed at once.
            if (personRole != Role.Type.GUEST) {
                removeWatching(subscription)
                return@launch
            }
            val person = personRepository.loadById(personId)
            showRemoveWatchingDialogFor(person, subscription)
        }
    }

    override fun onSubscriptionAdded(person: Person) {
        viewModel.addSubscription(person)
    }

    private fun removeWatching(taskSubscription: TaskSubscription) {
        viewModel.deleteSubscription(taskSubscription)
    }

    private fun showRemoveWatchingDialogFor(
        person: Person?,
        taskSubscription: TaskSubscription
    ) {
        // The own-watching message is used when the person belongs to the current user; otherwise
        // the message names the person.
        val dialogRemoveText = if (PersonRepository.getInstance().existsForUser(person?.remoteId)) {
            resources.getString(ResourceIds.removeOwnWatchingMessage)
        } else {
            resources.getString(ResourceIds.removePersonWatchingMessage, person?.displayName)
        }
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(ResourceIds.removeWatchingTitle)
            .setMessage(dialogRemoveText)
            .setPositiveButton(ResourceIds.removeAction) { _, _ -> removeWatching(taskSubscription) }
            .setNegativeButton(ResourceIds.cancelAction) { _, _ ->
                adapter?.updatePersonSubscriptions(person, viewModel.subscriptions.value)
            }
            .setOnDismissListener {
                // Covers dismissal by back press or outside tap, which also needs the rows reset.
                adapter?.updatePersonSubscriptions(person, viewModel.subscriptions.value)
            }
            .show()
    }
}
