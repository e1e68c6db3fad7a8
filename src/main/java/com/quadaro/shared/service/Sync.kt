/*
 * Applies a server sync response to the local DBFlow database and keeps the queued local changes
 * consistent with it. commitChanges checks the response against the local changes that were sent.
 * On an initial sync it first deletes rows missing from the response. saveChanges then pairs each
 * change response by index with its local change, resolves key conflicts between still-pending
 * local changes and the incoming remote changes, and imports each remote change. Creates,
 * destroyed ids and local-change ids queued for deletion all go to the FastImportManager passed
 * in. validateLocalChanges separately rewrites or drops local changes whose id fields are still
 * negative.
 */
package com.quadaro.shared.service

import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.Operator
import com.raizlabs.android.dbflow.sql.language.Delete
import android.content.Context
import android.widget.Toast
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.R
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ChecklistItem
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.model.ReSync
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.model.SyncResponse
import com.quadaro.shared.repository.ActivityRepository
import com.quadaro.shared.repository.PersonRepository
import com.quadaro.shared.repository.VoteRepository
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.sync.FastImportManager
import com.quadaro.shared.util.sync.JsonMergeHelper
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.structure.ModelAdapter
import tracking.CommentCreateEvent
import tracking.TaskAddEvent
import tracking.TaskChecklistItemAddEvent
import tracking.TaskChecklistItemCompleteEvent
import tracking.TaskNotesEvent
import tracking.TaskTitleEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import java.util.ArrayList
import java.util.HashMap
import kotlin.coroutines.CoroutineContext
import timber.log.Timber

/**
 * Runs on Dispatchers.Default under a SupervisorJob, so one failed child coroutine, such as a
 * toast launch from validateLocalChanges, does not cancel the scope or its other children. Two
 * fields hold state across calls: needsFullSync and activeTaskCounts.
 */
open class Sync(private val context: Context) : CoroutineScope {

    /**
     * Loads activities by id when vote counts have to be corrected after a rejected vote or a
     * deleted vote.
     */
    private val repository = ActivityRepository.getInstance()
    private val job = SupervisorJob()
    override val coroutineContext: CoroutineContext = Dispatchers.Default + job
    /**
     * Set to true when a remote update finds no local model for any type except UserNotification;
     * nothing in this class resets it.
     */
    private var needsFullSync = false

    companion object {
        /**
         * Maps a model type name to a lowercased key, e.g. "Task" to "taskid_remoteid"; a new list
         * is built on each call.
         */
        fun remoteIdKeyPairs(): List<Pair<String, String>> {
            return listOf(
                "Project" to "projectID_remoteId".lowercase(),
                "Task" to "taskID_remoteId".lowercase(),
                "Checklist" to "checklistID_remoteId".lowercase(),
                "Section" to "sectionID_remoteId".lowercase(),
                "CustomFieldType" to "customFieldTypeId_remoteId".lowercase(),
                "Label" to "labelID_remoteId".lowercase(),
                "Pin" to "pinId_remoteId".lowercase(),
                "Person" to "personID_remoteId".lowercase(),
                "ProjectGroup" to "projectGroupId_remoteId".lowercase(),
                "Role" to "roleID_remoteId".lowercase(),
            )
        }

        /**
         * Collects every adapter of the "MeisterTaskDb" database, keyed by its model class. The
         * casts are unchecked generic casts, so each adapter is stored under its own class; any
         * exception is logged and only that adapter is skipped.
         */
        fun modelAdaptersByClass(): HashMap<Class<out BaseMeisterModel>, ModelAdapter<out BaseMeisterModel>> {
            val modelAdapters = HashMap<Class<out BaseMeisterModel>, ModelAdapter<out BaseMeisterModel>>()

            for (adapter in FlowManager.getDatabase("MeisterTaskDb").modelAdapters) {
                try {
                    val modelClass = adapter.modelClass as Class<BaseMeisterModel>
                    modelAdapters[modelClass] = adapter as ModelAdapter<BaseMeisterModel>
                } catch (e: Exception) {
                    Timber.e(e)
                }
            }
            return modelAdapters
        }
    }

