/*
 * Builds a SyncEngine for dependency injection from thirty-six Providers, one for each argument
 * the SyncEngine constructor is called with here, and resolves them only when an engine is
 * requested. The instance method get unwraps every Provider in a fixed order and hands the results
 * to createEngine, which passes them positionally to the SyncEngine constructor. The static create
 * only wraps the same Providers into a new factory. The Providers are the only state kept between
 * calls, so each get call constructs a new SyncEngine, and how each Provider is bound decides
 * whether its dependencies are new or shared. The same argument order is repeated in the
 * constructor, get, create and createEngine, so adding, removing or reordering a dependency means
 * editing all four lists together.
 */
package com.quadaro.meistertask.sync.engine

import com.quadaro.meistertask.sync.operation.LoginSuccessOperation
import com.quadaro.meistertask.sync.operation.changes.ProjectChangesRestSyncOperation
import com.quadaro.meistertask.sync.operation.dashboard.DashboardSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.ConcurrentTeamsGroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.changes.PushProjectChangesSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.create.PushProjectCreationChangesSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.invite.InviteToProjectSyncOperation
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSyncOperation
import com.quadaro.meistertask.sync.operation.mytasks.PinnedTasksSyncOperation
import com.quadaro.meistertask.sync.operation.person.PersonSyncOperation
import com.quadaro.meistertask.sync.operation.personalChecklistItems.PersonalChecklistItemsSyncOperation
import com.quadaro.meistertask.sync.operation.pins.PinsSyncOperation
import com.quadaro.meistertask.sync.operation.preferences.PreferencesSyncOperation
import com.quadaro.meistertask.sync.operation.project.lastChangeId.GuestTaskLastChangeIdSyncOperation
import com.quadaro.meistertask.sync.operation.project.lastChangeId.ProjectLastChangeIdSyncOperation
import com.quadaro.meistertask.sync.operation.project.projectFromTask.ProjectFromTaskSyncOperation
import com.quadaro.meistertask.sync.operation.project.step1.ProjectStep1SyncOperation
import com.quadaro.meistertask.sync.operation.project.step2.ProjectStep2SyncOperation
import com.quadaro.meistertask.sync.operation.projectList.ProjectListSyncOperation
import com.quadaro.meistertask.sync.operation.recentProjects.FetchRecentProject
import com.quadaro.meistertask.sync.operation.search.RecentTasksSyncOperation
import com.quadaro.meistertask.sync.operation.search.SearchSyncOperation
import com.quadaro.meistertask.sync.operation.section.ProjectSectionsSyncOperation
import com.quadaro.meistertask.sync.operation.task.TaskSyncOperation
import com.quadaro.meistertask.sync.operation.taskRelationships.SubtaskTaskRelationshipOperation
import com.quadaro.meistertask.sync.queue.RecentProjectsSyncQueue
import com.quadaro.meistertask.sync.retry.RetryRequestHandler
import com.quadaro.shared.tracking.performance.AppPerformance
import com.quadaro.shared.util.LoginManager
import com.quadaro.shared.util.OnboardingPreferences
import com.quadaro.shared.util.RemoteConfig
import dagger.internal.Factory
import errors.ErrorMapper as ExceptionParser
import personmutation.PushPersonChangesSyncOperation
import com.quadaro.shared.util.notifications.TokenRefresher

import javax.inject.Provider

/**
 * Fields hold Providers rather than instances, so constructing the factory resolves nothing, and
 * nothing is cached afterwards: every get asks each Provider again. Implementing Dagger's Factory,
 * which is itself a Provider of SyncEngine, lets this object be passed wherever a
 * Provider<SyncEngine> is expected. ExceptionParser is an import alias for errors.ErrorMapper, so
 * the exceptionParser field holds an ErrorMapper typed on SyncErrorMapper.SyncError, whatever its
 * name suggests. Each field name matches the createEngine parameter it feeds, which keeps the
 * pairing across the lists easy to check when editing them.
 */
