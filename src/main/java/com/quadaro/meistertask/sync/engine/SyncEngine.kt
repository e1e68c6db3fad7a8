/*
 * Runs the app's sync work by turning OperationBuilder requests into SyncOperation objects,
 * queuing them in a deque and draining it with one loop at a time on a three-thread coroutine
 * scope. Priority requests either jump the queue or, while a drain is running, run alongside it.
 * Every result goes through handleOperationResult, which clears retry state, logs, re-queues
 * through RetryRequestHandler, or puts follow-up operations at the front. While logged in, a timer
 * loop fetches recent projects and queues change pulls for them, and a debounced flow of project
 * ids triggers pushes of pending local changes. After login, a fixed sequence of operations is
 * queued, and its last entry starts that loop and listener.
 */
package com.quadaro.meistertask.sync.engine

import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.meistertask.sync.engine.OperationBuilder.*
import com.quadaro.meistertask.sync.engine.SyncErrorMapper.SyncError
import com.quadaro.meistertask.sync.exception.BadGatewayException
import com.quadaro.meistertask.sync.exception.RateLimitingException
import com.quadaro.meistertask.sync.operation.FlowSyncOperation
import com.quadaro.meistertask.sync.operation.LoginSuccessOperation
import com.quadaro.meistertask.sync.operation.SimpleSyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperation
import com.quadaro.meistertask.sync.operation.SyncOperationResult
import com.quadaro.meistertask.sync.operation.SyncResult
import com.quadaro.meistertask.sync.operation.changes.ProjectChangesRestSyncOperation
import com.quadaro.meistertask.sync.operation.dashboard.DashboardSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.ConcurrentTeamsGroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.groups.GroupsSyncOperation
import com.quadaro.meistertask.sync.operation.groupsAndTeams.teams.TeamsSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.changes.PushProjectChangesSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.create.PushProjectCreationChangesSyncOperation
import com.quadaro.meistertask.sync.operation.mutation.project.invite.InviteToProjectSyncOperation
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksCursorData
import com.quadaro.meistertask.sync.operation.mytasks.MyTasksSortType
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
import com.quadaro.shared.repository.LocalChangeRepository
import com.quadaro.shared.service.UploadWorker
import kotlinx.coroutines.flow.debounce
import errors.ErrorMapper as ExceptionParser
import logging.Logger
import personmutation.PushPersonChangesSyncOperation
import com.quadaro.shared.util.notifications.TokenRefresher
import javax.inject.Inject
import javax.inject.Named
import kotlin.time.DurationUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.newFixedThreadPoolContext
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.CancellationException
import java.util.Collections
import java.util.concurrent.ConcurrentLinkedDeque

/**
 * Each instance-style operation (person, teams, groups, project list, pins and so on) is injected
 * once and returned by buildSyncOperation on every call, while factory-built operations are
 * created fresh with their id, cursor or filter.
 */
