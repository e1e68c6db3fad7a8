package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.WorkInterval
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface WorkIntervalRepository : EntityRepository<WorkInterval> {

    /**
     * The implementation is created on first access and stored. Later reads return that stored
     * instance.
     */
    companion object {
        private var _instance: WorkIntervalRepository? = null
        fun getInstance(): WorkIntervalRepository {
            if (_instance == null) {
                _instance = WorkIntervalRepositoryImpl()
            }
            return _instance!!
        }
    }

    /**
     * Create a new instance of a [WorkInterval]. This DOESN'T save it to the database, this is done with `save()`.
     */
    override fun createEntity(): WorkInterval = BaseMeisterModel.createEntity(WorkInterval::class.java)!!
    /**
     * Default body shared by every implementation. loadWithInternalId keeps the false default
     * declared in EntityRepository, which overrides cannot restate.
     */
    override suspend fun loadById(
        id: Long,
        loadWithInternalId: Boolean
    ): WorkInterval? {
        val query = queryModel(WorkInterval::class.java, id, loadWithInternalId)
        // Cancelling the coroutine calls cancel() on the built chain. The continuation is resumed
        // once, through whichever listener fires.
        return suspendCancellableCoroutine { cont ->
            try {
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, query))
                    .apply { cont.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // A cancelled continuation is already complete, so the error is dropped instead of
                // resuming it a second time.
                if (!cont.isCancelled) {
                    cont.resumeWithException(e)
                }
            }
        }
    }

    /**
     * Get all [WorkInterval] for a specific Task.
     * @param taskId Local id of the task for which WorkIntervals should be loaded.
     */
    suspend fun loadAllByTask(taskId: Long): List<WorkInterval>

    /**
     * Get all work intervals related to a [Task] and [Person]
     *
     * @param taskId Local ID of a task
     * @param personId Local ID of a person
     */
    suspend fun loadAllByTaskAndPerson(taskId: Long, personId: Long): List<WorkInterval>

    /**
     *
     * @param taskId Local ID of a task
     * @param personId Local ID of a person
     */
    suspend fun loadByTaskAndPerson(taskId: Long, personId: Long): WorkInterval?
}
