/*
 * Declares a Dagger subcomponent that Anvil merges as a child of the SyncScope graph and that
 * fills the injected members of the listed fragments, bottom sheets and dialogs. Contributions to
 * FragmentScope are merged into it, and bindings from SyncScope and its AppScope parent stay
 * reachable. A caller gets Factory from the sync graph, calls create, then calls the inject method
 * for the fragment's concrete class. Unlike the activity subcomponent, nothing is bound at
 * creation, so bindings here cannot ask for the fragment itself through this graph.
 */
package app.di

import app.registry.SyncScope
import app.registry.FragmentScope
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTaskListFragment
import com.quadaro.meistertask.features.dashboard.personalchecklist.MyPersonalChecklistFragment
import com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragment
import com.quadaro.meistertask.features.project.customfieldtypes.ui.AddEditCustomFieldTypesFragment
import com.quadaro.meistertask.features.project.customfieldtypes.ui.ListCustomFieldTypesFragment
import com.quadaro.meistertask.features.project.edit.addmember.ui.AddMemberFragment
import com.quadaro.meistertask.features.project.edit.members.GroupDetailFragment
import com.quadaro.meistertask.features.project.edit.members.ProjectMembersFragment
import com.quadaro.meistertask.features.project.edit.ui.EditProjectFragment
import com.quadaro.meistertask.features.project.recurringtasks.detail.ui.RecurringTaskDetailFragment
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListFragment
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog
import com.quadaro.meistertask.features.settings.info.SettingsInfoAboutFragment
import com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsFragment
import com.quadaro.meistertask.features.task.assignee.ui.AssigneeFragment
import com.quadaro.meistertask.features.task.attachment.ui.AttachmentOverviewFragment
import com.quadaro.meistertask.features.task.comment.ui.CommentFragment
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailFragment
import com.quadaro.meistertask.features.task.detail.ui.TaskPinBottomSheet
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetDialog
import com.quadaro.meistertask.features.task.detail.ui.sheet.TaskAttachmentPickerBottomSheet
import com.quadaro.meistertask.features.task.label.ui.LabelsFragment
import com.quadaro.meistertask.features.task.label.ui.TaskLabelBottomSheet
import com.quadaro.meistertask.features.task.relations.ui.TaskRelationsFragment
import com.quadaro.meistertask.features.task.timetracking.person.ui.TimeTrackingPersonFragment
import com.quadaro.meistertask.features.task.timetracking.ui.TimeTrackingOverviewFragment
import com.quadaro.meistertask.features.task.sectionlist.ui.SectionListFragment
import com.quadaro.meistertask.features.task.watching.ui.WatchingFragment
import com.squareup.anvil.annotations.ContributesSubcomponent
import com.squareup.anvil.annotations.ContributesTo

/**
 * parentScope ties this graph to the component that merges SyncScope, so fragments can only be
 * injected once a sync graph exists.
 */
@ContributesSubcomponent(
    scope = FragmentScope::class,
    parentScope = SyncScope::class
)
/**
 * Dagger picks what to inject from each method's parameter type, not its name, so a new fragment
 * needs its own method taking its exact class. Passing a subclass to a supertype's method fills
 * only the members declared on that supertype and its parents.
 */
interface FragmentSubcomponent {

    /** Injects dependencies into the given fragment */
    fun injectProjectMembersFragment(fragment: ProjectMembersFragment)
    fun injectNewProjectListFragment(fragment: NewProjectListFragment)
    fun injectTaskLabelBottomSheet(fragment: TaskLabelBottomSheet)
    fun injectLabelsFragment(fragment: LabelsFragment)
    fun injectMyPersonalChecklistFragment(fragment: MyPersonalChecklistFragment)
    fun injectTaskDetailFragment(fragment: TaskDetailFragment)
    fun injectGroupDetailFragment(fragment: GroupDetailFragment)
    fun injectTimeTrackingPersonFragment(fragment: TimeTrackingPersonFragment)
    fun injectTimeTrackingOverviewFragment(fragment: TimeTrackingOverviewFragment)
    fun injectListCustomFieldTypesFragment(fragment: ListCustomFieldTypesFragment)
    fun injectMyTaskListFragment(fragment: MyTaskListFragment)
    fun injectTaskScheduleBottomSheetDialog(fragment: TaskScheduleBottomSheetDialog)
    fun injectSettingsBottomSheetDialog(fragment: SettingsBottomSheetDialog)
    fun injectAttachmentOverviewFragment(fragment: AttachmentOverviewFragment)
    fun injectTaskPinBottomSheet(fragment: TaskPinBottomSheet)
    fun injectAddMemberFragment(fragment: AddMemberFragment)
    fun injectWatchingFragment(fragment: WatchingFragment)
    fun injectSectionListFragment(fragment: SectionListFragment)
    fun injectSettingsInfoAboutFragment(fragment: SettingsInfoAboutFragment)
    fun injectTaskRelationsFragment(fragment: TaskRelationsFragment)
    fun injectAssigneeFragment(fragment: AssigneeFragment)
    fun injectSettingsNotificationsFragment(fragment: SettingsNotificationsFragment)
    fun injectEditProjectFragment(fragment: EditProjectFragment)
    fun injectCommentFragment(fragment: CommentFragment)
    fun injectUserNotificationsListFragment(fragment: UserNotificationsListFragment)
    fun injectTaskAttachmentPickerBottomSheet(fragment: TaskAttachmentPickerBottomSheet)
    fun injectRecurringTaskDetailFragment(fragment: RecurringTaskDetailFragment)
    fun injectAddEditCustomFieldTypesFragment(fragment: AddEditCustomFieldTypesFragment)

    @ContributesSubcomponent.Factory
    interface Factory {
        // Each call creates a new graph, so objects scoped to it live only as long as the caller
        // keeps that instance, and fragments given the same instance share those objects.
        fun create(): FragmentSubcomponent
    }

    /** Exposes the fragment factory for instantiation */
    @ContributesTo(SyncScope::class)
    interface FactoryProvider {
        /**
         * Contributed to SyncScope under the same name as SyncSubcomponent.fragmentSubcomponentFactory(),
         * so the sync component answers both with one factory.
         */
        fun fragmentSubcomponentFactory(): Factory
    }
}
