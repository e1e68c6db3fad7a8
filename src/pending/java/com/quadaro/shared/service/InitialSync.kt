/*
 * Runs a full sync: it pages through persons, fetches one sync response (v1 or v2), applies it
 * through a SyncTransaction, then syncs single projects that changed since a snapshot taken at the
 * start. execute drives the whole path: it snapshots project updatedAt values, calls syncPersons,
 * then fetchInitialSyncResponse and processResponse, commits, and sends the status. It then
 * selects projects, drops the unchanged ones, persists a syncInProgress flag on the rest and hands
 * them to processProjects. processProjects runs ProjectSync concurrently and clears the flag only
 * on success. With onlyUnsynced set, only the project pass runs.
 */
package com.quadaro.shared.service

import android.content.Context
import api.SyncApi
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.network.ApiClient
import com.quadaro.shared.network.model.SyncResponse
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.ProjectGroupUpdater
import com.quadaro.shared.util.SyncSettings
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.Select
import database.awaitList
import java.io.IOException
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.flatMapMerge
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import logging.Logger
import okhttp3.Headers
import reporting.ErrorReporter
import retrofit2.Call
import storage.ResponseStore
import storage.SyncStamp
import storage.SyncTransaction
import tracking.ProjectStatusTracker

/**
 * onlyUnsynced skips persons, the sync response and the status broadcast, so only projects that
 * differ from the snapshot or are still flagged as syncing get processed.
 */
class InitialSync(context: Context, private val onlyUnsynced: Boolean = false) : Sync(context) {
    /**
     * Requests persons page by page from 1 and saves each page before asking for the next, so
     * pages saved before a failure stay stored. Total-Pages is read from every response; if it is
     * missing or not numeric, it counts as 1 and the loop stops after the first page.
     */
    private fun syncPersons(context: Context): Status {
        var currentPage = 1
        while (true) {
            val pageLog = "Get persons page $currentPage"
            Logger.debug(pageLog)
            val call = ApiClient.service(context, SyncApi::class.java).persons(currentPage)

            try {
                val res = call.execute()
                val headers: Headers = res.headers()
                // reading total pages from headers
                val pages: Int = headers["Total-Pages"]?.toIntOrNull() ?: 1

                // A non-success response on any page ends the whole person sync with FAILED.
                if (!res.isSuccessful) {
                    val errorLog = "Sync failed ResponseCode: %s errorBody: %s. Headers: %s"
                    val errorBodyStr = res.errorBody()?.string() ?: "No error body"
                    Logger.error(errorLog, res.code(), errorBodyStr, headers.toString())
                    ErrorReporter.report(IllegalStateException("Persons-Sync failed"))
                    return Status.FAILED
                }

                val people = res.body()
                SyncTransaction.savePersons(people, false, true)

                Logger.debug("Got persons $people")
                // With Total-Pages 3, pages 1 to 3 are requested; after page 3 the counter becomes
                // 4, which is greater than 3, so SUCCESS is returned.
                currentPage++
                if (currentPage > pages) {
                    return Status.SUCCESS
                }
            } catch (e: IOException) {
                // Only IOException from execute maps to FAILED_NETWORK; other exceptions propagate
                // to execute's catch.
                e.printStackTrace()
                return Status.FAILED_NETWORK
            }
        }
    }

