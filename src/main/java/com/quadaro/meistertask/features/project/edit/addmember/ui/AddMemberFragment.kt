/*
 * Shows a Compose screen for finding people, groups or email addresses and adding them to the
 * project held by the activity-scoped ProjectDetailViewModel. Dependencies are injected in
 * onAttach, and the fragment-scoped view model is built lazily from the injected assisted factory
 * and that project's main model id, so it must not be read before injection. A suggestion in the
 * ADD state starts the add flow, which asks for a role on team projects and then hands the target
 * to the view model; a NEEDS_UPGRADE suggestion opens the upgrade prompt instead. Sharing invites
 * the collected members and navigates up on success.
 */
package com.quadaro.meistertask.features.project.edit.addmember.ui

import addmember.InviteTarget
import addmember.toInviteTarget
import app.di.SyncSubcomponent
import app.registry.InstanceRegistry
import subscription.SubscriptionManager
import roles.RoleDialogChooser
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.compose.theme.TaskTheme
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState
import com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModelImpl
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.subscription.MeistertaskTriggers
import com.quadaro.shared.model.Role
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import javax.inject.Inject
import kotlinx.coroutines.launch

class AddMemberFragment : Fragment() {

    @Inject
    lateinit var viewModelFactory: AddMemberViewModelImpl.AssistedFactory

    @Inject
    lateinit var subscriptionManager: SubscriptionManager

    private val projectDetailViewModel: ProjectDetailViewModel by activityViewModels()

    /**
     * Built on first access, which must follow onAttach because the factory lambda reads the
     * injected viewModelFactory.
     */
    private val viewModel: AddMemberViewModelImpl by viewModels {
        AddMemberViewModelImpl.providesFactory(viewModelFactory, projectDetailViewModel.mainModelId)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // first() throws if no SyncSubcomponent has been registered, so attaching fails instead of
        // leaving the lateinit fields unset.
        InstanceRegistry.instances
            .filterIsInstance<SyncSubcomponent>()
            .first()
            .fragmentSubcomponentFactory()
            .create()
            .injectAddMemberFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after onAttach, so the lazy view model can already be built when the query is
        // written.
        setInitialSearchQuery()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = ComposeView(requireContext()).apply {
        // Keeps the composition until the fragment's view lifecycle is destroyed, rather than
        // until the ComposeView is detached from its window.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            TaskTheme {
                AddMemberScreen(
                    viewModel = viewModel,
                    onBackPressed = { activity?.onBackPressedDispatcher?.onBackPressed() },
                    onUpgradeNagger = { showUpgradeNaggerForExternalUsers() },
                    onSuggestionClick = { suggestion ->
                        when (suggestion.state) {
                            // Suggestions in any state other than ADD or NEEDS_UPGRADE are ignored
                            // when clicked.
                            AddMemberSearchItemState.ADD -> addMemberToProject(suggestion.member.toInviteTarget())
                            AddMemberSearchItemState.NEEDS_UPGRADE -> showUpgradeNaggerForExternalUsers()
                            else -> Unit
                        }
                    },
                    onShareProject = { inviteMembers() },
                )
            }
        }
    }

    private fun inviteMembers() {
        // With no loaded project this returns early, so nothing is invited and the screen stays
        // open.
        viewModel.inviteMembers(
            projectDetailViewModel.project ?: return,
            onSuccess = { findNavController().navigateUp() },
        )
    }

    /**
     * Shows a DialogFragment where the user can choose a role.
     * @param isAdminEnabled - Defines if this user can be selected as admin
     * @param onRoleSelected - The lambda to assign the role selected from the user within the dialog
     */
    private fun openRoleDialogChooser(
        showGuestRole: Boolean,
        isAdminEnabled: Boolean,
        onRoleSelected: (role: Role?) -> Unit,
    ) {
        // Non-team projects skip the dialog and report a null role at once, so changeMemberRole
        // receives a null role type.
        if (projectDetailViewModel.isTeamProject) {
            val roleDialogChooser =
                RoleDialogChooser.newInstance(RoleDialogChooser.Options(isAdminEnabled, showGuestRole))
            // The dialog is added to the parent fragment manager under a fixed tag.
            roleDialogChooser.show(parentFragmentManager, "roleDialogChooser")
            roleDialogChooser.setOnRoleSelectedListener {
                onRoleSelected(it.toRole())
            }
        } else {
            onRoleSelected(null)
        }
    }

    private fun setInitialSearchQuery() {
        // The initial query is taken from a string resource, so it follows the device language.
        viewModel.searchQuery = getString(ResourceIds.form_bau_label_users)
    }

    private fun showUpgradeNaggerForExternalUsers() {
        // Tied to the fragment's lifecycle scope, so the prompt coroutine is cancelled if the
        // fragment is destroyed first.
        lifecycleScope.launch {
            subscriptionManager.presentPro(
                context = requireContext(),
                feature = MeisterTaskFeature.EXTERNAL_SHARING,
                conversionPoint = ConversionPoint.EXTERNAL_SHARING,
                trigger = MeistertaskTriggers.Sharing,
            )
        }
    }

    private fun addMemberToProject(member: InviteTarget) {
        // Groups are never offered the guest role, and whether admin is selectable depends on the
        // project's team id and the target.
        lifecycleScope.launch {
            // Show role dialog for new members:
            openRoleDialogChooser(
                showGuestRole = member !is InviteTarget.GroupTarget,
                isAdminEnabled = viewModel.canBeAdmin(projectDetailViewModel.project?.teamId, member),
            ) {
                // The role callback runs later from the dialog, outside the outer coroutine, so
                // the role change gets its own coroutine in the same lifecycle scope.
                lifecycleScope.launch {
                    // Branching on the sealed subtype picks the changeMemberRole overload for that
                    // target type; the role type is null when no role was chosen.
                    when (member) {
                        is InviteTarget.EmailTarget -> viewModel.changeMemberRole(member, it?.type)
                        is InviteTarget.GroupTarget -> viewModel.changeMemberRole(member, it?.type)
                        is InviteTarget.PersonTarget -> viewModel.changeMemberRole(member, it?.type)
                    }
                }
            }
        }
    }
}
