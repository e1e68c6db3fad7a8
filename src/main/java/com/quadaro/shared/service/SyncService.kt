/*
 * Runs a WorkManager job that calls an app-supplied callback on the IO dispatcher and always
 * reports success. The companion queues the sync requests that lead to that job. Incremental syncs
 * share one unique work name: KEEP is used normally, and a forced request resets SyncCounter and
 * uses REPLACE when nothing is running. Init syncs use their own unique name, and project syncs
 * are skipped while an init sync is active. applyChange merges a server change into a model found
 * in a per-type cache or in the store, then updates the cache, notifies observers and records the
 * change. It relies on the lazily built shared Gson with its Boolean, Double and Long adapters.
 */
package com.quadaro.shared.service

import android.content.Context
import androidx.lifecycle.MutableLiveData
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkerParameters
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter
import com.quadaro.shared.network.typeadapter.DoubleGSONTypeAdapter
import com.quadaro.shared.util.MeistertaskLoginManager
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.WorkManagerHolder
import com.quadaro.shared.util.sync.FastImportManager
import com.quadaro.shared.util.sync.JsonMergeHelper
import counter.SyncCounter
import logging.Logger
import java.util.HashMap
import java.util.UUID
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager builds instances from the request class; doWork does not read the input data, so
 * every action runs the same callback.
 */
