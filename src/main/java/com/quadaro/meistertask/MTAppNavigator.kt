/*
 * Implements the shared Navigator and, through ContributesBinding, is bound as it in AppScope.
 * Most methods start an activity or show a bottom sheet or dialog from the Context or
 * FragmentActivity they are given, some after tracking an event. Only the section-list navigation
 * and showPaywall suspend: the first may look a project up by token in ProjectRepository, the
 * second hands off to SubscriptionManager. NetworkListener is read at call time to mark note-open
 * events as offline.
 */
package com.quadaro.meistertask

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.subscriptions.Subscription
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.quadaro.meisterkit.tracking.Event
import com.quadaro.meistertask.features.project.addproject.ui.AddProjectActivity
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity
import com.quadaro.meistertask.features.search.view.SearchActivity
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListFragmentArgs
import com.quadaro.meistertask.features.projectlist.v2.ProjectListFragmentDirections
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTasksFilterBottomSheet
import com.quadaro.meistertask.home.root.HomeActivity
import com.quadaro.meistertask.util.extension.findNavController
import com.quadaro.meistertask.view.base.BaseActivity
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModel
import com.quadaro.notes.navigation.Screen
import com.quadaro.notes.ui.NoteActivity
import com.quadaro.shared.model.Identifier
import com.quadaro.shared.navigation.Navigator
import com.quadaro.shared.repository.ProjectRepository
import com.quadaro.shared.subscription.ConversionPoint
import com.quadaro.shared.subscription.MeisterTaskFeature
import com.quadaro.shared.tracking.EventNoteOpen as Open
import com.quadaro.shared.tracking.EventWithSchemaProjectView as View
import com.quadaro.shared.tracking.EventWithSchemaTaskView
import com.quadaro.shared.util.network.NetworkListener
import com.squareup.anvil.annotations.ContributesBinding
import javax.inject.Inject
import tracking.PageOpenEvent as OpenNoteEvent
import tracking.TrackingEvents
import app.registry.AppScope
import subscription.SubscriptionManager

/**
 * Keeps no state of its own, so each call depends only on its arguments and the three injected
 * collaborators.
 */
@ContributesBinding(AppScope::class, Navigator::class)
class MTAppNavigator @Inject constructor(
    private val projectRepository: ProjectRepository,
    private val subscriptionManager: SubscriptionManager,
    private val networkListener: NetworkListener,
) : Navigator {
    /**
     * Resolves the id to a remote id, then reshapes the back stack. An Id yields its taskId
     * directly; a Token is looked up as a project, and if none matches, or the fragment has no
     * NavController, nothing happens.
     */
    override suspend fun navigateToSectionListFromProjectList(fragment: Fragment, id: Identifier) {
        val sectionId = when(id) {
            is Identifier.Id -> id.taskId
            is Identifier.Token -> projectRepository.findProjectByToken(id.token)?.remoteId
        }

        sectionId?.let { remoteId ->
            fragment.findNavController()?.apply {
                // Pops every destination above the project list but keeps the list itself, so the
                // section list is pushed straight over it; requireArguments in the next call
                // throws if the fragment was given no arguments.
                popBackStack(R.id.projectListFragment, false)
                // The project list's own action to the section list, with the task its arguments carry.
                navigate(ProjectListFragmentDirections.toSectionListFragment(NewProjectListFragmentArgs.fromBundle(fragment.requireArguments()).viewModelBuilder, remoteId))
            }
        }
    }

    override fun showMyTasksFilter(activity: FragmentActivity) {
        // The class's simple name is the fragment tag, so the sheet can later be found by it in
        // the FragmentManager.
        MyTasksFilterBottomSheet().show(activity.supportFragmentManager, MyTasksFilterBottomSheet::class.simpleName)
    }

    override fun showSettings(activity: FragmentActivity) {
        SettingsBottomSheetDialog().show(activity.supportFragmentManager, SettingsBottomSheetDialog::class.simpleName)
        // The event is tracked after show has been called.
        Event.OpenSettings().track()
    }

    /**
     * The flag picks between a dialog offering to create a project and opening the new-task screen
     * at once; the dialog's only button calls openAddProject with the same context.
     */
    override fun openQuickAdd(context: Context, showNewProjectDialog: Boolean) {
        if (showNewProjectDialog) {
            MaterialAlertDialogBuilder(context).apply {
                setTitle(R.string.no_projects)
                setMessage(R.string.no_projects_option_create_a_project)
                setPositiveButton(R.string.create) { _, _ -> openAddProject(context) }
                show()
            }
        } else {
            TaskDetailActivity.startNewTask(context)
        }
    }

    override fun openPersonalChecklistItem(context: Context, personalChecklistItemId: Long) {
        TaskDetailActivity.startPersonalChecklistTask(context, personalChecklistItemId)
    }

    override fun openAddProject(context: Context) {
        AddProjectActivity.start(context)
    }

    override fun showNote(context: Context, token: String) {
        NoteActivity.start(context, token)
    }

    override fun openSearch(context: Context) {
        TrackingEvents.SearchSelectEvent().track()
        SearchActivity.start(context)
    }

    override fun openNote(context: Context, noteToken: String, discussionToken: String?, source: Open.Source) {
        // The first argument is true when there is no connection, so the event records an offline
        // open.
        Open(!networkListener.isConnected(), source).track()
        // A non-null discussionToken opens the discussions screen with Params(noteToken,
        // discussionToken); null opens the plain editor. For example, n1 with d1 builds the
        // discussions route, while n1 with null builds the editor route for n1.
        context.startActivity(NoteActivity.createIntent(context, noteToken, discussionToken?.let { Screen.Editor.Discussions.buildRoute(DiscussionsViewModel.Params(noteToken, it)) } ?: Screen.Editor.buildRoute(noteToken)))
    }

    override fun trackAndOpenNote(context: Context, noteToken: String) {
        // Tracks a PageOpenEvent carrying only the offline flag, unlike openNote, which also
        // records a source.
        OpenNoteEvent(!networkListener.isConnected()).track()
        NoteActivity.startNote(context, noteToken)
    }

    override fun openLogin(context: Context) {
        // The cast throws ClassCastException when the context is not an Activity.
        BaseActivity.startLogin(context as Activity)
    }

    override fun openHome(context: Context) {
        context.startActivity(Intent(context, HomeActivity::class.java))
    }

    override fun openProject(context: Context, identifier: Identifier, source: View.Source?) {
        context.startActivity(ProjectDetailActivity.createIntent(context, identifier))
    }

    override fun openTask(context: Context, identifier: Identifier, source: EventWithSchemaTaskView.Source) {
        context.startActivity(TaskDetailActivity.createIntent(context, identifier))
    }

    override suspend fun showPaywall(
        context: Context,
        feature: MeisterTaskFeature,
        conversionPoint: ConversionPoint,
        trigger: Subscription.Trigger?,
    ) {
        subscriptionManager.presentPro(context, trigger, conversionPoint, feature = feature)
    }

    override fun openAppSettings(context: Context) {
        context.startActivity(
            Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS).apply {
                // The package-scheme URI of this app's package makes the system settings show this
                // app's details page.
                data = Uri.fromParts("package", context.packageName, null)
            },
        )
    }
}
