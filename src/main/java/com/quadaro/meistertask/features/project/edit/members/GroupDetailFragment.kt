/*
 * Shows the people in one group of a project and lets an admin change the group's role or remove
 * the group from the project. Both menu actions first ask the view model whether the group's users
 * still have assigned tasks. If they do, the assignee screen opens through a result launcher. Its
 * returned DeletedMember goes to the view model. The pending removal or role change then finishes
 * only when a TasksAssigned event arrives in handleAction. A GroupRemoved event closes the screen,
 * and Loaded group states fill the toolbar title and the member list.
 */
package com.quadaro.meistertask.features.project.edit.members

import addmember.InviteTarget
import addmember.SelectionState
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.quadaro.meistertask.features.project.edit.members.model.DeletedMember
import com.quadaro.meistertask.R
import com.quadaro.meistertask.features.project.assignee.view.AssigneeActivity
import com.quadaro.meistertask.features.project.assignee.view.AssigneeActivity.IntentType
import com.quadaro.meistertask.features.project.edit.addmember.model.ProjectMemberType
import com.quadaro.meistertask.features.project.edit.members.group.viewmodel.GroupDetailViewModel
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.launchAndRepeat
import com.quadaro.meistertask.util.extension.setTitle
import com.quadaro.meistertask.util.extension.setToolbar
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.extensions.isAdmin
import com.quadaro.shared.model.extensions.isCommenterOrReadOnly
import com.quadaro.shared.mvvm.base.BaseFragment
import app.databinding.ListToolbarBinding
import app.di.FragmentSubcomponent
import app.group.GroupState
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch
import members.ui.ProjectMemberViewObservable as ProjectMemberObservable
import members.ui.ProjectMembersAdapter
import picker.RoleDialogHelper
import app.registry.InstanceRegistry
import javax.inject.Inject

/**
 * Uses the activity_assignee layout through ListToolbarBinding and registers itself as the
 * activity's MenuProvider in setupToolbar.
 */
class GroupDetailFragment : BaseFragment<ListToolbarBinding, GroupDetailViewModel>(R.layout.activity_assignee), MenuProvider {
    /**
     * Set in onAttach, so it is ready before createViewModelInstance needs it.
     */
    @Inject
    lateinit var viewModelFactory: GroupDetailViewModel.GroupDetailViewModelAssistedFactory

    private val navArgs by navArgs<GroupDetailFragmentArgs>()
    /**
     * Shared with the host activity and supplies the current user's roleType, the project and its
     * mainModelId.
     */
    private val projectDetailViewModel: ProjectDetailViewModel by activityViewModels()

    /**
     * Registered as property initializers because the Activity Result API requires registration
     * before the fragment is created.
     */
    private val downgradeResultLauncher = registerResultLauncher { result ->
        onAssignResult(IntentType.DOWNGRADE, result.data)
    }
    private val removeMemberResultLauncher = registerResultLauncher { result ->
        onAssignResult(IntentType.REMOVE, result.data)
    }

    /**
     * Lives only as long as the view and is cleared in onDestroyView.
     */
    private var membersAdapter: ProjectMembersAdapter? = null