    /**
     * Project remote id mapped to the tasks_active_count from remote Project updates; a later
     * update for the same project overwrites the earlier count.
     */
    private val activeTaskCounts = mutableMapOf<Long, Long>()

    /**
     * Deserializes the item JSON into the class resolved from itemType and stores it in the batch
     * cache under its remoteId, so later changes in the same batch can find it, then records it as
     * a "create". An unknown type is logged and skipped.
     */
    private fun importCreatedModel(change: Change, gson: Gson, fastImportManager: FastImportManager, cache: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>) {
        val cls = Change.getType(change.itemType) ?: run {
            Timber.w("Unknown Type: ${change.itemType}")
            return
        }

        val newModel = gson.fromJson(change.item.toString(), cls) as BaseMeisterModel
        SyncService.getModelCache(cache, cls)[newModel.remoteId] = newModel
        fastImportManager.recordChange("create", newModel)
    }

    /**
     * Tracks the creation of a synced local change.
     */
    private fun trackLocalChangeAnalytics(localChange: LocalChange) {
        // Only ChecklistItem, Task and Comment produce an event, timed from the change's createdAt
        // to now; any other type yields null, so track is not called.
        when (localChange.itemType) {
            "ChecklistItem" -> TaskChecklistItemAddEvent(localChange.createdAt.toLong(), System.currentTimeMillis())
            "Task" -> TaskAddEvent(localChange.createdAt.toLong(), System.currentTimeMillis())
            "Comment" -> CommentCreateEvent(localChange.createdAt.toLong(), System.currentTimeMillis())
            else -> null
        }?.track()
    }

    /**
     * Tracks the fields touched by a synced local update.
     */
    private fun trackLocalChangeFields(localChange: LocalChange) {
        // Uses plain substring checks on the raw item JSON, not parsing. For a Task, "name" is
        // tested before "notes", so an item holding both keys tracks only the title event.
        val item = localChange.item ?: return
        when {
            localChange.itemType == "Task" -> when {
                item.contains("\"name\"") -> TaskTitleEvent(localChange.createdAt.toLong(), System.currentTimeMillis())
                item.contains("\"notes\"") -> TaskNotesEvent(localChange.createdAt.toLong(), System.currentTimeMillis())
                else -> null
            }
            // Matches only when the Completed value follows the colon directly, with no space, as
            // in the serialized form "status":<value>.
            localChange.itemType == "ChecklistItem" &&
                item.contains("\"status\":" + ChecklistItem.ChecklistItemStatus.Completed.value) ->
                TaskChecklistItemCompleteEvent(localChange.createdAt.toLong(), System.currentTimeMillis())
            else -> null
        }?.track()
    }

    /**
     * Returns the keys of the given JSON object.
     */
    private fun jsonKeys(jsonObject: JsonObject): ArrayList<String> {
        // Returns only top-level keys, as a mutable ArrayList so callers can remove and retain
        // entries in place.
        return jsonObject.entrySet().map { it.key }.toCollection(arrayListOf())
    }

