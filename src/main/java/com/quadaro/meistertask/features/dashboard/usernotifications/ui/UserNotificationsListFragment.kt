/*
 * Shows the user's notification feed in a RecyclerView and handles taps on its rows and on the
 * permission prompt. Dependencies are injected in onAttach through a SyncSubcomponent taken from
 * InstanceRegistry. The adapter, paging on scroll and pull-to-refresh are set up in onViewCreated,
 * and the adapter is released again in onDestroyView. The view model's notifications LiveData is
 * the single source for the adapter's list. Tapping a row marks it read, opens a task or project
 * screen and tracks a NavigationTarget, while the permission buttons either request
 * POST_NOTIFICATIONS or dismiss the prompt before reloading.
 */
package com.quadaro.meistertask.features.dashboard.usernotifications.ui

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import android.Manifest
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Build.VERSION.SDK_INT
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.databinding.UserNotificationListBinding
import app.di.SyncSubcomponent
import app.lifecycle.delegate.DestroyableLifecycleProperty
import app.registry.InstanceRegistry
import com.quadaro.meisterkit.permissions.PermissionRequest
import com.quadaro.meistertask.LayoutIds
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.ViewIds
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationsAdapter
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationsDataProvider
import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.UserNotification
import com.quadaro.shared.mvvm.base.BaseFragment
import com.quadaro.shared.repository.ProjectRepository
import tracking.NavigationTarget
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class UserNotificationsListFragment :
    BaseFragment<UserNotificationListBinding, UserNotificationListViewModel>(LayoutIds.userNotificationList),
    UserNotificationsAdapter.OnUserNotificationClickListener,
    View.OnClickListener {

    companion object {
        fun newInstance(): UserNotificationsListFragment {
            return UserNotificationsListFragment()
        }
    }

    /**
     * Set by the injection in onAttach; reading it earlier throws
     * UninitializedPropertyAccessException, so createViewModelInstance relies on onAttach having
     * run first.
     */
    @Inject
    lateinit var viewModelFactory: UserNotificationListViewModel.Factory

    @Inject
    lateinit var projectRepository: ProjectRepository

    // Adapter
    private var adapter: UserNotificationsAdapter? = null

    // ViewModels
    private val dashboardViewModel: DashboardViewModel by activityViewModels()
    /**
     * Built through DestroyableLifecycleProperty tied to this fragment. Below API 33 the list is
     * empty because POST_NOTIFICATIONS only exists from API 33 on, and onClick only awaits this
     * request on API 33 and above.
     */
    private val notificationsPermissionRequest: PermissionRequest by DestroyableLifecycleProperty(this) {
        val permissions = if (SDK_INT < 33) {
            emptyList()
        } else {
            listOf(Manifest.permission.POST_NOTIFICATIONS)
        }

        PermissionRequest(this, permissions)
    }

    override fun onBindingCreated(binding: UserNotificationListBinding) {
        binding.viewModel = viewModel
    }

    override fun createViewModelInstance(savedInstanceState: Bundle?): UserNotificationListViewModel {
        return viewModelFactory.create(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // first() throws NoSuchElementException if no SyncSubcomponent is registered, so the
        // registry must hold one before any attach.
        InstanceRegistry.instances.filterIsInstance<SyncSubcomponent>().first()
            .fragmentSubcomponentFactory().create().injectUserNotificationsListFragment(this)
    }

    // region Lifecycle
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupViews()
        observeData()
    }
    // endregion

    // region Setup
    private fun setupViews() {
        // The adapter receives the view model's scope, so coroutines it starts follow the view
        // model's lifetime rather than the view's.
        adapter = UserNotificationsAdapter(this, viewModel.viewModelScope).apply {

            // Permission Handling
            setPermissionClickListener(this@UserNotificationsListFragment)

            // Date Click Handling
            setOnDateClickListener {
                // A tap on a date header marks that section as read, using the value the adapter
                // passes in.
                viewModel.markSectionsAsRead(it)
            }
        }

        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)

                // canScrollVertically(1) is false once the list is at its bottom. Also requiring
                // SCROLL_STATE_IDLE means that a fling ending at the bottom goes through SETTLING
                // and then IDLE, and fetches the next page once, at IDLE.
                if (!recyclerView.canScrollVertically(1) &&
                    newState == RecyclerView.SCROLL_STATE_IDLE
                ) {
                    viewModel.fetchNextPage()
                }
            }
        })

        // A forced fetch bypasses any skip logic in the view model, and the activity-scoped
        // DashboardViewModel is refreshed so the rest of the dashboard updates too.
        binding.refreshLayout.setOnRefreshListener {
            viewModel.fetchNewNotifications(shouldForceFetch = true)
            dashboardViewModel.refreshDashboard()
        }
    }
    // endregion

    // region Live Data Setup
    private fun observeData() {
        // distinctUntilChanged drops emissions equal to the previous list, so the adapter is not
        // re-diffed for identical data. Observing with viewLifecycleOwner stops updates when the
        // view is destroyed.
        viewModel.notifications.distinctUntilChanged().observe(viewLifecycleOwner) { userNotificationListItems ->
            adapter?.submitList(userNotificationListItems)
        }
    }
    // endregion

    private fun openProjectDetail(project: Project) {
        activity?.let {
            ProjectDetailActivity.startProject(it, project)
        }
    }

    private fun openTaskDetail(taskToken: String) {
        // The activity?.apply guard means requireActivity() is only reached while the fragment is
        // attached.
        activity?.apply { startActivity(TaskDetailActivity.createIntentByToken(requireActivity(), taskToken)) }
    }

    // region System Settings Activity
    private fun showSettingsDialog() {

        // Returns quietly when detached; requireContext() below would otherwise throw
        // IllegalStateException.
        if (context == null) return

        MaterialAlertDialogBuilder(this.requireContext())
            .setTitle(ResourceIds.notificationSettingsTitle)
            .setPositiveButton(ResourceIds.openSettings) { dialog, which ->
                openAppSettings(dialog, which)
            }
            .setNegativeButton(ResourceIds.cancel, null)
            .setMessage(ResourceIds.notificationSettingsMessage)
            .show()
    }

    private fun openAppSettings(dialog: DialogInterface?, which: Int) {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        val uri = Uri.fromParts("package", requireActivity().packageName, null)
        intent.data = uri

        // Flags the view model for a reload before leaving for the system app-details screen,
        // where the notification permission may be changed.
        viewModel.setNeedsReload(value = true)
        startActivity(intent)
    }
    // endregion

    // region User Notification Click Handling
    override fun onUserNotificationClick(userNotification: UserNotification?) {
        // Runs even for a null notification; a null targetType then matches no branch, so nothing
        // opens and nothing is tracked.
        viewModel.setNotificationAsRead(userNotification)

        when (userNotification?.targetType) {
            "Task" -> {
                userNotification.taskToken?.let {
                    openTaskDetail(it)
                }

                // targetType is known to be "Task" here, and targetId is tracked as targetId,
                // whereas the Project branch tracks it as projectId.
                userNotification.targetType?.let {
                    NavigationTarget(
                        target = it,
                        targetId = userNotification.targetId

                    )
                }?.track()
            }

            "Project" -> {
                // The repository lookup runs in the view model's scope, and only the navigation
                // switches to Main. Tracking happens even when no project is found for the token.
                viewModel.runInViewModelScope {
                    val project = userNotification.projectToken?.let {
                        projectRepository.findProjectByToken(it)
                    }

                    project?.let {
                        withContext(Dispatchers.Main) {
                            openProjectDetail(it)
                        }
                    }

                    userNotification.targetType?.let {
                        NavigationTarget(
                            target = it,
                            projectId = userNotification.targetId
                        )
                    }?.track()
                }
            }
        }
    }
    // endregion

    override fun onClick(v: View?) {

        when (v?.id) {
            ViewIds.allowNotificationsButton -> {
                // On API below 33 this button does nothing. The request suspends inside
                // lifecycleScope, so it is cancelled if the fragment is destroyed, and a denial
                // leads to the settings dialog.
                if (SDK_INT >= 33) {
                    lifecycleScope.launch {
                        if (notificationsPermissionRequest.awaitRequestPermission()) {
                            viewModel.reloadNotifications()
                        } else {
                            showSettingsDialog()
                        }
                    }
                }
            }
            ViewIds.dismissNotificationPermissionButton -> {
                // Records the dismissal in UserNotificationsDataProvider, then reloads so the list
                // is rebuilt with that flag set.
                UserNotificationsDataProvider.setPermissionRequested(true)
                viewModel.reloadNotifications()
            }
        }
    }

    override fun onDestroyView() {
        // The adapter holds this fragment as its listeners, so the date listener is cleared and
        // the reference dropped before super, letting the adapter go with the destroyed view.
        adapter?.clearOnDateClickListener()
        adapter = null
        super.onDestroyView()
    }
}