    override fun createViewModelInstance(savedInstanceState: Bundle?): GroupDetailViewModel {
        // Builds the view model from the saved state plus the group and project ids passed as
        // navigation arguments.
        return viewModelFactory.create(savedInstanceState, navArgs.groupId, navArgs.projectId)
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        // The menu is cleared first, so a non-admin ends up with an empty menu.
        menu.clear()

        if (projectDetailViewModel.roleType.isAdmin()) {
            menuInflater.inflate(R.menu.menu_group_detail, menu)

            // Only the change-role item depends on canRemoveGroup, while the remove item stays
            // visible for every admin.
            menu.findItem(R.id.menu_change_role).isVisible = projectDetailViewModel.canRemoveGroup()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Takes the first registered FactoryProvider, and first() throws if none is registered.
        val fragmentComponent = InstanceRegistry.instances
            .filterIsInstance<FragmentSubcomponent.FactoryProvider>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
        fragmentComponent.injectGroupDetailFragment(this)
    }

    override fun onDestroyView() {
        // Dropping the adapter here lets later calls to showMembers become no-ops instead of
        // touching a destroyed view.
        membersAdapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The adapter must exist before observeData can deliver members to it.
        setupToolbar()
        setupRecyclerView()

        observeData()
    }

    /**
     * Returning true marks the item as handled, and false lets other providers see it.
     */
    override fun onMenuItemSelected(item: MenuItem): Boolean {
        return when {
            item.itemId == R.id.menu_remove_group -> {
                deleteGroupFromProject()
                true
            }
            item.itemId == R.id.menu_change_role -> {
                showRolePicker()
                true
            }
            else -> {
                false
            }
        }
    }

    private fun showRolePicker() {
        // Repeats the admin check so that only admins can open the role picker.
        if (!projectDetailViewModel.roleType.isAdmin()) {
            return
        }
        RoleDialogHelper.createRoleDialog(requireContext().applicationContext, false) {
            // A null role changes nothing.
            it?.let { role ->
                lifecycleScope.launch {
                    // Roles that are not commenter or read-only apply at once. A downgrade to
                    // commenter, for example, first checks for assigned tasks and carries
                    // role.remoteId along.
                    if (!role.type.isCommenterOrReadOnly()) {
                        viewModel.changeGroupRole(role.type)
                        return@launch
                    }

                    val hasAssignedTasksForGroupUsers =
                        hasAssignedTasksForGroupUsers(IntentType.DOWNGRADE, role.remoteId)

                    // When tasks exist, the role change waits for the TasksAssigned event, which
                    // reads the roleId back.
                    if (!hasAssignedTasksForGroupUsers) {
                        viewModel.changeGroupRole(role.type)
                    }
                }
            }
        }.show(parentFragmentManager, "rolePickerDialog")
    }

    private fun deleteGroupFromProject() {
        if (!projectDetailViewModel.roleType.isAdmin()) {
            return
        }

        // Runs in a coroutine because the task check suspends.
        lifecycleScope.launch {
            val hasAssignedTasksForGroupUsers = hasAssignedTasksForGroupUsers(IntentType.REMOVE)

            if (!hasAssignedTasksForGroupUsers) {
                viewModel.removeGroupFromProject()
            }
        }
    }

    // Opens the assignee screen when group members still have assigned tasks
    private suspend fun hasAssignedTasksForGroupUsers(
        intentType: IntentType,
        roleId: Long? = null
    ): Boolean {
        // A true result tells the caller to stop, because the assignee screen will drive the next
        // step.
        val hasAssignedTasksForGroupUsers = viewModel.hasAssignedTasks()

        if (hasAssignedTasksForGroupUsers) {
            launchAssigneeActivity(intentType, roleId)
        }
        return hasAssignedTasksForGroupUsers
    }

    private fun observeData() {
        launchAndRepeat {
            viewModel.groupState.collectLatest {
                // Only Loaded states are shown, so other states keep the current list.
                if (it != GroupState.Empty && it is GroupState.Loaded) {
                    showMembers(it)
                }
            }
        }

        launchAndRepeat {
            // The last event is kept, so a collector started again sees it once more.
            viewModel.events.filterNotNull().collect {
                handleAction(it)
            }
        }
    }

    private fun handleAction(action: GroupDetailViewModel.Event) {
        when (action) {
            GroupDetailViewModel.Event.GroupRemoved -> {
                // Closes this screen once the group is gone from the project.
                findNavController().popBackStack()
            }
            is GroupDetailViewModel.Event.TasksAssigned -> {
                when (action.intentType) {
                    IntentType.REMOVE -> {
                        viewModel.removeGroupFromProject()
                    }
                    IntentType.DOWNGRADE -> {
                        // A missing roleId skips the role change. Otherwise the id is mapped back
                        // to a Role.Type.
                        action.data.roleId?.let {
                            viewModel.changeGroupRole(Role.Type.getTypeFromId(it))
                        }
                    }
                    else -> { /* Do nothing */ }
                }
            }
            else -> { /* Do nothing */ }
        }
    }

    private fun setupToolbar() {
        val activity = requireActivity()

        // The menu is provided only while the view is resumed.
        activity.addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)

        setToolbar(binding.toolbar)
        // The title stays blank until a Loaded state supplies the group name.
        setTitle("")
        enableHomeAsUp()
    }

    private fun showMembers(state: GroupState.Loaded) {
        setTitle(state.groupName)
        // Each member is shown with the group's role rather than a role of their own.
        val members = state.members.map {
            SelectionState.PersonSelection(
                ProjectMemberObservable(InviteTarget.PersonTarget(it), state.groupRole),
                it.remoteId
            )
        }
        membersAdapter?.submitList(members)
    }

    private fun launchAssigneeActivity(
        intentType: IntentType,
        roleId: Long?
    ) {
        when (intentType) {
            // A downgrade carries the chosen roleId, while a removal carries none.
            IntentType.DOWNGRADE -> downgradeResultLauncher.launch(
                AssigneeActivity.createDowngradeIntent(
                    requireContext(), DeletedMember(
                        ProjectMemberType.Group, viewModel.mainModelId, projectDetailViewModel.mainModelId, roleId = roleId
                    )
                )
            )
            IntentType.REMOVE -> removeMemberResultLauncher.launch(
                AssigneeActivity.createRemoveIntent(
                    requireContext(), DeletedMember(
                        ProjectMemberType.Group, viewModel.mainModelId, projectDetailViewModel.mainModelId
                    )
                )
            )
            else -> { /* Do nothing */ }
        }
    }

    private fun registerResultLauncher(
        onTasksAssigned: (result: ActivityResult) -> Unit
    ) = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode == Activity.RESULT_OK && projectDetailViewModel.project != null) {
            onTasksAssigned(result)
        }
    }

    private fun onAssignResult(type: IntentType, intent: Intent?) {
        // A missing or unreadable DeletedMember in the returned extras leaves the view model
        // untouched.
        val deletedMember = DeletedMember.fromBundle(intent?.extras)
        deletedMember?.let {
            viewModel.assignDeletedMemberTasksToSelectedUser(type, it)
        }
    }

    private fun setupRecyclerView() {
        // A new adapter is created for each view, matching its release in onDestroyView.
        membersAdapter = ProjectMembersAdapter()
        binding.recyclerView.adapter = membersAdapter
    }
}
