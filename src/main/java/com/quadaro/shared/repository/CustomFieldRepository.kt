/*
 * Declares the custom field repository and supplies shared defaults for single loads, entity
 * creation and a process-wide instance. loadById turns the query built by queryModel into a
 * suspend call: DBFlow runs it asynchronously and ObjectSuccessListener resumes the coroutine with
 * the single result. RetryOnNetworkErrorListener receives errors together with the query, and
 * coroutine cancellation cancels the async query.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomField
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import db.config.CoroutineConfig
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

interface CustomFieldRepository : EntityRepository<CustomField> {
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): CustomField? = suspendCancellableCoroutine { continuation ->
        queryModel(CustomField::class.java, id, loadWithInternalId).also { query ->
            try {
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { asyncQuery ->
                        continuation.invokeOnCancellation { asyncQuery.cancel() }
                        // The cancellation hook is registered before execution starts, so a cancel
                        // at any point during the query reaches asyncQuery.
                        asyncQuery.execute()
                    }
            } catch (throwable: Throwable) {
                if (!continuation.isCancelled &&
                    runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true
                ) {
                    continuation.resumeWithException(throwable)
                }
            }
        }
    }
    fun findByTaskId(taskId: Long): List<CustomField>
    suspend fun getCustomFieldByType(taskId: Long, customFieldTypeId: Long): CustomField?
    /**
     * Get custom fields for a task.
     *
     * @param taskId The task ID to get custom fields for
     * @return List of custom fields belonging to the task
     */
    suspend fun getCustomFieldsByTaskId(taskId: Long): List<CustomField>

    companion object {
        private var instance: CustomFieldRepository? = null
        // The first call creates a CustomFieldRepositoryImpl and stores it in instance; later
        // calls return that same object.
        fun getInstance(): CustomFieldRepository = instance ?: CustomFieldRepositoryImpl().also { instance = it }
    }

    /**
     * The !! turns a null from BaseMeisterModel.createEntity into a NullPointerException rather
     * than a nullable result.
     */
    override fun createEntity(): CustomField = BaseMeisterModel.createEntity(CustomField::class.java)!!
}
