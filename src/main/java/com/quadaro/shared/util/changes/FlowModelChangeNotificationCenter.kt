/*
 * Collects model change events in a pending list and publishes them on a shared flow, either in
 * debounced batches or at once. Callers queue changes with addBatchChange or
 * addBatchDeletedModelId, then call trySendBatchChanges. Each trigger restarts a 500 ms wait. Once
 * triggers stop, the pending list is swapped out under the object's lock and emitted one event at
 * a time. Subscribers read changeEvents or use flowForClasses, while trySendChangeEvent bypasses
 * the batch.
 */
package com.quadaro.shared.util.changes

import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.model.ChangeTypeFactory
import com.quadaro.shared.repository.LocalChangeRepository
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.FlowPreview
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.launch
import logging.Logger
import kotlin.reflect.KClass

/**
 * Posts Notifications to inform the App about data changes
 */
class FlowModelChangeNotificationCenter : CoroutineScope {
    private val changeTypeFactory = ChangeTypeFactory
    /**
     * Every change to this list is made under synchronized(this), and sendBatchChanges replaces
     * the list rather than clearing it.
     */
    private var pendingChanges = mutableListOf<ModelChangeEvent<BaseMeisterModel>>()

    /**
     * With no replay or buffer, emit waits for each current subscriber, and events emitted while
     * nobody collects are lost.
     */
    val changeEvents = MutableSharedFlow<ModelChangeEvent<BaseMeisterModel>>()

    private val batchTrigger = MutableSharedFlow<Int>()

    override val coroutineContext = Dispatchers.Default + Job()

    init {
        launch {
            // A batch goes out only after 500 ms without a new trigger: triggers at 0, 300 and 600
            // ms cause one send at about 1100 ms, and it is skipped when nothing is pending.
            @OptIn(FlowPreview::class)
            batchTrigger
                .debounce(500)
                .filter { pendingChanges.isNotEmpty() }
                .collect {
                    sendBatchChanges()
                }
        }
    }

    /**
     * True for BaseMeisterModel itself and any subclass.
     */
    private fun isModelClass(clazz: Class<*>): Boolean {
        return BaseMeisterModel::class.java.isAssignableFrom(clazz)
    }

    /**
     * Emits the given change event, or reports an error if there is none.
     *
     * @param event
     */
    private suspend fun sendChangeEvent(event: ModelChangeEvent<BaseMeisterModel>?) {
        if (event != null) {
            changeEvents.emit(event)
        } else {
            ErrorReporter.report(NullPointerException("Model change event is null!"))
        }
    }

    fun addBatchDeletedModelId(
        clazz: Class<*>,
        modelId: Long,
    ) {
        launch {
            try {
                // find the actual class if it is a LocalChange
                val type = if (clazz == LocalChange::class.java) {
                    // For a LocalChange the class comes from the stored row's itemType; if no row
                    // is found, the type is null and nothing is queued.
                    LocalChangeRepository.getInstance().loadById(modelId)?.let { Change.getType(it.itemType) }
                } else if (isModelClass(clazz)) {
                    clazz
                } else {
                    null
                }

                if (type != null && isModelClass(type)) {
                    @Suppress("UNCHECKED_CAST")
                    val modelType = type as Class<BaseMeisterModel>
                    // A blank entity is built only to carry the id, so the DESTROY event uses
                    // modelId as both remote and internal id and has no parent ids.
                    BaseMeisterModel.createEntity(modelType)?.also { model ->
                        model.remoteId = modelId
                        synchronized(this@FlowModelChangeNotificationCenter) {
                            pendingChanges.add(
                                ModelChangeEvent(
                                    modelType.kotlin,
                                    Change.Type.DESTROY,
                                    model.remoteId,
                                    model.remoteId,
                                    emptyList()
                                )
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                // Failures are logged and reported but not rethrown, so only this one queued
                // deletion is lost.
                Logger.log("problem while adding deleted batch model change event: $clazz")
                ErrorReporter.report(e)
            }
        }
    }

    fun addBatchChange(
        changeType: Change.Type,
        model: BaseMeisterModel?,
        oldLocalChange: LocalChange? = null,
        oldModel: BaseMeisterModel? = null
    ) {
        // A null model queues nothing, even when old values are given.
        if (model == null) return
        // Also report a change for the entity identified by the old local change's id
        oldLocalChange?.let { localChange ->
            val oldModel = BaseMeisterModel.createEntity(model.javaClass)!!.apply {
                remoteId = localChange.id
            }
            synchronized(this@FlowModelChangeNotificationCenter) { pendingChanges.add(ModelChangeEvent(oldModel.javaClass.kotlin, changeType, oldModel.remoteId, oldModel.internalID, oldModel.parentIdForChange)) }
        }
        if (oldModel != null && oldLocalChange == null) synchronized(this) { pendingChanges.add(ModelChangeEvent(oldModel.javaClass.kotlin, changeType, oldModel.remoteId, oldModel.internalID, oldModel.parentIdForChange)) }
        synchronized(this) { pendingChanges.add(ModelChangeEvent(model.javaClass.kotlin, changeType, model.remoteId, model.internalID, model.parentIdForChange)) }
    }

    companion object {
        val instance: FlowModelChangeNotificationCenter by lazy { FlowModelChangeNotificationCenter() }
    }


    fun flowForClasses(vararg kClasses: KClass<out BaseMeisterModel>): Flow<ModelChangeEvent<BaseMeisterModel>> {
        return changeEvents
            .asSharedFlow()
            .filter { event -> kClasses.contains(event.modelClass) }
    }

    suspend fun sendBatchChanges() {
        val sendChanges = synchronized(this) {
            // Swapping the list under the lock sends changes added during emission in the next
            // batch.
            pendingChanges.toList().also { pendingChanges = mutableListOf() }
        }
        if (sendChanges.isEmpty()) return
        Logger.log("Sending batched ${sendChanges.size} change events.")
        sendChanges.forEach {
            sendChangeEvent(it)
        }
    }

    fun trySendBatchChanges() {
        launch {
            // The emitted value is never read; only the timing of the emission feeds the debounce.
            batchTrigger.emit(1)
        }
    }

    fun trySendChangeEvent(event: String, model: BaseMeisterModel) {
        // Unlike the batch path, this event is emitted at once and never enters the pending list.
        val type = changeTypeFactory.from(event)
        launch {
            sendChangeEvent(ModelChangeEvent(model.javaClass.kotlin, type, model.remoteId, model.internalID, model.parentIdForChange))
        }
    }
}