    /**
     * Applies the server's response to a single local change.
     */
    private suspend fun commitModelLocalChange(
        change: JsonObject,
        localChange: LocalChange,
        gson: Gson,
        fastImportManager: FastImportManager,
    ) {
        // coroutineScope waits for its children, so the toast launched below completes before this
        // function returns and before the next change response is handled.
        coroutineScope {
            var errorMsg = ""

            var forbiddenErrorHappened = false

            var fatalError = false

            // With no "error" object the response is treated as success and only the event
            // handling below runs. A missing "code" inside the error object throws.
            if (change.has("error")) {
                val errorCode = change.getAsJsonObject("error")["code"].asInt
                when (errorCode) {
                    // 403 is the only code that sets forbiddenErrorHappened, which picks the "not
                    // allowed" toast text instead of the generic failure text.
                    403 -> {
                        forbiddenErrorHappened = true
                        fatalError = true
                        errorMsg = "Change was not allowed $change $localChange"
                    }
                    404 -> {
                        fatalError = true
                        errorMsg = "Unknown object $change $localChange"
                    }
                    422 -> {
                        // A 422 on a Vote is repaired locally instead of reported: the activity is
                        // marked as voted by the user and its count is recomputed.
                        if (localChange.itemType == "Vote") {
                            Timber.d("Validation failed: Person cannot vote twice")
                            // The activity id is read from the local change's own item JSON; if no
                            // activity with that id exists, the change becomes fatal with an empty
                            // message.
                            val votable_id = localChange.getItemObject().get("votable_id").asLong

                            val activity = repository.loadById(votable_id)

                            if (activity == null) {
                                fatalError = true
                            } else {
                                val votes = VoteRepository.getInstance().findActivityVotes(activity.remoteId)
                                // Records the rejected local vote's local id as destroyed, so the
                                // import step removes the local vote row.
                                fastImportManager.recordDestroyedId(localChange.localItemId, Change.getType(localChange.itemType))

                                // Count is one less than the stored votes, e.g. 3 stored votes
                                // give 2; an empty list gives 0 rather than -1.
                                val votesCount = if (votes.isNotEmpty()) votes.size - 1 else 0

                                val hasVoted = true
                                activity.voteCount = votesCount
                                activity.votedByUser = hasVoted

                                Timber.d("fixed vote for $votable_id | $hasVoted $votesCount")

                                activity.saveWithoutChangeEntry(false)
                                ModelChangeNotifier.getInstance().markUpdated(activity)

                                // fatalError stays false in this branch, so no toast or report
                                // follows, but the event handling below still runs for this local
                                // change.
                                releaseLocalChange(localChange, fastImportManager)
                            }
                        } else {
                            fatalError = true
                            errorMsg = "Other validation error $change $localChange"
                        }
                    }
                    else -> {
                        fatalError = true
                        errorMsg = "Unknown change error $change $localChange"
                    }
                }
            }

            // For a create, the locally created item is recorded as destroyed, except for resync
            // creates of the five types listed in deleteOldDataOnCreate. The error is then logged,
            // reported and shown as a long toast.
            if (fatalError) {
                deleteOldDataOnCreate(localChange) {
                    fastImportManager.recordDestroyedId(localChange.localItemId, Change.getType(localChange.itemType))
                }
                errorMsg += if (localChange.isResync) " was RESYNC!" else ""
                Timber.d(errorMsg)
                ErrorReporter.report(IllegalStateException(errorMsg))

                launch(Dispatchers.Main) {
                    Toast.makeText(
                        context,
                        if (forbiddenErrorHappened) {
                            R.string.error_change_not_allowed
                        } else {
                            R.string.error_change_failed
                        },
                        Toast.LENGTH_LONG,
                    ).show()
                }
            }

            // A successful create is merged into the local model. The local change is released
            // here only when the error was fatal or the merge found no type or model.
            if (localChange.event == "create") {
                if (fatalError || !applyUpdateToLocalModel(change, localChange, gson, fastImportManager)) {
                    releaseLocalChange(localChange, fastImportManager)
                }
            } else if (localChange.event == "update" || localChange.event == "destroy") {
                if (!fatalError && localChange.event == "update") {
                    trackLocalChangeFields(localChange)
                }
                releaseLocalChange(localChange, fastImportManager)
            }

            // Only resync changes that succeeded are marked as synced; a failed resync stays as it
            // is.
            if (!fatalError && localChange.isResync) {
                ReSync.successfullySynced(localChange.localItemId)
            }
        }
    }

