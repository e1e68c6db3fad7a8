/*
 * Shows the settings screen for one project and routes its taps and menu actions. Two view models
 * work together: a ProjectDetailViewModel obtained through activityBaseViewModels supplies the
 * project, its id and its permission data, and each project detail it emits is passed into this
 * fragment's EditProjectViewModel. The admin state of that view model decides which rows react to
 * taps and whether the options menu gets items. Dependencies are injected in onAttach, and the
 * injected factory builds the edit view model from the shared project id. Archive and delete first
 * show a confirmation dialog, then finish the activity when the shared view model calls back.
 */
package com.quadaro.meistertask.features.project.edit.ui

import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuProvider
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.databinding.EditProjectBinding
import app.di.FragmentSubcomponent
import app.registry.InstanceRegistry
import app.resources.IconResourceProvider
import com.quadaro.meisterkit.dialog.YesNoDialog
import com.quadaro.meisterkit.utils.KeyboardUtils
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.MenuIds
import com.quadaro.meistertask.StringIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity
import com.quadaro.meistertask.features.common.usecase.GetUserRole
import com.quadaro.meistertask.features.project.customfieldtypes.ui.CustomFieldTypesActivity
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel
import com.quadaro.meistertask.util.extension.activityBaseViewModels
import com.quadaro.meistertask.util.extension.enableHomeAsUp
import com.quadaro.meistertask.util.extension.setTitleRes
import com.quadaro.meistertask.util.extension.setToolbar
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.network.ApiClient
import api.SecondApiService
import com.quadaro.shared.permissions.ProjectPermission
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import subscription.SubscriptionManager
import com.quadaro.shared.util.DebouncedClickListener
import javax.inject.Inject
import kotlinx.coroutines.launch
import tracking.ProjectSettingsArchiveProjectEvent
import tracking.ProjectSettingsBackgroundSelectEvent
import tracking.ProjectSettingsDeleteProjectEvent
import tracking.ProjectSettingsInformationEvent

class EditProjectFragment : BaseFragment<EditProjectBinding, EditProjectViewModel>(LayoutIds.editProject), DebouncedClickListener, MenuProvider {
    @Inject lateinit var viewModelFactory: EditProjectViewModel.Factory

    @Inject lateinit var subscriptionManager: SubscriptionManager

    // region Properties

    private val projectDetailViewModel: ProjectDetailViewModel by activityBaseViewModels {
        // The theme comes from context?.theme and may be null, while the service below uses
        // requireContext(), which throws if the fragment has no context when this lambda runs.
        val iconResourceProvider = IconResourceProvider(
            resources = resources,
            theme = context?.theme
        )

        val service = ApiClient.getService(requireContext(), SecondApiService::class.java)

        ProjectDetailViewModel(
            null,
            projectId = -1L,
            resourceProvider = iconResourceProvider,
            syncEndpoint = service
        )
    }

    // endregion

    init {
        // Runs at construction, so the flag is set before any lifecycle callback of the base class
        // reads it.
        isActivityScoped = true
    }

