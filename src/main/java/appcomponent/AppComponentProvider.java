/*
 * Builds the app's object graph by hand on Dagger's runtime helpers, in tiers that each hold the
 * one above. An app-level component holds app-wide repositories, preferences, the login manager
 * and Firebase and network helpers. A sync component built from it holds the network clients, the
 * sync operations, the SyncEngine, logout and the notes backend. Activity, fragment, note and
 * Iterable components are built from both and hand view model factories and services to screens by
 * member injection. Calls run factory().create(application), then subcomponentFactory().create(),
 * then the activity, fragment or note factories, then an inject method; providers wrapped in
 * DoubleCheck cache one value per owning component instance.
 */
package appcomponent;

import android.app.Activity;
import android.app.Application;
import android.content.Context;

import com.apollographql.apollo.ApolloClient;
import com.quadaro.meisterkit.experimentation.GrowthBookExperimentationService;
import com.quadaro.meisterkit.rating.RatingManager;
import com.quadaro.meisternote.di.CoreEnvironment;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.features.backdrop.view.BackdropPickerActivity;
import com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModel;
import com.quadaro.meistertask.features.common.deeplink.MTDeepLinkHandler;
import com.quadaro.meistertask.features.common.deeplink.RouterActivity;
import com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCase;
import com.quadaro.meistertask.features.common.usecase.Logout;
import com.quadaro.meistertask.features.common.usecase.task.GetTaskAssignee;
import com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsRead;
import com.quadaro.meistertask.features.common.usecase.task.subtask.CreateSubtask;
import com.quadaro.meistertask.features.common.usecase.task.subtask.DetachSubtask;
import com.quadaro.meistertask.features.common.usecase.task.subtask.ReorderSubtask;
import com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksTileDataProvider;
import com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTaskListFragment;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModel;
import com.quadaro.meistertask.features.dashboard.personalchecklist.MyPersonalChecklistFragment;
import com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.MyPersonalChecklistDataProvider;
import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel;
import com.quadaro.meistertask.features.dashboard.ui.DashboardActivity;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationsDataProvider;
import com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragment;
import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.features.project.automations.view.AutomationsActivity;
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel;
import com.quadaro.meistertask.features.project.customfieldtypes.ui.AddEditCustomFieldTypesFragment;
import com.quadaro.meistertask.features.project.customfieldtypes.ui.CustomFieldTypesActivity;
import com.quadaro.meistertask.features.project.customfieldtypes.ui.ListCustomFieldTypesFragment;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModel;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModel;
import com.quadaro.meistertask.features.project.edit.addmember.ui.AddMemberFragment;
import com.quadaro.meistertask.features.project.edit.addmember.usecase.CanEmailsBeAddedToTeam;
import com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModelImpl;
import com.quadaro.meistertask.features.project.edit.members.GroupDetailFragment;
import com.quadaro.meistertask.features.project.edit.members.ProjectMembersFragment;
import com.quadaro.meistertask.features.project.edit.members.group.viewmodel.GroupDetailViewModel;
import com.quadaro.meistertask.features.project.edit.members.usecase.ModifyRoleRemoveGroupUseCase;
import com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelImpl;
import com.quadaro.meistertask.features.project.edit.ui.EditProjectFragment;
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel;
import com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivity;
import com.quadaro.meistertask.features.project.recurringtasks.detail.ui.RecurringTaskDetailFragment;
import com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivity;
import com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModel;
import com.quadaro.meistertask.features.project.usecase.CanMemberBeAdmin;
import com.quadaro.meistertask.features.projectlist.usecase.GetProjectListDataUseCase;
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetAllRecentProjects;
import com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetWriteableRecentProjects;
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListFragment;
import com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModel;
import com.quadaro.meistertask.features.settings.SettingsBottomSheetDialog;
import com.quadaro.meistertask.features.settings.SettingsBottomSheetViewModel;
import com.quadaro.meistertask.features.settings.info.SettingsInfoAboutFragment;
import com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsFragment;
import com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsViewModel;
import com.quadaro.meistertask.features.task.assignee.ui.AssigneeFragment;
import com.quadaro.meistertask.features.task.attachment.ui.AttachmentOverviewFragment;
import com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewViewModel;
import com.quadaro.meistertask.features.task.comment.ui.CommentFragment;
import com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivity;
import com.quadaro.meistertask.features.task.detail.ui.TaskDetailFragment;
import com.quadaro.meistertask.features.task.detail.ui.TaskPinBottomSheet;
import com.quadaro.meistertask.features.task.detail.ui.TaskPinBottomSheetMembersInjector;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetDialog;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetViewModel;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetViewModelFactory;
import com.quadaro.meistertask.features.task.detail.ui.sheet.TaskAttachmentPickerBottomSheet;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;
import com.quadaro.meistertask.features.task.label.ui.TaskLabelBottomSheet;
import com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModel;
import com.quadaro.meistertask.features.task.relations.ui.TaskRelationsFragment;
import com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModel;
import com.quadaro.meistertask.features.task.timetracking.person.ui.TimeTrackingPersonFragment;
import com.quadaro.meistertask.features.task.timetracking.ui.TimeTrackingOverviewFragment;
import com.quadaro.meistertask.features.task.watching.ui.WatchingFragment;
import com.quadaro.meistertask.service.experimentation.GrowthBookExperimentationServiceFactory;
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl;
import com.quadaro.meistertask.subscription.SubscriptionManagerImpl_Factory;
import com.quadaro.meistertask.sync.engine.SyncEngine;
import com.quadaro.meistertask.sync.migration.SyncMigrationRunner;
import com.quadaro.meistertask.sync.operation.LoginSuccessOperation;
import com.quadaro.meistertask.sync.operation.changes.ProjectChangesRestSyncOperation;
import com.quadaro.meistertask.sync.operation.dashboard.DashboardSyncOperation;
import com.quadaro.meistertask.sync.operation.groupsAndTeams.ConcurrentTeamsGroupsSyncOperation;
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation;
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation;
import com.quadaro.meistertask.sync.operation.mutation.project.changes.PushProjectChangesSyncOperation;
import com.quadaro.meistertask.sync.operation.mutation.project.create.PushProjectCreationChangesSyncOperation;
import com.quadaro.meistertask.sync.operation.mutation.project.invite.InviteToProjectSyncOperation;
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSyncOperation;
import com.quadaro.meistertask.sync.operation.mytasks.PinnedTasksSyncOperation;
import com.quadaro.meistertask.sync.operation.person.PersonGraphqlSyncOperation;
import com.quadaro.meistertask.sync.operation.personalChecklistItems.PersonalChecklistItemsSyncOperation;
import com.quadaro.meistertask.sync.operation.pins.PinsSyncOperation;
import com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperation;
import com.quadaro.meistertask.sync.operation.project.lastChangeId.GuestTaskLastChangeIdSyncOperation;
import com.quadaro.meistertask.sync.operation.project.lastChangeId.ProjectLastChangeIdSyncOperation;
import com.quadaro.meistertask.sync.operation.project.projectFromTask.ProjectFromTaskSyncOperation;
import com.quadaro.meistertask.sync.operation.project.step1.ProjectStep1SyncOperation;
import com.quadaro.meistertask.sync.operation.project.step2.ProjectStep2SyncOperation;
import com.quadaro.meistertask.sync.operation.projectList.ProjectListSyncOperation;
import com.quadaro.meistertask.sync.operation.recentProjects.FetchRecentProject;
import com.quadaro.meistertask.sync.operation.search.RecentTasksSyncOperation;
import com.quadaro.meistertask.sync.operation.search.SearchSyncOperation;
import com.quadaro.meistertask.sync.operation.section.ProjectSectionsSyncOperation;
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation;
import com.quadaro.meistertask.sync.operation.taskRelationships.SubtaskTaskRelationshipOperation;
import com.quadaro.meistertask.sync.queue.RecentProjectsSyncQueue;
import com.quadaro.meistertask.sync.retry.RetryRequestHandler;
import com.quadaro.meistertask.util.sync.migration.DueDateOffsetMigration;
import com.quadaro.meistertask.util.sync.migration.LocalChangesMigration;
import com.quadaro.notes.features.discussions.discussionList.DiscussionsBottomSheetDialogFragment;
import com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImpl;
import com.quadaro.notes.features.editor.viewmodel.EditorViewModelImpl;
import com.quadaro.notes.features.note.list.NoteListFragment;
import com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelImpl;
import com.quadaro.notes.features.page.list.usecase.CreatePageUseCase;
import com.quadaro.notes.features.page.list.viewmodel.PageListViewModelImpl;
import com.quadaro.notes.ui.NoteActivity;
import com.quadaro.notes.ui.NoteViewModelImpl;
import com.quadaro.shared.onboarding.usecase.ShowOnboardingPopovers;
import com.quadaro.shared.repository.ChecklistItemRepositoryImpl;
import com.quadaro.shared.repository.ChecklistRepositoryImpl;
import com.quadaro.shared.repository.CustomFieldTypeRepositoryImpl;
import com.quadaro.shared.repository.DashboardBackgroundRepositoryImpl;
import com.quadaro.shared.repository.DashboardOrderRepositoryImpl;
import com.quadaro.shared.repository.GroupRepositoryImpl;
import com.quadaro.shared.repository.LabelRepository2;
import com.quadaro.shared.repository.LocalChangeRepositoryImpl;
import com.quadaro.shared.repository.ObjectActionRepositoryImpl;
import com.quadaro.shared.repository.PersonRepositoryImpl;
import com.quadaro.shared.repository.PersonalChecklistItemRepositoryImpl;
import com.quadaro.shared.repository.PinRepositoryImpl;
import com.quadaro.shared.repository.PreferenceRepositoryImpl;
import com.quadaro.shared.repository.ProjectBackgroundRepositoryImpl;
import com.quadaro.shared.repository.ProjectGroupOrderRepositoryImpl;
import com.quadaro.shared.repository.ProjectGroupRepositoryImpl;
import com.quadaro.shared.repository.ProjectImageRepositoryImpl;
import com.quadaro.shared.repository.ProjectMembershipRepositoryImpl;
import com.quadaro.shared.repository.ProjectInviteRepositoryImpl;
import com.quadaro.shared.repository.ProjectRepository;
import com.quadaro.shared.repository.ProjectRepositoryImpl;
import com.quadaro.shared.repository.ProjectRepositoryImpl_Factory;
import com.quadaro.shared.repository.ProjectRightRepositoryImpl;
import com.quadaro.shared.repository.ProjectSettingRepositoryImpl;
import com.quadaro.shared.repository.RecurringEventRepositoryImpl;
import com.quadaro.shared.repository.RoleRepositoryImpl;
import com.quadaro.shared.repository.SectionRepositoryImpl;
import com.quadaro.shared.repository.DropdownItemRepositoryImpl;
import com.quadaro.shared.repository.TaskLabelRepositoryImpl;
import com.quadaro.shared.repository.TaskPinRepositoryImpl;
import com.quadaro.shared.repository.TaskRelationshipRepositoryImpl;
import com.quadaro.shared.repository.TaskRepositoryImpl;
import com.quadaro.shared.repository.TimelineItemRepositoryImpl;
import com.quadaro.shared.repository.TaskSubscriptionRepositoryImpl;
import com.quadaro.shared.repository.TeamPreferenceRepositoryImpl;
import com.quadaro.shared.repository.TeamRepositoryImpl;
import com.quadaro.shared.repository.UserNotificationRepositoryImpl;
import com.quadaro.shared.repository.UserNotificationRepositoryImpl_Factory;
import com.quadaro.shared.repository.VoteRepositoryImpl;
import com.quadaro.shared.repository.WorkIntervalRepositoryImpl;
import com.quadaro.shared.tracking.performance.AppPerformanceImpl;
import com.quadaro.shared.util.RemoteConfig;
import com.quadaro.shared.util.RemoteConfig_SyncConfig_Factory;
import com.quadaro.shared.util.LoginManager;
import com.quadaro.shared.util.licence.LicenceRepositoryImpl;
import com.squareup.moshi.Moshi;

import java.util.Set;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;
import dagger.internal.SetFactory;
import okhttp3.OkHttpClient;
import app.di.ActivitySubcomponent;
import app.di.AppComponent;
import app.di.FragmentSubcomponent;
import app.di.SyncSubcomponent;
import uicomponent.NoteComponent;

/**
 * Entry point of the graph: factory() hands out an AppComponent.Factory, and every other object
 * here is reached from the component it creates. All nested classes are private, so outside code
 * holds only the component interfaces and their factories.
 */
public final class AppComponentProvider {
    /**
     * Returns a new factory on each call; each create on any factory builds a separate
     * AppComponentImpl with its own cached values, so two created components share no singletons.
     */
    public static AppComponent.Factory factory() {
        return new AppComponentFactoryImpl();
    }

    /**
     * Root factory with no state of its own; its single job is to reject a null Application and
     * construct the root component.
     */
    private static final class AppComponentFactoryImpl implements AppComponent.Factory {
        @Override
        public AppComponent create(Application application) {
            // A null application fails here with a NullPointerException before any provider is set
            // up, so the InstanceFactory built from it in initialize is never handed null.
            Preconditions.checkNotNull(application);
            // The constructor runs initialize at once, so every app-level provider field is
            // assigned when create returns, though DoubleCheck-wrapped values are still built
            // lazily on their first get().
            return new AppComponentImpl(application);
        }
    }