    /**
     * Save a new change sent from server by importing the according data.
     */
    private suspend fun commitRemoteChange(
        change: Change,
        gson: Gson,
        fastImportManager: FastImportManager,
        cache: HashMap<Class<*>, HashMap<Long, BaseMeisterModel>>,
    ) {
        val event = change.event
        val item = change.item

        // Changes without an event or an item are ignored entirely.
        if (event == null || item == null) {
            return
        }

        handleEdgeCases(change)

        when (event) {
            "create" -> {
                importCreatedModel(change, gson, fastImportManager, cache)
            }
            "update" -> {
                // E.g. an item {"id":12,"tasks_active_count":5} stores 5 under project 12. A
                // missing id or a JSON null count stores nothing.
                if (change.itemType == "Project" && change.item != null && change.item!!.has("tasks_active_count")) {
                    val projectId = change.item!!.get("id")?.asLong
                    val count = change.item!!.get("tasks_active_count")?.asLong
                    if (projectId != null && count != null) {
                        activeTaskCounts[projectId] = count
                    }
                }
                // formattedText is blanked alongside the new text, so the merged model does not
                // keep a formatted value derived from the earlier text.
                if (change.itemType == "Comment" && change.item != null && change.item!!.has("text")) {
                    change.item!!.addProperty("formattedText", "")
                }

                // A null result means no local model matched this update, which flags a full sync.
                if (SyncService.applyChange(change, gson, fastImportManager, cache) == null) {
                    Timber.d("update for unknown model: $change")
                    if (change.itemType != "UserNotification") {
                        needsFullSync = true
                    }
                }
            }
            "destroy" -> {
                // The vote's activity is corrected before the vote id is recorded as destroyed,
                // while the vote row can still be loaded.
                if (change.itemType == "Vote") {
                    handleVoteDeletion(change)
                }
                releaseRemoteId(change, fastImportManager)
            }
        }
    }

    /**
     * Runs a table operation per init sync type, filtered by the remote ids contained in the response.
     */
    private fun fetchExistingModels(meisterSyncResponse: SyncResponse) {
        // Groups the response's remote ids by itemType; changes without a remoteId add nothing.
        val modelsRemoteIds = HashMap<String, MutableList<Long>>()

        for (model in meisterSyncResponse.changes) {
            val itemType = model.itemType

            model.remoteId?.let { remoteId ->
                val array = modelsRemoteIds.getOrPut(itemType) { mutableListOf() }
                array.add(remoteId)
            } ?: continue
        }

        // Deletes, for each init-sync type, every row whose remote id is positive and absent from
        // the response. E.g. response Task ids 5 and 7 with local Tasks 5, 9 and -3: only 9 is
        // deleted. With no Task in the response, all Tasks with a positive remote id go. Rows with
        // a remote id of 0 or less are always kept.
        for (modelName in Change.ObjectTypeForInitSync.entries) {
            val name = modelName.name

            val cls = Change.getType(name)
            // The remoteIdNameAlias column is only assumed for BaseMeisterModel subclasses, so
            // other or unknown types are skipped.
            if (cls != null && BaseMeisterModel::class.java.isAssignableFrom(cls)) {
                val remoteNotLocallySavedIds = modelsRemoteIds[name]
                val clause = OperatorGroup.clause()
                if (remoteNotLocallySavedIds != null && remoteNotLocallySavedIds.isNotEmpty()) {
                    clause.and(Operator.op<Long>(BaseMeisterModel.remoteIdNameAlias).notIn(remoteNotLocallySavedIds))
                }
                clause.and(Operator.op<Long>(BaseMeisterModel.remoteIdNameAlias).greaterThan(0L))
                Delete.table(cls, clause)
            }
        }
    }

    /**
     * Runs the given deletion only for create events. Resync creates of the five listed types keep
     * their old data and are only logged.
     */
    private fun deleteOldDataOnCreate(localChange: LocalChange, delete: () -> Unit) {
        if (localChange.event == "create") {
            if (localChange.isResync && setOf(
                    "Project",
                    "ChecklistItem",
                    "Section",
                    "Comment",
                    "Task",
                ).contains(localChange.itemType)
            ) {
                Timber.d("Change was resync, don't delete old data for now. ${localChange.item}")
            } else {
                delete()
            }
        }
    }