    // region Lifecycle

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // first() throws NoSuchElementException if no registered instance provides the
        // subcomponent factory. Injection has to finish here, because the lateinit fields throw if
        // they are read before it.
        InstanceRegistry.instances.filterIsInstance<FragmentSubcomponent.FactoryProvider>().first()
            .fragmentSubcomponentFactory()
            .create()
            .injectEditProjectFragment(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The edit view model is registered as a lifecycle observer, so it receives this
        // fragment's lifecycle events from this point on.
        lifecycle.addObserver(viewModel)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupToolbar()
        observeData()
        // Prepare the menu when the fragment UI is ready
        requireActivity().addMenuProvider(this, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    // endregion
    private fun observeData() {
        // Every project detail emission updates the edit view model, so its fields follow the
        // shared project.
        projectDetailViewModel.projectDetail.observe(viewLifecycleOwner) { projectDetailData ->
            viewModel.setProjectInfo(projectDetailData.project)
        }

        viewModel.adminState.observe(viewLifecycleOwner) {
            // Invalidating the menu makes onCreateMenu run again, so admin items appear or
            // disappear as soon as the role changes.
            activity?.invalidateOptionsMenu()
        }
    }

    // region ActionHandling

    private fun onCustomFieldClicked() {
        if (!viewModel.canEditProject()) {
            // Launched in the view lifecycle scope, so the upgrade prompt is cancelled if the view
            // is destroyed first.
            viewLifecycleOwner.lifecycleScope.launch {
                subscriptionManager.presentPro(
                    context = requireActivity(),
                    conversionPoint = ConversionPoint.CUSTOM_FIELDS,
                    feature = MeisterTaskFeature.CUSTOM_FIELDS
                )
            }
        } else {
            CustomFieldTypesActivity.start(requireActivity(), projectDetailViewModel.mainModelId)
        }
    }

    // endregion

    // region UI

    override fun onBindingCreated(binding: EditProjectBinding) {
        binding.viewModel = viewModel
        binding.onClickListener = this
    }

    /**
     * Reads projectDetailViewModel.mainModelId, so the shared view model is created before the
     * edit view model, and both are keyed to the same project id.
     */
    override fun createViewModelInstance(savedInstanceState: Bundle?) =
        viewModelFactory.create(
            projectId = projectDetailViewModel.mainModelId,
            getUserRole = GetUserRole()
        )

    private fun setupToolbar() {
        val toolbar = binding.toolbar
        setToolbar(toolbar)
        setTitleRes(StringIds.projectSettingsTitle)

        enableHomeAsUp()
    }

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        if (isDetached) return

        // The menu is cleared on each rebuild, so repeated invalidations do not add duplicate
        // items. A non-admin therefore ends up with an empty menu.
        menu.clear()
        if (viewModel.isCurrentUserAdmin()) {
            menuInflater.inflate(MenuIds.editProject, menu)
            val deleteProjectItem = menu.findItem(ViewIds.menuDeleteProject)
            if (ProjectPermission.DELETE.isAllowed(projectDetailViewModel.permissionData)) {
                deleteProjectItem.isVisible = true

                // The span covers index 0 to the full title length, so the whole delete title is
                // drawn in red.
                val titleWithRedText = SpannableString(deleteProjectItem.title)
                val colorSpan = ForegroundColorSpan(Color.RED)
                titleWithRedText.setSpan(colorSpan, 0, titleWithRedText.length, 0)
                deleteProjectItem.title = titleWithRedText
            } else {
                deleteProjectItem.isVisible = false
            }
        }
    }

    private fun showConfirmArchiveProjectDialog() {
        // Unlike the delete dialog, no negative button text is set here. The tag "archiveProject"
        // identifies the dialog in the child fragment manager.
        YesNoDialog.builder()
            .setTitle(StringIds.archiveProjectTitle)
            .setMessage(StringIds.archiveProjectMessage)
            .setPositiveButtonText(StringIds.archiveProjectConfirm)
            .setPositiveClickListener { di: DialogInterface?, i: Int -> this.onArchiveProjectConfirmed(di, i) }
            .show(childFragmentManager, "archiveProject")
    }

    private fun onArchiveProjectConfirmed(di: DialogInterface?, i: Int) {
        // The dialog is dismissed before archiving starts. The activity finishes only when
        // archiveProject calls its callback, and activity?. skips the finish if the fragment has
        // been detached by then.
        di?.dismiss()
        projectDetailViewModel.archiveProject {
            activity?.finish()
        }
    }

    private fun showConfirmDeleteProjectDialog() {
        YesNoDialog.builder()
            .setTitle(StringIds.deleteProjectTitle)
            .setMessage(StringIds.deleteProjectMessage)
            .setNegativeButtonText(StringIds.cancel)
            .setPositiveButtonText(StringIds.delete)
            .setPositiveClickListener { di: DialogInterface?, i: Int -> this.onDeleteProjectConfirmed(di, i) }
            .show(childFragmentManager, "deleteProject")
    }

    private fun onDeleteProjectConfirmed(di: DialogInterface?, i: Int) {
        di?.dismiss()
        // Same order as archiving: the dialog is dismissed, then the activity finishes once
        // trashProject reports that it is done.
        projectDetailViewModel.trashProject {
            activity?.finish()
        }
    }

    // endregion

    // region Click handling

    override fun doClick(v: View?) {
        // Non-admins cannot change the icon, the background or the custom fields.
        if (viewModel.adminState.value == false) {
            // Only an explicit false blocks the taps. If adminState has not emitted yet, its value
            // is null, null == false is false, and the taps go through.
            if (v?.id == ViewIds.editProjectIcon ||
                v?.id == ViewIds.editProjectBackground ||
                v?.id == ViewIds.editProjectCustomFields
            ) {
                return
            }
        }

        // Each branch compares the view id, so a null view matches none of them and the tap does
        // nothing.
        if (v?.id == ViewIds.editProjectIcon) {
            findNavController().navigate(
                ProjectEditFragmentDirections.toProjectIconFragment()
            )
        } else if (v?.id == ViewIds.editProjectOwnershipInfo) {
            findNavController().navigate(
                ProjectEditFragmentDirections.toProjectOwnershipInfoDialog()
            )
            // The tracking event is sent after navigation has been requested.
            ProjectSettingsInformationEvent().track()
        } else if (v?.id == ViewIds.editProjectActivities) {
            findNavController().navigate(
                ProjectEditFragmentDirections.toProjectActivitiesFragment(
                    projectDetailViewModel.mainModelId
                )
            )
        } else if (v?.id == ViewIds.editProjectArchivedTasks) {
            findNavController().navigate(
                ProjectEditFragmentDirections.toArchivedTasks(
                    projectDetailViewModel.mainModelId
                )
            )
        } else if (v?.id == ViewIds.editProjectBackground) {
            // The background picker opens as a separate activity, not through the navigation
            // graph, and it receives the project id.
            BackdropPickerActivity.startWithProject(requireActivity(), projectDetailViewModel.mainModelId)
            ProjectSettingsBackgroundSelectEvent().track()
        } else if (v?.id == ViewIds.editProjectCustomFields) {
            onCustomFieldClicked()
        } else if (v?.id == ViewIds.editProjectMembers) {
            // The keyboard is hidden before moving to the members screen, so it does not stay open
            // over that screen.
            activity?.let { KeyboardUtils.hideKeyboard(it) }
            findNavController().navigate(
                ProjectEditFragmentDirections.toProjectMembersFragment()
            )
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (menuItem.itemId) {
            ViewIds.menuArchiveProject -> {
                showConfirmArchiveProjectDialog()
                ProjectSettingsArchiveProjectEvent().track()
            }

            ViewIds.menuDeleteProject -> {
                showConfirmDeleteProjectDialog()
                ProjectSettingsDeleteProjectEvent().track()
            }
        }
        // Both branches still return false, which reports the item as not consumed, so other menu
        // providers or the host may also handle it.
        return false
    }

    // endregion
}
