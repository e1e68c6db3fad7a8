/*
 * Shows a project's members in a Compose screen and turns taps into role changes and long presses
 * into member removal. Member data flows from the activity-scoped project detail view model into
 * the fragment's own view model, which loads the list that the screen renders. When a role change
 * or removal would leave the person's tasks unassigned, the fragment opens AssigneeActivity, and
 * one of two result launchers first reassigns the tasks and then finishes the role change or the
 * removal. The injected view model factory must be set in onAttach before the view model is first
 * read, which happens when the screen is composed.
 */
package com.quadaro.meistertask.features.project.edit.members

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.InitializerViewModelFactoryBuilder
import androidx.navigation.fragment.findNavController
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meisterkit.dialog.OkDialog
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meisterkit.utils.AccountEnvironment
import com.quadaro.meistertask.R
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.compose.theme.TaskTheme
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.common.usecase.task.AssignTask
import com.quadaro.meistertask.features.project.assignee.view.AssigneeActivity
import com.quadaro.meistertask.features.project.edit.addmember.model.ProjectMemberType
import com.quadaro.meistertask.features.project.edit.members.compose.ProjectMembersScreen
import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelImpl
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Role
import com.quadaro.shared.repository.PersonRepository
import app.di.FragmentSubcomponent
import addmember.InviteTarget
import addmember.toInviteTarget
import com.quadaro.meistertask.features.project.edit.members.model.MemberListItem
import app.navigation.StoreNavigator
import app.navigation.createStoreNavigator
import com.quadaro.meistertask.features.project.edit.members.model.DeletedMember
import app.registry.InstanceRegistry
import roles.RoleDialogChooser
import tracking.ProjectSettingsAddMembersEvent
import tracking.ProjectSettingsGroupsEvent
import javax.inject.Inject
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch

class ProjectMembersFragment : Fragment() {

    private val projectDetailViewModel: ProjectDetailViewModel by activityViewModels()

    /**
     * A lambda is passed rather than calling requireActivity() here, because the property
     * initializes at construction, when no activity is attached and requireActivity() would throw.
     */
    private val navigationHelper: StoreNavigator = AccountEnvironment.instance.createStoreNavigator { requireActivity() }
    /**
     * The factory lambda runs only on first access to viewModel, so it depends on viewModelFactory
     * having been injected in onAttach by then.
     */
    private val viewModel: ProjectMembersViewModelImpl by viewModels {
        val builder = InitializerViewModelFactoryBuilder()
        builder.addInitializer(ProjectMembersViewModelImpl::class) {
            viewModelFactory.create(
                getUserRole = GetUserRole(),
                assignTask = AssignTask()
            )
        }
        builder.build()
    }
    /**
     * Launchers are registered as property initializers because registerForActivityResult must be
     * called before the fragment is created. This one runs after the tasks have already been
     * reassigned and completes a pending downgrade.
     */
    private val downgradeResultLauncher = createResultLauncherForReassignment { result ->
        // Get role from assignee activity
        val project = projectDetailViewModel.project ?: return@createResultLauncherForReassignment
        val personId = extractPersonId(result.data)
        // The role id travels back as an extra on the result intent; a null intent ends the
        // handler without changing the role.
        val roleId = result.data?.getLongExtra("extraRoleId", -1L) ?: return@createResultLauncherForReassignment
        val roleType = Role.Type.getTypeFromId(roleId)

        // Perform user downgrade
        viewModel.changeUserRole(project.remoteId, personId, roleType)
    }
    /**
     * Handles the REMOVE flow: once the tasks are reassigned, deletes the member and closes the
     * hosting activity if deletion succeeds.
     */
    private val removeMemberResultLauncher = createResultLauncherForReassignment { result ->
        val project = projectDetailViewModel.project ?: return@createResultLauncherForReassignment
        val personId = extractPersonId(result.data)
        viewModel.deleteMemberFromProject(project, personId) { success ->
            if (success) activity?.finish()
        }
    }

    @Inject
    lateinit var viewModelFactory: ProjectMembersViewModelImpl.Factory

    private fun navigateToAddMember() {
        findNavController().navigate(R.id.toAddMemberFragment)
        ProjectSettingsAddMembersEvent().track()
    }