    /**
     * Apply relevant change
     */
    private fun applyUpdateToLocalModel(
        change: JsonObject,
        localChange: LocalChange,
        gson: Gson,
        fastImportManager: FastImportManager,
    ): Boolean {
        // Finds the saved model by the change's local item id, merges the server JSON into it and
        // hands the result, with the local change, to the import manager. Returns false for an
        // unknown type or a missing model, and the caller then releases the local change.
        val cls = Change.getType(localChange.itemType) ?: run {
            Timber.w("Unknown Type: ${localChange.itemType}")
            return false
        }

        val savedModel = BaseMeisterModel.findModelWithId(cls, localChange.localItemId)

        if (savedModel != null) {
            val updatedAndSaved = JsonMergeHelper.merge(savedModel, change, gson)
            fastImportManager.addChangeResponseElement(updatedAndSaved, localChange)
            Timber.d("Updated savedModel $updatedAndSaved with localChange $localChange")

            trackLocalChangeAnalytics(localChange)

            return true
        } else {
            val errorMsg = "Saved model was not found? $localChange"
            Timber.d(errorMsg)
            ErrorReporter.report(IllegalStateException(errorMsg))
        }

        return false
    }

    /**
     * Needs both a known type and a remote id; otherwise nothing is recorded.
     */
    private fun releaseRemoteId(change: Change, fastImportManager: FastImportManager) {
        val cls = Change.getType(change.itemType)
        val remoteId = change.remoteId

        if (cls != null && remoteId != null) {
            fastImportManager.recordDestroyedId(remoteId, cls)
        }
    }

    /**
     * Queues the LocalChange row's own id, not localItemId, for deletion.
     */
    private fun releaseLocalChange(localChange: LocalChange, fastImportManager: FastImportManager) {
        fastImportManager.addLocalChangeIdForDeletion(localChange.id)
    }

    private suspend fun handleEdgeCases(change: Change) {
        change.itemType == "ProjectRight"
    }

    /**
     * When a vote is deleted, make sure to update the Activity's vote count & vote state.
     */
    private suspend fun handleVoteDeletion(change: Change) {
        // Each lookup returns early when its value is null: the current user, the item, its "id",
        // the vote row or its activity.
        val personId = PersonRepository.getInstance().currentUserId() ?: return
        val vote = change.item ?: return
        val voteId = vote["id"] ?: return
        val vote1 = VoteRepository.getInstance().loadById(voteId.asLong, false) ?: return
        val activity = repository.loadById(vote1.votableId) ?: return
        val votes = VoteRepository.getInstance().findActivityVotes(activity.remoteId)
        // Same count rule as the 422 vote repair: one less than the stored votes, floored at 0.
        activity.voteCount = if (votes.isNotEmpty()) votes.size - 1 else 0
        // The activity's voted flag is cleared only when the deleted vote belonged to the current
        // user.
        if (activity.votedByUser && vote1.personId != null && vote1.personId == personId) {
            activity.votedByUser = false
        }
        activity.saveWithoutChangeEntry(false)

        // The activity was saved rather than deleted, so listeners are told it was updated.
        ModelChangeNotifier.getInstance().markUpdated(activity)

        // A DESTROY event carrying the activity is also sent to the flow notification center.
        FlowModelChangeNotificationCenter.instance.trySendChangeEvent(Change.DESTROY, activity)
    }

