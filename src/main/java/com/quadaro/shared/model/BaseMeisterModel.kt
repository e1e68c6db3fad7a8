package com.quadaro.shared.model

import com.raizlabs.android.dbflow.sql.language.OperatorGroup
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.language.property.PropertyFactory

import com.raizlabs.android.dbflow.structure.database.DatabaseWrapper

import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction.QueryResultSingleCallback

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonElement
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.base.HasId
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.model.ChangeTypeFactory
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.quadaro.meisterkit.login.gson.adapters.BooleanGSONTypeAdapter
import com.quadaro.shared.network.typeadapter.DateAdapter
import com.quadaro.shared.util.AtomicCounter
import com.quadaro.shared.util.DateHelper
import com.quadaro.shared.util.ModelChangeNotifier
import com.quadaro.shared.util.StaticLongHolder
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.quadaro.shared.util.sync.JsonDiffHelper
import com.raizlabs.android.dbflow.config.FlowManager
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.structure.BaseModel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import db.config.AppDatabase

import logging.Logger

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Base for stored models. Plain save and delete also record a LocalChange row and send change
 * notifications; the WithoutChangeEntry variants skip the LocalChange row.
 */
abstract class BaseMeisterModel : BaseModel(), HasId {
    companion object {
        const val GSON = "baseMeisterModelGson"
        const val INVALID_ID: Long = -1

        private var gson: Gson? = null

        /**
         * Only one listener is held; assigning replaces the previous one.
         */
        var changesCallback: ChangesCallback? = null

        // Creates a new model with a newly generated local id and the current timestamps
        @JvmStatic
        fun <T : BaseMeisterModel> createEntity(clazz: Class<T>): T? {
            var entity: T? = null
            try {
                // Needs a no-argument constructor. Instantiation and access failures return null;
                // other exceptions propagate.
                entity = clazz.getDeclaredConstructor().newInstance()
                // internalID starts equal to remoteId, so the combined remoteId/internalID lookups
                // match a new entity.
                entity!!.remoteId = AtomicCounter(FlowManager.getContext()).next()
                entity!!.internalID = entity.remoteId
                entity.createdAt = DateHelper.now()
                entity.updatedAt = DateHelper.now()
            } catch (e: InstantiationException) {
                e.printStackTrace()
            } catch (e: IllegalAccessException) {
                e.printStackTrace()
            }
            return entity
        }

        @JvmStatic
        fun getInternalIdOperator(id: Long): OperatorGroup {
            return OperatorGroup.clause().and(PropertyFactory.from(internalIdNameAlias).eq(id))
        }

        @JvmStatic
        fun getRemoteIdOperator(id: Long): OperatorGroup {
            return OperatorGroup.clause().and(PropertyFactory.from(remoteIdNameAlias).eq(id))
        }

        @JvmField
        val remoteIdNameAlias: NameAlias = NameAlias.builder("`remoteId`").build()

        val internalIdNameAlias: NameAlias = NameAlias.builder("internalID").build()

        /**
         * Return model with the passed remoteId async, and fires the passed callback
         *
         * @param id       ID of the requested model
         * @param callback callback which is fired after the model fetch when the model is found
         * @param <T>      Model type
         */
        @JvmStatic
        fun <T : BaseMeisterModel> findModelWithId(clazz: Class<T>, id: Long, callback: QueryResultSingleCallback<T>?) {
            val query = SQLite.select().from(clazz).where(getRemoteIdOperator(id)).async()
            // A null callback throws before the query runs.
            query.querySingleResultCallback(callback!!).execute()
        }

        /**
         * Return model with the passed remoteId and internalId async, and fires the passed callback
         *
         * @param remoteId   remote ID of the requested model
         * @param internalID internal ID of the requested model
         * @param callback   callback which is fired after the model fetch when the model is found
         * @param <T>        Model type
         */
        @JvmStatic
        fun <T : BaseMeisterModel> findModelWithId(clazz: Class<T>, remoteId: Long, internalID: Long, callback: QueryResultSingleCallback<T>?) {
            val query = SQLite.select().from(clazz).where(getRemoteIdOperator(remoteId))
                .and(getInternalIdOperator(internalID)).async()
            query.querySingleResultCallback(callback!!).execute()
        }

        /**
         * Return model with the passed remoteId
         *
         * @param remoteId ID of the requested model
         * @param <T>      Model type
         * @return Requested model
         */
        @JvmStatic
        fun <T : BaseMeisterModel> findModelWithId(clazz: Class<T>, remoteId: Long?): T? {
            // A null remoteId returns null without querying.
            return if (remoteId != null) {
                SQLite.select().from(clazz).where(getRemoteIdOperator(remoteId)).querySingle()
            } else null
        }

        /**
         * Return model with the passed remoteId and internalId
         *
         * @param remoteId   remote ID of the requested model
         * @param internalID internal ID of the requested model
         * @param <T>        Model type
         * @return Requested model
         */
        @JvmStatic
        fun <T : BaseMeisterModel> findModelWithId(clazz: Class<T>, remoteId: Long, internalID: Long): T? {
            return SQLite.select().from(clazz).where(getRemoteIdOperator(remoteId))
                .and(getInternalIdOperator(internalID)).querySingle()
        }

        @JvmStatic
        val gsonConverter: Gson
            get() {
                // Built on first access and reused afterwards.
                if (gson == null) {
                    val booleanTypeAdapter = BooleanGSONTypeAdapter()
                    gson = GsonBuilder()
                        .serializeNulls()
                        .registerTypeAdapter(Boolean::class.javaObjectType, booleanTypeAdapter)
                        .registerTypeAdapter(Boolean::class.java, booleanTypeAdapter)
                        .registerTypeAdapter(Long::class.javaObjectType, BigIntTypeAdapter(true))
                        .registerTypeAdapter(Long::class.java, BigIntTypeAdapter(false))
                        .create()
                }
                return gson!!
            }
    }