class SyncEngineFactory(
    private val recentProjectsSyncQueue: Provider<RecentProjectsSyncQueue>,
    private val loginSuccessOperation: Provider<LoginSuccessOperation>,
    private val personSyncOperation: Provider<PersonSyncOperation>,
    private val concurrentTeamsGroupsSyncOperation: Provider<ConcurrentTeamsGroupsSyncOperation>,
    private val preferencesSyncOperationFactory: Provider<PreferencesSyncOperation.Factory>,
    private val projectListOperation: Provider<ProjectListSyncOperation>,
    private val fetchRecentProject: Provider<FetchRecentProject>,
    private val pinsSyncOperation: Provider<PinsSyncOperation>,
    private val teamsSyncOperation: Provider<TeamsSyncOperation>,
    private val groupsSyncOperation: Provider<GroupsSyncOperation>,
    private val projectStep1Factory: Provider<ProjectStep1SyncOperation.Factory>,
    private val projectStep2Factory: Provider<ProjectStep2SyncOperation.Factory>,
    private val taskSyncOperationFactory: Provider<TaskSyncOperation.OperationFactory>,
    private val projectChangesFactory: Provider<ProjectChangesRestSyncOperation.Factory>,
    private val pushProjectChangesFactory: Provider<PushProjectChangesSyncOperation.Factory>,
    private val personalChecklistItemsSyncOperation: Provider<PersonalChecklistItemsSyncOperation>,
    private val loginManager: Provider<LoginManager>,
    private val pushPersonChangesOperation: Provider<PushPersonChangesSyncOperation>,
    private val searchSyncOperationFactory: Provider<SearchSyncOperation.Factory>,
    private val projectLastChangeIdFactory: Provider<ProjectLastChangeIdSyncOperation.Factory>,
    private val dashboardSyncOperation: Provider<DashboardSyncOperation>,
    private val myTasksOperationFactory: Provider<MyTasksSyncOperation.Factory>,
    private val pinnedTasksOperationFactory: Provider<PinnedTasksSyncOperation.Factory>,
    private val projectSectionsOperationFactory: Provider<ProjectSectionsSyncOperation.Factory>,
    private val newProjectChangesOperationFactory: Provider<PushProjectCreationChangesSyncOperation.Factory>,
    private val guestTaskLastChangeIdFactory: Provider<GuestTaskLastChangeIdSyncOperation.Factory>,
    private val projectFromTaskFactory: Provider<ProjectFromTaskSyncOperation.Factory>,
    private val remoteConfig: Provider<RemoteConfig.SyncConfig>,
    private val sharedSettings: Provider<OnboardingPreferences>,
    private val recentTasksSyncOperation: Provider<RecentTasksSyncOperation>,
    private val pushTokenSender: Provider<TokenRefresher>,
    private val exceptionParser: Provider<ExceptionParser<SyncErrorMapper.SyncError>>,
    private val retryRequestHandler: Provider<RetryRequestHandler>,
    private val subtaskTaskRelationshipFactory: Provider<SubtaskTaskRelationshipOperation.Factory>,
    private val inviteToProjectFactory: Provider<InviteToProjectSyncOperation.Factory>,
    private val appPerformance: Provider<AppPerformance>
) : Factory<SyncEngine> {

    // Kotlin evaluates call arguments left to right, so the Providers are asked in the listed
    // order, from recentProjectsSyncQueue through appPerformance, each exactly once per call. If
    // one of them throws, the later ones are never asked, no SyncEngine is built and the exception
    // reaches the caller of get. Example: calling get twice gives two distinct SyncEngine objects,
    // because createEngine runs the constructor each time; a Provider bound as a singleton hands
    // both engines the same instance, while an unscoped one hands each engine its own.
    override fun get(): SyncEngine =
        createEngine(
            recentProjectsSyncQueue.get(),
            loginSuccessOperation.get(),
            personSyncOperation.get(),
            concurrentTeamsGroupsSyncOperation.get(),
            preferencesSyncOperationFactory.get(),
            projectListOperation.get(),
            fetchRecentProject.get(),
            pinsSyncOperation.get(),
            teamsSyncOperation.get(),
            groupsSyncOperation.get(),
            projectStep1Factory.get(),
            projectStep2Factory.get(),
            taskSyncOperationFactory.get(),
            projectChangesFactory.get(),
            pushProjectChangesFactory.get(),
            personalChecklistItemsSyncOperation.get(),
            loginManager.get(),
            pushPersonChangesOperation.get(),
            searchSyncOperationFactory.get(),
            projectLastChangeIdFactory.get(),
            dashboardSyncOperation.get(),
            myTasksOperationFactory.get(),
            pinnedTasksOperationFactory.get(),
            projectSectionsOperationFactory.get(),
            newProjectChangesOperationFactory.get(),
            guestTaskLastChangeIdFactory.get(),
            projectFromTaskFactory.get(),
            remoteConfig.get(),
            sharedSettings.get(),
            recentTasksSyncOperation.get(),
            pushTokenSender.get(),
            exceptionParser.get(),
            retryRequestHandler.get(),
            subtaskTaskRelationshipFactory.get(),
            inviteToProjectFactory.get(),
            appPerformance.get()
        )

    // Holds the two construction helpers so they can be called without an instance of the factory.
    // get delegates to createEngine, so the SyncEngine constructor is called from a single place,
    // and changes to its argument list only need to be matched there and in the lists that feed
    // it.
    companion object {
        // @JvmStatic exposes create to Java as a static method, SyncEngineFactory.create(...),
        // whereas createEngine has no such annotation and is reached from Java through
        // SyncEngineFactory.Companion. create does no resolution and no checking: it only stores
        // the given Providers in the same order, so a Provider that is bound wrongly or throws
        // shows up later, when get runs, not at creation time.
        @JvmStatic
        fun create(
            recentProjectsSyncQueue: Provider<RecentProjectsSyncQueue>,
            loginSuccessOperation: Provider<LoginSuccessOperation>,
            personSyncOperation: Provider<PersonSyncOperation>,
            concurrentTeamsGroupsSyncOperation: Provider<ConcurrentTeamsGroupsSyncOperation>,
            preferencesSyncOperationFactory: Provider<PreferencesSyncOperation.Factory>,
            projectListOperation: Provider<ProjectListSyncOperation>,
            fetchRecentProject: Provider<FetchRecentProject>,
            pinsSyncOperation: Provider<PinsSyncOperation>,
            teamsSyncOperation: Provider<TeamsSyncOperation>,
            groupsSyncOperation: Provider<GroupsSyncOperation>,
            projectStep1Factory: Provider<ProjectStep1SyncOperation.Factory>,
            projectStep2Factory: Provider<ProjectStep2SyncOperation.Factory>,
            taskSyncOperationFactory: Provider<TaskSyncOperation.OperationFactory>,
            projectChangesFactory: Provider<ProjectChangesRestSyncOperation.Factory>,
            pushProjectChangesFactory: Provider<PushProjectChangesSyncOperation.Factory>,
            personalChecklistItemsSyncOperation: Provider<PersonalChecklistItemsSyncOperation>,
            loginManager: Provider<LoginManager>,
            pushPersonChangesOperation: Provider<PushPersonChangesSyncOperation>,
            searchSyncOperationFactory: Provider<SearchSyncOperation.Factory>,
            projectLastChangeIdFactory: Provider<ProjectLastChangeIdSyncOperation.Factory>,
            dashboardSyncOperation: Provider<DashboardSyncOperation>,
            myTasksOperationFactory: Provider<MyTasksSyncOperation.Factory>,
            pinnedTasksOperationFactory: Provider<PinnedTasksSyncOperation.Factory>,
            projectSectionsOperationFactory: Provider<ProjectSectionsSyncOperation.Factory>,
            newProjectChangesOperationFactory: Provider<PushProjectCreationChangesSyncOperation.Factory>,
            guestTaskLastChangeIdFactory: Provider<GuestTaskLastChangeIdSyncOperation.Factory>,
            projectFromTaskFactory: Provider<ProjectFromTaskSyncOperation.Factory>,
            remoteConfig: Provider<RemoteConfig.SyncConfig>,
            sharedSettings: Provider<OnboardingPreferences>,
            recentTasksSyncOperation: Provider<RecentTasksSyncOperation>,
            pushTokenSender: Provider<TokenRefresher>,
            exceptionParser: Provider<ExceptionParser<SyncErrorMapper.SyncError>>,
            retryRequestHandler: Provider<RetryRequestHandler>,
            subtaskTaskRelationshipFactory: Provider<SubtaskTaskRelationshipOperation.Factory>,
            inviteToProjectFactory: Provider<InviteToProjectSyncOperation.Factory>,
            appPerformance: Provider<AppPerformance>
        ): SyncEngineFactory =
            SyncEngineFactory(
                recentProjectsSyncQueue,
                loginSuccessOperation,
                personSyncOperation,
                concurrentTeamsGroupsSyncOperation,
                preferencesSyncOperationFactory,
                projectListOperation,
                fetchRecentProject,
                pinsSyncOperation,
                teamsSyncOperation,
                groupsSyncOperation,
                projectStep1Factory,
                projectStep2Factory,
                taskSyncOperationFactory,
                projectChangesFactory,
                pushProjectChangesFactory,
                personalChecklistItemsSyncOperation,
                loginManager,
                pushPersonChangesOperation,
                searchSyncOperationFactory,
                projectLastChangeIdFactory,
                dashboardSyncOperation,
                myTasksOperationFactory,
                pinnedTasksOperationFactory,
                projectSectionsOperationFactory,
                newProjectChangesOperationFactory,
                guestTaskLastChangeIdFactory,
                projectFromTaskFactory,
                remoteConfig,
                sharedSettings,
                recentTasksSyncOperation,
                pushTokenSender,
                exceptionParser,
                retryRequestHandler,
                subtaskTaskRelationshipFactory,
                inviteToProjectFactory,
                appPerformance
            )

        // Takes already-resolved values and builds a SyncEngine directly, so it can be called
        // without any Provider, for example with hand-built operations. Every parameter has a
        // non-null Kotlin type, and Kotlin checks non-null parameters on entry to a public
        // function, so a null handed in from Java, such as a Provider that returned null, throws
        // before the SyncEngine constructor runs. Arguments are passed positionally in the order
        // listed, which is the same order get supplies them in.
        fun createEngine(
            recentProjectsSyncQueue: RecentProjectsSyncQueue,
            loginSuccessOperation: LoginSuccessOperation,
            personSyncOperation: PersonSyncOperation,
            concurrentTeamsGroupsSyncOperation: ConcurrentTeamsGroupsSyncOperation,
            preferencesSyncOperationFactory: PreferencesSyncOperation.Factory,
            projectListOperation: ProjectListSyncOperation,
            fetchRecentProject: FetchRecentProject,
            pinsSyncOperation: PinsSyncOperation,
            teamsSyncOperation: TeamsSyncOperation,
            groupsSyncOperation: GroupsSyncOperation,
            projectStep1Factory: ProjectStep1SyncOperation.Factory,
            projectStep2Factory: ProjectStep2SyncOperation.Factory,
            taskSyncOperationFactory: TaskSyncOperation.OperationFactory,
            projectChangesFactory: ProjectChangesRestSyncOperation.Factory,
            pushProjectChangesFactory: PushProjectChangesSyncOperation.Factory,
            personalChecklistItemsSyncOperation: PersonalChecklistItemsSyncOperation,
            loginManager: LoginManager,
            pushPersonChangesOperation: PushPersonChangesSyncOperation,
            searchSyncOperationFactory: SearchSyncOperation.Factory,
            projectLastChangeIdFactory: ProjectLastChangeIdSyncOperation.Factory,
            dashboardSyncOperation: DashboardSyncOperation,
            myTasksOperationFactory: MyTasksSyncOperation.Factory,
            pinnedTasksOperationFactory: PinnedTasksSyncOperation.Factory,
            projectSectionsOperationFactory: ProjectSectionsSyncOperation.Factory,
            newProjectChangesOperationFactory: PushProjectCreationChangesSyncOperation.Factory,
            guestTaskLastChangeIdFactory: GuestTaskLastChangeIdSyncOperation.Factory,
            projectFromTaskFactory: ProjectFromTaskSyncOperation.Factory,
            remoteConfig: RemoteConfig.SyncConfig,
            sharedSettings: OnboardingPreferences,
            recentTasksSyncOperation: RecentTasksSyncOperation,
            pushTokenSender: TokenRefresher,
            exceptionParser: ExceptionParser<SyncErrorMapper.SyncError>,
            retryRequestHandler: RetryRequestHandler,
            subtaskTaskRelationshipFactory: SubtaskTaskRelationshipOperation.Factory,
            inviteToProjectFactory: InviteToProjectSyncOperation.Factory,
            appPerformance: AppPerformance
        ): SyncEngine =
            SyncEngine(
                recentProjectsSyncQueue,
                loginSuccessOperation,
                personSyncOperation,
                concurrentTeamsGroupsSyncOperation,
                preferencesSyncOperationFactory,
                projectListOperation,
                fetchRecentProject,
                pinsSyncOperation,
                teamsSyncOperation,
                groupsSyncOperation,
                projectStep1Factory,
                projectStep2Factory,
                taskSyncOperationFactory,
                projectChangesFactory,
                pushProjectChangesFactory,
                personalChecklistItemsSyncOperation,
                loginManager,
                pushPersonChangesOperation,
                searchSyncOperationFactory,
                projectLastChangeIdFactory,
                dashboardSyncOperation,
                myTasksOperationFactory,
                pinnedTasksOperationFactory,
                projectSectionsOperationFactory,
                newProjectChangesOperationFactory,
                guestTaskLastChangeIdFactory,
                projectFromTaskFactory,
                remoteConfig,
                sharedSettings,
                recentTasksSyncOperation,
                pushTokenSender,
                exceptionParser,
                retryRequestHandler,
                subtaskTaskRelationshipFactory,
                inviteToProjectFactory,
                appPerformance
            )
    }
}