class SyncEngine @Inject constructor(
    private val recentProjectsSyncQueue: RecentProjectsSyncQueue,
    private val loginSuccessOperation: LoginSuccessOperation,
    @Named("GRAPHQL") private val personSyncOperation: PersonSyncOperation,
    private val concurrentTeamsGroupsSyncOperation: ConcurrentTeamsGroupsSyncOperation,
    private val preferencesSyncOperationFactory: PreferencesSyncOperation.Factory,
    private val projectListOperation: ProjectListSyncOperation,
    private val fetchRecentProject: FetchRecentProject,
    private val pinsSyncOperation: PinsSyncOperation,
    private val teamsSyncOperation: TeamsSyncOperation,
    private val groupsSyncOperation: GroupsSyncOperation,
    private val projectStep1Factory: ProjectStep1SyncOperation.Factory,
    private val projectStep2Factory: ProjectStep2SyncOperation.Factory,
    private val taskSyncOperationFactory: TaskSyncOperation.OperationFactory,
    private val projectChangesFactory: ProjectChangesRestSyncOperation.Factory,
    private val pushProjectChangesFactory: PushProjectChangesSyncOperation.Factory,
    private val personalChecklistItemsSyncOperation: PersonalChecklistItemsSyncOperation,
    private val loginManager: LoginManager,
    private val pushPersonChangesOperation: PushPersonChangesSyncOperation,
    private val searchSyncOperationFactory: SearchSyncOperation.Factory,
    private val projectLastChangeIdFactory: ProjectLastChangeIdSyncOperation.Factory,
    private val dashboardSyncOperation: DashboardSyncOperation,
    private val myTasksOperationFactory: MyTasksSyncOperation.Factory,
    private val pinnedTasksOperationFactory: PinnedTasksSyncOperation.Factory,
    private val projectSectionsOperationFactory: ProjectSectionsSyncOperation.Factory,
    private val newProjectChangesOperationFactory: PushProjectCreationChangesSyncOperation.Factory,
    private val guestTaskLastChangeIdFactory: GuestTaskLastChangeIdSyncOperation.Factory,
    private val projectFromTaskFactory: ProjectFromTaskSyncOperation.Factory,
    private val remoteConfig: RemoteConfig.SyncConfig,
    private val sharedSettings: OnboardingPreferences,
    private val recentTasksSyncOperation: RecentTasksSyncOperation,
    private val pushTokenSender: TokenRefresher,
    private val exceptionParser: ExceptionParser<SyncErrorMapper.SyncError>,
    private val retryRequestHandler: RetryRequestHandler,
    private val subtaskTaskRelationshipFactory: SubtaskTaskRelationshipOperation.Factory,
    private val inviteToProjectFactory: InviteToProjectSyncOperation.Factory,
    private val appPerformance: AppPerformance,
) {

    // True from the start of executeSyncAfterLogin until the queued "StopSyncAfterLoginTrace"
    // entry runs, not until executeSyncAfterLogin returns.
    val isSyncingAfterLogin: Boolean
        get() = syncingAfterLogin

    // SupervisorJob keeps one failing child coroutine from cancelling its siblings;
    // cancelPendingOperations cancels the whole scope.
    private val syncScope = CoroutineScope(newFixedThreadPoolContext(3, "SyncEngineThread") + SupervisorJob())

    // Only read by isProjectSyncing and only written by setCurrentProjectId.
    private var currentProjectId: Long? = null
    // The collector started by listenForLocalChangesPush, kept so a second collector is not
    // started while this one is active.
    private var localChangesJob: Job? = null

    // The head is the next operation to run; priority entries and first retries go in with
    // addFirst. contains and remove rely on SyncOperation equality.
    private val operationQueue = ConcurrentLinkedDeque<SyncOperation>()

    // Set under the operationQueue lock in executePendingOperations, so at most one drain loop
    // runs. enqueueSyncOperation reads it to decide whether a priority operation runs concurrently
    // instead.
    @Volatile
    private var pendingOperationsRunning = false
    private var syncingAfterLogin = false

    // Holds the keys (the OperationBuilder values) of operations executing right now.
    // executeSyncOperation adds and removes them, and enqueueSyncOperation checks them to drop
    // duplicates of non-retryable operations.
    private val runningOperations = Collections.synchronizedList(arrayListOf<OperationBuilder<*>>())

    // Receives one SyncEngineEvent per operation drained from the queue. As a MutableSharedFlow
    // with no replay or buffer, emit waits until every current subscriber has taken the event and
    // drops it if there are none.
    private val operationResults: MutableSharedFlow<SyncEngineEvent> = MutableSharedFlow()
    // Ids only trigger the local changes listener. With no buffer and no collector, such as before
    // login, an emitted id is lost.
    private val projectIdFlow: MutableSharedFlow<Long> = MutableSharedFlow()

    private var projectChangesObserved = false

    // Starts polling and the local changes listener only if a session already exists; otherwise
    // the after-login sequence starts them when it finishes.
    init {
        startObservingProjectChanges()
    }

    /**
     * Add a new [SyncOperation] to the queue and start executing the queue.
     *
     * @param operationBuilder the entity defining which [SyncOperation] should be executed
     * @param isPriority true, if you want to execute the operation at the top of the queue
     * @param launchPendingOperations true, if you want that the operation gets executed right after it has been added
     */
    fun addSyncOperation(operationBuilder: OperationBuilder<*>, isPriority: Boolean = false, launchPendingOperations: Boolean = true) {
        // buildSyncOperation throws IllegalArgumentException for a SimpleOperationBuilder, and
        // that exception reaches the caller here.
        val operation = buildSyncOperation(operationBuilder)

        // A builder that still has retry info goes through the retry handler, so its attempt count
        // and limit keep applying. It is launched because handleRetryResult suspends.
        if (retryRequestHandler.hasRetryInfo(operationBuilder)) {
            syncScope.launch { handleRetryResult(operation, SyncOperationResult.Retry()) }
        } else {
            enqueueSyncOperation(operation, isPriority, launchPendingOperations)
        }
    }

    /**
     * Add [SyncOperation] to the queue and start executing the queue based on the various params.
     *
     * @param operation the entity defining which [SyncOperation] should be executed
     * @param isPriority true, if you want to execute the operation at the top of the queue
     * @param launchPendingOperations true, if you want that the operation gets executed right after it has been added
     */
    private fun enqueueSyncOperation(
        operation: SyncOperation,
        isPriority: Boolean = false,
        launchPendingOperations: Boolean = true,
    ) {
        // Retryable operations skip every duplicate check: the same one may be queued several
        // times, and executeSyncOperation also lets it run beside an identical running one.
        if (operation.isRetryable) {
            if (isPriority) {
                operationQueue.addFirst(operation)
            } else {
                operationQueue.add(operation)
            }
        } else {
            if (isPriority) {
                // Check if this Operation is already running
                if (runningOperations.contains(operation.key)) {
                    return
                }

                // If there is the operation in the queue, move it to first place
                if (operationQueue.contains(operation)) {
                    // In both branches below the queued copy is gone: either the operation is
                    // re-added at the head or it is started directly.
                    operationQueue.remove(operation)
                }

                // If there is already another operation running, do not wait and run this one concurrently
                if (pendingOperationsRunning) {
                    // Runs outside the drain loop. Its result is still handled in
                    // executeSyncOperation, but it is not emitted on operationResults.
                    launchOperationConcurrently(operation)
                    return
                } else {
                    operationQueue.addFirst(operation)
                }
            } else {
                // Check if the same operation has already been added to the queue or is currently running
                if (operationQueue.contains(operation) || runningOperations.contains(operation.key)) {
                    // A non-priority duplicate is dropped silently, and no drain is launched for
                    // it.
                    return
                }

                operationQueue.add(operation)
            }
        }

        // With false the caller must start the drain itself, as handleFollowUpResult does after
        // queuing all follow-ups.
        if (launchPendingOperations) {
            syncScope.launch {
                executePendingOperations()
            }
        }
    }

    /**
     * Depending on the [projectId] we push local changes of personal items, of a project creation, or of an existing project.
     *
     * @param projectId the id corresponding to the type of operation you want to use
     */
    private fun createLocalChangesOperation(projectId: Long?): SyncOperation {
        // Examples: null gives the shared person push operation, -1 or -7 give a project creation
        // push, and 0 or 42 give an existing-project push, because 0 is not <= -1.
        return when {
            // Create a person mutation
            projectId == null -> {
                Logger.debug("Send person related LocalChanges!")
                pushPersonChangesOperation
            }
            // Create a project creation mutation
            projectId <= -1L -> {
                Logger.debug("Send LocalChanges for Project Creation: $projectId")
                newProjectChangesOperationFactory.create(projectId)
            }
            else -> {
                Logger.debug("Send LocalChanges for project: $projectId")
                pushProjectChangesFactory.create(projectId)
            }
        }
    }

    private suspend fun emitProjectId(projectId: Long) {
        projectIdFlow.emit(projectId)
    }

    private suspend fun executePendingOperations() {
        // The check and the set happen under one lock, so two drains launched together cannot both
        // pass. The lock guards only this flag, not the deque.
        synchronized(operationQueue) {
            if (pendingOperationsRunning) {
                return
            }
            pendingOperationsRunning = true
        }
        Logger.debug("executePendingOperations: ${operationQueue.size}")
        // Emptiness is checked again on each pass, so operations added during the drain, including
        // retries and follow-ups, run in the same loop. pollFirst may still return null if the
        // deque is cleared after the check.
        while (operationQueue.isNotEmpty()) {
            val operation = operationQueue.pollFirst() ?: break
            val result = executeSyncOperation(operation)
            val event = SyncEngineEvent(operation.key, result)

            // While subscribers exist, the next operation waits until all of them have received
            // this event.
            operationResults.emit(event)
        }

        // Cleared once the deque is empty, so the drain launched by the next enqueue can start a
        // new loop.
        pendingOperationsRunning = false
    }

    // The trace stays open past this call and is stopped by the last queued entry, because the
    // operations may be run by a drain loop that is already running.
    private suspend fun executeSyncAfterLogin() = appPerformance.trace("SyncAfterLogin") { trace ->
        Logger.debug("executeSyncAfterLogin start")
        syncingAfterLogin = true

        // Also adds the fetched ids to recentProjectsSyncQueue. The list returned is every queued
        // id, not only the ones fetched now.
        val projectIds = fetchRecentProjects()

        val projectOperations1 = projectIds.map { projectStep1Factory.create(it) }
        val projectOperations2 = projectIds.map { projectStep2Factory.createOperation(it) }

        // Entries are appended directly, without enqueueSyncOperation's duplicate checks. The
        // order is person, teams and groups, after-login preferences, login success, change pulls,
        // project list, step 1 per project, my tasks, step 2 per project, then the closing entry.
        operationQueue.apply {
            add(personSyncOperation)
            add(concurrentTeamsGroupsSyncOperation)
            add(preferencesSyncOperationFactory.create(true))
            add(loginSuccessOperation)
            add(
                SimpleSyncOperation("ProjectChangesAfterLogin") {
                    recentProjectsSyncQueue.allProjectIds().forEach {
                        executeSyncOperation(projectChangesFactory.create(it))
                    }
                },
            )
            add(projectListOperation)
            addAll(projectOperations1)

            // Starts from an empty cursor as an initial load sorted by due date.
            add(myTasksOperationFactory.create(MyTasksCursorData(), isInitialLoad = true, sortBy = MyTasksSortType.DUE))

            addAll(projectOperations2)

            add(
                SimpleSyncOperation("StopSyncAfterLoginTrace") {
                    trace.stop()
                    Logger.debug("executeSyncAfterLogin has been completed!")
                    syncingAfterLogin = false
                    // A login after the engine was created starts the polling and the local
                    // changes listener here (both guarded against running twice).
                    startObservingProjectChanges()
                },
            )
        }

        // If a drain is already running this returns at once, and that loop reaches the entries
        // appended above.
        executePendingOperations()
    }

    /**
     * Execute the [SyncOperation] defined by the [operation]
     */
    private suspend fun executeSyncOperation(operation: SyncOperation): SyncOperationResult {
        // The key is the OperationBuilder the operation was built from; its equality decides what
        // counts as the same operation.
        val key = operation.key

        // Make sure only one instance of the [SyncOperation] is running at the same time.
        if (!operation.isRetryable && runningOperations.contains(key)) {
            return SyncOperationResult.Ignored("SyncOperation is currently executing.")
        }

        return try {
            // Added inside the try so that every exit path, including both catch blocks, removes
            // it again.
            runningOperations.add(key)

            Logger.debug("Started $operation")
            val operationResult = operation.execute()
            Logger.debug("Finished $operation | result: $operationResult")

            // Removed before the result is handled, so a retry or follow-up that re-queues this
            // same key is not dropped as already running.
            runningOperations.remove(key)
            handleOperationResult(operation, operationResult)

            operationResult
        } catch (e: CancellationException) {
            runningOperations.remove(key)
            // Cancellation is rethrown rather than turned into a failed result, so the coroutine
            // and the drain loop stop.
            throw e
        } catch (e: Exception) {
            runningOperations.remove(key)

            // Forbidden and Unauthorized become Failed without a retry; rate limiting becomes
            // Retry with the default attempt limit; bad gateway becomes Retry(1), at most one more
            // attempt; anything else becomes Failed carrying the exception message.
            val errorResult = when (exceptionParser.toSyncError(e)) {
                SyncError.ForbiddenError -> {
                    Logger.error("Forbidden operation! | $operation")
                    Logger.exception(e)

                    SyncOperationResult.Failed()
                }
                SyncError.TooManyRequestsError -> {
                    Logger.warn("We hit a rate limiting! Retrying the operation | $operation")
                    ErrorReporter.report(RateLimitingException())

                    SyncOperationResult.Retry()
                }
                SyncError.UnauthorizedError -> {
                    Logger.error("SyncOperation: $operation failed due to missing authorization!")
                    // Only the session is refreshed; the failed operation is not queued again
                    // here.
                    loginManager.refreshSession()

                    SyncOperationResult.Failed()
                }
                SyncError.BadGatewayError -> {
                    ErrorReporter.report(BadGatewayException())
                    Logger.warn("Sync operation: $operation failed due to bad gateway, retry once")

                    SyncOperationResult.Retry(1)
                }
                is SyncError.UnknownSyncError -> {
                    Logger.error("SyncOperation: $operation failed!")
                    Logger.exception(e)
                    ErrorReporter.report(e)

                    SyncOperationResult.Failed(SyncOperationResult.Error.Default(e.message))
                }
            }

            // Error results take the same path as returned ones, so Retry reaches
            // RetryRequestHandler.
            handleOperationResult(operation, errorResult)

            errorResult
        }
    }

    private suspend fun fetchRecentProjects(): List<Long> {
        val recentProjectIds = fetchRecentProject()

        // When the fetch yields no ids, an empty list is returned even if recentProjectsSyncQueue
        // still holds ids from earlier calls.
        val recentProjects = if (recentProjectIds.isEmpty()) {
            emptyList()
        } else {
            // Add the recent projects to the sync queue
            recentProjectsSyncQueue.addAll(recentProjectIds)
            // Get the queued project IDs
            recentProjectsSyncQueue.allProjectIds()
        }
        return recentProjects
    }

    private suspend fun handleOperationResult(operation: SyncOperation, result: SyncOperationResult) {
        when (result) {
            is SyncOperationResult.Success -> handleSuccessResult(operation)
            is SyncOperationResult.Failed -> logOperationError(operation, result)
            is SyncOperationResult.Retry -> handleRetryResult(operation, result)
            is SyncOperationResult.RequiresOperation -> handleFollowUpResult(operation, result)
            is SyncOperationResult.Ignored -> logIgnoredOperation(operation, result)
        }
    }

    private fun logOperationError(operation: SyncOperation, result: SyncOperationResult.Failed) {
        val key = operation.key
        Logger.warn("Something went wrong with $operation | OperationBuilder: $key")
        val cause = result.cause
        // The extra message is logged, under the operation's class name as tag, only for a Default
        // error with a non-null message.
        if (cause is SyncOperationResult.Error.Default) {
            cause.message?.let { message ->
                Logger.tag(operation.javaClass.simpleName)
                Logger.warn(message)
            }
        }
    }

    private fun logIgnoredOperation(operation: SyncOperation, result: SyncOperationResult.Ignored) {
        val reason = result.reason
        Logger.info("SyncOperation: $operation has been ignored. Reason: $reason")
    }

    private suspend fun handleFollowUpResult(operation: SyncOperation, operationResult: SyncOperationResult.RequiresOperation) {
        // Each follow-up is added with priority and without launching, and it is rebuilt from its
        // key, so a key with retry info goes to the retry handler instead.
        if (operationResult.retryOriginalOperation) {
            addSyncOperation(operation.key, true, false)
        }

        // When no drain is running, front insertions in reverse keep the listed order ahead of the
        // original: with required [A, B] and a retry of O, O goes in as [O], then B as [B, O],
        // then A as [A, B, O]. Inside a running drain, non-retryable priority operations are
        // started concurrently instead.
        operationResult.requiredOperations
            .map { buildSyncOperation(it) }
            .reversed()
            .forEach {
                addSyncOperation(it.key, true, false)
            }

        // Called from within a drain this returns at once, and the running loop picks up whatever
        // was queued.
        executePendingOperations()
    }

    private suspend fun handleRetryResult(operation: SyncOperation, result: SyncOperationResult.Retry) {
        // The callback receives the current attempt count as the first component of its argument;
        // the limit is the one carried by the Retry result.
        retryRequestHandler.retryRequest(operation.key, maxRetryAttempts = result.maximumNumberOfRetries) { (retryCount) ->
            // First retries go to the front of the queue.
            val isFirstRetry = retryCount == 1
            // Attempt 1 is queued with priority; later attempts go to the back.
            enqueueSyncOperation(operation, isFirstRetry)
        }
    }

    private fun handleSuccessResult(operation: SyncOperation) {
        // Once the retry info is cleared, a later addSyncOperation with this builder is queued
        // normally instead of being routed to handleRetryResult.
        retryRequestHandler.clearRetryInfo(operation.key)
    }

    private fun launchOperationConcurrently(syncOperation: SyncOperation) {
        syncScope.launch {
            executeSyncOperation(syncOperation)
        }
    }

    private fun listenForLocalChangesPush() {
        Logger.debug("listenForLocalChangesPush")
        // The guard only covers an active job; a finished or cancelled collector is replaced.
        if (localChangesJob?.isActive == true) {
            return
        }

        Logger.debug("listenForLocalChangesPush started")
        localChangesJob = syncScope.launch {
            // A burst of ids less than 600 ms apart gives one collection, and collectLatest
            // cancels an upload or enqueue still in progress when a newer id arrives.
            projectIdFlow
                .debounce(600L)
                .collectLatest { emittedProjectId ->
                    Logger.debug("listenForLocalChangesPush collected emit: $emittedProjectId")
                    // Unsynced files are uploaded before the local changes are read.
                    UploadWorker.uploadAllUnsyncedModels()
                    // One push per project that has pending local changes (null: the person's own
                    // changes); the emitted id does not narrow this.
                    LocalChangeRepository.getInstance().getAllLocalChanges()
                        .map { it.projectId }
                        .distinct()
                        .forEach { projectId -> enqueueSyncOperation(createLocalChangesOperation(projectId), true) }
                }
        }
    }

    private suspend fun observeProjectChanges() {
        // The flag is set before the loop starts, and collect never returns normally, so this call
        // suspends as long as syncScope lives.
        if (projectChangesObserved) {
            return
        }
        projectChangesObserved = true

        // The first tick fires at once, and each later one waits changesFetchInterval, taken as
        // milliseconds by delay; for example, 30000 gives a tick every 30 seconds.
        flow {
            while (true) {
                emit(Unit)
                delay(remoteConfig.changesFetchInterval.toLong())
            }
        }
            .map {
                // Every tick also pushes pending local changes and re-sends the push token.
                emitProjectId(-1L)
                pushTokenSender.refreshTokenIfNeeded()
                fetchRecentProjects()
            }
            .collect { recentProjects ->
                withContext(Dispatchers.IO) {
                    recentProjects.forEach {
                        // Pulls are queued without priority, so a project whose pull is already
                        // queued or running is skipped.
                        enqueueSyncOperation(projectChangesFactory.create(it))
                    }
                }
            }
    }

    fun releaseResources() {}

    fun triggerLocalChangesPush(projectId: Long) {
        syncScope.launch {
            // Reaches the listener only after it has started; before that the id has no collector
            // and is lost.
            emitProjectId(projectId)
        }
    }

    fun startSyncAfterLogin() {
        // GlobalScope.coroutineContext is empty, so the job still belongs to syncScope and its
        // thread pool.
        syncScope.launch(GlobalScope.coroutineContext) {
            executeSyncAfterLogin()
        }
    }

    fun cancelPendingOperations() {
        // Cancelling the scope stops the drain loop, the polling loop and the local changes
        // listener; clearing then drops everything still queued.
        syncScope.cancel()
        operationQueue.clear()
    }

    /**
     * Build a [SyncOperation] out of the provided [OperationBuilder] to execute it
     */
    fun buildSyncOperation(operationBuilder: OperationBuilder<*>): SyncOperation {
        // Object builders match by equality and the others by type. SimpleOperationBuilder has no
        // mapping and throws, so it must not be passed to addSyncOperation, executeOperation or
        // executeFlowableSyncOperation.
        return when (operationBuilder) {
            PersonBuilder -> personSyncOperation

            is PersonMutationsBuilder -> pushPersonChangesOperation

            TeamsBuilder -> teamsSyncOperation

            GroupsBuilder -> groupsSyncOperation

            ProjectListBuilder -> projectListOperation

            PinsBuilder -> pinsSyncOperation

            PersonalChecklistItemsBuilder -> personalChecklistItemsSyncOperation

            is PreferencesBuilder -> preferencesSyncOperationFactory.create(operationBuilder.isAfterLogin)

            ConcurrentTeamAndGroupBuilder -> concurrentTeamsGroupsSyncOperation

            is DashboardBuilder -> dashboardSyncOperation

            is MyTasksBuilder -> myTasksOperationFactory.create(operationBuilder.cursorData, operationBuilder.isInitialLoad, operationBuilder.sortBy)

            is ProjectSectionsBuilder -> projectSectionsOperationFactory.create(operationBuilder.projectId)

            is PinnedTasksBuilder -> pinnedTasksOperationFactory.create(operationBuilder.pinId)

            is ProjectStep1Builder -> projectStep1Factory.create(operationBuilder.projectId)

            is ProjectStep2Builder -> projectStep2Factory.createOperation(operationBuilder.projectId)

            is ProjectChangesBuilder -> projectChangesFactory.create(operationBuilder.projectId)

            is ProjectMutationsBuilder -> pushProjectChangesFactory.create(operationBuilder.projectId)

            is SimpleOperationBuilder -> throw IllegalArgumentException("Simple operations can't be build into SyncOperation!")

            is TaskBuilder -> taskSyncOperationFactory.create(operationBuilder.type)

            is TaskRelationshipBuilder -> subtaskTaskRelationshipFactory.create(operationBuilder.taskId)

            is SearchBuilder -> searchSyncOperationFactory.create(operationBuilder.searchFilter)

            is ProjectLastChangeIdBuilder -> projectLastChangeIdFactory.create(operationBuilder.projectId)

            is GuestTaskLastChangeIdBuilder -> guestTaskLastChangeIdFactory.createOperation(operationBuilder.taskId)

            is ProjectFromTaskBuilder -> projectFromTaskFactory.create(operationBuilder.taskType)

            is RecentTasksBuilder -> recentTasksSyncOperation

            is ProjectCreationMutationsBuilder -> newProjectChangesOperationFactory.create(operationBuilder.projectId)

            is InviteToProjectBuilder -> inviteToProjectFactory.create(operationBuilder.invitations)
        }
    }

    private fun startObservingProjectChanges() {
        // Called from init and from the last after-login entry; the flags in observeProjectChanges
        // and listenForLocalChangesPush keep a second call from starting duplicates.
        if (!loginManager.isLoggedIn()) {
            return
        }

        // The loop and the listener run in separate coroutines, because observeProjectChanges
        // never returns.
        syncScope.launch {
            fetchRecentProjects()
            observeProjectChanges()
        }

        syncScope.launch {
            listenForLocalChangesPush()
        }
    }

    /**
     * Execute the [SyncOperation] built from the [operationBuilder] and returns a [Flow] to emit the [SyncOperationResult]
     */
    fun executeFlowableSyncOperation(operationBuilder: OperationBuilder<*>): Flow<SyncResult> {
        val syncOperation = buildSyncOperation(operationBuilder)

        // The check happens before any flow exists, so a builder that does not map to a
        // FlowSyncOperation throws IllegalArgumentException to the caller.
        if (syncOperation !is FlowSyncOperation) {
            throw IllegalArgumentException("For operation: $syncOperation FlowableSyncOperation has not been implemented!")
        }

        // Handle the result once the operation has completed
        return syncOperation.getStateFlow().onEach {
            if (it is SyncResult.Completed) {
                handleOperationResult(syncOperation, it.result)
            }
        }
    }

    /**
     * Execute the [SyncOperation] built from the [operationBuilder] and returns its [SyncOperationResult]
     */
    suspend fun executeOperation(operationBuilder: OperationBuilder<*>): SyncOperationResult {
        val syncOperation = buildSyncOperation(operationBuilder)

        // Runs at once on the caller's coroutine, bypassing the queue, but still returns Ignored
        // if the same non-retryable key is running, and still handles retries and follow-ups.
        return executeSyncOperation(syncOperation)
    }

    fun isProjectSyncing(projectId: Long): Boolean =
        recentProjectsSyncQueue.allProjectIds().contains(projectId) || currentProjectId == projectId

    fun setCurrentProjectId(projectId: Long?) {
        currentProjectId = projectId
    }
}