    /**
     * Default accepts every object; subclasses override it with their own checks.
     */
    open fun validObject(): Boolean {
        return true
    }

    @SerializedName("created_at")
    @JsonAdapter(DateAdapter::class)
    @Expose(serialize = false)
    var createdAt = 0.0

    @SerializedName("updated_at")
    @JsonAdapter(DateAdapter::class)
    @Expose(serialize = false)
    var updatedAt = 0.0

    abstract val itemType: String?
    var internalID: Long? = null

    /**
     * The internal id if it is set and not 0, otherwise the remote id
     */
    val internalOrRemoteId: Long
        get() = internalID?.takeIf { it != 0L } ?: remoteId

    /**
     * Null by default, meaning no related models are notified.
     */
    open fun getModelsToNotifyAboutUpdateFromOldModel(oldModel: BaseMeisterModel?): List<ModelRelationship>? {
        return null
    }

    open val parentIdForChange: List<ModelRelationship>?
        get() = null

    /**
     * Called, when model was received from the server and has been successfully inserted into the database
     */
    open fun onImportFinished() {}

    /**
     * Returns JSON representation of wrapped object.
     * It is usually used for sending changes to remote server
     */
    open fun toJsonElement(): JsonElement {
        return gsonConverter.toJsonTree(this)
    }

    fun toJsonString(): String {
        return toJsonElement().toString()
    }

    fun createDiffString(savedItem: BaseMeisterModel?): String? {
        return JsonDiffHelper.computeModelDiff(this, savedItem)
    }

    override fun toString() =
        "${javaClass.simpleName}{id=$remoteId, createdAt=$createdAt, updatedAt=$updatedAt, internalID=$internalID;"

    /**
     * The batch change is queued first, then the notifier is marked and dispatched, then batch
     * changes are sent. Event types other than INSERT, UPDATE and DESTROY only queue the batch
     * change.
     */
    fun sendChangeNotification(event: Change.Type, oldModel: BaseMeisterModel?) {
        val notificationCenter = FlowModelChangeNotificationCenter.instance
        val modelChangeNotifier = ModelChangeNotifier.getInstance()
        notificationCenter.addBatchChange(event, this, null, oldModel)
        when (event) {
            Change.Type.INSERT -> modelChangeNotifier.markInserted(this)
            Change.Type.UPDATE -> modelChangeNotifier.markUpdatedFromOld(this, oldModel)
            Change.Type.DESTROY -> modelChangeNotifier.markDeleted(this)
            else -> {}
        }
        modelChangeNotifier.dispatchAndReset()
        notificationCenter.trySendBatchChanges()
    }