    /**
     * Removes local changes whose foreign keys can't be validated and updates the ones that were corrected.
     */
    protected fun validateLocalChanges(localChanges: MutableList<LocalChange>) {
        // removeAll drops each entry for which the lambda returns true. A failed validation
        // deletes the change from the database and the list; a rewritten item is saved and kept;
        // an unchanged item is kept as is.
        localChanges.removeAll { localChange ->

            val validJsonString = validateForeignKeys(localChange)
            when {
                validJsonString == null -> {
                    Timber.e("Foreign Key validation badly failed %s", localChange)

                    localChange.delete()

                    // For a failed create, the locally created model is also deleted, except for
                    // resync creates of the listed types.
                    deleteOldDataOnCreate(localChange) {
                        BaseMeisterModel.findModelWithId(Change.getType(localChange.itemType), localChange.localItemId)?.deleteWithoutChangeEntry(true)
                    }

                    // Launched on the class scope and not awaited, so the toast may appear after
                    // this method returns.
                    launch(Dispatchers.Main) {
                        Toast.makeText(
                            context,
                            R.string.error_change_failed,
                            Toast.LENGTH_LONG,
                        ).show()
                    }

                    ErrorReporter.report(IllegalStateException("LocalChange wasn't send to the server, ignore it now $localChange"))
                    true
                }
                // validateForeignKeys returns the original item string when nothing was replaced,
                // so any difference here means at least one id field was rewritten.
                validJsonString != localChange.item -> {
                    Timber.e("Foreign Key validation failed. old item: %s new item: %s", localChange.item, validJsonString)

                    try {
                        val tmpJSON = JsonParser.parseString(validJsonString).asJsonObject
                        val newItemId = tmpJSON["id"].asLong
                        // If the item's id changed, the change follows it. E.g. id -5 rewritten to
                        // 42 makes localItemId 42 and turns a create into an update.
                        if (newItemId != localChange.localItemId) {
                            localChange.localItemId = newItemId
                            if (newItemId > -1 && localChange.event == "create") {
                                localChange.event = "update"
                            }
                        }
                    } catch (e: Exception) {
                        ErrorReporter.report(e)
                    }

                    localChange.item = validJsonString
                    Timber.d("Updated localChange: $localChange")
                    localChange.save()

                    false
                }
                else -> false
            }
        }
    }

    /**
     * Replaces negative (not yet synced) ids in a local change with the ids of the saved model.
     *
     * returns new valid json string if changes were made
     *  otherwise old json string if no change was needed
     *  otherwise null, if something critically failed
     */
    private fun validateForeignKeys(localChange: LocalChange): String? {
        // Scans top-level keys "id" and "*_id" whose primitive value is below -1, so -1 itself is
        // left alone. Each such value is replaced with the same key from the saved model's current
        // JSON, e.g. {"id":-4,"task_id":-7} becomes {"id":-4,"task_id":88} when the model's JSON
        // holds task_id 88. A non-numeric primitive under such a key throws and yields null.
        try {
            val tmpJSON = JsonParser.parseString(localChange.item).asJsonObject
            var originalModel: JsonObject? = null
            for ((key, value) in tmpJSON.entrySet()) {
                if ((key.endsWith("_id") || key == "id") && value.isJsonPrimitive && value.asLong < -1) {
                    if (originalModel == null) {
                        // loaded lazily, only once a key needs to be replaced
                        val modelWithId = localChange.getObject()
                        if (modelWithId == null) {
                            Timber.d("Model not found ${localChange.itemType} | ${localChange.localItemId} | ${localChange.item}")
                            return null
                        }

                        // A create whose model already has a non-negative remote id is rejected
                        // with null instead of being rewritten.
                        if (modelWithId.remoteId > -1 && localChange.event == "create") {
                            Timber.d("Model has now a positive id and can not be created! $key $localChange")
                            return null
                        }
                        originalModel = modelWithId.toJsonElement() as JsonObject
                    }

                    // If the model's JSON lacks the key, Gson's add stores JsonNull under it.
                    tmpJSON.add(key, originalModel[key])
                }

                // Tests the value as it was before any replacement above; a create whose id is
                // already non-negative fails validation.
                if (localChange.event == "create" && key == "id" && value.isJsonPrimitive && value.asLong > -1) {
                    Timber.d("Model with a positive id would have been created $key $localChange")
                    return null
                }
            }

            // Returns the same string instance when nothing was replaced, which
            // validateLocalChanges relies on for its comparison.
            return if (originalModel == null) {
                localChange.item
            } else {
                BaseMeisterModel.gsonConverter.toJson(tmpJSON)
            }
        } catch (exc: Exception) {
            Timber.e("ValidateForeignKeysException: %s, %s", localChange, exc)
            ErrorReporter.report(exc)
        }
        return null
    }