class SyncService(private val context: Context, workerParameters: WorkerParameters) :
    CoroutineWorker(context, workerParameters) {

    /**
     * The body runs on Dispatchers.IO instead of the worker's default dispatcher; it hands the
     * request on to the callback the app set (the sync engine's local changes push).
     */
    override suspend fun doWork(): Result = withContext(Dispatchers.IO) {
        // With no callback set, nothing runs and the worker still returns success; an exception
        // thrown by the callback leaves doWork instead of becoming Result.failure here.
        runCallback()
        Result.success()
    }

    companion object {
        /**
         * Input-data key for the action string; enqueue also adds that string as the request's
         * tag.
         */
        const val ACTION_IDENTIFIER = "com.quadaro.shared.SyncService.ACTION"
        const val INCREMENTALSYNC = "com.quadaro.shared.SyncService.INCREMENTALSYNC"
        const val INITSYNC = "com.quadaro.shared.SyncService.INITSYNC"
        const val PROJECTSYNC = "com.quadaro.shared.SyncService.PROJECTSYNC"
        /**
         * Input-data key carrying the project id of a project sync.
         */
        private const val KEY_PROJECT_SYNC_PROJECT_ID = "com.quadaro.sharedKEY_PROJECT_SYNC_PROJECT_ID"

        /**
         * Unique work name for every incremental sync, so KEEP or REPLACE leaves at most one
         * pending chain under it.
         */
        private const val WORKER_TAGS_FILTER_ID = "1001"

        /**
         * Holds the id of the latest init-sync request built by enqueue; LiveData's value setter
         * must be called on the main thread.
         */
        private val workIdLiveData = MutableLiveData<UUID>()

        /**
         * Builds one tagged request and routes it by action: incremental syncs go to
         * WORKER_TAGS_FILTER_ID, init syncs go to INITSYNC with KEEP, and any other action, such
         * as a project sync, is enqueued plainly, so several can coexist.
         */
        private fun enqueue(data: Data, forceIncrementalSync: Boolean = false) {

            // NOT_REQUIRED lets the request start without any network connection.
            val constraints = Constraints.Builder()
                    .setRequiredNetworkType(NetworkType.NOT_REQUIRED)
                    .build()

            val action = data.getString(ACTION_IDENTIFIER)

            val builder = OneTimeWorkRequest.Builder(SyncService::class.java)
            // The tag is what hasActiveWork later matches against.
            action?.let { builder.addTag(it) }
            builder.setInputData(data)
            builder.setConstraints(constraints)

            val oneTimeWorkRequest = builder.build()

            when (action) {
                INCREMENTALSYNC -> {
                    if (forceIncrementalSync) {
                        Logger.info("Incremental Sync was blocked, we are resetting counter and forcing to sync it")
                        SyncCounter.reset()

                        // Cancel the unique work registered under this action.
                        val action1 = action
                        if (action1 != null) {
                            WorkManagerHolder.getWorkManager().cancelUniqueWork(action1)
                        }

                        // Check if worker is already running
                        var running = false
                        try {
                            // get() blocks this thread until WorkManager answers; any failure is
                            // logged and counts as not running.
                            val workInfos = WorkManagerHolder.getWorkManager().getWorkInfosForUniqueWork(WORKER_TAGS_FILTER_ID).get()
                            running = (workInfos ?: listOf()).map { it.state }.contains(WorkInfo.State.RUNNING)
                        } catch (e: Exception) {
                            Logger.error(e)
                        }

                        if (running) {
                            Logger.info("A worker is already running, do nothing.")
                        } else {
                            Logger.info("No worker is running, reset the worker queue")
                            // REPLACE cancels a queued or blocked request under the name and puts
                            // this one in its place.
                            WorkManagerHolder.getWorkManager().enqueueUniqueWork(WORKER_TAGS_FILTER_ID, ExistingWorkPolicy.REPLACE, oneTimeWorkRequest)
                        }
                    } else {
                        // KEEP drops this request if an unfinished one already exists under the
                        // name, so repeated startSync calls collapse into one.
                        WorkManagerHolder.getWorkManager().enqueueUniqueWork(WORKER_TAGS_FILTER_ID, ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                    }
                }
                INITSYNC -> {
                    workIdLiveData.value = oneTimeWorkRequest.id
                    // KEEP drops this request while an earlier init sync is unfinished.
                    WorkManagerHolder.getWorkManager().enqueueUniqueWork(INITSYNC, ExistingWorkPolicy.KEEP, oneTimeWorkRequest)
                }
                else -> WorkManagerHolder.getWorkManager().enqueue(oneTimeWorkRequest)
            }
        }

        /**
         * Returns true at the first request with this tag that is running, enqueued or blocked,
         * and false when there are none or all are finished; it blocks on get(). Because of the
         * break, a match on an enqueued request increments SyncCounter once per call.
         */
        private fun hasActiveWork(tag: String): Boolean {
            val statuses = WorkManagerHolder.getWorkManager().getWorkInfosByTag(tag).get()
            var initialSyncJobIsAlreadyRunning = false

            statuses?.let {
                for (workInfo in statuses) {
                    var tag: String? = null
                    // Only the first tag, if any, goes into the log line.
                    if (workInfo.tags.iterator().hasNext()) {
                        tag = workInfo.tags.iterator().next()
                    }
                    when (workInfo.state) {
                        WorkInfo.State.RUNNING -> {
                            Logger.info("Sync service is already running " + workInfo.id + " " + tag)
                            initialSyncJobIsAlreadyRunning = true
                            break
                        }
                        WorkInfo.State.ENQUEUED -> {
                            Logger.info("Sync service is already running/enqueued " + workInfo.id + " " + tag)
                            SyncCounter.increment()
                            initialSyncJobIsAlreadyRunning = true
                            break
                        }
                        WorkInfo.State.BLOCKED -> {
                            Logger.info("Sync service is already running/blocked " + workInfo.id + " " + tag)
                            initialSyncJobIsAlreadyRunning = true
                            break
                        }
                        // The other states are ignored.
                        WorkInfo.State.SUCCEEDED -> {}
                        WorkInfo.State.FAILED -> {}
                        WorkInfo.State.CANCELLED -> {}
                    }
                }
            }
            return initialSyncJobIsAlreadyRunning
        }

        /**
         * Must be set before any worker runs for a sync to do anything; it is invoked on a
         * Dispatchers.IO thread.
         */
        var callback: (() -> Unit)? = null

        fun runCallback() {
            callback?.invoke()
        }

        /**
         * Queues an incremental sync (kept to one chain by its unique work name); does nothing
         * when logged out.
         */
        @JvmStatic
        fun startSync() {
            if (MeistertaskLoginManager.isLoggedIn()) {
                enqueue(Data.Builder().putString(ACTION_IDENTIFIER, INCREMENTALSYNC).build())
            }
        }

        /**
         * Alias kept so Java callers can use either name.
         */
        @JvmStatic
        fun requestSync() = startSync()

        /**
         * Does nothing when logged out or while an INITSYNC-tagged request is active; otherwise it
         * queues a plain, non-unique request, so two calls for the same project both run.
         */
        fun syncProject(projectId: Long) {
            if (MeistertaskLoginManager.isLoggedIn()) {
                if (hasActiveWork(INITSYNC)) {
                    Logger.info("Initial Sync is still running, no need for Project Sync now.")
                    return
                }

                val data = Data.Builder()
                        .putString(ACTION_IDENTIFIER, PROJECTSYNC)
                        .putLong(KEY_PROJECT_SYNC_PROJECT_ID, projectId)
                        .build()
                enqueue(data, false)
            }
        }

        /**
         * Creates and stores an empty map for the type on first use, so callers can write into the
         * returned map directly.
         */
        fun getModelCache(modelCache: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>, type: Class<*>): HashMap<Long, BaseMeisterModel> =
            modelCache.getOrPut(type) { hashMapOf() }

        /**
         * Applies updates only. It returns null for an unknown type, a missing remoteId, or a
         * model that is neither cached nor stored. For example, remoteId 42 with a cache miss and
         * a store hit caches the stored model, merges change.item into it and then replaces the
         * cache entry with the merged result.
         */
        fun applyChange(
            change: Change,
            gson: Gson,
            fastImportManager: FastImportManager,
            modelCache: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>,
        ): BaseMeisterModel? {
            val type = Change.getType(change.itemType)
            if (type == null) {
                Logger.warn("Unknown Type: " + change.itemType)
                return null
            }
            val remoteId = change.remoteId
                ?: return null

            // The remoteId becomes the Long key shared by the cache and the store lookup.
            val id = remoteId.toLong()
            var changeModel: BaseMeisterModel? = getModelCache(modelCache, type)[id] ?: BaseMeisterModel.findModelWithId(type, id)?.also { model ->
                getModelCache(modelCache, type)[id] = model
            }
            if (changeModel != null) {
                val updatedModel: BaseMeisterModel? = JsonMergeHelper.merge(changeModel, change.item, gson)

                // Update Cache
                getModelCache(modelCache, type)[id] = updatedModel!!

                // Gets both the merged model and the pre-merge instance.
                ModelChangeNotifier.getInstance().markUpdatedFromOld(updatedModel, changeModel)

                // Records the merged model under the action "update".
                fastImportManager.recordChange("update", updatedModel)
                changeModel = updatedModel
            } else {
                Logger.info("update of model not possible, model is null $change")
            }
            return changeModel
        }

        @JvmStatic
        val gson: Gson
            get() = gsonLazy.value

        /**
         * Gson with the type adapters for Boolean, Double and Long.
         */
        private val gsonLazy = lazy<Gson> {
            // One adapter instance serves both the boxed and primitive forms of Boolean and
            // Double, while Long gets separate BigIntTypeAdapter instances, true for the boxed
            // form and false for the primitive.
            val booleanAdapter = BooleanGSONTypeAdapter()
            val doubleAdapter = DoubleGSONTypeAdapter()
            GsonBuilder()
                    .registerTypeAdapter(java.lang.Boolean::class.java, booleanAdapter)
                    .registerTypeAdapter(java.lang.Boolean.TYPE, booleanAdapter)
                    .registerTypeAdapter(java.lang.Double::class.java, doubleAdapter)
                    .registerTypeAdapter(java.lang.Double.TYPE, doubleAdapter)
                    .registerTypeAdapter(java.lang.Long::class.java, BigIntTypeAdapter(true))
                    .registerTypeAdapter(java.lang.Long.TYPE, BigIntTypeAdapter(false))
                    .create()
        }

    }
}