    override open fun save(): Boolean {
        return saveWithChanges(null)
    }

    override open fun save(databaseWrapper: DatabaseWrapper): Boolean {
        return saveWithChanges(databaseWrapper)
    }

    override open fun delete(): Boolean {
        return deleteWithChanges(null, null)
    }

    override open fun delete(databaseWrapper: DatabaseWrapper): Boolean {
        return deleteWithChanges(databaseWrapper, null)
    }

    /**
     * Normal save, with onSaved callback
     */
    fun save(onSaved: (() -> Unit)? = null): Boolean {
        return saveWithChanges(null, onSaved)
    }

    fun delete(onDelete: (() -> Unit)? = null): Boolean {
        return deleteWithChanges(null, onDelete)
    }

    /**
     * Delete without change entry, with onDelete callback
     *
     * @param sendNotification Whether a DESTROY change notification is sent after the deletion
     * @param onDelete Callback which is called, when the model is deleted
     */
    @JvmOverloads
    fun deleteWithoutChangeEntry(sendNotification: Boolean = false, onDelete: (() -> Unit)? = null): Boolean {
        // Fetched before the delete, because the row no longer exists once the transaction runs.
        val fetchedModel = if (sendNotification) getModelRefetchedFromDatabase() else null
        transaction(databaseWrapper = null, execute = {
            super.delete(it)
        }, onSuccess = {
            if (sendNotification) sendChangeNotification(Change.Type.DESTROY, fetchedModel)
            onDelete?.invoke()
        })
        // Always true. Without a wrapper, the delete runs asynchronously, so this value does not
        // reflect its outcome.
        return true
    }

    /**
     * Save without Change entry, but send change notification with onSaved callback
     *
     * @param sendNotification Whether an UPDATE change notification is sent after the save
     * @param databaseWrapper SQLite wrapper for transaction
     * @param onSaved Callback when save succeeds
     */
    @JvmOverloads
    fun saveWithoutChangeEntry(sendNotification: Boolean = true, databaseWrapper: DatabaseWrapper? = null, onSaved: (() -> Unit)? = null): Boolean {
        try {
            // The refetch also runs without a notification when remoteId is below INVALID_ID (-2
            // or lower), because the duplicate check below needs the stored row.
            val fetchedModel = if (sendNotification || remoteId < INVALID_ID) {
                getModelRefetchedFromDatabase()
            } else {
                null
            }
            // Refuses the save when the stored row already has a non-negative remoteId while this
            // copy still has a remoteId below -1 equal to that row's internalID. For example,
            // this.remoteId -5 against a stored row with remoteId 42 and internalID -5 is reported
            // and returns false.
            if (fetchedModel != null && fetchedModel.remoteId > INVALID_ID && this.remoteId < INVALID_ID) {
                if (this.remoteId == fetchedModel.internalID) {
                    Logger.debug("A model with this internalId exists already, don't save it again")
                    Logger.debug("Old model %s", fetchedModel)
                    Logger
                        .debug("This model %s", this)
                    val exception = IllegalStateException(
                        "A model with this internalId exists already, don't save it again")
                    ErrorReporter.report(exception)
                    return false
                }
            }
            // Exceptions from the refetch are caught and return false. Without a wrapper, true is
            // returned before the async save has run.
            transaction(databaseWrapper = databaseWrapper, execute = {
                Logger.debug("SaveWithoutChangeEntry $this $fetchedModel")
                super.save(it)
            }, onSuccess = {
                if (sendNotification) {
                    sendChangeNotification(Change.Type.UPDATE, fetchedModel)
                }
                onSaved?.invoke()
            })
            return true
        } catch (e: Exception) {
            Logger.error("Saving without changes failed: %s", e)
            Logger.debug("Failed for model %s", this)
            return false
        }
    }

    /**
     * Removes the model from the local database and creates a local delete change if necessary
     *
     * @param databaseWrapper SQLite wrapper for the deletion on the local database if existing
     * @param onDelete        Callback which is called, when the model is deleted
     * @return Returns if the delete was performed successfully
     */
    private fun deleteWithChanges(databaseWrapper: DatabaseWrapper?, onDelete: (() -> Unit)? = null): Boolean {
        // Read before the row is deleted, because the old model is needed for the DESTROY
        // notification afterwards.
        val fetchedModel = getModelRefetchedFromDatabase()
        transaction(databaseWrapper, { db ->
            val deleteChange = getDeleteChangeAndDelete(databaseWrapper)
            super@BaseMeisterModel.delete(db)

            saveChangeElement(deleteChange, db, fetchedModel, true)
        }, onSuccess = {
            onDelete?.invoke()
        })
        return true
    }