    /**
     * Checks run in this order and the first failure returns false. An empty (non-null) local list
     * with change responses passes. The size check is skipped when the response carries an error.
     */
    private fun isSyncResponseValid(
        response: SyncResponse?,
        localChanges: List<LocalChange>?,
    ): Boolean {
        if (response == null) {
            Timber.d("Sync Response is null")
            return false
        } else if (response.changes == null) {
            Timber.d("Sync Response Changes are null")
            val errorMsg = "Sync Response Changes are null"
            ErrorReporter.report(IllegalStateException(errorMsg))
            return false
        } else if (localChanges == null && response.change_responses != null) {
            Timber.d("There are no local changes, but sync response has changes for my changes")
            val errorMsg = "There are no local changes, but sync response has changes for my changes"
            ErrorReporter.report(IllegalStateException(errorMsg))
            return false
        } else if (localChanges != null && localChanges.isNotEmpty() && response.change_responses == null && response.error == null) {
            Timber.d("There are local changes, but sync response has no changes for my changes")
            val errorMsg = "There are local changes, but sync response has no changes for my changes"
            ErrorReporter.report(IllegalStateException(errorMsg))
            return false
        } else if (localChanges != null && localChanges.isNotEmpty() && response.change_responses != null && response.error == null && localChanges.size != response.change_responses.size) {
            Timber.d("Number of local changes != number of remote changes")
            val errorMsg = "Number of local changes != number of remote changes"
            ErrorReporter.report(IllegalStateException(errorMsg))
            return false
        }
        return true
    }

    /**
     * Applies the change responses to the sent local changes, then imports the changes sent by the server.
     */
    private suspend fun saveChanges(syncResponse: SyncResponse, localChanges: List<LocalChange>?, fastImportManager: FastImportManager): Boolean {
        // Change responses are paired with local changes by position, which depends on the size
        // check in isSyncResponseValid. When the response has an error, no local change is
        // committed. The result is always true.
        val changeResponses = syncResponse.change_responses
        val gson = SyncService.gson

        if (localChanges.isNullOrEmpty() || syncResponse.error != null) {
            val code = syncResponse.error?.code
            Timber.d("commitModelLocalChange was not called! $localChanges $code")
        } else {
            for (index in localChanges.indices) {
                commitModelLocalChange(changeResponses[index], localChanges[index], gson, fastImportManager)
            }
        }

        // new entry sent from the server
        if (syncResponse.changes.isNotEmpty()) {
            // When the response carries an error, the just-sent local changes also take part in
            // conflict resolution.
            val remoteChanges = removeOutdatedRemoteChanges(syncResponse.changes, localChanges, syncResponse.error != null)

            // A new cache per response, shared by all its remote changes, so a create can be found
            // by later changes in the same batch.
            val cache = hashMapOf<Class<*>, HashMap<Long, BaseMeisterModel>>()
            for (change in remoteChanges) {
                commitRemoteChange(change, gson, fastImportManager, cache)
            }
        }
        return true
    }