    /**
     * Executes the v2 or v1 sync call synchronously. On success it stores the body with the
     * request duration and updates the sync stamp before returning SUCCESS; the body can still be
     * null. Any other outcome returns a null body.
     */
    private fun fetchInitialSyncResponse(
        useV2Sync: Boolean,
        context: Context,
    ): Pair<Status, SyncResponse?> {
        val call: Call<SyncResponse> = if (useV2Sync) {
            ApiClient.service(context, SyncApi::class.java).syncV2()
        } else {
            ApiClient.service(context, SyncApi::class.java).sync()
        }

        return try {
            val start = System.currentTimeMillis()
            val res: retrofit2.Response<SyncResponse> = call.execute()
            // Duration in milliseconds covers only the blocking execute call, not the storing that
            // follows.
            val duration = System.currentTimeMillis() - start
            val successLog = "Got response %s"
            Logger.debug(successLog, res.isSuccessful)

            if (res.isSuccessful) {
                val body = res.body()

                // Storing the response with its duration
                ResponseStore.save(context, body, duration)

                // Updating sync-stamp
                SyncStamp.update(context)

                Status.SUCCESS to body
            } else {
                val errorBody = res.errorBody()
                val headers = res.headers()
                val code = res.code()
                // A 401 logs the user out before the failure is logged and reported.
                if (code == 401) {
                    MeistertaskLoginManager.logout()
                }
                val errorLog = "Sync failed ResponseCode: %s errorBody: %s. Headers: %s"
                val errorBodyStr = errorBody?.string() ?: "No error body"
                Logger.error(errorLog, code, errorBodyStr, headers.toString())
                ErrorReporter.report(IllegalStateException("Initial-Sync failed"))
                Status.FAILED to null
            }
        } catch (e: IOException) {
            e.printStackTrace()
            Status.FAILED_NETWORK to null
        }
    }

    override suspend fun execute(): Status {
        Logger.debug("Start InitialSync")
        // Only three columns are selected, so these Project objects carry just remoteId, updatedAt
        // and syncInProgress_.
        val projects: List<Project> =
            Select(Project_Table.remoteId, Project_Table.updatedAt, Project_Table.syncInProgress_)
                .from(Project::class.java).awaitList()

        // Snapshot taken before any network work, keyed by remoteId. Projects already flagged as
        // syncing map to 0.0, so they never match in the later updatedAt comparison unless their
        // stored updatedAt is exactly 0.0.
        val projectsToUpdate: MutableMap<Long, Double?> = mutableMapOf()
        projects.forEach { project ->
            if (project.syncInProgress_ == 0) {
                projectsToUpdate[project.remoteId] = project.updatedAt
            } else {
                projectsToUpdate[project.remoteId] = 0.0
            }
        }

        // One transaction is shared across the response processing; it is enabled only after a
        // body arrives and committed only when processResponse reports a big sync.
        val sync = SyncTransaction()
        try {
            // Starts as FAILED, so a successful response with a null body returns FAILED.
            var status: Status = Status.FAILED

            var didBigSync = false
            if (!onlyUnsynced) {
                //Sync people
                val personsStatus = syncPersons(context)
                // v2 is used only when the setting is on and person sync returned SUCCESS or
                // SUCCESS_FIRST_500; a failed person sync falls back to v1.
                val useV2Sync =
                    when (SyncSettings.isSyncV2Enabled()) {
                        true ->
                            when (personsStatus) {
                                Status.SUCCESS,
                                Status.SUCCESS_FIRST_500,
                                -> true
                                else -> false
                            }
                        else -> false
                    }

                val (prepareStatus, body) = fetchInitialSyncResponse(useV2Sync, context)
                // FAILED or FAILED_NETWORK from the fetch is returned at once, without sending a
                // status.
                if (prepareStatus != Status.SUCCESS) {
                    return prepareStatus
                }
                if (body == null) return status
                sync.enabled = true
                Logger.debug("Got Initial-%s", body)

                // The result gates both the commit and the later project pass.
                didBigSync = processResponse(body, null, true, sync)

                status = Status.SUCCESS
                if (didBigSync) {
                    sync.commit()
                }

                Logger.debug("SendStatus %s", status.name)
                // SUCCESS is broadcast even when processResponse returned false and nothing was
                // committed.
                SyncService.sendStatus(status, false, context)
            }

            //Additional sync, to sync only unsynced projects
            if (didBigSync || onlyUnsynced) {
                // When not onlyUnsynced, this pass is reached only after a committed big sync.
                if (onlyUnsynced) {
                    Logger
                        .debug("Initial sync triggered to sync only currently unsynced projects")
                }

                //Projects to sync, sorted by status and latest update
                val allProjects = SQLite.select()
                    .from(Project::class.java)
                    .where(Project_Table.remoteId.notEq(-1L))
                    .orderBy(Project_Table.status_, true)
                    .orderBy(Project_Table.updatedAt, false)
                    .awaitList()

                // A project is removed if its updatedAt still equals the snapshot value.
                // Projects changed since the snapshot, added after it (null vs a real value) or
                // flagged as syncing are kept.
                val projectsWithoutClockingProgress = allProjects.toMutableList()
                // Removing projects that have not been changed in the meanwhile
                projectsWithoutClockingProgress.removeAll { projectsToUpdate[it.remoteId] == it.updatedAt }

                // When every project matches its snapshot, processProjects is skipped and the
                // earlier status is returned.
                if (projectsWithoutClockingProgress.isNotEmpty()) {
                    val projectGroupUpdater = ProjectGroupUpdater()

                    // The flag is persisted before processing and cleared per project only on
                    // SUCCESS. Failed projects stay flagged, so the next run maps them to 0.0 and
                    // syncs them again.
                    projectsWithoutClockingProgress.forEach {
                        it.setSyncInProgress(true)
                        projectGroupUpdater.add(it)
                    }

                    // The flags are written before any ProjectSync starts, so an exception or
                    // crash after this leaves them set for the next run.
                    projectGroupUpdater.commit()

                    // This result replaces the SUCCESS set after the big sync.
                    status = processProjects(projectsWithoutClockingProgress)
                }
            }

            Logger
                .debug("End InitialSync ${System.currentTimeMillis()}")
            return status
        } catch (e: Exception) {
            // Any exception, including from the commits, is logged, reported and turned into
            // FAILED.
            val errorLog = "InitialSync something went wrong " + e.message
            Logger.warn(errorLog)
            ErrorReporter.report(e)
            return Status.FAILED
        }
    }