    private fun getDeleteChangeAndDelete(databaseWrapper: DatabaseWrapper?): LocalChange? {
        // For a negative remoteId, pending LocalChange rows for this item are removed and no
        // destroy change is returned. Otherwise a destroy change is built.
        return if (remoteId < 0) {
            if (databaseWrapper == null) {
                SQLite.delete(LocalChange::class.java)
                    .where(LocalChange_Table.localItemId.eq(remoteId))
                    .execute()
            } else {
                SQLite.delete(LocalChange::class.java)
                    .where(LocalChange_Table.localItemId.eq(remoteId))
                    .execute(databaseWrapper)
            }
            null
        } else {
            deleteChange
        }
    }

    val createChange: LocalChange get() {
        val object_to_save = toJsonString()
        logPositiveId(2, object_to_save)
        return LocalChange(remoteId, object_to_save, itemType, "create", StaticLongHolder.cachedValue)
    }

    val deleteChange: LocalChange get() {
        // For example, remoteId 42 gives {"id":42}.
        val object_to_save = String.format("{\"id\":%s}", remoteId)
        return LocalChange(remoteId, object_to_save, itemType, "destroy", StaticLongHolder.cachedValue)
    }

    /**
     * We save a copy of the event in the local database for keeping local changes sorted within.
     *
     * @param databaseWrapper SQLite wrapper for the save on the local database if existing
     * @param onSaved         Callback when save succeeds
     */
    private fun saveWithChanges(databaseWrapper: DatabaseWrapper?, onSaved: (() -> Unit)? = null): Boolean {
        try {
            val (fetchedModel, change) = saveChanges()
            // When the stored row has a positive remoteId and this instance still has a negative
            // one, the stored id is adopted. saveChangeElement later copies it into the change's
            // localItemId.
            if (fetchedModel != null && remoteId < 0 && fetchedModel.remoteId > 0) {
                remoteId = fetchedModel.remoteId
                Logger.debug("current %s", toString())
                Logger.debug("fetched %s", fetchedModel.toString())
            }
            transaction(databaseWrapper, execute = {
                Logger.debug("SaveWithChanges " + this + " " + change + " " + fetchedModel)
                super.save(it)
                saveChangeElement(change, it, fetchedModel, false)
            }, onSuccess = {
                onSaved?.invoke()
            })
            return true
        } catch (ex: Exception) {
            Logger.error("Saving with changes failed: %s", ex)
            return false
        }
    }

    /**
     * Sends the change notification and saves the local change into db
     */
    private fun saveChangeElement(localChange: LocalChange?, databaseWrapper: DatabaseWrapper?, oldModel: BaseMeisterModel?, isDeleteChange: Boolean) {
        // A null change comes from an unchanged update or from deleting a model with a negative
        // remoteId. Listeners are still notified.
        if (localChange == null) {
            if (!isDeleteChange) {
                sendChangeNotification(Change.Type.UPDATE, oldModel)
            } else {
                sendChangeNotification(Change.Type.DESTROY, oldModel)
            }
            return
        }

        // The notification goes out before the change row is stored.
        val changeType = ChangeTypeFactory.from(localChange.event)
        sendChangeNotification(changeType, oldModel)
        // Non-destroy changes take the current remoteId, which may have been replaced in
        // saveWithChanges. A destroy change keeps the id it was built with.
        if (localChange.event != "destroy") {
            localChange.localItemId = remoteId
        }
        // With a wrapper, this runs inside the caller's transaction. Without one, it runs as its
        // own async transaction.
        transaction(databaseWrapper, execute = {
            localChange.save(it)
        }, onSuccess = {
            try {
                // Callback failures are only logged, so a listener exception never reaches the
                // save or delete path.
                changesCallback?.onChangeSaved(localChange.projectId)
            } catch (e: Exception) {
                Logger.error(e)
            }
        })
    }