    /**
     * Root component holding app-wide objects, and also the injector of the launcher activity.
     * Sync components read these provider fields directly through their appComponentImpl
     * reference, so a value cached here by DoubleCheck is the one instance seen by every sync,
     * activity, fragment, note and Iterable component built under this root.
     */
    private static final class AppComponentImpl implements AppComponent, injection.StartingActivityComponent {
        /**
         * Cached PinRepositoryImpl, built over the person repository on first get(); within this
         * file only the pins sync operation takes it.
         */
        private Provider<PinRepositoryImpl> pinRepositoryImplProvider;
        /**
         * Cached SectionRepositoryImpl shared by task sync, the REST project changes sync and the
         * home screen's task creation, section list, recents and project list view models.
         */
        private Provider<SectionRepositoryImpl> sectionRepositoryImplProvider;
        /**
         * Cached attachment repository used by the task sync operation factory, both task detail
         * view model factories and the attachment overview view model factory.
         */
        private Provider<com.quadaro.shared.repository.AttachmentRepositoryImpl> attachmentRepositoryImplProvider;
        /**
         * Cached custom field repository; within this file only the task sync operation factory
         * takes it.
         */
        private Provider<com.quadaro.shared.repository.CustomFieldRepositoryImpl> customFieldRepositoryImplProvider;
        /**
         * Cached checklist repository; within this file only the task sync operation factory takes
         * it.
         */
        private Provider<ChecklistRepositoryImpl> checklistRepositoryImplProvider;
        /**
         * Cached checklist item repository; within this file only the task sync operation factory
         * takes it.
         */
        private Provider<ChecklistItemRepositoryImpl> checklistItemRepositoryImplProvider;
        /**
         * Holds a cached LabelRepository2, passed to the task sync operation factory and the task
         * label view model factory.
         */
        private Provider<LabelRepository2> labelRepositoryImplProvider;
        /**
         * Cached task label repository, passed to the task sync operation factory and the task
         * label view model factory.
         */
        private Provider<TaskLabelRepositoryImpl> taskLabelRepositoryImplProvider;
        /**
         * Cached task subscription repository; within this file only the task sync operation
         * factory takes it.
         */
        private Provider<TaskSubscriptionRepositoryImpl> taskSubscriptionRepositoryImplProvider;
        /**
         * Cached project right repository, shared by task sync, the group role use case and the
         * project members view model factory.
         */
        private Provider<ProjectRightRepositoryImpl> projectRightRepositoryImplProvider;
        /**
         * Holds the cached DropdownItemRepositoryImpl; within this file only the task sync
         * operation factory takes it.
         */
        private Provider<DropdownItemRepositoryImpl> taskActivityRepositoryImplProvider;
        /**
         * Holds the cached TimelineItemRepositoryImpl, passed to task sync and to the task
         * schedule bottom sheet view model factory.
         */
        private Provider<TimelineItemRepositoryImpl> taskScheduleRepositoryImplProvider;
        /**
         * Cached task repository used across task sync, change pushes, subtask use cases, task
         * detail, relations, member screens and the home's task creation and recents.
         */
        private Provider<TaskRepositoryImpl> taskRepositoryImplProvider;
        /**
         * Cached work interval repository, passed to task sync and both task detail view model
         * factories.
         */
        private Provider<WorkIntervalRepositoryImpl> workIntervalRepositoryImplProvider;
        /**
         * Holds the cached ProjectImageRepositoryImpl, passed to task sync, the project list data
         * use case, the new project list and edit project view model factories, and the home
         * screen factories.
         */
        private Provider<ProjectImageRepositoryImpl> projectMembershipRepositoryImplProvider;
        /**
         * Cached task relationship repository, shared by task sync, the create, detach and reorder
         * subtask use cases and the task relations view model factory.
         */
        private Provider<TaskRelationshipRepositoryImpl> taskRelationshipRepositoryImplProvider;
        /**
         * Cached custom field type repository, shared by task sync and the custom field type list
         * and add/edit view model factories.
         */
        private Provider<CustomFieldTypeRepositoryImpl> customFieldTypeRepositoryImplProvider;
        /**
         * Cached task pin repository, passed to task sync and both task detail view model
         * factories.
         */
        private Provider<TaskPinRepositoryImpl> taskPinRepositoryImplProvider;
        /**
         * Cached Moshi; within this file only the REST changes API service takes it.
         */
        private Provider<Moshi> moshiProvider;
        /**
         * Cached Gson for sync models, separate from gsonProvider; within this file only the REST
         * project changes operation factory takes it.
         */
        private Provider<com.google.gson.Gson> syncGsonProvider;
        /**
         * Cached personal checklist item repository, shared by its sync operation, task detail,
         * the personal checklist screen and the home checklist widget and task creation.
         */
        private Provider<PersonalChecklistItemRepositoryImpl> personalChecklistItemRepositoryImplProvider;
        /**
         * Cached my-task tile repository, passed to the pinned tasks sync, both task detail
         * factories and the my-tasks tile data provider.
         */
        private Provider<com.quadaro.shared.repository.MyTaskTileRepository> myTasksRepositoryImplProvider;
        private Provider<com.quadaro.shared.util.notifications.TokenRefresher> tokenRefresherProvider;
        private Provider<errors.ErrorMapper<com.quadaro.meistertask.sync.engine.SyncErrorMapper.SyncError>> syncStatusChannelProvider;
        /**
         * Holds the cached IconResourceProvider under the ResourceProvider type; taken by the
         * dashboard, task detail, notes, project list, member, comment and edit project factories
         * and the home screen.
         */
        private Provider<app.resources.ResourceProvider> analyticsTrackerProvider;
        /**
         * Cached subscription manager, passed to the navigator and, cast to
         * subscription.SubscriptionManager, to many activity, fragment and notes injectors.
         */
        private Provider<SubscriptionManagerImpl> subscriptionManagerImplProvider;
        /**
         * Cached UserApi; within this file only the user notification repository takes it.
         */
        private Provider<api.UserApi> notificationStoreProvider;
        /**
         * Cached onboarding preferences, read by the migrations, onboarding, preference and recent
         * project sync, popovers, editor, note list and home recents.
         */
        private Provider<com.quadaro.shared.util.OnboardingPreferences> appPreferencesProvider;
        /**
         * Cached user notification repository, shared by the mark-all-read use cases and the user
         * notifications data provider and list view model.
         */
        private Provider<UserNotificationRepositoryImpl> userNotificationRepositoryImplProvider;
        /**
         * Cached LoginManager, read by migrations, the person repository, deep links, the
         * SyncEngine, logout, project limits and several screens.
         */
        private Provider<LoginManager> userSessionProvider;
        /**
         * Cached rating manager, passed to the dashboard view model factory and both task detail
         * view model factories.
         */
        private Provider<RatingManager> ratingManagerProvider;
        /**
         * Provider of the SyncStateMigration built by UserStateMigrationFactory; not cached here,
         * it is one of the three entries of the migration set.
         */
        private Provider<com.quadaro.meistertask.util.sync.migration.SyncStateMigration> settingsMigrationProvider;
        /**
         * Cached comment repository, passed to both task detail factories and the comment view
         * model factory.
         */
        private Provider<com.quadaro.shared.repository.CommentRepositoryImpl> commentRepositoryImplProvider;
        /**
         * Cached local change repository, shared by the local changes migration, the project
         * change, person change and project creation pushes, and logout.
         */
        private Provider<LocalChangeRepositoryImpl> localChangeRepositoryImplProvider;
        /**
         * Cached object action repository, shared by task detail, automations and recurring tasks
         * view model factories.
         */
        private Provider<ObjectActionRepositoryImpl> objectActionRepositoryImplProvider;
        /**
         * Not cached here; one of the three entries of the migration set, built over the local
         * change repository, preferences and login manager.
         */
        private Provider<LocalChangesMigration> localChangesMigrationProvider;
        /**
         * Holds the cached VoteRepositoryImpl; within this file only the two task detail view
         * model factories take it.
         */
        private Provider<VoteRepositoryImpl> watcherRepositoryImplProvider;
        /**
         * Wraps the Application passed to create; feeds the context provider and, in the sync
         * component, the recent projects and licence network services.
         */
        private Provider<Application> applicationProvider;
        /**
         * Cached network listener, shared by the navigator, dashboard, task detail, notes screens
         * and the Iterable component.
         */
        private Provider<com.quadaro.shared.util.network.NetworkListener> networkStateObserverProvider;
        /**
         * Cached context derived from the Application; nearly every component reads it, so it must
         * be assigned early in initialize.
         */
        private Provider<Context> contextProvider;
        /**
         * Cached GrowthBook service factory; the sync component turns it into the cached
         * experimentation service.
         */
        private Provider<GrowthBookExperimentationServiceFactory> growthBookExperimentationServiceFactoryProvider;
        /**
         * Cached preference repository used by the due date offset migration, preferences sync,
         * notification settings and the home root's dashboard background.
         */
        private Provider<PreferenceRepositoryImpl> preferenceRepositoryImplProvider;
        /**
         * Cached group repository, shared by the group role use case and the project members view
         * model factory.
         */
        private Provider<GroupRepositoryImpl> groupRepositoryImplProvider;
        /**
         * Not cached here; one of the three entries of the migration set.
         */
        private Provider<DueDateOffsetMigration> dueDateOffsetMigrationProvider;
        /**
         * Holds the cached ProjectMembershipRepositoryImpl; within this file only the
         * modify-role/remove-group use case takes it.
         */
        private Provider<ProjectMembershipRepositoryImpl> projectPersonGroupRepositoryImplProvider;
        /**
         * Set of the three sync migrations built by SetFactory; within this file only the runner
         * takes it.
         */
        private Provider<Set<com.quadaro.meistertask.sync.migration.SyncMigration>> setOfSyncMigrationProvider;
        /**
         * Holds the cached ProjectInviteRepositoryImpl; within this file only the project members
         * view model factory takes it.
         */
        private Provider<ProjectInviteRepositoryImpl> projectPersonRepositoryImplProvider;
        /**
         * Cached migration runner; within this file only Meistertask's injection asks for it,
         * which is when the migration set is first built.
         */
        private Provider<SyncMigrationRunner> syncMigrationRunnerProvider;
        /**
         * Cached project setting repository, shared by the backdrop picker and project members
         * view model factories.
         */
        private Provider<ProjectSettingRepositoryImpl> projectSettingRepositoryImplProvider;
        /**
         * Cached default Gson used by the onboarding migrator and by every ShowOnboardingPopovers
         * built here.
         */
        private Provider<com.google.gson.Gson> gsonProvider;
        /**
         * Holds the cached OnboardingMigrator, injected into Meistertask as its popover-state
         * migration.
         */
        private Provider<app.onboarding.OnboardingMigrator> appInitializerProvider;
        /**
         * Holds the cached DashboardBackgroundRepositoryImpl; within this file only the backdrop
         * picker factory takes it.
         */
        private Provider<DashboardBackgroundRepositoryImpl> dashboardBackdropRepositoryImplProvider;
        /**
         * Holds the cached welcome-to-notes banner use case, injected into Meistertask.
         */
        private Provider<usecase.UpdateWelcomeToNotesBannerStateUseCase> appStateObserverProvider;
        /**
         * Holds the cached ProjectBackgroundRepositoryImpl; within this file only the backdrop
         * picker factory takes it.
         */
        private Provider<ProjectBackgroundRepositoryImpl> projectBackdropRepositoryImplProvider;
        /**
         * Cached person repository, built from the login manager on first get(); the most widely
         * shared repository in the graph.
         */
        private Provider<PersonRepositoryImpl> personRepositoryImplProvider;
        /**
         * Holds the cached RecurringEventRepositoryImpl; within this file only the recurring tasks
         * view model factory takes it.
         */
        private Provider<RecurringEventRepositoryImpl> recurringTaskRepositoryImplProvider;
        /**
         * Cached project repository, built over the person repository provider; used by deep
         * links, navigation, project and task sync, logout and many screens.
         */
        private Provider<ProjectRepositoryImpl> projectRepositoryImplProvider;
        /**
         * Cached deep link handler; within this file only RouterActivity receives it.
         */
        private Provider<MTDeepLinkHandler> mTDeepLinkHandlerProvider;
        /**
         * Cached backend environment used by the Apollo and REST clients, the notes core
         * environment, the notifications environment and the settings about screen.
         */
        private Provider<app.network.api.BackendEnvironmentProvider> serverEnvironmentProvider;
        /**
         * Cached role repository, shared by person sync, project change pushes and the writeable
         * recent projects use case.
         */
        private Provider<RoleRepositoryImpl> roleRepositoryImplProvider;
        /**
         * Cached FirebasePerformance instance; within this file only AppPerformanceImpl takes it.
         */
        private Provider<com.google.firebase.perf.FirebasePerformance> performanceTracerProvider;
        /**
         * Cached performance tracker shared by person, project and last-change-id syncs, the
         * SyncEngine and both task detail factories.
         */
        private Provider<AppPerformanceImpl> appPerformanceImplProvider;
        /**
         * Cached team repository built over the person repository; used by subscriptions, team and
         * dashboard sync, and member and project editing screens.
         */
        private Provider<TeamRepositoryImpl> teamRepositoryImplProvider;
        /**
         * Cached team preference repository, shared by preferences and dashboard sync, task detail
         * and add member.
         */
        private Provider<TeamPreferenceRepositoryImpl> teamPreferenceRepositoryImplProvider;
        /**
         * Cached project group repository, shared by project list sync, the dashboard, project
         * list screens and the home's create menu and project list.
         */
        private Provider<ProjectGroupRepositoryImpl> projectGroupRepositoryImplProvider;
        /**
         * Cached dashboard order repository, read by the same project list consumers as the
         * project group repository.
         */
        private Provider<DashboardOrderRepositoryImpl> dashboardOrderRepositoryImplProvider;
        /**
         * Holds the cached ProjectGroupOrderRepositoryImpl, passed to project list sync, the new
         * project list factory and the home project list.
         */
        private Provider<ProjectGroupOrderRepositoryImpl> projectFavoriteRepositoryImplProvider;
        /**
         * Cached navigator, shared by the home activity and every Iterable component.
         */
        private Provider<com.quadaro.shared.navigation.Navigator> navigatorProvider;
        /**
         * Cached marketing communication service, shared by the Iterable component, the home root
         * view model and the home activity.
         */
        private Provider<com.quadaro.meisterkit.communication.MarketingCommunicationService> marketingCommunicationServiceProvider;
        /**
         * Self reference handed to the sync component factory so that every subcomponent reads
         * these same provider fields.
         */
        private final AppComponentImpl appComponentImpl = this;