    /**
     * Registers a launcher for results from [AssigneeActivity].
     * On a successful result, reassigns the tasks to the selected assignee
     * and passes the [onTasksAssigned] callback on to that reassignment.
     */
    private fun createResultLauncherForReassignment(onTasksAssigned: (ActivityResult) -> Unit) =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Both ids fall back to -1 when the result carries no readable DeletedMember.
                val (personId, assigneeId) = extractAssigneeIds(result.data)

                // Reassign tasks from the chosen assignees from previously removed user, then call callback
                val prj = projectDetailViewModel.project ?: return@registerForActivityResult
                viewModel.assignDeletedMemberTasksToSelectedUser(
                    project = prj,
                    removePersonId = personId,
                    selectedPersonId = assigneeId,
                ) {
                    // The original result is passed on so the callback can read the same extras
                    // again, such as the person id and role id.
                    onTasksAssigned.invoke(result)
                }
            }
        }

    private fun extractAssigneeIds(intent: Intent?): Pair<Long, Long> {
        val personId = extractPersonId(intent)
        // Yields -1 when the extras cannot be read as a DeletedMember or selectedUserId() returns
        // null.
        val assigneeId = DeletedMember.fromBundle(intent?.extras)?.selectedUserId() ?: -1L
        return personId to assigneeId
    }

    private fun extractPersonId(intent: Intent?): Long {
        return DeletedMember.fromBundle(intent?.extras)?.personId ?: -1L
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Uses the first registered instance that implements FragmentSubcomponent.FactoryProvider;
        // first() throws NoSuchElementException if none is registered. Injection has to happen
        // here, before onCreateView reads viewModel.
        InstanceRegistry.instances
            .mapNotNull { it as? FragmentSubcomponent.FactoryProvider }
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectProjectMembersFragment(this)
    }

    // Private Methods

    private fun observeData() {
        // The observer is bound to the view lifecycle, so it is removed when the view is
        // destroyed. Every new project detail re-applies the role and reloads the members.
        projectDetailViewModel.projectDetail.observe(viewLifecycleOwner) {
            viewModel.setProjectRole(it.roleType)
            viewModel.loadMembers(projectDetailViewModel.project)
        }
    }

    private fun onMemberDeleted(member: MemberListItem) {
        // Runs the removal flow in order: confirm the removal, confirm self-removal if the person
        // is also in a group, then either reassign tasks or remove directly.
        fun showConfirmDeleteMemberDialog(person: Person, project: Project) {
            showRemoveMemberDialog(person) {
                lifecycleScope.launch {
                    // If user is also a member of a group, confirm self removal
                    val isPartOfGroup = viewModel.isUserAlsoPartOfGroup(project.remoteId, person.remoteId)
                    // The self-removal prompt is shown only when the person is part of a group;
                    // declining or dismissing it aborts the removal.
                    if (isPartOfGroup && !confirmSelfRemoval()) return@launch

                    // Reassign tasks if needed, else remove
                    val hasAssignedTasks = viewModel.hasUserAssignedTasksInProject(project.remoteId, person.remoteId)
                    // With assigned tasks, the removal is not done here;
                    // removeMemberResultLauncher deletes the member only after AssigneeActivity
                    // returns RESULT_OK and the tasks are reassigned.
                    if (hasAssignedTasks) {
                        launchAssigneeActivity(
                            personId = person.remoteId,
                            intentType = AssigneeActivity.IntentType.REMOVE,
                        )
                    } else {
                        // On success the whole hosting activity is finished, not just this
                        // fragment.
                        viewModel.removeUserFromProject(project, person.remoteId) { success ->
                            if (success) activity?.finish()
                        }
                    }
                }
            }
        }

        // Converting to an InviteTarget lets the when below split people from group and e-mail
        // entries.
        val target = member.toInviteTarget()

        // Group entries and e-mail invites cannot be deleted from this screen, so nothing happens.
        when (target) {
            is InviteTarget.GroupTarget, is InviteTarget.EmailTarget -> return
            is InviteTarget.PersonTarget -> {
                val person = target.person
                val roleType = projectDetailViewModel.roleType
                // Removal proceeds only if the current role is ADMIN or existsForUser returns true
                // for this person's id; otherwise a long press does nothing.
                val personExists = PersonRepository.getInstance().existsForUser(person.remoteId)
                // if current role is admin or person is user
                if (roleType.isType(Role.Type.ADMIN) || personExists) {
                    // With no loaded project the long press is ignored.
                    projectDetailViewModel.project?.let { project ->
                        lifecycleScope.launch {
                            // Removing the last owning admin is refused with an explanatory dialog
                            // instead of the confirmation.
                            val isLastAdmin = viewModel.isUserLastOwningAdmin(project.remoteId, person.remoteId)
                            if (isLastAdmin) {
                                showLastAdminDialog()
                            } else {
                                showConfirmDeleteMemberDialog(person, project)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Group rows open the group detail screen; person rows open a role picker, but only for admins
     * who can manage roles.
     */
    private fun onMemberSelected(member: MemberListItem) {
        if (member is MemberListItem.GroupSummary) {
            val groupId = member.id
            val navigationAction = GroupDetailFragmentDirections.toGroupDetailFragment(
                projectDetailViewModel.mainModelId,
                groupId,
            )
            findNavController().navigate(navigationAction)
            ProjectSettingsGroupsEvent().track()
        } else if (member is MemberListItem.PersonItem) {
            // Invite rows (no member yet) ignore taps entirely.
            if (member.isInvited) {
                return
            }
            if (projectDetailViewModel.roleType.isType(Role.Type.ADMIN)) {
                if (projectDetailViewModel.canManageRoles()) {
                    val person = member.person
                    lifecycleScope.launch {
                        // The last owning admin cannot have their role changed, so the picker is
                        // never shown for them.
                        if (viewModel.isUserLastOwningAdmin(projectId = projectDetailViewModel.mainModelId, personId = person.remoteId)) {
                            showLastAdminDialog()
                            return@launch
                        }
                        // -1 is passed as the team id when no project is loaded.
                        val teamId = projectDetailViewModel.project?.teamId ?: -1L

                        val isMemberOfProjectTeam = viewModel.isMemberOfProjectTeam(teamId, member.toInviteTarget())
                        val rolePickerDialog = RoleDialogChooser.newInstance(
                            RoleDialogChooser.Options(isMemberOfProjectTeam, true)
                        )
                        rolePickerDialog.setOnRoleSelectedListener {
                            lifecycleScope.launch {
                                // If the chosen role can hold tasks, the role changes at once.
                                // Otherwise, a person who still has tasks goes through
                                // AssigneeActivity first, and one without tasks is changed
                                // directly.
                                if (viewModel.canAssignTaskToRole(it)) {
                                    viewModel
                                        .changeUserRole(
                                            projectDetailViewModel.mainModelId,
                                            person.remoteId,
                                            it
                                        )
                                } else {
                                    if (viewModel
                                            .hasUserAssignedTasksInProject(
                                                projectDetailViewModel.mainModelId,
                                                person.remoteId
                                            )
                                    ) {
                                        // The selected role's id is carried in DeletedMember so
                                        // that downgradeResultLauncher can apply it after
                                        // reassignment.
                                        launchAssigneeActivity(person.remoteId, AssigneeActivity.IntentType.DOWNGRADE, it.id.toLong())
                                    } else {
                                        viewModel
                                            .changeUserRole(
                                                projectDetailViewModel.mainModelId,
                                                person.remoteId,
                                                it
                                            )
                                    }
                                }
                            }
                        }
                        rolePickerDialog.show(parentFragmentManager, "rolePickerDialog")
                    }
                }
            }
        }
    }

    private fun showRemoveMemberDialog(
        person: Person,
        onConfirm: () -> Unit
    ) {
        // If existsForUser is true for the person, the self-removal text is used without a name;
        // otherwise the message names the person with their display name.
        val message = if (PersonRepository.getInstance().existsForUser(person.remoteId)) {
            resources.getString(
                ResourceIds.removeSelfMessage,
            )
        } else {
            resources.getString(
                ResourceIds.removeMemberMessage,
                person.getDisplayName(),
            )
        }

        // Only the positive button runs onConfirm; cancelling simply closes the dialog.
        YesNoDialog.builder()
            .setMessage(message)
            .setPositiveButtonText(ResourceIds.confirmText)
            .setPositiveClickListener { _, _ -> onConfirm() }
            .setNegativeButtonText(ResourceIds.cancelText)
            .show(childFragmentManager, "removeMember")
    }

    /**
     * Shown whenever an action would remove or change the last owning admin.
     */
    private fun showLastAdminDialog() {
        OkDialog.builder()
            .setTitle(ResourceIds.lastAdminTitle)
            .setMessage(ResourceIds.lastAdminMessage)
            .show(childFragmentManager, "lastAdmin")
    }

    /**
     * Suspends until the user confirms or declines the self-removal.
     * Dismissing the dialog counts as declining.
     */
    private suspend fun confirmSelfRemoval(): Boolean {
        // A CompletableDeferred completes only once, so when the positive button sets true, the
        // dismiss listener's later complete(false) is ignored. A dismissal without any button
        // press yields false.
        val deferred = CompletableDeferred<Boolean>()
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(ResourceIds.selfRemovalTitle)
            .setMessage(ResourceIds.selfRemovalMessage)
            .setPositiveButton(ResourceIds.confirmText) { _, _ -> deferred.complete(true) }
            .setNegativeButton(ResourceIds.cancelText) { _, _ -> deferred.complete(false) }
            .setOnDismissListener { deferred.complete(false) }
            .show()
        // Suspends the calling lifecycleScope coroutine until the dialog resolves; the coroutine
        // is cancelled instead if the lifecycle is destroyed first.
        return deferred.await()
    }

    /**
     * Launches [AssigneeActivity] to let user(s) select assignees for task reassignment
     */
    private fun launchAssigneeActivity(
        personId: Long,
        intentType: AssigneeActivity.IntentType,
        roleId: Long? = null,
    ) {
        // Create AssigneeActivity for result intent to get a new assignee for all tasks
        val intent = when (intentType) {
            // Downgrade data includes the target role id for the later role change.
            AssigneeActivity.IntentType.DOWNGRADE -> {
                AssigneeActivity.createDowngradeIntent(
                    context = requireContext(),
                    reassignTasksData = DeletedMember(
                        type = ProjectMemberType.Person,
                        personId = personId,
                        projectRemoteId = projectDetailViewModel.mainModelId,
                        roleId = roleId,
                    )
                )
            }
            // Removal data carries no role id, since the member is deleted rather than re-roled.
            AssigneeActivity.IntentType.REMOVE -> {
                AssigneeActivity.createRemoveIntent(
                    context = requireContext(),
                    reassignTasksData = DeletedMember(
                        type = ProjectMemberType.Person,
                        personId = personId,
                        projectRemoteId = projectDetailViewModel.mainModelId,
                    )
                )
            }
        }

        // Launch with the result launcher matching the intent type
        when (intentType) {
            // The launcher picked here decides the follow-up after reassignment: a role change for
            // DOWNGRADE, deletion and finishing the activity for REMOVE.
            AssigneeActivity.IntentType.DOWNGRADE -> downgradeResultLauncher.launch(intent)
            AssigneeActivity.IntentType.REMOVE -> removeMemberResultLauncher.launch(intent)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, rather
            // than when the ComposeView is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                TaskTheme {
                    // Taps go to onMemberSelected and long presses to onMemberDeleted, so the role
                    // and removal flows above start from this screen.
                    ProjectMembersScreen(
                        viewModel = viewModel,
                        onBackButtonClick = {
                            activity?.onBackPressed()
                        },
                        onAddMember = {
                            navigateToAddMember()
                        },
                        onShareLink = {
                            projectDetailViewModel.projectUrl()?.let {
                                // Sharing is skipped when the project has no URL.
                                navigationHelper.shareLink(it)
                            }
                        },
                        onMemberClick = {
                            onMemberSelected(it)
                        },
                        onMemberLongClick = {
                            onMemberDeleted(it)
                        },
                    )
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observation starts here because viewLifecycleOwner is only available once the view
        // exists.
        observeData()
    }
}