    private fun saveChanges(): Pair<BaseMeisterModel?, LocalChange?> {
        val change: LocalChange?
        val operation: String
        val items: String

        val fetchedModel = getModelRefetchedFromDatabase()
        if (fetchedModel != null) {
            operation = "update"
            // A null diff means nothing changed. No change row is built, but the model is still
            // saved and an UPDATE notification is still sent.
            val diff = fetchedModel.createDiffString(this)
            if (diff != null) {
                items = diff
            } else {
                return Pair(fetchedModel, null)
            }
        } else {
            operation = "create"
            items = toJsonString()
            logPositiveId(1, items)
        }

        // Built with remoteId as it is now, before saveWithChanges may replace it with the stored
        // id.
        change = LocalChange(remoteId, items, itemType, operation, StaticLongHolder.cachedValue)

        return Pair(fetchedModel, change)
    }

    private fun getModelRefetchedFromDatabase(): BaseMeisterModel? {
        val internalID = this.internalID
        // Without an internalID, the lookup matches on remoteId alone.
        return if (internalID != null) {
            findModelWithId(javaClass, remoteId, internalID)
        } else {
            findModelWithId(javaClass, remoteId)
        }
    }

    private fun logPositiveId(number: Int, item: String) {
        // Logs when a create change is built for a model that already has a positive id
        if (remoteId > INVALID_ID) {
            Logger
                .debug(
                    "Case" + number + ": A model with a positive id will be created " + this + " item: " + item)
        }
    }

    /**
     * Runs execute directly on the passed wrapper, or in an async transaction on the app database if no wrapper is passed
     */
    private fun transaction(databaseWrapper: DatabaseWrapper?, execute: (DatabaseWrapper) -> Unit, onSuccess: (() -> Unit)? = null) {
        // With a wrapper, execute runs synchronously, onSuccess follows immediately, and
        // exceptions reach the caller. Without one, the work runs asynchronously; failures are
        // only logged and onSuccess is not called.
        if (databaseWrapper != null) {
            execute(databaseWrapper)
            onSuccess?.invoke()
        } else {
            val databaseDefinition = FlowManager.getDatabase(
                AppDatabase::class.java)
            val transaction =
                databaseDefinition.beginTransactionAsync { transaction -> execute.invoke(transaction) }
                    .success { transaction -> onSuccess?.invoke() }
                    .error { transaction, error ->
                        Logger.error(
                            "Transaction Failed: %s %s %s\n %s",
                            this.javaClass,
                            this.remoteId,
                            transaction.name(),
                            error.message)
                    }
                    .build()
            transaction.execute()
        }
    }

    /**
     * Runs execute on the passed wrapper or in a transaction on the app database and returns whether it succeeded
     */
    private suspend fun transactionSuspend(databaseWrapper: DatabaseWrapper?, execute: (DatabaseWrapper) -> Unit): Boolean {
        // Runs on the IO dispatcher and suspends until the async transaction reports success or
        // error. Any thrown exception yields false.
        return withContext(Dispatchers.IO) {
            try {
                if (databaseWrapper != null) {
                    execute(databaseWrapper)
                    true
                } else {
                    val completableDeferred = CompletableDeferred<Boolean>()
                    val databaseDefinition = FlowManager.getDatabase(
                        AppDatabase::class.java)
                    val transaction =
                        databaseDefinition.beginTransactionAsync { transaction ->
                            execute.invoke(
                                transaction)
                        }
                            .success { completableDeferred.complete(true) }
                            .error { transaction, error ->
                                Logger.error(
                                    "Transaction Failed: %s %s %s\n %s",
                                    this@BaseMeisterModel.javaClass,
                                    this@BaseMeisterModel.remoteId,
                                    transaction.name(),
                                    error.message)
                                completableDeferred.complete(false)
                            }
                            .build()
                    transaction.execute()
                    completableDeferred.await()
                }
            } catch (e: Exception) {
                Logger.error("Transaction Failed: %s %s %s\n %s", this@BaseMeisterModel.javaClass, this@BaseMeisterModel.remoteId)
                false
            }
        }
    }

    /**
     * Called after each LocalChange row has been stored successfully.
     */
    interface ChangesCallback {
        fun onChangeSaved(projectId: Long?)
    }
}