    /**
     * Resolves key conflicts between pending local changes and the incoming remote changes.
     */
    private fun removeOutdatedRemoteChanges(
        remoteChanges: List<Change>,
        latestLocalChanges: List<LocalChange>?,
        forceLocalMerge: Boolean,
    ): List<Change> {
        // Compares each pending local change with remote changes for the same item: overlapping
        // keys (except "id") are removed from whichever side is older, and equal timestamps count
        // as a client win. E.g. local {"id":5,"name":"A"} at 100 against remote {"name":"B"} at
        // 200 leaves only {"id":5}, so the local change is deleted. Remote items are edited in
        // place, and the same list is returned.
        val allLocalChanges = LocalChange.getAllLocalChanges()
        if (allLocalChanges.isEmpty()) {
            return remoteChanges
        }

        val localChangeIds = latestLocalChanges?.map { it.localItemId }

        l1@ for (localChange in allLocalChanges) {
            val isOldLocalChange = latestLocalChanges?.any {
                it.id == localChange.id
            } ?: false

            if (isOldLocalChange && !forceLocalMerge) {
                Timber.d("isOldLocalChange ${localChange.id}")
                continue@l1
            }

            for (change in remoteChanges) {
                try {
                    val remoteId = change.remoteId
                    // Remote changes for items whose local changes were just sent are skipped,
                    // because their response was already applied by commitModelLocalChange.
                    if (localChangeIds != null && localChangeIds.contains(remoteId)) {
                        Timber.d("No need to compare ${change.item} with ${localChange.item}")
                        continue
                    }

                    // Matches the remote id against the local item id, so only local changes whose
                    // item already carries its server id can conflict.
                    if (remoteId != null && remoteId == localChange.localItemId) {
                        val remoteItem = change.item ?: continue

                        val itemObject = localChange.getItemObject()
                        val onlineKeys = jsonKeys(itemObject)
                        onlineKeys.remove("id")

                        val localKeys = jsonKeys(remoteItem)
                        localKeys.retainAll(onlineKeys.toSet())

                        if (localKeys.size > 0) {
                            if (localChange.createdAt < change.createdAt) {
                                Timber.d(
                                    "SyncConflict: $remoteId Server wins (${localChange.createdAt} < ${change.createdAt})\n" +
                                        "Remove Keys from local change: $localKeys",
                                )

                                for (localKey in localKeys) {
                                    itemObject.remove(localKey)
                                }
                                // the local change is deleted once nothing but the id is left
                                if (itemObject.entrySet().isNotEmpty() && !(itemObject.entrySet().size == 1 && itemObject["id"] != null)) {
                                    localChange.item = itemObject.toString()
                                    localChange.save()
                                } else {
                                    localChange.delete()
                                }
                            } else {
                                Timber.d(
                                    "SyncConflict: $remoteId Client wins (${localChange.createdAt} > ${change.createdAt})\n" +
                                        "Remove Keys from remote change: $localKeys",
                                )
                                for (localKey in localKeys) {
                                    remoteItem.remove(localKey)
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    Timber.e("Error when removing outdated remote changes. " + e.localizedMessage)
                }
            }
        }

        return remoteChanges
    }

    /**
     * Validates the response and saves its changes.
     */
    protected suspend fun commitChanges(syncResponse: SyncResponse, localChanges: List<LocalChange>?, isInitialSync: Boolean, fastImportManager: FastImportManager): Boolean {
        if (!isSyncResponseValid(syncResponse, localChanges)) {
            Timber.e("response not valid: $syncResponse")
            return false
        }

        if (isInitialSync) {
            fetchExistingModels(syncResponse)
        }

        // A null changes list never gets this far, because isSyncResponseValid rejects it.
        if ((syncResponse.change_responses == null || syncResponse.change_responses.size == 0) && syncResponse.changes.size == 0) {
            Timber.d("No ChangeResponses or Changes to handle.")
            return true
        }

        val startTime = System.currentTimeMillis()

        Timber.d("Save start: ${syncResponse.changes.size} changes")

        val success = saveChanges(syncResponse, localChanges, fastImportManager)

        Timber.d("Save finish in %s $success", System.currentTimeMillis() - startTime)
        return success
    }

    /**
     * Exposes the context given at construction, which is also used for the error toasts.
     */
    fun getContext(): Context = context
}