    /**
     * Returns SUCCESS unless a project fails.
     */
    private suspend fun processProjects(
        projectsWithoutClockingProgress: MutableList<Project>,
    ): Status {
        var returnStatus = Status.SUCCESS

        // Up to SyncSettings.concurrency() ProjectSync runs overlap, and onEach sees results in
        // completion order, not list order.
        projectsWithoutClockingProgress
            .asFlow()
            .flatMapMerge(SyncSettings.concurrency()) { project ->
                flow {
                    val status = ProjectSync(context, project.remoteId).execute()
                    emit(project to status)
                }
            }
            .onEach { (project, status) ->
                Logger
                    .debug("Finished Project with ID: ${project.remoteId} and status: ${status.name}")

                if (status == Status.SUCCESS) {
                    // Each successful project gets its own updater, so its flag is cleared right
                    // away, regardless of how other projects end.
                    val projectGroupUpdater = ProjectGroupUpdater()
                    project.setSyncInProgress(false)
                    projectGroupUpdater.add(project)
                    projectGroupUpdater.commit()
                    ProjectStatusTracker.markSucceeded(project.remoteId)
                } else {
                    ProjectStatusTracker.markFailed(project.remoteId)
                    Logger
                        .error("Error while processing project ${project.remoteId} Status: ${status.name}")
                    // FAILED_NEEDS_INITIAL_SYNC sticks once set, and failures with a retry
                    // scheduled leave the result alone; otherwise the latest failure wins.
                    // Example: A returns FAILED_NETWORK, then B returns FAILED_NEEDS_INITIAL_SYNC,
                    // then C returns FAILED; the result is FAILED_NEEDS_INITIAL_SYNC.
                    if (returnStatus != Status.FAILED_NEEDS_INITIAL_SYNC && !ProjectStatusTracker.isRetryScheduled(project.remoteId)) {
                        returnStatus = status
                    }
                }
            }
            .collect()
        // Returned only after collect has consumed every project's result.
        return returnStatus
    }
}