        /**
         * Assigns every provider field. A provider passed as an argument to a factory is captured
         * when that statement runs, so it must already be assigned; a lambda that calls a field's
         * get() inside its body reads the field only when first invoked, so its statement may come
         * before the field's. The DoubleCheck wrappers defer building their values until the first
         * get().
         */
        private void initialize(Application application) {
            // Assigned first because the migrations, the onboarding migrator and the banner use
            // case below all capture this provider.
            appPreferencesProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.SharedUtilProvider.create());
            // Like the preferences, must be assigned before the migration factories that capture
            // it.
            userSessionProvider = DoubleCheck.provider(di.LoginManagerFactory.create());
            // Not wrapped in DoubleCheck, so this component does not cache the migration; the set
            // built below asks it for a value each time the set is built.
            settingsMigrationProvider = com.quadaro.meistertask.util.sync.migration.UserStateMigrationFactory.create(appPreferencesProvider, userSessionProvider);
            // The local change repository provider is created and stored in its field inside this
            // expression, so the migration and the later change pushes and logout receive the same
            // cached repository.
            localChangesMigrationProvider = com.quadaro.meistertask.util.sync.migration.LocalChangesMigrationFactory.create((javax.inject.Provider) (localChangeRepositoryImplProvider = DoubleCheck.provider(LocalChangeRepositoryImpl::new)), appPreferencesProvider, userSessionProvider);
            // InstanceFactory returns the same Application on every get(); applicationProvider and
            // contextProvider are assigned here, ahead of the due date migration and the many
            // later statements that capture contextProvider.
            contextProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.ApplicationContextProvider.create(applicationProvider = InstanceFactory.create(application)));
            // Assigned before the due date offset migration, which captures it.
            preferenceRepositoryImplProvider = DoubleCheck.provider(PreferenceRepositoryImpl::new);
            // Not cached here; captures the context, preference repository, preferences and login
            // manager assigned above.
            dueDateOffsetMigrationProvider = com.quadaro.meistertask.util.sync.migration.DueDateOffsetMigrationFactory.create(contextProvider, (javax.inject.Provider) preferenceRepositoryImplProvider, appPreferencesProvider, userSessionProvider);
            // The builder is sized for three single providers and no collection providers,
            // matching the three addProvider calls. The runner is cached, so its set is built
            // once, when injectMeistertaskMembers first asks for the runner.
            syncMigrationRunnerProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.migration.SyncMigrationRunnerFactory.create(setOfSyncMigrationProvider = SetFactory.<com.quadaro.meistertask.sync.migration.SyncMigration>builder(3, 0).addProvider(settingsMigrationProvider).addProvider(localChangesMigrationProvider).addProvider(dueDateOffsetMigrationProvider).build()));
            // Default Gson for onboarding data, distinct from the sync Gson created further down.
            gsonProvider = DoubleCheck.provider(di.DefaultGsonFactory.create());
            // The onboarding migrator takes the preferences and the default Gson, so it must
            // follow both.
            appInitializerProvider = DoubleCheck.provider(app.onboarding.OnboardingMigratorFactory.create(appPreferencesProvider, gsonProvider));
            // Cached banner use case over the preferences; injected into Meistertask.
            appStateObserverProvider = DoubleCheck.provider(usecase.UpdateWelcomeToNotesBannerStateUseCase_Factory.create(appPreferencesProvider));
            // personRepositoryImplProvider is assigned inside the project repository's argument
            // list, and its lambda reads the login manager only on first get(). The team, pin and
            // my-task lambdas below read personRepositoryImplProvider at get() time, so they rely
            // on this assignment having run.
            projectRepositoryImplProvider = DoubleCheck.provider(ProjectRepositoryImpl_Factory.create((javax.inject.Provider) (personRepositoryImplProvider = DoubleCheck.provider(() -> new PersonRepositoryImpl(userSessionProvider.get())))));
            // Cached backend environment from AccountEnvironmentFactory; the sync component's
            // Apollo and REST clients read it.
            serverEnvironmentProvider = DoubleCheck.provider(di.AccountEnvironmentFactory.create());
            // Cached role repository through its no-argument constructor.
            roleRepositoryImplProvider = DoubleCheck.provider(RoleRepositoryImpl::new);
            // FirebasePerformance.getInstance runs once, on the first get() of the tracer, and the
            // cached AppPerformanceImpl wraps that instance.
            appPerformanceImplProvider = DoubleCheck.provider(com.quadaro.shared.tracking.performance.AppPerformanceImplFactory.create(performanceTracerProvider = DoubleCheck.provider(com.google.firebase.perf.FirebasePerformance::getInstance)));
            // Built on first get() over the cached person repository, so team and person data
            // share one PersonRepositoryImpl.
            teamRepositoryImplProvider = DoubleCheck.provider(() -> new TeamRepositoryImpl(personRepositoryImplProvider.get()));
            teamPreferenceRepositoryImplProvider = DoubleCheck.provider(TeamPreferenceRepositoryImpl::new);
            projectGroupRepositoryImplProvider = DoubleCheck.provider(ProjectGroupRepositoryImpl::new);
            dashboardOrderRepositoryImplProvider = DoubleCheck.provider(DashboardOrderRepositoryImpl::new);
            projectFavoriteRepositoryImplProvider = DoubleCheck.provider(ProjectGroupOrderRepositoryImpl::new);
            // Pins repository over the cached person repository, built on first get().
            pinRepositoryImplProvider = DoubleCheck.provider(() -> new PinRepositoryImpl(personRepositoryImplProvider.get()));
            // Repositories created through their no-argument constructors and cached; none
            // captures another provider, so their order among themselves is free.
            sectionRepositoryImplProvider = DoubleCheck.provider(SectionRepositoryImpl::new);
            attachmentRepositoryImplProvider = DoubleCheck.provider(com.quadaro.shared.repository.AttachmentRepositoryImpl::new);
            customFieldRepositoryImplProvider = DoubleCheck.provider(com.quadaro.shared.repository.CustomFieldRepositoryImpl::new);
            checklistRepositoryImplProvider = DoubleCheck.provider(com.quadaro.shared.repository.ChecklistRepositoryImpl::new);
            checklistItemRepositoryImplProvider = DoubleCheck.provider(com.quadaro.shared.repository.ChecklistItemRepositoryImpl::new);
            labelRepositoryImplProvider = DoubleCheck.provider(LabelRepository2::new);
            taskLabelRepositoryImplProvider = DoubleCheck.provider(TaskLabelRepositoryImpl::new);
            taskSubscriptionRepositoryImplProvider = DoubleCheck.provider(TaskSubscriptionRepositoryImpl::new);
            projectRightRepositoryImplProvider = DoubleCheck.provider(ProjectRightRepositoryImpl::new);
            taskActivityRepositoryImplProvider = DoubleCheck.provider(DropdownItemRepositoryImpl::new);
            taskScheduleRepositoryImplProvider = DoubleCheck.provider(TimelineItemRepositoryImpl::new);
            taskRepositoryImplProvider = DoubleCheck.provider(TaskRepositoryImpl::new);
            workIntervalRepositoryImplProvider = DoubleCheck.provider(WorkIntervalRepositoryImpl::new);
            projectMembershipRepositoryImplProvider = DoubleCheck.provider(ProjectImageRepositoryImpl::new);
            taskRelationshipRepositoryImplProvider = DoubleCheck.provider(TaskRelationshipRepositoryImpl::new);
            customFieldTypeRepositoryImplProvider = DoubleCheck.provider(com.quadaro.shared.repository.CustomFieldTypeRepositoryImpl::new);
            taskPinRepositoryImplProvider = DoubleCheck.provider(TaskPinRepositoryImpl::new);
            // Moshi comes from MoshiFactory.instance() and is cached; the REST API service is its
            // single consumer here.
            moshiProvider = DoubleCheck.provider(network.di.MoshiFactory.instance());
            // Gson for sync models from BaseModelGsonFactory, cached separately from the default
            // Gson.
            syncGsonProvider = DoubleCheck.provider(di.BaseModelGsonFactory.create());
            personalChecklistItemRepositoryImplProvider = DoubleCheck.provider(PersonalChecklistItemRepositoryImpl::new);
            // The MyTaskTileRepository field is filled with a MyTaskTileRepository2 built over the
            // person repository on first get().
            myTasksRepositoryImplProvider = DoubleCheck.provider(() -> new com.quadaro.shared.repository.MyTaskTileRepository2(personRepositoryImplProvider.get()));
            // Needs contextProvider, so it stays below the statement that first assigns it. One
            // push token refresher per app component is handed to every SyncEngine.
            tokenRefresherProvider = DoubleCheck.provider(() -> new com.quadaro.shared.util.notifications.FirebaseTokenManager(contextProvider.get(),
                    com.quadaro.shared.network.ApiClient.getService(contextProvider.get(), api.NotificationsEndpoint.class),
                    com.quadaro.shared.util.MeistertaskUserManager.Companion.getInstance(), kotlinx.coroutines.Dispatchers.getIO()));
            // One sync error mapper per app component. Every SyncEngine built from any sync component
            // receives this same mapper.
            syncStatusChannelProvider = DoubleCheck.provider((Provider<errors.ErrorMapper<com.quadaro.meistertask.sync.engine.SyncErrorMapper.SyncError>>) com.quadaro.meistertask.sync.engine.SyncErrorMapper::new);
            // Built once from the context's Resources and Theme and exposed as ResourceProvider;
            // later gets return this same instance.
            analyticsTrackerProvider = DoubleCheck.provider(() -> new app.resources.IconResourceProvider(contextProvider.get().getResources(), contextProvider.get().getTheme()));
            // Subscription manager over the person and team repositories, both assigned above.
            subscriptionManagerImplProvider = DoubleCheck.provider(SubscriptionManagerImpl_Factory.create((javax.inject.Provider) personRepositoryImplProvider, (javax.inject.Provider) teamRepositoryImplProvider));
            // The UserApi built from the context is cached inline in notificationStoreProvider and
            // feeds the user notification repository.
            userNotificationRepositoryImplProvider = DoubleCheck.provider(UserNotificationRepositoryImpl_Factory.create(notificationStoreProvider = DoubleCheck.provider(di.ApiClientFactory.create(contextProvider))));
            // Cached rating manager from RatingManagerProvider.
            ratingManagerProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.RatingManagerProvider.create());
            commentRepositoryImplProvider = DoubleCheck.provider(com.quadaro.shared.repository.CommentRepositoryImpl::new);
            objectActionRepositoryImplProvider = DoubleCheck.provider(ObjectActionRepositoryImpl::new);
            watcherRepositoryImplProvider = DoubleCheck.provider(VoteRepositoryImpl::new);
            // Cached network listener built over the context.
            networkStateObserverProvider = DoubleCheck.provider(di.NetworkListenerFactory.create(contextProvider));
            // GrowthBook service factory over the person repository and a coroutine dispatcher
            // provider; cached, and converted into the experimentation service by each sync
            // component.
            growthBookExperimentationServiceFactoryProvider = DoubleCheck.provider(com.quadaro.meistertask.service.experimentation.GrowthBookExperimentationServiceFactory_Factory.create((javax.inject.Provider) personRepositoryImplProvider,
                    com.quadaro.meistertask.di.modules.CoroutineDispatcherProvider.create()));
            groupRepositoryImplProvider = DoubleCheck.provider(GroupRepositoryImpl::new);
            projectPersonGroupRepositoryImplProvider = DoubleCheck.provider(ProjectMembershipRepositoryImpl::new);
            projectPersonRepositoryImplProvider = DoubleCheck.provider(ProjectInviteRepositoryImpl::new);
            projectSettingRepositoryImplProvider = DoubleCheck.provider(ProjectSettingRepositoryImpl::new);
            dashboardBackdropRepositoryImplProvider = DoubleCheck.provider(DashboardBackgroundRepositoryImpl::new);
            projectBackdropRepositoryImplProvider = DoubleCheck.provider(ProjectBackgroundRepositoryImpl::new);
            recurringTaskRepositoryImplProvider = DoubleCheck.provider(RecurringEventRepositoryImpl::new);
            // Deep link handler built on first get() from the login manager and project
            // repository.
            mTDeepLinkHandlerProvider = DoubleCheck.provider(() -> new MTDeepLinkHandler(userSessionProvider.get(), projectRepositoryImplProvider.get()));
            // Navigator built on first get() from the project repository, the subscription manager
            // cast to its interface and the network listener.
            navigatorProvider = DoubleCheck.provider(() -> new com.quadaro.meistertask.MTAppNavigator(projectRepositoryImplProvider.get(), (subscription.SubscriptionManager) subscriptionManagerImplProvider.get(), networkStateObserverProvider.get()));
            // In-app messages wait until the home shows them (Immediate); the SDK asks the app
            // server for the user's token under the key the token query names.
            marketingCommunicationServiceProvider = DoubleCheck.provider(() -> new com.quadaro.meisterkit.communication.IterableMarketingCommunicationService(contextProvider.get(),
                    new auth.ApiKey.Token("mobile_api_key", new com.quadaro.shared.communication.usecase.GetIterableToken(com.quadaro.shared.network.ApiClient.getService(contextProvider.get(),
                            com.quadaro.shared.communication.endpoint.IterableEndPoint.class), com.quadaro.shared.util.MeistertaskUserManager.Companion.getInstance())),
                    com.quadaro.meisterkit.communication.InAppMessageDisplayMode.Immediate.INSTANCE));
        }

        /**
         * Fills Meistertask's three injected members. Each get() builds its value on first call,
         * so the first injection creates the migration set and runner, the onboarding migrator
         * with its Gson, and the banner use case. Returns the object it received.
         */
        private Meistertask injectMeistertaskMembers(Meistertask meistertask) {
            com.quadaro.meistertask.MeistertaskMembersInjector.injectSyncMigrationRunner(meistertask, syncMigrationRunnerProvider.get());
            com.quadaro.meistertask.MeistertaskMembersInjector.injectMigratePopoversStates(meistertask, appInitializerProvider.get());
            com.quadaro.meistertask.MeistertaskMembersInjector.injectUpdateWelcomeToNotesBannerStateUseCase(meistertask, appStateObserverProvider.get());
            return meistertask;
        }

        @Override
        public SyncSubcomponent.Factory subcomponentFactory() {
            // Each call yields a new factory, and each create on it yields a new SyncComponentImpl
            // with its own cached SyncEngine, network clients and notes repositories, all reading
            // this component's app-wide providers.
            return new SyncComponentFactoryImpl(appComponentImpl);
        }

        @Override
        public void injectMeistertask(Meistertask meistertask) {
            // Member injection for the Application subclass; the returned instance is discarded.
            injectMeistertaskMembers(meistertask);
        }

        /**
         * The launcher reads the user manager that MeistertaskLoginManager.init set up in the
         * Application.
         */
        @Override
        public void inject(com.quadaro.meistertask.StartingActivity activity) {
            // Preconditions.checkNotNull throws a NullPointerException carrying the given message
            // when getInstance() returns null; the manager is read at each injection rather than
            // through a provider.
            activity.userManager = Preconditions.checkNotNull(com.quadaro.shared.util.MeistertaskUserManager.Companion.getInstance(), "MeistertaskLoginManager.init has not run");
        }

        private AppComponentImpl(Application application) {
            // Private: instances come only from AppComponentFactoryImpl.create, which has already
            // rejected a null application.
            initialize(application);
        }
    }

    /**
     * Second tier of the graph. It holds network clients, sync operations, the SyncEngine, logout
     * and the notes backend, cached per instance, while repositories and preferences come from
     * appComponentImpl. It also supplies the activity, fragment, note and Iterable components;
     * each receives this instance and so shares its cached objects.
     */
    private static final class SyncComponentImpl implements SyncSubcomponent, ActivitySubcomponent.FactoryProvider, FragmentSubcomponent.FactoryProvider, NoteComponent.FactoryProvider, iterable.IterableComponent.FactoryProvider {
        /**
         * Each raw operation factory field here is stored while being passed to a wrapper in
         * initialize; the matching Provider of the operation's Factory type is what the SyncEngine
         * or other consumers receive.
         */
        private com.quadaro.meistertask.sync.operation.mutation.project.changes.PushProjectChangesSyncOperationFactory pushProjectChangesSyncOperationFactory;
        private Provider<PushProjectChangesSyncOperation.Factory> pushProjectChangesFactoryProvider;
        /**
         * Cached personal checklist items operation over the Apollo client and the personal
         * checklist repository; passed to the SyncEngine.
         */
        private Provider<PersonalChecklistItemsSyncOperation> personalChecklistItemsSyncOperationProvider;
        private Provider<personmutation.PushPersonChangesSyncOperation> fileUploadOperationProvider;
        private com.quadaro.meistertask.sync.operation.search.SearchSyncOperationFactory searchSyncOperationFactory;
        private Provider<SearchSyncOperation.Factory> searchFactoryProvider;
        private com.quadaro.meistertask.sync.operation.project.lastChangeId.ProjectLastChangeIdSyncOperationFactory projectLastChangeIdSyncOperationFactory;
        private Provider<ProjectLastChangeIdSyncOperation.Factory> projectLastChangeIdFactoryProvider;
        /**
         * Not cached; built from the Apollo client, the cached groups, teams and pins operations,
         * the team preference and team repositories and the preferences operation factory.
         */
        private Provider<DashboardSyncOperation> dashboardSyncOperationProvider;
        /**
         * Cached MyTasksCursorDataHolder: the my-tasks sync factory and every fragment component's
         * my-task list factory built from this sync component receive the same holder, so sync and
         * screen share its state.
         */
        private Provider<com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorDataHolder> myTasksSyncStatusProvider;
        private com.quadaro.meistertask.sync.operation.mytasks.MyTasksSyncOperationFactory myTasksSyncOperationFactory;
        private Provider<MyTasksSyncOperation.Factory> myTasksFactoryProvider;
        private com.quadaro.meistertask.sync.operation.mytasks.PinnedTasksSyncOperationFactory pinnedTasksSyncOperationFactory;
        private Provider<PinnedTasksSyncOperation.Factory> pinnedTasksFactoryProvider;
        private com.quadaro.meistertask.sync.operation.section.ProjectSectionsSyncOperationFactory projectSectionsSyncOperationFactory;
        private Provider<ProjectSectionsSyncOperation.Factory> projectSectionsFactoryProvider;
        private com.quadaro.meistertask.sync.operation.mutation.project.create.PushProjectCreationChangesSyncOperationDelegateFactory pushProjectCreationChangesSyncOperationFactory;
        private Provider<PushProjectCreationChangesSyncOperation.Factory> pushProjectCreationChangesFactoryProvider;
        private com.quadaro.meistertask.sync.operation.project.lastChangeId.GuestTaskLastChangeIdSyncOperationFactory guestTaskLastChangeIdSyncOperationFactory;
        private Provider<GuestTaskLastChangeIdSyncOperation.Factory> guestTaskLastChangeIdFactoryProvider;
        private com.quadaro.meistertask.sync.operation.project.projectFromTask.ProjectFromTaskSyncOperationCreator projectFromTaskSyncOperationFactory;
        private Provider<ProjectFromTaskSyncOperation.Factory> projectFromTaskFactoryProvider;
        private Provider<RecentTasksSyncOperation> recentTasksSyncOperationProvider;
        /**
         * Cached retry handler built from the sync config; passed to the SyncEngine.
         */
        private Provider<RetryRequestHandler> retryRequestHandlerProvider;
        private com.quadaro.meistertask.sync.operation.taskRelationships.SubtaskTaskRelationshipOperationBuilder subtaskTaskRelationshipOperationFactory;
        private Provider<SubtaskTaskRelationshipOperation.Factory> subtaskTaskRelationshipFactoryProvider;
        private com.quadaro.meistertask.sync.operation.mutation.project.invite.InviteToProjectSyncOperationFactory inviteToProjectSyncOperationFactory;
        private Provider<InviteToProjectSyncOperation.Factory> inviteToProjectFactoryProvider;
        /**
         * Cached Firebase remote config; both the sync config here and the notes config of each
         * note component read it.
         */
        private Provider<com.google.firebase.remoteconfig.FirebaseRemoteConfig> firebaseRemoteConfigProvider;
        /**
         * Cached SyncEngine; every consumer within one sync component gets the same engine.
         */
        private Provider<SyncEngine> syncEngineProvider;
        /**
         * Not cached; read by the recent projects queue, project list, project step, my-tasks,
         * pinned tasks and retry wiring and by the SyncEngine.
         */
        private Provider<RemoteConfig.SyncConfig> syncConfigProvider;
        /**
         * Cached SecondApiService built from the Application; read by both recent projects use
         * cases and the home screen's recent projects.
         */
        private Provider<api.SecondApiService> recentProjectsStoreProvider;
        /**
         * Cached recent projects queue, shared by the SyncEngine and the project step 2 operation
         * factory.
         */
        private Provider<RecentProjectsSyncQueue> recentProjectsSyncQueueProvider;
        private Provider<GetAllRecentProjects> getAllRecentProjectsProvider;
        /**
         * Not cached; built from the context and passed to the SyncEngine.
         */
        private Provider<LoginSuccessOperation> loginSuccessOperationProvider;
        private Provider<GetWriteableRecentProjects> getWriteableRecentProjectsProvider;
        /**
         * Cached OkHttp client, shared by the Apollo client, the REST changes API and the
         * notifications environment.
         */
        private Provider<OkHttpClient> okHttpClientProvider;
        private Provider<com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetRecentProjects.Factory> getRecentProjectsFactoryProvider;
        /**
         * Cached Apollo client; nearly every GraphQL sync operation and the add-to-team check take
         * it.
         */
        private Provider<ApolloClient> apolloClientProvider;
        /**
         * Admin check for the add member view model factory; the fragment component builds a
         * separate one for project members.
         */
        private Provider<CanMemberBeAdmin> canMemberBeAdminProvider;
        private Provider<PersonGraphqlSyncOperation> personGraphqlSyncOperationProvider;
        /**
         * Not cached; an Apollo-backed check passed to the add member view model factory.
         */
        private Provider<CanEmailsBeAddedToTeam> canEmailsBeAddedToTeamProvider;
        /**
         * Cached, so the SyncEngine, the concurrent teams/groups operation and the dashboard
         * operation receive one groups operation.
         */
        private Provider<GroupsSyncOperation> groupsSyncOperationProvider;
        /**
         * Cached experimentation service, shared by the notes core environment, the dashboard,
         * editor, note list, note activity and home screen.
         */
        private Provider<GrowthBookExperimentationService> growthBookExperimentationServiceProvider;
        /**
         * Cached, so the SyncEngine, the concurrent teams/groups operation and the dashboard
         * operation receive one teams operation.
         */
        private Provider<TeamsSyncOperation> teamsSyncOperationProvider;
        /**
         * Cached notes core environment; the notes repositories, logout, the dashboard, note
         * activity and home recents read it.
         */
        private Provider<CoreEnvironment> coreEnvironmentProvider;
        private Provider<ConcurrentTeamsGroupsSyncOperation> concurrentTeamsGroupsSyncOperationProvider;
        /**
         * Cached logout use case, shared by the settings bottom sheet and settings info view model
         * factories.
         */
        private Provider<Logout> logoutProvider;
        private com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperationFactory preferencesSyncOperationFactory;
        /**
         * Cached NoteRepository from NoteListingUiFactory, shared by page list, editor and
         * discussions view model factories.
         */
        private Provider<com.quadaro.meisternote.notelisting.NoteRepository> noteRepositoryProvider;
        private Provider<PreferencesSyncOperation.Factory> preferencesFactoryProvider;
        /**
         * Cached editor.bridge.NoteRepository, shared by the dashboard, the create page use case,
         * the editor and the home's create-note use case.
         */
        private Provider<editor.bridge.NoteRepository> pageRepositoryProvider;
        private Provider<ProjectListSyncOperation> projectListSyncOperationProvider;
        /**
         * Cached EditorBridge from TaskModuleFactory; within this file only the editor view model
         * factory takes it.
         */
        private Provider<editor.bridge.EditorBridge> editorRepositoryProvider;
        private Provider<FetchRecentProject> fetchRecentProjectProvider;
        private Provider<com.quadaro.notes.features.editor.SelectedDiscussionRepository> editorEventBusProvider;
        private Provider<PinsSyncOperation> pinsSyncOperationProvider;
        /**
         * Cached discussion repository; within this file only the discussions view model factory
         * takes it.
         */
        private Provider<com.quadaro.meisternote.discussion.DiscussionRepository> discussionRepositoryProvider;
        private com.quadaro.meistertask.sync.operation.project.step1.ProjectStep1SyncOperationFactory projectStep1SyncOperationFactory;
        private Provider<notes.mapper.NoteMapper> attachmentHandlerProvider;
        private Provider<ProjectStep1SyncOperation.Factory> projectStep1FactoryProvider;
        /**
         * Cached note listing repository; within this file only the note list view model factory
         * takes it.
         */
        private Provider<com.quadaro.meisternote.notelisting.NoteListingRepository> noteListingRepositoryProvider;
        private com.quadaro.meistertask.sync.operation.project.step2.ProjectStep2SyncOperationFactory projectStep2SyncOperationFactory;
        /**
         * Cached ApiService built from the Application; within this file only the licence
         * repository takes it.
         */
        private Provider<api.ApiService> licenceStoreProvider;
        private Provider<ProjectStep2SyncOperation.Factory> projectStep2FactoryProvider;
        /**
         * Cached licence repository; within this file only the dashboard view model factory takes
         * it.
         */
        private Provider<LicenceRepositoryImpl> licenceRepositoryImplProvider;
        private com.quadaro.meistertask.sync.operation.task.TaskSyncOperationFactory taskSyncOperationFactory;
        private Provider<TaskSyncOperation.OperationFactory> taskFactoryProvider;
        /**
         * Cached REST ChangesEndpoint, shared by the project changes sync and the project change,
         * person change and project creation pushes.
         */
        private Provider<endpoints.ChangesEndpoint> restApiProvider;
        private com.quadaro.meistertask.sync.operation.changes.ProjectChangesRestSyncOperationFactory projectChangesRestSyncOperationFactory;
        private Provider<ProjectChangesRestSyncOperation.Factory> projectChangesRestFactoryProvider;
        private Provider<com.quadaro.meistertask.notifications.NotificationsEnvironment> notificationsEnvironmentProvider;
        /**
         * Self reference handed to child component factories.
         */
        private final SyncComponentImpl syncComponentImpl = this;
        /**
         * Parent whose cached app-wide providers this component reads; assigned in the constructor
         * before initialize runs.
         */
        private final AppComponentImpl appComponentImpl;

        /**
         * Same ordering rule as the app component: the Apollo and OkHttp clients come first, the
         * operations after them, the SyncEngine after all of its operations, and logout after the
         * engine, since each captures the providers it is given.
         */
        private void initialize() {
            // The remote config is created and cached inline; the SyncConfig provider over it is
            // not cached.
            syncConfigProvider = RemoteConfig_SyncConfig_Factory.create(firebaseRemoteConfigProvider = DoubleCheck.provider(di.RemoteConfigFactory.create()));
            // Queue over the app-wide project repository and the sync config, cached for this
            // component.
            recentProjectsSyncQueueProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.queue.RecentProjectsSyncQueueFactory.create((javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, syncConfigProvider));
            // Not cached; each get() goes through the factory built on the context provider.
            loginSuccessOperationProvider = com.quadaro.meistertask.sync.operation.LoginSuccessOperationFactory.create(appComponentImpl.contextProvider);
            // The OkHttp client, from the context, and the Apollo client, from that client and the
            // backend environment, are created and cached inline inside the person sync
            // operation's arguments; every later GraphQL statement reads apolloClientProvider, so
            // this statement must stay ahead of them.
            personGraphqlSyncOperationProvider = com.quadaro.meistertask.sync.operation.person.PersonGraphqlSyncOperationFactory.create(apolloClientProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.ApolloClientProvider.create(okHttpClientProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.OkHttpClientProvider.create(appComponentImpl.contextProvider)),
                    appComponentImpl.serverEnvironmentProvider)), (javax.inject.Provider) appComponentImpl.roleRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.appPerformanceImplProvider);
            // Groups operation over the Apollo client; cached so one instance is shared.
            groupsSyncOperationProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperationFactory.create(apolloClientProvider));
            // Teams operation over the Apollo client and the team repository; cached so one
            // instance is shared.
            teamsSyncOperationProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperationFactory.create(apolloClientProvider, (javax.inject.Provider) appComponentImpl.teamRepositoryImplProvider));
            // Combines the cached groups and teams operations, so it must follow both.
            concurrentTeamsGroupsSyncOperationProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.operation.groupsAndTeams.ConcurrentTeamsGroupsSyncOperationFactory.create(groupsSyncOperationProvider, teamsSyncOperationProvider));
            // Preferences operation factory over the Apollo client, preferences and the preference
            // and team preference repositories; the wrapper provider goes to the SyncEngine and
            // the dashboard operation.
            preferencesFactoryProvider = com.quadaro.meistertask.sync.operation.preferences.AssistedPreferencesSyncOperationFactory.create(preferencesSyncOperationFactory = com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperationFactory.create(apolloClientProvider,
                    appComponentImpl.appPreferencesProvider, (javax.inject.Provider) appComponentImpl.preferenceRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamPreferenceRepositoryImplProvider));
            // Cached project list operation over the Apollo client, project, group, order and
            // favorite repositories, the person repository and the sync config.
            projectListSyncOperationProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.operation.projectList.ProjectListSyncOperationFactory.create(apolloClientProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectGroupRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.dashboardOrderRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.projectFavoriteRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, syncConfigProvider));
            // Not cached; each get() goes through the factory built on the Apollo client.
            fetchRecentProjectProvider = com.quadaro.meistertask.sync.operation.recentProjects.FetchRecentProjectFactory.create(apolloClientProvider);
            // Cached pins operation over the Apollo client and the pin repository; shared by the
            // SyncEngine and the dashboard operation.
            pinsSyncOperationProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.operation.pins.PinsSyncOperationFactory.create(apolloClientProvider, (javax.inject.Provider) appComponentImpl.pinRepositoryImplProvider));
            // Project step 1 factory over the Apollo client, sync config and performance tracker.
            projectStep1FactoryProvider = com.quadaro.meistertask.sync.operation.project.step1.ProjectStep1SyncOperationFactoryImpl.provide(projectStep1SyncOperationFactory = com.quadaro.meistertask.sync.operation.project.step1.ProjectStep1SyncOperationFactory.create(apolloClientProvider,
                    syncConfigProvider, (javax.inject.Provider) appComponentImpl.appPerformanceImplProvider));
            // Project step 2 factory; it also takes the recent projects queue, so it must follow
            // the queue's assignment.
            projectStep2FactoryProvider = com.quadaro.meistertask.sync.operation.project.step2.ProjectStep2SyncOperationFactoryImpl.provide(projectStep2SyncOperationFactory = com.quadaro.meistertask.sync.operation.project.step2.ProjectStep2SyncOperationFactory.create(apolloClientProvider,
                    recentProjectsSyncQueueProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.appPerformanceImplProvider, syncConfigProvider));
            // Task operation factory over the Apollo client, an engine factory and the app-wide
            // task-related repositories.
            taskFactoryProvider = com.quadaro.meistertask.sync.operation.task.TaskSyncOperationCreatorImpl.create(taskSyncOperationFactory = com.quadaro.meistertask.sync.operation.task.TaskSyncOperationFactory.create(apolloClientProvider,
                    com.quadaro.meistertask.sync.engine.EngineFactory.create(), (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.sectionRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.attachmentRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.customFieldRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.checklistRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.checklistItemRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.labelRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskLabelRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskSubscriptionRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRightRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskActivityRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskScheduleRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.workIntervalRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.projectMembershipRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.customFieldTypeRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskPinRepositoryImplProvider));
            // The REST ChangesEndpoint is built inline from the shared OkHttp client, Moshi and
            // the backend environment and cached in restApiProvider; the pushes below capture it,
            // so they must follow this statement.
            projectChangesRestFactoryProvider = com.quadaro.meistertask.sync.operation.changes.ProjectChangesRestSyncOperationFactoryProvider.create(projectChangesRestSyncOperationFactory = com.quadaro.meistertask.sync.operation.changes.ProjectChangesRestSyncOperationFactory.create(restApiProvider = DoubleCheck.provider(network.di.ApiServiceFactory.newFactory(okHttpClientProvider,
                    appComponentImpl.moshiProvider, appComponentImpl.serverEnvironmentProvider)), (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.sectionRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider,
                    com.quadaro.meistertask.sync.engine.EngineFactory.create(), appComponentImpl.syncGsonProvider));
            // Project change push over the local change, project, role, person and task
            // repositories, the context and the REST API.
            pushProjectChangesFactoryProvider = com.quadaro.meistertask.sync.operation.mutation.project.changes.PushProjectChangesSyncOperationFactory2.createProvider(pushProjectChangesSyncOperationFactory = com.quadaro.meistertask.sync.operation.mutation.project.changes.PushProjectChangesSyncOperationFactory.create((javax.inject.Provider) appComponentImpl.localChangeRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.roleRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, appComponentImpl.contextProvider, restApiProvider));
            // Cached so the SyncEngine receives one personal checklist items operation.
            personalChecklistItemsSyncOperationProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.operation.personalChecklistItems.PersonalChecklistItemsSyncOperationFactory.create(apolloClientProvider, (javax.inject.Provider) appComponentImpl.personalChecklistItemRepositoryImplProvider));
            // Not memoized, so each get() builds a new PushPersonChangesSyncOperation. All of them share
            // one RestApi and the app-wide local change repository.
            fileUploadOperationProvider = () -> new personmutation.PushPersonChangesSyncOperation(appComponentImpl.localChangeRepositoryImplProvider.get(), appComponentImpl.contextProvider.get(), restApiProvider.get());
            // Search operation factory over the Apollo client.
            searchFactoryProvider = com.quadaro.meistertask.sync.operation.search.SearchSyncOperationFactoryDelegate.create(searchSyncOperationFactory = com.quadaro.meistertask.sync.operation.search.SearchSyncOperationFactory.create(apolloClientProvider));
            // Last-change-id factory over the Apollo client, project repository and performance
            // tracker.
            projectLastChangeIdFactoryProvider = com.quadaro.meistertask.sync.operation.project.lastChangeId.ProjectLastChangeIdSyncOperationFactory2.createFactory(projectLastChangeIdSyncOperationFactory = com.quadaro.meistertask.sync.operation.project.lastChangeId.ProjectLastChangeIdSyncOperationFactory.create(apolloClientProvider,
                    (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.appPerformanceImplProvider));
            // Not cached: each get() yields a dashboard operation that reuses the cached groups,
            // teams and pins operations, so it must follow their assignments and the preferences
            // factory.
            dashboardSyncOperationProvider = com.quadaro.meistertask.sync.operation.dashboard.DashboardSyncOperationFactory.create(apolloClientProvider, groupsSyncOperationProvider, teamsSyncOperationProvider, pinsSyncOperationProvider, (javax.inject.Provider) appComponentImpl.teamPreferenceRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamRepositoryImplProvider, preferencesFactoryProvider);
            // Created through its no-argument constructor and cached; the my-tasks sync factory
            // and the fragment components' my-task list factories read it.
            myTasksSyncStatusProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorDataHolder::new);
            // My-tasks sync factory over the Apollo client, the shared cursor holder and the sync
            // config.
            myTasksFactoryProvider = com.quadaro.meistertask.sync.operation.mytasks.MyTasksSyncOperationFactoryImpl.create(myTasksSyncOperationFactory = com.quadaro.meistertask.sync.operation.mytasks.MyTasksSyncOperationFactory.create(apolloClientProvider,
                    myTasksSyncStatusProvider, syncConfigProvider));
            // Pinned tasks factory over the Apollo client, the app-wide my-task tile repository
            // and the sync config.
            pinnedTasksFactoryProvider = com.quadaro.meistertask.sync.operation.mytasks.PinnedTasksSyncOperationFactoryImpl.create(pinnedTasksSyncOperationFactory = com.quadaro.meistertask.sync.operation.mytasks.PinnedTasksSyncOperationFactory.create(apolloClientProvider,
                    appComponentImpl.myTasksRepositoryImplProvider, syncConfigProvider));
            // Section sync factory over the Apollo client.
            projectSectionsFactoryProvider = com.quadaro.meistertask.sync.operation.section.DelegatingOperationFactory.create(projectSectionsSyncOperationFactory = com.quadaro.meistertask.sync.operation.section.ProjectSectionsSyncOperationFactory.create(apolloClientProvider));
            // Project creation push over the context, REST API, local change repository and
            // project repository.
            pushProjectCreationChangesFactoryProvider = com.quadaro.meistertask.sync.operation.mutation.project.create.PushProjectCreationChangesSyncOperationFactory.createProvider(pushProjectCreationChangesSyncOperationFactory = com.quadaro.meistertask.sync.operation.mutation.project.create.PushProjectCreationChangesSyncOperationDelegateFactory.create(appComponentImpl.contextProvider,
                    restApiProvider, (javax.inject.Provider) appComponentImpl.localChangeRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider));
            // Guest task last-change-id factory over the project repository and the Apollo client.
            guestTaskLastChangeIdFactoryProvider = com.quadaro.meistertask.sync.operation.project.lastChangeId.GuestTaskLastChangeIdSyncOperationFactoryImpl.create(guestTaskLastChangeIdSyncOperationFactory = com.quadaro.meistertask.sync.operation.project.lastChangeId.GuestTaskLastChangeIdSyncOperationFactory.create((javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider,
                    apolloClientProvider));
            // Project-from-task factory over the Apollo client.
            projectFromTaskFactoryProvider = com.quadaro.meistertask.sync.operation.project.projectFromTask.ProjectFromTaskSyncOperationFactoryProvider.createFactory(projectFromTaskSyncOperationFactory = com.quadaro.meistertask.sync.operation.project.projectFromTask.ProjectFromTaskSyncOperationCreator.create(apolloClientProvider));
            // Not cached; recent tasks operation over the Apollo client and preferences.
            recentTasksSyncOperationProvider = com.quadaro.meistertask.sync.operation.search.RecentTasksSyncOperationFactory.create(apolloClientProvider, appComponentImpl.appPreferencesProvider);
            // Cached retry handler derived from the sync config.
            retryRequestHandlerProvider = DoubleCheck.provider(network.di.RetryRequestHandlerFactory.newFactory(syncConfigProvider));
            // Subtask relationship factory over the Apollo client.
            subtaskTaskRelationshipFactoryProvider = com.quadaro.meistertask.sync.operation.taskRelationships.SubtaskTaskRelationshipOperationFactoryImpl.create(subtaskTaskRelationshipOperationFactory = com.quadaro.meistertask.sync.operation.taskRelationships.SubtaskTaskRelationshipOperationBuilder.create(apolloClientProvider));
            // Project invite factory over the context and the Apollo client.
            inviteToProjectFactoryProvider = com.quadaro.meistertask.sync.operation.mutation.project.invite.InviteToProjectSyncOperationAssistedFactoryImpl.create(inviteToProjectSyncOperationFactory = com.quadaro.meistertask.sync.operation.mutation.project.invite.InviteToProjectSyncOperationFactory.create(appComponentImpl.contextProvider,
                    apolloClientProvider));
            // Cached, so getSyncEngine, logout, the home activity and the home view models of one
            // sync component share one engine. It is built on first get() from the providers above
            // plus the app-wide login manager, preferences, token refresher, error mapper and
            // performance tracker; it must follow every provider it captures.
            syncEngineProvider = DoubleCheck.provider(com.quadaro.meistertask.sync.engine.SyncEngineFactory.create(recentProjectsSyncQueueProvider, loginSuccessOperationProvider, (javax.inject.Provider) personGraphqlSyncOperationProvider, concurrentTeamsGroupsSyncOperationProvider, preferencesFactoryProvider, projectListSyncOperationProvider, fetchRecentProjectProvider, pinsSyncOperationProvider, teamsSyncOperationProvider, groupsSyncOperationProvider, projectStep1FactoryProvider, projectStep2FactoryProvider,
                    taskFactoryProvider, projectChangesRestFactoryProvider, pushProjectChangesFactoryProvider, personalChecklistItemsSyncOperationProvider, appComponentImpl.userSessionProvider, fileUploadOperationProvider, searchFactoryProvider, projectLastChangeIdFactoryProvider, dashboardSyncOperationProvider, myTasksFactoryProvider, pinnedTasksFactoryProvider, projectSectionsFactoryProvider, pushProjectCreationChangesFactoryProvider, guestTaskLastChangeIdFactoryProvider, projectFromTaskFactoryProvider, syncConfigProvider, appComponentImpl.appPreferencesProvider, recentTasksSyncOperationProvider, appComponentImpl.tokenRefresherProvider, appComponentImpl.syncStatusChannelProvider, retryRequestHandlerProvider, subtaskTaskRelationshipFactoryProvider, inviteToProjectFactoryProvider,
                    (javax.inject.Provider) appComponentImpl.appPerformanceImplProvider));
            // The recent-projects network service is created from the Application and cached
            // inline; the all-projects use case captures it together with the project repository
            // and preferences.
            getAllRecentProjectsProvider = com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetAllRecentProjectsFactory.create(recentProjectsStoreProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.NetworkServiceProvider.create(appComponentImpl.applicationProvider)),
                    (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, appComponentImpl.appPreferencesProvider);
            // The writeable use case provider is stored in its field and, cast to its concrete
            // GetWriteableRecentProjectsFactory type, in a local that the next statement passes
            // on.
            com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetWriteableRecentProjectsFactory writeableRecentProjectsFactory = (com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetWriteableRecentProjectsFactory) (getWriteableRecentProjectsProvider = com.quadaro.meistertask.features.projectlist.usecase.recentProjects.GetWriteableRecentProjectsFactory.create(recentProjectsStoreProvider,
                    (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, appComponentImpl.appPreferencesProvider, (javax.inject.Provider) appComponentImpl.roleRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider));
            // Recent projects factory over both use cases; within this file only the new project
            // list view model factory takes it.
            getRecentProjectsFactoryProvider = com.quadaro.meistertask.di.modules.RecentProjectsUseCaseProvider.create(getAllRecentProjectsProvider, writeableRecentProjectsFactory);
            // Not cached; admin check over the person repository for the add member screen.
            canMemberBeAdminProvider = com.quadaro.meistertask.features.project.usecase.CanMemberBeAdminFactory.create((javax.inject.Provider) appComponentImpl.personRepositoryImplProvider);
            canEmailsBeAddedToTeamProvider = com.quadaro.meistertask.features.project.edit.addmember.usecase.CanEmailsBeAddedToTeamFactory.create(apolloClientProvider);
            // Cached experimentation service from the app-wide GrowthBook factory and the person
            // repository.
            growthBookExperimentationServiceProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.GrowthBookServiceProvider.create(appComponentImpl.growthBookExperimentationServiceFactoryProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider));
            // Core environment from the backend environment and the experimentation service; it
            // must follow the service, and every notes repository below must follow it.
            coreEnvironmentProvider = DoubleCheck.provider(com.quadaro.notes.di.modules.CoreEnvironmentFactory.create(appComponentImpl.serverEnvironmentProvider, growthBookExperimentationServiceProvider));
            // Cached logout over the SyncEngine, core environment, local change repository, login
            // manager, context and person repository; placed after the engine it captures.
            logoutProvider = DoubleCheck.provider(com.quadaro.meistertask.features.common.usecase.LogoutFactory.create(syncEngineProvider, coreEnvironmentProvider, (javax.inject.Provider) appComponentImpl.localChangeRepositoryImplProvider, appComponentImpl.userSessionProvider,
                    appComponentImpl.contextProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider));
            // Notes repository derived from the core environment and cached.
            noteRepositoryProvider = DoubleCheck.provider(com.quadaro.notes.di.modules.NoteListingUiFactory.create(coreEnvironmentProvider));
            // Page repository derived from the core environment and cached.
            pageRepositoryProvider = DoubleCheck.provider(com.quadaro.notes.di.modules.NoteUserDependencyFactory.create(coreEnvironmentProvider));
            // Editor bridge derived from the core environment and cached.
            editorRepositoryProvider = DoubleCheck.provider(com.quadaro.notes.di.modules.TaskModuleFactory.create(coreEnvironmentProvider));
            // One selected-discussion store per sync component. The editor and discussions view models
            // of a note component receive the same store.
            editorEventBusProvider = DoubleCheck.provider((Provider) com.quadaro.notes.features.editor.DiscussionStoreFactory.INSTANCE.create());
            // Discussion repository derived from the core environment and cached.
            discussionRepositoryProvider = DoubleCheck.provider(com.quadaro.notes.di.modules.DiscussionServiceFactory.create(coreEnvironmentProvider));
            // One note mapper per sync component, used by the discussions view model.
            attachmentHandlerProvider = DoubleCheck.provider(com.quadaro.notes.di.modules.NoteParserFactory.create(markdown.MarkdownParser::new));
            // Note listing repository derived from the core environment and cached.
            noteListingRepositoryProvider = DoubleCheck.provider(com.quadaro.notes.di.modules.NoteListingServiceFactory.create(coreEnvironmentProvider));
            // The licence network service is created from the Application and cached inline; the
            // cached licence repository is built over it.
            licenceRepositoryImplProvider = DoubleCheck.provider(com.quadaro.shared.util.licence.LicenceRepositoryImplFactory.create(licenceStoreProvider = DoubleCheck.provider(com.quadaro.meistertask.di.modules.NetworkComponentProvider.create(appComponentImpl.applicationProvider))));
            // One notification store and its sync per sync component, for the signed-in user.
            notificationsEnvironmentProvider = DoubleCheck.provider(() -> com.quadaro.notifications.di.module.NotificationsUserModule.INSTANCE.provideNotificationsEnvironment(appComponentImpl.contextProvider.get(),
                    appComponentImpl.serverEnvironmentProvider.get(), app.auth.TokenStore.from(appComponentImpl.contextProvider.get()), okHttpClientProvider.get(), appComponentImpl.personRepositoryImplProvider.get()));
        }

        /**
         * A new component on each call, on this sync component's notification store and the
         * app-wide marketing service and navigator.
         */
        @Override
        public iterable.IterableComponent iterableComponent() {
            // Cached values are read at call time, so the new component gets the same marketing
            // service, person repository, network listener and navigator as other callers; only
            // the NotificationsViewModelImpl.Factory is created fresh for it.
            return new iterable.IterableComponent(appComponentImpl.marketingCommunicationServiceProvider.get(), appComponentImpl.personRepositoryImplProvider.get(),
                    new com.quadaro.notifications.viewmodel.NotificationsViewModelImpl.Factory(appComponentImpl.contextProvider.get(), notificationsEnvironmentProvider.get(), appComponentImpl.personRepositoryImplProvider.get()),
                    appComponentImpl.networkStateObserverProvider.get(), appComponentImpl.navigatorProvider.get());
        }

        @Override
        public SyncEngine getSyncEngine() {
            // Returns the cached engine: the same instance on every call to this sync component,
            // and a different one from another sync component.
            return syncEngineProvider.get();
        }

        @Override
        public FragmentSubcomponent.Factory fragmentSubcomponentFactory() {
            // A new factory on each call; every fragment component it creates shares this sync
            // component.
            return new ViewComponentFactoryImpl(appComponentImpl, syncComponentImpl);
        }

        @Override
        public ActivitySubcomponent.Factory activityFactory() {
            // A new factory on each call; every activity component it creates shares this sync
            // component.
            return new ActivityComponentFactoryImpl(appComponentImpl, syncComponentImpl);
        }

        @Override
        public NoteComponent.Factory noteComponentFactory() {
            // A new factory on each call; every note component it creates shares this sync
            // component.
            return new NoteComponentFactoryImpl(appComponentImpl, syncComponentImpl);
        }

        private SyncComponentImpl(AppComponentImpl appComponentImpl) {
            // The parent must be assigned before initialize, which reads its provider fields.
            this.appComponentImpl = appComponentImpl;
            initialize();
        }
    }

    /**
     * Per-activity component created by each ActivitySubcomponent.Factory.create call. It builds
     * view model factory providers over the app and sync components' cached objects and injects
     * them into activities; none of its own providers is wrapped in DoubleCheck, so its shared
     * state lives in the parents.
     */
    private static final class ActivityComponentImpl implements ActivitySubcomponent {
        private Provider<GetBasicUserProjectLimitUseCase> getBasicUserProjectLimitUseCaseProvider;
        private com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModelFactory dashboardViewModelFactory;
        private Provider<DashboardViewModel.Factory> dashboardFactoryProvider;
        private com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModelFactory backdropPickerViewModelFactory;
        private Provider<BackdropPickerViewModel.Factory> backdropPickerFactoryProvider;
        private com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel_Factory automationsViewModelFactory;
        private Provider<AutomationsViewModel.Factory> automationsFactoryProvider;
        private Provider<GetTaskAssignee> getTaskAssigneeProvider;
        private Provider<CreateSubtask> createSubtaskProvider;
        private Provider<DetachSubtask> detachSubtaskProvider;
        private Provider<ReorderSubtask> reorderSubtaskProvider;
        private Provider<MarkAllTaskNotificationsAsRead> markAllTaskNotificationsAsReadProvider;
        private com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModelFactory taskDetailViewModelFactory;
        private Provider<TaskDetailViewModel.Factory> taskDetailFactoryProvider;
        private com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModelFactory recurringTasksViewModelFactory;
        private Provider<RecurringTasksViewModel.RecurringTasksViewModelFactory> recurringTasksFactoryProvider;
        private com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModelFactory customFieldTypesViewModelFactory;
        private Provider<CustomFieldTypesViewModel.Factory> customFieldTypesFactoryProvider;
        private final ActivityComponentImpl activityComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final SyncComponentImpl syncComponentImpl;

        /**
         * Builds a new use case on each call from the cached login manager and project repository;
         * the project and task detail injections use this, while the dashboard factory gets the
         * provider form below.
         */
        private GetBasicUserProjectLimitUseCase getBasicUserProjectLimitUseCase() {
            return new GetBasicUserProjectLimitUseCase((LoginManager) appComponentImpl.userSessionProvider.get(), (ProjectRepository) appComponentImpl.projectRepositoryImplProvider.get());
        }

        /**
         * Assigns the view model factory providers; each statement captures app or sync providers
         * that already exist, so their order here only matters for the subtask and mark-read
         * providers used by task detail.
         */
        private void initialize(Activity activity) {
            // Provider form of the project limit use case, captured by the dashboard view model
            // factory.
            getBasicUserProjectLimitUseCaseProvider = com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCaseFactory.create(appComponentImpl.userSessionProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider);
            // Dashboard factory mixing app-wide providers with this sync component's licence
            // repository, page repository, experimentation service and core environment.
            dashboardFactoryProvider = com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModelFactoryImpl.create(dashboardViewModelFactory = com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModelFactory.create(appComponentImpl.contextProvider,
                    appComponentImpl.ratingManagerProvider, appComponentImpl.analyticsTrackerProvider, (javax.inject.Provider) syncComponentImpl.licenceRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.dashboardOrderRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectGroupRepositoryImplProvider, getBasicUserProjectLimitUseCaseProvider, appComponentImpl.networkStateObserverProvider, syncComponentImpl.pageRepositoryProvider, syncComponentImpl.growthBookExperimentationServiceProvider,
                    syncComponentImpl.coreEnvironmentProvider));
            // Backdrop picker factory over the login manager and the project setting, dashboard
            // background and project background repositories.
            backdropPickerFactoryProvider = com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModelFactoryImpl.createFactoryProvider(backdropPickerViewModelFactory = com.quadaro.meistertask.features.backdrop.viewmodel.BackdropPickerViewModelFactory.create(appComponentImpl.userSessionProvider,
                    (javax.inject.Provider) appComponentImpl.projectSettingRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.dashboardBackdropRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectBackdropRepositoryImplProvider));
            // Automations factory over the object action repository and the login manager.
            automationsFactoryProvider = com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModelFactoryImpl.create(automationsViewModelFactory = com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel_Factory.create((javax.inject.Provider) appComponentImpl.objectActionRepositoryImplProvider,
                    appComponentImpl.userSessionProvider));
            // Assignee lookup over the task and person repositories, captured by the task detail
            // factory.
            getTaskAssigneeProvider = com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeFactory.create((javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider);
            // Subtask creation over the task, relationship and project repositories, captured by
            // the task detail factory.
            createSubtaskProvider = com.quadaro.meistertask.features.common.usecase.task.subtask.CreateSubtaskFactory.create((javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider);
            detachSubtaskProvider = com.quadaro.meistertask.features.common.usecase.task.subtask.DetachSubtaskFactory.create((javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider);
            reorderSubtaskProvider = com.quadaro.meistertask.features.common.usecase.task.subtask.ReorderSubtaskFactory.create((javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider);
            com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsReadFactory markAllTaskNotificationsAsReadFactory;
            // The mark-all-read factory is assigned to the field and kept in a local of its
            // concrete type; the local is what the task detail factory receives.
            markAllTaskNotificationsAsReadProvider = markAllTaskNotificationsAsReadFactory = com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsReadFactory.create((javax.inject.Provider) appComponentImpl.userNotificationRepositoryImplProvider);
            // Task detail factory over the subtask and notification use cases and the app-wide
            // repositories, rating manager, network listener, resource provider and performance
            // tracker; it must follow the use case providers it captures.
            taskDetailFactoryProvider = com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModelFactoryImpl.createFactoryProvider(taskDetailViewModelFactory = com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModelFactory.create(getTaskAssigneeProvider,
                    createSubtaskProvider, detachSubtaskProvider, reorderSubtaskProvider, markAllTaskNotificationsAsReadFactory, appComponentImpl.ratingManagerProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.attachmentRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.commentRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.objectActionRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamPreferenceRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskPinRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.watcherRepositoryImplProvider, appComponentImpl.networkStateObserverProvider, (javax.inject.Provider) appComponentImpl.workIntervalRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personalChecklistItemRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, appComponentImpl.myTasksRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.sectionRepositoryImplProvider, appComponentImpl.analyticsTrackerProvider, (javax.inject.Provider) appComponentImpl.appPerformanceImplProvider));
            // Recurring tasks factory over the object action and recurring event repositories.
            recurringTasksFactoryProvider = com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksAssistedFactoryImpl.create(recurringTasksViewModelFactory = com.quadaro.meistertask.features.project.recurringtasks.viewmodel.RecurringTasksViewModelFactory.create((javax.inject.Provider) appComponentImpl.objectActionRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.recurringTaskRepositoryImplProvider));
            // Custom field types factory over the custom field type repository.
            customFieldTypesFactoryProvider = com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModelAssistedFactoryImpl.createFactoryProvider(customFieldTypesViewModelFactory = com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModelFactory.create((javax.inject.Provider) appComponentImpl.customFieldTypeRepositoryImplProvider));
        }

        /**
         * Injects the automations view model factory and the subscription manager cast to its
         * interface.
         */
        private AutomationsActivity injectAutomationsActivityMembers(AutomationsActivity activity) {
            com.quadaro.meistertask.features.project.automations.view.AutomationsActivity_MembersInjector.injectViewModelFactory(activity, automationsFactoryProvider.get());
            com.quadaro.meistertask.features.project.automations.view.AutomationsActivity_MembersInjector.injectDispatchingInjector(activity, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return activity;
        }

        /**
         * Injects the backdrop picker factory and the subscription manager under the injector's
         * settings slot.
         */
        private BackdropPickerActivity injectBackdropPickerActivityMembers(BackdropPickerActivity activity) {
            com.quadaro.meistertask.features.backdrop.view.BackdropPickerInjector.injectViewModelFactory(activity, backdropPickerFactoryProvider.get());
            com.quadaro.meistertask.features.backdrop.view.BackdropPickerInjector.injectSettings(activity, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return activity;
        }

        /**
         * Injects the custom field types factory only.
         */
        private CustomFieldTypesActivity injectCustomFieldTypesActivityMembers(CustomFieldTypesActivity activity) {
            com.quadaro.meistertask.features.project.customfieldtypes.ui.CustomFieldTypesActivity_MembersInjector.injectViewModelFactory(activity, customFieldTypesFactoryProvider.get());
            return activity;
        }

        /**
         * Injects the dashboard factory, the subscription manager and a new onboarding popovers
         * use case.
         */
        private DashboardActivity injectDashboardActivityMembers(DashboardActivity activity) {
            com.quadaro.meistertask.features.dashboard.ui.DashboardActivityInjector.injectDashboardViewModelFactory(activity, dashboardFactoryProvider.get());
            com.quadaro.meistertask.features.dashboard.ui.DashboardActivityInjector.injectTracker(activity, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            com.quadaro.meistertask.features.dashboard.ui.DashboardActivityInjector.injectOnboardingPopovers(activity, showOnboardingPopovers());
            return activity;
        }

        /**
         * Injects a new popovers use case, a new project limit use case and the subscription
         * manager; each injection builds its own use case instances.
         */
        private ProjectDetailActivity injectProjectDetailActivityMembers(ProjectDetailActivity activity) {
            com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivityMembersInjector.injectOnboardingPopovers(activity, showOnboardingPopovers());
            com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivityMembersInjector.injectProjectLimitUseCase(activity, getBasicUserProjectLimitUseCase());
            com.quadaro.meistertask.features.project.overview.ui.ProjectDetailActivityMembersInjector.injectProjectDetailDependency(activity, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return activity;
        }

        /**
         * Injects the task detail and recurring tasks factories.
         */
        private RecurringTasksActivity injectRecurringTasksActivityMembers(RecurringTasksActivity activity) {
            com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivityMembersInjector.injectTaskDetailViewModelFactory(activity, taskDetailFactoryProvider.get());
            com.quadaro.meistertask.features.project.recurringtasks.ui.RecurringTasksActivityMembersInjector.injectRecurringTasksViewModelFactory(activity, recurringTasksFactoryProvider.get());
            return activity;
        }

        /**
         * Injects the cached deep link handler cast to the DeepLinkHandler interface.
         */
        private RouterActivity injectRouterActivityMembers(RouterActivity activity) {
            com.quadaro.meistertask.features.common.deeplink.RouterActivityInjector.injectRouter(activity,
                    (com.quadaro.meistertask.features.common.deeplink.DeepLinkHandler) appComponentImpl.mTDeepLinkHandlerProvider.get());
            return activity;
        }

        /**
         * The home's view model factories under their factory interfaces, as the home's composable
         * creators look them up; each create builds its view model from this component's objects.
         * My tasks and the notes list take the fragment and note components' factories.
         */
        private viewmodelfactory.ViewModelFactories homeViewModelFactories() {
            // Singletons are fetched once at the top of each call and captured by the lambdas
            // below, so every view model a factory creates shares them.
            SyncEngine syncEngine = syncComponentImpl.syncEngineProvider.get();
            ProjectRepositoryImpl projects = appComponentImpl.projectRepositoryImplProvider.get();
            SectionRepositoryImpl sections = appComponentImpl.sectionRepositoryImplProvider.get();
            ProjectImageRepositoryImpl projectImages = appComponentImpl.projectMembershipRepositoryImplProvider.get();
            PersonalChecklistItemRepositoryImpl checklist = appComponentImpl.personalChecklistItemRepositoryImplProvider.get();
            app.resources.ResourceProvider resources = appComponentImpl.analyticsTrackerProvider.get();
            // Read from MeistertaskUserManager at call time rather than through a provider.
            com.quadaro.shared.util.MeistertaskUserManager userManager = com.quadaro.shared.util.MeistertaskUserManager.Companion.getInstance();
            // One GrowthBookValues per call over the cached experimentation service, shared by the
            // checklist widget's feature check, the recents widget and its item factory.
            featureflags.GrowthBookValues growthBookValues = new featureflags.GrowthBookValues(syncComponentImpl.growthBookExperimentationServiceProvider.get());
            // One project limit use case per call, shared by the create menu and project list
            // factories.
            com.quadaro.shared.usecase.GetBasicUserProjectLimitUseCaseImpl projectLimit = new com.quadaro.shared.usecase.GetBasicUserProjectLimitUseCaseImpl(userManager, projects);
            // One recent projects use case per call, shared by task creation, the recents widget
            // and the project list.
            com.quadaro.meistertask.home.projects.usecase.recentProjects.GetRecentProjects recentProjects = new com.quadaro.meistertask.home.projects.usecase.recentProjects.GetRecentProjects(
                    syncComponentImpl.recentProjectsStoreProvider.get(), projects, appComponentImpl.appPreferencesProvider.get());
            // One delete use case per call, shared by the checklist widget and its complete-item
            // use case.
            com.quadaro.meistertask.home.widgets.checklist.DeleteMyChecklistItemUseCaseImpl deleteChecklistItem = new com.quadaro.meistertask.home.widgets.checklist.DeleteMyChecklistItemUseCaseImpl(checklist, syncEngine);
            // Keys are the factory interfaces, so a key class must match the cast on its value; a
            // second put with the same key would replace the first.
            java.util.Map<Class<?>, Object> factories = new java.util.HashMap<>();
            // Each create reads the notifications environment's service and the marketing service,
            // then builds a new root view model with a dashboard background use case over the
            // preference repository.
            factories.put(com.quadaro.meistertask.home.root.RootHomeViewModelImpl.Factory.class, (com.quadaro.meistertask.home.root.RootHomeViewModelImpl.Factory) () -> new com.quadaro.meistertask.home.root.RootHomeViewModelImpl(
                    com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter.Companion.getInstance(), appComponentImpl.marketingCommunicationServiceProvider.get(), syncComponentImpl.notificationsEnvironmentProvider.get().getService(),
                    new com.quadaro.shared.usecase.GetDashboardBackground(appComponentImpl.preferenceRepositoryImplProvider.get()), appComponentImpl.personRepositoryImplProvider.get()));
            // Each create builds a new note-creation use case and project group use case around
            // the shared project limit, user manager and sections.
            factories.put(com.quadaro.meistertask.home.createmenu.HomeCreateViewModelImpl.HomeCreateViewModelFactory.class, (com.quadaro.meistertask.home.createmenu.HomeCreateViewModelImpl.HomeCreateViewModelFactory) () -> new com.quadaro.meistertask.home.createmenu.HomeCreateViewModelImpl(
                    new com.quadaro.notes.usecase.CreateNewNoteUseCaseImpl(syncComponentImpl.pageRepositoryProvider.get(), resources), projectLimit, userManager,
                    new com.quadaro.shared.usecase.CreateProjectGroupUseCaseImpl(appComponentImpl.projectGroupRepositoryImplProvider.get(), appComponentImpl.dashboardOrderRepositoryImplProvider.get()), sections));
            // Takes a checklist id and builds a new view model for it over the shared
            // repositories, recent projects and a project sections use case tied to the engine.
            factories.put(com.quadaro.meistertask.home.task.create.TaskCreateViewModelImpl.TaskCreateViewModelFactory.class, (com.quadaro.meistertask.home.task.create.TaskCreateViewModelImpl.TaskCreateViewModelFactory) checklistId -> new com.quadaro.meistertask.home.task.create.TaskCreateViewModelImpl(
                    checklistId, projects, projectImages, sections, checklist, new com.quadaro.meistertask.home.usecase.CreateTaskUseCaseImpl(appComponentImpl.taskRepositoryImplProvider.get()), recentProjects,
                    new com.quadaro.meistertask.home.projects.usecase.GetProjectSectionsUseCaseImpl(syncEngine, sections)));
            // Takes a project id and builds a new section list view model over the shared sections
            // and engine.
            factories.put(com.quadaro.meistertask.home.section.SectionListViewModelImpl.SectionListViewModelFactory.class, (com.quadaro.meistertask.home.section.SectionListViewModelImpl.SectionListViewModelFactory) projectId -> new com.quadaro.meistertask.home.section.SectionListViewModelImpl(projectId, sections, syncEngine));
            // Each create builds the checklist widget's complete, reorder, update and create use
            // cases anew, and a product feature check from the person repository and GrowthBook
            // values.
            factories.put(com.quadaro.meistertask.home.widgets.checklist.MyChecklistWidgetViewModelImpl.Factory.class, (com.quadaro.meistertask.home.widgets.checklist.MyChecklistWidgetViewModelImpl.Factory) () -> new com.quadaro.meistertask.home.widgets.checklist.MyChecklistWidgetViewModelImpl(
                    checklist, syncEngine, new com.quadaro.meistertask.home.widgets.checklist.CompleteMyChecklistItemUseCaseImpl(checklist, deleteChecklistItem),
                    new com.quadaro.shared.usecase.IsProductFeatureEnabledUseCase(new com.quadaro.shared.usecase.GetProductRoleUseCase(appComponentImpl.personRepositoryImplProvider.get(), growthBookValues), growthBookValues), deleteChecklistItem,
                    new com.quadaro.meistertask.home.usecase.ReorderChecklistItemUseCaseImpl(checklist), new com.quadaro.meistertask.home.usecase.UpdateChecklistItemUseCaseImpl(checklist),
                    new com.quadaro.meistertask.home.widgets.checklist.CreateMyChecklistItemUseCaseImpl(checklist)));
            // Recents widget over recent tasks, the core environment's recent notes, GrowthBook
            // values, recent projects and an item factory.
            factories.put(com.quadaro.meistertask.home.widgets.recents.RecentsWidgetViewModelImpl.Factory.class, (com.quadaro.meistertask.home.widgets.recents.RecentsWidgetViewModelImpl.Factory) () -> new com.quadaro.meistertask.home.widgets.recents.RecentsWidgetViewModelImpl(
                    new com.quadaro.meistertask.features.task.usecase.GetRecentTasks(appComponentImpl.appPreferencesProvider.get(), appComponentImpl.taskRepositoryImplProvider.get(), syncEngine),
                    syncComponentImpl.coreEnvironmentProvider.get().getRecentNotes(), growthBookValues, recentProjects,
                    new com.quadaro.meistertask.home.widgets.recents.RecentItemFactory(projects, sections, projectImages, resources, growthBookValues)));
            // Each create builds a new MyTaskTileModelRepositoryImpl over the person repository
            // for the task overview.
            factories.put(com.quadaro.meistertask.home.widgets.taskOverview.TaskOverviewViewModelImpl.Factory.class, (com.quadaro.meistertask.home.widgets.taskOverview.TaskOverviewViewModelImpl.Factory) () -> new com.quadaro.meistertask.home.widgets.taskOverview.TaskOverviewViewModelImpl(
                    new com.quadaro.meistertask.home.usecase.GetTaskOverviewUseCaseImpl(new com.quadaro.shared.repository.MyTaskTileModelRepositoryImpl(appComponentImpl.personRepositoryImplProvider.get())), syncEngine));
            // Takes a source and builds a project list view model with the project list data and
            // sync-if-needed use cases over the shared project repository and engine.
            factories.put(com.quadaro.meistertask.home.projects.ui.ProjectListViewModel.Factory.class, (com.quadaro.meistertask.home.projects.ui.ProjectListViewModel.Factory) source -> new com.quadaro.meistertask.home.projects.ui.ProjectListViewModel(
                    source, recentProjects, resources, appComponentImpl.projectGroupRepositoryImplProvider.get(), appComponentImpl.projectFavoriteRepositoryImplProvider.get(), appComponentImpl.dashboardOrderRepositoryImplProvider.get(), projectImages,
                    new com.quadaro.meistertask.home.projects.usecase.GetProjectListDataUseCase(projectLimit, projects, appComponentImpl.projectGroupRepositoryImplProvider.get(), projectImages, resources),
                    new com.quadaro.meistertask.features.common.usecase.SyncProjectIfNeeded(projects, syncEngine), syncEngine, userManager));
            // A throwaway ViewComponentImpl runs its full initialize to lend its my-task list
            // factory; that factory still reads this sync component's cached cursor holder, so the
            // home list and the my-tasks sync share state.
            factories.put(MyTaskListViewModel.Factory.class, new ViewComponentImpl(appComponentImpl, syncComponentImpl).myTaskListFactoryProvider.get());
            // A throwaway NoteComponentImpl runs its initialize to lend its note list factory over
            // this sync component's notes repositories.
            factories.put(com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelImpl.Factory.class, new NoteComponentImpl(appComponentImpl, syncComponentImpl).noteListFactoryProvider.get());
            // A new notifications view model factory per call, over the cached notifications
            // environment.
            factories.put(com.quadaro.notifications.viewmodel.NotificationsViewModelImpl.Factory.class, new com.quadaro.notifications.viewmodel.NotificationsViewModelImpl.Factory(appComponentImpl.contextProvider.get(),
                    syncComponentImpl.notificationsEnvironmentProvider.get(), appComponentImpl.personRepositoryImplProvider.get()));
            // Hands the map to ViewModelFactories, which the home activity receives.
            return new viewmodelfactory.ViewModelFactories(factories);
        }

        /**
         * Builds a fresh ViewModelFactories map on each injection; the navigator, engine and
         * marketing service set afterwards are the cached instances.
         */
        private com.quadaro.meistertask.home.root.HomeActivity injectHomeActivityMembers(com.quadaro.meistertask.home.root.HomeActivity activity) {
            activity.setViewModelProviders(homeViewModelFactories());
            activity.setAppNavigator(appComponentImpl.navigatorProvider.get());
            activity.setSyncEngine(syncComponentImpl.syncEngineProvider.get());
            activity.setMarketingCommunicationService(appComponentImpl.marketingCommunicationServiceProvider.get());
            return activity;
        }

        /**
         * Injects the task detail factory, a new project limit use case and the subscription
         * manager.
         */
        private TaskDetailActivity injectTaskDetailActivityMembers(TaskDetailActivity activity) {
            com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivityMembersInjector.injectViewModelFactory(activity, taskDetailFactoryProvider.get());
            com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivityMembersInjector.injectUserProjectLimitUseCase(activity, getBasicUserProjectLimitUseCase());
            com.quadaro.meistertask.features.task.detail.ui.TaskDetailActivityMembersInjector.injectSecondaryDependency(activity, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return activity;
        }

        /**
         * Builds a new popovers use case on each call from the cached login manager, preferences
         * and default Gson.
         */
        private ShowOnboardingPopovers showOnboardingPopovers() {
            return new ShowOnboardingPopovers((LoginManager) appComponentImpl.userSessionProvider.get(), (com.quadaro.shared.util.OnboardingPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (com.google.gson.Gson) appComponentImpl.gsonProvider.get());
        }

        @Override
        public void injectCustomFieldTypesActivity(CustomFieldTypesActivity activity) {
            injectCustomFieldTypesActivityMembers(activity);
        }

        @Override
        public void injectAutomationsActivity(AutomationsActivity activity) {
            injectAutomationsActivityMembers(activity);
        }

        @Override
        public void injectTaskDetailActivity(TaskDetailActivity activity) {
            injectTaskDetailActivityMembers(activity);
        }

        @Override
        public void injectProjectDetailActivity(ProjectDetailActivity activity) {
            injectProjectDetailActivityMembers(activity);
        }

        @Override
        public void injectRouterActivity(RouterActivity activity) {
            injectRouterActivityMembers(activity);
        }

        @Override
        public void injectDashboardActivity(DashboardActivity activity) {
            injectDashboardActivityMembers(activity);
        }

        @Override
        public void injectBackdropPickerActivity(BackdropPickerActivity activity) {
            injectBackdropPickerActivityMembers(activity);
        }

        @Override
        public void injectRecurringTasksActivity(RecurringTasksActivity activity) {
            injectRecurringTasksActivityMembers(activity);
        }

        @Override
        public void injectHomeActivity(com.quadaro.meistertask.home.root.HomeActivity activity) {
            injectHomeActivityMembers(activity);
        }

        private ActivityComponentImpl(AppComponentImpl appComponentImpl, SyncComponentImpl syncComponentImpl, Activity activity) {
            // Parents are assigned before initialize, which reads their provider fields.
            this.appComponentImpl = appComponentImpl;
            this.syncComponentImpl = syncComponentImpl;
            initialize(activity);
        }
    }

    /**
     * Notes screens component, created per NoteComponent.Factory.create and also inside
     * homeViewModelFactories. Its factory providers run over the sync component's notes
     * repositories and the app-wide preferences and listeners; none of its own providers is
     * wrapped in DoubleCheck.
     */
    private static final class NoteComponentImpl implements NoteComponent {
        private Provider<CreatePageUseCase> createPageUseCaseProvider;
        private com.quadaro.notes.features.page.list.viewmodel.PageListViewModelFactory pageListViewModelImplFactory;
        private Provider<PageListViewModelImpl.Factory> pageListFactoryProvider;
        private com.quadaro.notes.ui.NoteViewModelImplFactory noteViewModelImplFactory;
        private Provider<NoteViewModelImpl.Factory> noteFactoryProvider;
        private Provider<ShowOnboardingPopovers> showOnboardingPopoversProvider;
        private com.quadaro.notes.features.editor.viewmodel.EditorViewModelFactory editorViewModelImplFactory;
        private Provider<EditorViewModelImpl.Factory> editorFactoryProvider;
        private com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImplFactory discussionsViewModelImplFactory;
        private Provider<DiscussionsViewModelImpl.Factory> discussionsFactoryProvider;
        private Provider<RemoteConfig.NotesRemoteConfig> notesConfigProvider;
        private com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelFactory noteListViewModelImplFactory;
        private Provider<NoteListViewModelImpl.Factory> noteListFactoryProvider;
        private final NoteComponentImpl noteComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final SyncComponentImpl syncComponentImpl;

        /**
         * The create page provider is assigned first because both the page list and note list
         * factories capture it; the popovers provider must precede the editor factory.
         */
        private void initialize() {
            // Page creation over the sync component's page repository, shared by the page list and
            // note list factories.
            createPageUseCaseProvider = com.quadaro.notes.features.page.list.usecase.CreatePageUseCaseFactory.create(syncComponentImpl.pageRepositoryProvider);
            // Page list factory over the notes repository, page creation and resource provider.
            pageListFactoryProvider = com.quadaro.notes.features.page.list.viewmodel.PageListViewModelAssistedFactory.create(pageListViewModelImplFactory = com.quadaro.notes.features.page.list.viewmodel.PageListViewModelFactory.create(syncComponentImpl.noteRepositoryProvider,
                    createPageUseCaseProvider, appComponentImpl.analyticsTrackerProvider));
            // Note view model factory over the network listener alone.
            noteFactoryProvider = com.quadaro.notes.ui.NoteViewModelFactoryImpl.create(noteViewModelImplFactory = com.quadaro.notes.ui.NoteViewModelImplFactory.create(appComponentImpl.networkStateObserverProvider));
            // Popovers provider over the login manager, preferences and default Gson, captured by
            // the editor factory.
            showOnboardingPopoversProvider = com.quadaro.shared.onboarding.usecase.ShowOnboardingPopoversFactory.create(appComponentImpl.userSessionProvider, appComponentImpl.appPreferencesProvider, appComponentImpl.gsonProvider);
            // Editor factory over the editor bridge, page and notes repositories, preferences, the
            // shared discussion store, popovers and experimentation service.
            editorFactoryProvider = com.quadaro.notes.features.editor.viewmodel.EditorViewModelAssistedFactoryImpl.createFactoryProvider(editorViewModelImplFactory = com.quadaro.notes.features.editor.viewmodel.EditorViewModelFactory.create(syncComponentImpl.editorRepositoryProvider,
                    syncComponentImpl.pageRepositoryProvider, syncComponentImpl.noteRepositoryProvider, appComponentImpl.appPreferencesProvider, syncComponentImpl.editorEventBusProvider, showOnboardingPopoversProvider, syncComponentImpl.growthBookExperimentationServiceProvider));
            // Discussions factory over the discussion and notes repositories, the note mapper and
            // the discussion store.
            discussionsFactoryProvider = com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelAssistedFactoryImpl.create(discussionsViewModelImplFactory = com.quadaro.notes.features.discussions.viewmodel.DiscussionsViewModelImplFactory.create(syncComponentImpl.discussionRepositoryProvider,
                    syncComponentImpl.noteRepositoryProvider, syncComponentImpl.attachmentHandlerProvider, syncComponentImpl.editorEventBusProvider));
            // Notes remote config over the sync component's cached Firebase remote config; not
            // cached itself.
            notesConfigProvider = com.quadaro.shared.util.RemoteConfigFactory.create(syncComponentImpl.firebaseRemoteConfigProvider);
            // Note list factory over the listing repository, page creation, notes config, resource
            // provider, preferences and experimentation service.
            noteListFactoryProvider = com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelProvider.create(noteListViewModelImplFactory = com.quadaro.notes.features.note.list.viewmodel.NoteListViewModelFactory.create(syncComponentImpl.noteListingRepositoryProvider,
                    createPageUseCaseProvider, notesConfigProvider, appComponentImpl.analyticsTrackerProvider, appComponentImpl.appPreferencesProvider, syncComponentImpl.growthBookExperimentationServiceProvider));
        }

        /**
         * Injects the discussions view model factory only.
         */
        private DiscussionsBottomSheetDialogFragment injectDiscussionsBottomSheetDialogFragmentMembers(DiscussionsBottomSheetDialogFragment fragment) {
            com.quadaro.notes.features.discussions.discussionList.DiscussionsBottomSheetDialogFragmentMembersInjector.injectViewModelFactory(fragment, discussionsFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the core environment, four view model factories, the subscription manager and
         * the experimentation service, the casts matching the injector's parameter types.
         */
        private NoteActivity injectNoteActivityMembers(NoteActivity activity) {
            com.quadaro.notes.ui.NoteActivityMembersInjector.injectCoreEnvironment(activity, (CoreEnvironment) syncComponentImpl.coreEnvironmentProvider.get());
            com.quadaro.notes.ui.NoteActivityMembersInjector.injectPageListViewModelFactory(activity, pageListFactoryProvider.get());
            com.quadaro.notes.ui.NoteActivityMembersInjector.injectNoteViewModelFactory(activity, noteFactoryProvider.get());
            com.quadaro.notes.ui.NoteActivityMembersInjector.injectEditorViewModelFactory(activity, editorFactoryProvider.get());
            com.quadaro.notes.ui.NoteActivityMembersInjector.injectDiscussionsViewModelFactory(activity, discussionsFactoryProvider.get());
            com.quadaro.notes.ui.NoteActivityMembersInjector.injectSubscriptionManager(activity, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            com.quadaro.notes.ui.NoteActivityMembersInjector.injectExperimentationService(activity, (GrowthBookExperimentationService) syncComponentImpl.growthBookExperimentationServiceProvider.get());
            return activity;
        }

        /**
         * Injects the note list factory, the network listener and the subscription manager.
         */
        private NoteListFragment injectNoteListFragmentMembers(NoteListFragment fragment) {
            com.quadaro.notes.features.note.list.NoteListFragmentMembersInjector.injectViewModelFactory(fragment, noteListFactoryProvider.get());
            com.quadaro.notes.features.note.list.NoteListFragmentMembersInjector.injectNetworkListener(fragment,
                    (com.quadaro.shared.util.network.NetworkListener) appComponentImpl.networkStateObserverProvider.get());
            com.quadaro.notes.features.note.list.NoteListFragmentMembersInjector.injectSubscriptionManager(fragment, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return fragment;
        }

        @Override
        public void injectDiscussionsBottomSheetDialogFragment(DiscussionsBottomSheetDialogFragment fragment) {
            injectDiscussionsBottomSheetDialogFragmentMembers(fragment);
        }

        @Override
        public void injectNoteListFragment(NoteListFragment fragment) {
            injectNoteListFragmentMembers(fragment);
        }

        @Override
        public void injectNoteActivity(NoteActivity activity) {
            injectNoteActivityMembers(activity);
        }

        private NoteComponentImpl(AppComponentImpl appComponentImpl, SyncComponentImpl syncComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.syncComponentImpl = syncComponentImpl;
            initialize();
        }
    }

    /**
     * Fragment-level component, one per FragmentSubcomponent.Factory.create call and one per home
     * injection. Its providers cache nothing themselves and wrap the app and sync components'
     * cached objects; many task fragments and sheets receive a task detail factory from
     * taskDetailFactoryProvider next to their own factory.
     */
    private static final class ViewComponentImpl implements FragmentSubcomponent {
        private Provider<AttachmentOverviewViewModel.Factory> attachmentOverviewFactoryProvider;
        private com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel_Factory commentViewModelFactory;
        private Provider<CommentViewModel.Factory> commentFactoryProvider;
        private com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModelFactory taskLabelViewModelFactory;
        private Provider<TaskLabelViewModel.Factory> taskLabelFactoryProvider;
        private Provider<UserNotificationsDataProvider> userNotificationsDataProviderProvider;
        private com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModelFactory userNotificationListViewModelFactory;
        private Provider<UserNotificationListViewModel.Factory> userNotificationListFactoryProvider;
        private com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModelFactory editProjectViewModelFactory;
        private Provider<EditProjectViewModel.Factory> editProjectFactoryProvider;
        private TaskScheduleBottomSheetViewModelFactory taskScheduleBottomSheetViewModelFactory;
        private Provider<TaskScheduleBottomSheetViewModel.Factory> taskScheduleFactoryProvider;
        private com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModelFactory taskRelationsViewModelFactory;
        private Provider<TaskRelationsViewModel.Factory> taskRelationsFactoryProvider;
        private com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModelFactory customFieldTypesViewModelFactory;
        private Provider<CustomFieldTypesViewModel.Factory> customFieldTypesFactoryProvider;
        private com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModelFactory addEditCustomFieldTypesViewModelFactory;
        private Provider<AddEditCustomFieldTypesViewModel.Factory> addEditCustomFieldTypesFactoryProvider;
        private Provider<ModifyRoleRemoveGroupUseCase> modifyRoleRemoveGroupUseCaseProvider;
        private com.quadaro.meistertask.features.project.edit.members.group.viewmodel.GroupDetailViewModelFactory groupDetailViewModelFactory;
        private Provider<GroupDetailViewModel.GroupDetailViewModelAssistedFactory> groupDetailFactoryProvider;
        private Provider<MyPersonalChecklistDataProvider> myPersonalChecklistDataProviderProvider;
        private com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModelFactory myPersonalChecklistViewModelFactory;
        private Provider<MyPersonalChecklistViewModel.MyPersonalChecklistViewModelFactory> myPersonalChecklistFactoryProvider;
        /**
         * This component's own admin check, used by the project members factory; the add member
         * factory takes the sync component's one instead.
         */
        private Provider<CanMemberBeAdmin> canMemberBeAdminProvider;
        private com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelFactory projectMembersViewModelImplFactory;
        private Provider<ProjectMembersViewModelImpl.Factory> projectMembersFactoryProvider;
        /**
         * Project limit provider created inline in initialize and captured by the project list
         * data use case.
         */
        private Provider<GetBasicUserProjectLimitUseCase> getBasicUserProjectLimitUseCaseProvider;
        private Provider<GetProjectListDataUseCase> getProjectListDataUseCaseProvider;
        private com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModelFactory newProjectListViewModelFactory;
        private Provider<NewProjectListViewModel.AssistedFactory> newProjectListFactoryProvider;
        private Provider<MyTasksTileDataProvider> myTasksTileDataProviderProvider;
        private com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModelFactory myTaskListViewModelFactory;
        private Provider<MyTaskListViewModel.Factory> myTaskListFactoryProvider;
        private Provider<GetTaskAssignee> getTaskAssigneeProvider;
        private Provider<CreateSubtask> createSubtaskProvider;
        private Provider<DetachSubtask> detachSubtaskProvider;
        private Provider<ReorderSubtask> reorderSubtaskProvider;
        private Provider<MarkAllTaskNotificationsAsRead> markAllTaskNotificationsAsReadProvider;
        private com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModelFactory taskDetailViewModelFactory;
        private Provider<TaskDetailViewModel.Factory> taskDetailFactoryProvider;
        private com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsViewModel_Factory settingsNotificationsViewModelFactory;
        private Provider<SettingsNotificationsViewModel.ViewModelFactory> settingsNotificationsFactoryProvider;
        private com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModelImplFactory addMemberViewModelImplFactory;
        private Provider<AddMemberViewModelImpl.AssistedFactory> addMemberFactoryProvider;
        private com.quadaro.meistertask.features.settings.SettingsBottomSheetViewModel_Factory settingsBottomSheetViewModelFactory;
        private Provider<SettingsBottomSheetViewModel.ViewModelFactory> settingsBottomSheetFactoryProvider;
        private com.quadaro.meistertask.features.settings.info.SettingsInfoViewModel_Factory settingsInfoViewModelFactory;
        private Provider<com.quadaro.meistertask.features.settings.info.SettingsInfoViewModel.Factory> settingsInfoFactoryProvider;
        private com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewViewModel_Factory attachmentOverviewViewModelFactory;
        /**
         * Self reference kept alongside the parent references.
         */
        private final ViewComponentImpl viewComponentImpl = this;
        private final AppComponentImpl appComponentImpl;
        private final SyncComponentImpl syncComponentImpl;

        /**
         * Assigns the factory providers; each statement captures providers assigned earlier or in
         * the parents, such as the project limit before project list data and the subtask use
         * cases before task detail.
         */
        private void initialize() {
            // The project limit provider is assigned inline and captured, with the project, group
            // and project image repositories, by the project list data use case.
            getProjectListDataUseCaseProvider = com.quadaro.meistertask.features.projectlist.usecase.GetProjectListDataUseCaseFactory.create(getBasicUserProjectLimitUseCaseProvider = com.quadaro.meistertask.features.common.usecase.GetBasicUserProjectLimitUseCaseFactory.create(appComponentImpl.userSessionProvider,
                    (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider), (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectGroupRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectMembershipRepositoryImplProvider);
            // New project list factory over the sync component's recent projects factory and the
            // app-wide project repositories, login manager and the list data use case above.
            newProjectListFactoryProvider = com.quadaro.meistertask.features.projectlist.v2.NewProjectListAssistedFactoryImpl.create(newProjectListViewModelFactory = com.quadaro.meistertask.features.projectlist.v2.NewProjectListViewModelFactory.create(syncComponentImpl.getRecentProjectsFactoryProvider,
                    appComponentImpl.analyticsTrackerProvider, (javax.inject.Provider) appComponentImpl.projectGroupRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectFavoriteRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.dashboardOrderRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectMembershipRepositoryImplProvider, appComponentImpl.userSessionProvider, getProjectListDataUseCaseProvider));
            // Tile data provider over the context and the my-task tile repository.
            myTasksTileDataProviderProvider = com.quadaro.meistertask.features.dashboard.mytasks.adapter.MyTasksTileDataProviderFactory.create(appComponentImpl.contextProvider, appComponentImpl.myTasksRepositoryImplProvider);
            // My-task list factory over the resource provider, the sync component's cursor holder,
            // the tile data provider and the context.
            myTaskListFactoryProvider = com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModelFactoryImpl.createFactoryProvider(myTaskListViewModelFactory = com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.MyTaskListViewModelFactory.create(appComponentImpl.analyticsTrackerProvider,
                    syncComponentImpl.myTasksSyncStatusProvider, myTasksTileDataProviderProvider, appComponentImpl.contextProvider));
            // Assignee, subtask and mark-read use cases here mirror the activity component's, so
            // fragments get their own providers over the same cached repositories.
            getTaskAssigneeProvider = com.quadaro.meistertask.features.common.usecase.task.GetTaskAssigneeFactory.create((javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider);
            createSubtaskProvider = com.quadaro.meistertask.features.common.usecase.task.subtask.CreateSubtaskFactory.create((javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider);
            detachSubtaskProvider = com.quadaro.meistertask.features.common.usecase.task.subtask.DetachSubtaskFactory.create((javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider);
            reorderSubtaskProvider = com.quadaro.meistertask.features.common.usecase.task.subtask.ReorderSubtaskFactory.create((javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider);
            com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsReadFactory markAllTaskNotificationsAsReadFactory;
            // The mark-all-read factory is assigned to the field and kept in a local of its
            // concrete type for the task detail factory.
            markAllTaskNotificationsAsReadProvider = markAllTaskNotificationsAsReadFactory = com.quadaro.meistertask.features.common.usecase.task.MarkAllTaskNotificationsAsReadFactory.create((javax.inject.Provider) appComponentImpl.userNotificationRepositoryImplProvider);
            // Task detail factory with the same inputs as the activity component's, built from
            // this component's use case providers.
            taskDetailFactoryProvider = com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModelFactoryImpl.createFactoryProvider(taskDetailViewModelFactory = com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModelFactory.create(getTaskAssigneeProvider,
                    createSubtaskProvider, detachSubtaskProvider, reorderSubtaskProvider, markAllTaskNotificationsAsReadFactory, appComponentImpl.ratingManagerProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.attachmentRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.commentRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.objectActionRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamPreferenceRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskPinRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.watcherRepositoryImplProvider, appComponentImpl.networkStateObserverProvider, (javax.inject.Provider) appComponentImpl.workIntervalRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personalChecklistItemRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, appComponentImpl.myTasksRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.sectionRepositoryImplProvider, appComponentImpl.analyticsTrackerProvider, (javax.inject.Provider) appComponentImpl.appPerformanceImplProvider));
            // Notification settings factory over the preference repository and context.
            settingsNotificationsFactoryProvider = com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsViewModelFactory_Impl.create(settingsNotificationsViewModelFactory = com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsViewModel_Factory.create((javax.inject.Provider) appComponentImpl.preferenceRepositoryImplProvider,
                    appComponentImpl.contextProvider));
            // Add member factory over the sync component's admin and add-to-team checks and the
            // app-wide person, project, team and team preference repositories and login manager.
            addMemberFactoryProvider = com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModelImplAssistedFactoryImpl.createFactoryProvider(addMemberViewModelImplFactory = com.quadaro.meistertask.features.project.edit.addmember.viewmodel.AddMemberViewModelImplFactory.create((javax.inject.Provider) syncComponentImpl.canMemberBeAdminProvider,
                    (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) syncComponentImpl.canEmailsBeAddedToTeamProvider, appComponentImpl.analyticsTrackerProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamPreferenceRepositoryImplProvider, appComponentImpl.userSessionProvider));
            // Settings sheet factory over the sync component's cached logout, the login manager
            // and the person repository.
            settingsBottomSheetFactoryProvider = com.quadaro.meistertask.features.settings.SettingsBottomSheetViewModelFactory_Impl.create(settingsBottomSheetViewModelFactory = com.quadaro.meistertask.features.settings.SettingsBottomSheetViewModel_Factory.create((javax.inject.Provider) syncComponentImpl.logoutProvider,
                    appComponentImpl.userSessionProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider));
            // Settings info factory over the cached logout alone.
            settingsInfoFactoryProvider = com.quadaro.meistertask.features.settings.info.SettingsInfoViewModelFactory_Impl.create(settingsInfoViewModelFactory = com.quadaro.meistertask.features.settings.info.SettingsInfoViewModel_Factory.create((javax.inject.Provider) syncComponentImpl.logoutProvider));
            // Attachment overview factory over the attachment repository.
            attachmentOverviewFactoryProvider = com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewViewModelFactory_Impl.create(attachmentOverviewViewModelFactory = com.quadaro.meistertask.features.task.attachment.viewmodel.AttachmentOverviewViewModel_Factory.create((javax.inject.Provider) appComponentImpl.attachmentRepositoryImplProvider));
            // Comment factory over the comment and person repositories and the resource provider.
            commentFactoryProvider = com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModelFactoryImpl.createFactoryProvider(commentViewModelFactory = com.quadaro.meistertask.features.task.comment.viewmodel.CommentViewModel_Factory.create((javax.inject.Provider) appComponentImpl.commentRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, appComponentImpl.analyticsTrackerProvider));
            // Task label factory over the label and task label repositories.
            taskLabelFactoryProvider = com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModelFactoryImpl.toProvider(taskLabelViewModelFactory = com.quadaro.meistertask.features.task.label.viewmodel.TaskLabelViewModelFactory.create((javax.inject.Provider) appComponentImpl.labelRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.taskLabelRepositoryImplProvider));
            // Notifications data provider over the context, user notification repository and
            // person repository.
            userNotificationsDataProviderProvider = com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationsDataProviderFactory.create(appComponentImpl.contextProvider, (javax.inject.Provider) appComponentImpl.userNotificationRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider);
            // Notification list factory over the repository and the data provider just assigned.
            userNotificationListFactoryProvider = com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModelFactoryImpl.create(userNotificationListViewModelFactory = com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModelFactory.create((javax.inject.Provider) appComponentImpl.userNotificationRepositoryImplProvider,
                    userNotificationsDataProviderProvider));
            // Edit project factory over the resource provider and the person, team and project
            // image repositories.
            editProjectFactoryProvider = com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModelFactoryImpl.create(editProjectViewModelFactory = com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModelFactory.create(appComponentImpl.analyticsTrackerProvider,
                    (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectMembershipRepositoryImplProvider));
            // Schedule sheet factory over the timeline item repository.
            taskScheduleFactoryProvider = com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetViewModelFactoryImpl.createFactoryProvider(taskScheduleBottomSheetViewModelFactory = TaskScheduleBottomSheetViewModelFactory.create((javax.inject.Provider) appComponentImpl.taskScheduleRepositoryImplProvider));
            // Task relations factory over the task and relationship repositories.
            taskRelationsFactoryProvider = com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModelFactoryImpl.toProvider(taskRelationsViewModelFactory = com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModelFactory.create((javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.taskRelationshipRepositoryImplProvider));
            // Custom field type list and add/edit factories both take the custom field type
            // repository; the add/edit fragment receives both.
            customFieldTypesFactoryProvider = com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModelAssistedFactoryImpl.createFactoryProvider(customFieldTypesViewModelFactory = com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.CustomFieldTypesViewModelFactory.create((javax.inject.Provider) appComponentImpl.customFieldTypeRepositoryImplProvider));
            addEditCustomFieldTypesFactoryProvider = com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModelAssistedFactoryImpl.createFactoryProvider(addEditCustomFieldTypesViewModelFactory = com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModelFactory.create((javax.inject.Provider) appComponentImpl.customFieldTypeRepositoryImplProvider));
            // The modify-role/remove-group use case is assigned inline over the group, task,
            // project right and project membership repositories and captured with the person
            // repository by the group detail factory.
            groupDetailFactoryProvider = com.quadaro.meistertask.features.project.edit.members.group.viewmodel.GroupDetailViewModelFactoryImpl.create(groupDetailViewModelFactory = com.quadaro.meistertask.features.project.edit.members.group.viewmodel.GroupDetailViewModelFactory.create(modifyRoleRemoveGroupUseCaseProvider = com.quadaro.meistertask.features.project.edit.members.usecase.ModifyRoleRemoveGroupUseCaseFactory.create((javax.inject.Provider) appComponentImpl.groupRepositoryImplProvider,
                    (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRightRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectPersonGroupRepositoryImplProvider), (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider));
            // Personal checklist data provider and factory over the personal checklist repository.
            myPersonalChecklistDataProviderProvider = com.quadaro.meistertask.features.dashboard.personalchecklist.adapter.MyPersonalChecklistDataProviderFactory.create((javax.inject.Provider) appComponentImpl.personalChecklistItemRepositoryImplProvider);
            myPersonalChecklistFactoryProvider = com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModelFactoryImpl.create(myPersonalChecklistViewModelFactory = com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModelFactory.create((javax.inject.Provider) appComponentImpl.personalChecklistItemRepositoryImplProvider,
                    myPersonalChecklistDataProviderProvider));
            // Not shared with the sync component's admin check; captured by the project members
            // factory below.
            canMemberBeAdminProvider = com.quadaro.meistertask.features.project.usecase.CanMemberBeAdminFactory.create((javax.inject.Provider) appComponentImpl.personRepositoryImplProvider);
            // Project members factory over the resource provider, the group, person, task, right,
            // team, invite, setting and project repositories and the admin check.
            projectMembersFactoryProvider = com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelFactoryImpl.create(projectMembersViewModelImplFactory = com.quadaro.meistertask.features.project.edit.members.viewmodel.ProjectMembersViewModelFactory.create(appComponentImpl.analyticsTrackerProvider,
                    (javax.inject.Provider) appComponentImpl.groupRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.personRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.taskRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRightRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.teamRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectPersonRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectSettingRepositoryImplProvider, (javax.inject.Provider) appComponentImpl.projectRepositoryImplProvider, canMemberBeAdminProvider));
        }

        /**
         * Injects the custom field types and add/edit factories.
         */
        private AddEditCustomFieldTypesFragment injectAddEditCustomFieldTypesFragmentMembers(AddEditCustomFieldTypesFragment fragment) {
            com.quadaro.meistertask.features.project.customfieldtypes.ui.AddEditCustomFieldTypesFragment_MembersInjector.injectCustomFieldTypesViewModelFactory(fragment, customFieldTypesFactoryProvider.get());
            com.quadaro.meistertask.features.project.customfieldtypes.ui.AddEditCustomFieldTypesFragment_MembersInjector.injectAddEditCustomFieldTypesViewModelFactory(fragment, addEditCustomFieldTypesFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the add member factory and the subscription manager under the injector's
         * analytics slot.
         */
        private AddMemberFragment injectAddMemberFragmentMembers(AddMemberFragment fragment) {
            com.quadaro.meistertask.features.project.edit.addmember.ui.AddMemberFragmentMembersInjector.injectViewModel(fragment, addMemberFactoryProvider.get());
            com.quadaro.meistertask.features.project.edit.addmember.ui.AddMemberFragmentMembersInjector.injectAnalytics(fragment, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return fragment;
        }

        /**
         * Injects the task detail factory only.
         */
        private AssigneeFragment injectAssigneeFragmentMembers(AssigneeFragment fragment) {
            com.quadaro.meistertask.features.task.assignee.ui.AssigneeFragment_MembersInjector.injectViewModelFactory(fragment, taskDetailFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the task detail factory and the attachment overview factory.
         */
        private AttachmentOverviewFragment injectAttachmentOverviewFragmentMembers(AttachmentOverviewFragment fragment) {
            com.quadaro.meistertask.features.task.attachment.ui.AttachmentOverviewFragment_MembersInjector.injectViewModelFactory(fragment, taskDetailFactoryProvider.get());
            com.quadaro.meistertask.features.task.attachment.ui.AttachmentOverviewFragment_MembersInjector.injectAttachmentViewModelFactory(fragment, attachmentOverviewFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the task detail factory and the comment factory.
         */
        private CommentFragment injectCommentFragmentMembers(CommentFragment fragment) {
            com.quadaro.meistertask.features.task.comment.ui.CommentFragment_MembersInjector.injectTaskDetailFactory(fragment, taskDetailFactoryProvider.get());
            com.quadaro.meistertask.features.task.comment.ui.CommentFragment_MembersInjector.injectCommentViewModelFactory(fragment, commentFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the edit project factory and the subscription manager under the preferences
         * slot.
         */
        private EditProjectFragment injectEditProjectFragmentMembers(EditProjectFragment fragment) {
            com.quadaro.meistertask.features.project.edit.ui.EditProjectFragmentMembersInjector.injectViewModelFactory(fragment, editProjectFactoryProvider.get());
            com.quadaro.meistertask.features.project.edit.ui.EditProjectFragmentMembersInjector.injectPreferences(fragment, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return fragment;
        }

        /**
         * Injects the group detail factory only.
         */
        private GroupDetailFragment injectGroupDetailFragmentMembers(GroupDetailFragment fragment) {
            com.quadaro.meistertask.features.project.edit.members.GroupDetailFragmentMembersInjector.injectViewModel(fragment, groupDetailFactoryProvider.get());
            return fragment;
        }

        private MyPersonalChecklistFragment injectMyPersonalChecklistFragmentMembers(MyPersonalChecklistFragment fragment) {
            com.quadaro.meistertask.features.dashboard.personalchecklist.MyPersonalChecklistFragmentInjector.injectViewModelFactory(fragment, myPersonalChecklistFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the my-task list factory, which shares the sync component's cursor holder.
         */
        private MyTaskListFragment injectMyTaskListFragmentMembers(MyTaskListFragment fragment) {
            com.quadaro.meistertask.features.dashboard.mytasks.ui.MyTaskListFragmentMembersInjector.injectViewModelFactory(fragment, myTaskListFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the new project list factory and the subscription manager.
         */
        private NewProjectListFragment injectNewProjectListFragmentMembers(NewProjectListFragment fragment) {
            com.quadaro.meistertask.features.projectlist.v2.NewProjectListFragmentMembersInjector.injectViewModelFactory(fragment, newProjectListFactoryProvider.get());
            com.quadaro.meistertask.features.projectlist.v2.NewProjectListFragmentMembersInjector.injectDependency(fragment, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return fragment;
        }

        /**
         * Injects the project members factory only.
         */
        private ProjectMembersFragment injectProjectMembersFragmentMembers(ProjectMembersFragment fragment) {
            com.quadaro.meistertask.features.project.edit.members.ProjectMembersFragmentMembersInjector.injectViewModel(fragment, projectMembersFactoryProvider.get());
            return fragment;
        }

        private RecurringTaskDetailFragment injectRecurringTaskDetailFragmentMembers(RecurringTaskDetailFragment fragment) {
            com.quadaro.meistertask.features.project.recurringtasks.detail.ui.RecurringTaskDetailFragmentMembersInjector.injectViewModelFactory(fragment, taskDetailFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the settings sheet factory, whose logout is cached per sync component.
         */
        private SettingsBottomSheetDialog injectSettingsBottomSheetDialogMembers(SettingsBottomSheetDialog dialog) {
            com.quadaro.meistertask.features.settings.SettingsBottomSheetDialogMembersInjector.injectViewModelFactory(dialog, settingsBottomSheetFactoryProvider.get());
            return dialog;
        }

        /**
         * The injector call named injectViewModelFactory receives the cached backend environment
         * object, not a view model factory.
         */
        private SettingsInfoAboutFragment injectSettingsInfoAboutFragmentMembers(SettingsInfoAboutFragment fragment) {
            com.quadaro.meistertask.features.settings.info.SettingsInfoAboutFragment_MembersInjector.injectAboutViewModelFactory(fragment, settingsInfoFactoryProvider.get());
            com.quadaro.meistertask.features.settings.info.SettingsInfoAboutFragment_MembersInjector.injectViewModelFactory(fragment, appComponentImpl.serverEnvironmentProvider.get());
            return fragment;
        }

        private SettingsNotificationsFragment injectSettingsNotificationsFragmentMembers(SettingsNotificationsFragment fragment) {
            com.quadaro.meistertask.features.settings.notifications.SettingsNotificationsFragment_MembersInjector.injectViewModelFactory(fragment, settingsNotificationsFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the task detail factory only.
         */
        private TaskAttachmentPickerBottomSheet injectTaskAttachmentPickerBottomSheetMembers(TaskAttachmentPickerBottomSheet sheet) {
            com.quadaro.meistertask.features.task.detail.ui.sheet.TaskAttachmentPickerMembersInjector.injectViewModelFactory(sheet, taskDetailFactoryProvider.get());
            return sheet;
        }

        /**
         * Injects the task detail factory, the subscription manager and a new popovers use case.
         */
        private TaskDetailFragment injectTaskDetailFragmentMembers(TaskDetailFragment fragment) {
            com.quadaro.meistertask.features.task.detail.ui.TaskDetailFragmentMembersInjector.injectViewModelFactory(fragment, taskDetailFactoryProvider.get());
            com.quadaro.meistertask.features.task.detail.ui.TaskDetailFragmentMembersInjector.injectSecondaryDependency(fragment, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            com.quadaro.meistertask.features.task.detail.ui.TaskDetailFragmentMembersInjector.injectShowOnboardingPopovers(fragment, showOnboardingPopovers());
            return fragment;
        }

        /**
         * Injects the task label factory and the task detail factory.
         */
        private TaskLabelBottomSheet injectTaskLabelBottomSheetMembers(TaskLabelBottomSheet sheet) {
            com.quadaro.meistertask.features.task.label.ui.TaskLabelBottomSheetMembersInjector.injectTaskLabelViewModelFactory(sheet, taskLabelFactoryProvider.get());
            com.quadaro.meistertask.features.task.label.ui.TaskLabelBottomSheetMembersInjector.injectTaskDetailViewModelFactory(sheet, taskDetailFactoryProvider.get());
            return sheet;
        }

        /**
         * Injects the task detail factory and the subscription manager.
         */
        private TaskPinBottomSheet injectTaskPinBottomSheetMembers(TaskPinBottomSheet sheet) {
            TaskPinBottomSheetMembersInjector.injectViewModelFactory(sheet, taskDetailFactoryProvider.get());
            TaskPinBottomSheetMembersInjector.injectSecondaryDependency(sheet, (subscription.SubscriptionManager) appComponentImpl.subscriptionManagerImplProvider.get());
            return sheet;
        }

        /**
         * Injects the task relations factory and the task detail factory.
         */
        private TaskRelationsFragment injectTaskRelationsFragmentMembers(TaskRelationsFragment fragment) {
            com.quadaro.meistertask.features.task.relations.ui.TaskRelationsFragmentMembersInjector.injectTaskRelationsViewModelFactory(fragment, taskRelationsFactoryProvider.get());
            com.quadaro.meistertask.features.task.relations.ui.TaskRelationsFragmentMembersInjector.injectTaskDetailViewModelFactory(fragment, taskDetailFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the task detail factory and the schedule factory.
         */
        private TaskScheduleBottomSheetDialog injectTaskScheduleBottomSheetDialogMembers(TaskScheduleBottomSheetDialog dialog) {
            com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetDialogMembersInjector.injectViewModelFactory(dialog, taskDetailFactoryProvider.get());
            com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetDialogMembersInjector.injectScheduleViewModelFactory(dialog, taskScheduleFactoryProvider.get());
            return dialog;
        }

        private TimeTrackingOverviewFragment injectTimeTrackingOverviewFragmentMembers(TimeTrackingOverviewFragment fragment) {
            com.quadaro.meistertask.features.task.timetracking.ui.TimeTrackingOverviewFragment_MembersInjector.injectViewModelFactory(fragment, taskDetailFactoryProvider.get());
            return fragment;
        }

        private TimeTrackingPersonFragment injectTimeTrackingPersonFragmentMembers(TimeTrackingPersonFragment fragment) {
            com.quadaro.meistertask.features.task.timetracking.person.ui.TimeTrackingPersonFragmentMembersInjector.injectTaskDetailViewModelFactory(fragment, taskDetailFactoryProvider.get());
            return fragment;
        }

        /**
         * Injects the notification list factory and the project repository under the injector's
         * preferences slot.
         */
        private UserNotificationsListFragment injectUserNotificationsListFragmentMembers(UserNotificationsListFragment fragment) {
            com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragmentInjector.injectViewModelFactory(fragment, userNotificationListFactoryProvider.get());
            com.quadaro.meistertask.features.dashboard.usernotifications.ui.UserNotificationsListFragmentInjector.injectPreferences(fragment, (ProjectRepository) appComponentImpl.projectRepositoryImplProvider.get());
            return fragment;
        }

        /**
         * Injects the task detail factory and the person repository cast to its interface.
         */
        private WatchingFragment injectWatchingFragmentMembers(WatchingFragment fragment) {
            com.quadaro.meistertask.features.task.watching.ui.WatchingFragment_MembersInjector.injectViewModelFactory(fragment, taskDetailFactoryProvider.get());
            com.quadaro.meistertask.features.task.watching.ui.WatchingFragment_MembersInjector.injectRepository(fragment,
                    (com.quadaro.shared.repository.PersonRepository) appComponentImpl.personRepositoryImplProvider.get());
            return fragment;
        }

        /**
         * Builds a new popovers use case on each call from the cached login manager, preferences
         * and default Gson.
         */
        private ShowOnboardingPopovers showOnboardingPopovers() {
            return new ShowOnboardingPopovers((LoginManager) appComponentImpl.userSessionProvider.get(), (com.quadaro.shared.util.OnboardingPreferences) appComponentImpl.appPreferencesProvider.get(),
                    (com.google.gson.Gson) appComponentImpl.gsonProvider.get());
        }

        @Override
        public void injectProjectMembersFragment(ProjectMembersFragment fragment) {
            injectProjectMembersFragmentMembers(fragment);
        }

        @Override
        public void injectNewProjectListFragment(NewProjectListFragment fragment) {
            injectNewProjectListFragmentMembers(fragment);
        }

        @Override
        public void injectTaskLabelBottomSheet(TaskLabelBottomSheet sheet) {
            injectTaskLabelBottomSheetMembers(sheet);
        }

        @Override
        public void injectLabelsFragment(com.quadaro.meistertask.features.task.label.ui.LabelsFragment fragment) {
            // Sets the fragment's field directly rather than through an injector class.
            fragment.taskDetailViewModelFactory = taskDetailFactoryProvider.get();
        }

        @Override
        public void injectMyPersonalChecklistFragment(MyPersonalChecklistFragment fragment) {
            injectMyPersonalChecklistFragmentMembers(fragment);
        }

        @Override
        public void injectTaskDetailFragment(TaskDetailFragment fragment) {
            injectTaskDetailFragmentMembers(fragment);
        }

        @Override
        public void injectGroupDetailFragment(GroupDetailFragment fragment) {
            injectGroupDetailFragmentMembers(fragment);
        }

        @Override
        public void injectTimeTrackingPersonFragment(TimeTrackingPersonFragment fragment) {
            injectTimeTrackingPersonFragmentMembers(fragment);
        }

        @Override
        public void injectTimeTrackingOverviewFragment(TimeTrackingOverviewFragment fragment) {
            injectTimeTrackingOverviewFragmentMembers(fragment);
        }

        @Override
        public void injectListCustomFieldTypesFragment(ListCustomFieldTypesFragment fragment) {}

        @Override
        public void injectMyTaskListFragment(MyTaskListFragment fragment) {
            injectMyTaskListFragmentMembers(fragment);
        }

        @Override
        public void injectTaskScheduleBottomSheetDialog(TaskScheduleBottomSheetDialog dialog) {
            injectTaskScheduleBottomSheetDialogMembers(dialog);
        }

        @Override
        public void injectSettingsBottomSheetDialog(SettingsBottomSheetDialog dialog) {
            injectSettingsBottomSheetDialogMembers(dialog);
        }

        @Override
        public void injectAttachmentOverviewFragment(AttachmentOverviewFragment fragment) {
            injectAttachmentOverviewFragmentMembers(fragment);
        }

        @Override
        public void injectTaskPinBottomSheet(TaskPinBottomSheet sheet) {
            injectTaskPinBottomSheetMembers(sheet);
        }

        @Override
        public void injectAddMemberFragment(AddMemberFragment fragment) {
            injectAddMemberFragmentMembers(fragment);
        }

        @Override
        public void injectWatchingFragment(WatchingFragment fragment) {
            injectWatchingFragmentMembers(fragment);
        }

        @Override
        public void injectSectionListFragment(com.quadaro.meistertask.features.task.sectionlist.ui.SectionListFragment fragment) {
            // Sets the factory through the fragment's setter rather than an injector class.
            fragment.setTaskDetailViewModelFactory(taskDetailFactoryProvider.get());
        }

        @Override
        public void injectSettingsInfoAboutFragment(SettingsInfoAboutFragment fragment) {
            injectSettingsInfoAboutFragmentMembers(fragment);
        }

        @Override
        public void injectTaskRelationsFragment(TaskRelationsFragment fragment) {
            injectTaskRelationsFragmentMembers(fragment);
        }

        @Override
        public void injectAssigneeFragment(AssigneeFragment fragment) {
            injectAssigneeFragmentMembers(fragment);
        }

        @Override
        public void injectSettingsNotificationsFragment(SettingsNotificationsFragment fragment) {
            injectSettingsNotificationsFragmentMembers(fragment);
        }

        @Override
        public void injectEditProjectFragment(EditProjectFragment fragment) {
            injectEditProjectFragmentMembers(fragment);
        }

        @Override
        public void injectCommentFragment(CommentFragment fragment) {
            injectCommentFragmentMembers(fragment);
        }

        @Override
        public void injectUserNotificationsListFragment(UserNotificationsListFragment fragment) {
            injectUserNotificationsListFragmentMembers(fragment);
        }

        @Override
        public void injectTaskAttachmentPickerBottomSheet(TaskAttachmentPickerBottomSheet sheet) {
            injectTaskAttachmentPickerBottomSheetMembers(sheet);
        }

        @Override
        public void injectRecurringTaskDetailFragment(RecurringTaskDetailFragment fragment) {
            injectRecurringTaskDetailFragmentMembers(fragment);
        }

        @Override
        public void injectAddEditCustomFieldTypesFragment(AddEditCustomFieldTypesFragment fragment) {
            injectAddEditCustomFieldTypesFragmentMembers(fragment);
        }

        private ViewComponentImpl(AppComponentImpl appComponentImpl, SyncComponentImpl syncComponentImpl) {
            // Parents are assigned before initialize, which reads their provider fields.
            this.appComponentImpl = appComponentImpl;
            this.syncComponentImpl = syncComponentImpl;
            initialize();
        }
    }

    /**
     * Creates one ActivityComponentImpl per call, for the given activity, over the app and sync
     * components this factory was built with.
     */
    private static final class ActivityComponentFactoryImpl implements ActivitySubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final SyncComponentImpl syncComponentImpl;

        @Override
        public ActivitySubcomponent create(Activity activity) {
            // A null activity fails here with a NullPointerException before any component is
            // built.
            Preconditions.checkNotNull(activity);
            return new ActivityComponentImpl(appComponentImpl, syncComponentImpl, activity);
        }

        private ActivityComponentFactoryImpl(AppComponentImpl appComponentImpl, SyncComponentImpl syncComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.syncComponentImpl = syncComponentImpl;
        }
    }

    /**
     * Creates one NoteComponentImpl per call over the fixed app and sync components.
     */
    private static final class NoteComponentFactoryImpl implements NoteComponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final SyncComponentImpl syncComponentImpl;

        @Override
        public NoteComponent create() {
            return new NoteComponentImpl(appComponentImpl, syncComponentImpl);
        }

        private NoteComponentFactoryImpl(AppComponentImpl appComponentImpl, SyncComponentImpl syncComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.syncComponentImpl = syncComponentImpl;
        }
    }

    /**
     * Creates one ViewComponentImpl per call over the fixed app and sync components.
     */
    private static final class ViewComponentFactoryImpl implements FragmentSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;
        private final SyncComponentImpl syncComponentImpl;

        @Override
        public FragmentSubcomponent create() {
            return new ViewComponentImpl(appComponentImpl, syncComponentImpl);
        }

        private ViewComponentFactoryImpl(AppComponentImpl appComponentImpl, SyncComponentImpl syncComponentImpl) {
            this.appComponentImpl = appComponentImpl;
            this.syncComponentImpl = syncComponentImpl;
        }
    }

    /**
     * Creates one SyncComponentImpl per call, each with its own cached engine and clients over the
     * shared app component.
     */
    private static final class SyncComponentFactoryImpl implements SyncSubcomponent.Factory {
        private final AppComponentImpl appComponentImpl;

        @Override
        public SyncSubcomponent create() {
            return new SyncComponentImpl(appComponentImpl);
        }

        private SyncComponentFactoryImpl(AppComponentImpl appComponentImpl) {
            this.appComponentImpl = appComponentImpl;
        }
    }
}
