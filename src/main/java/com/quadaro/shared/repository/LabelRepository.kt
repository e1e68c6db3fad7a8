/*
 * Declares the label repository contract: a lazily created shared instance, and default
 * implementations that adapt the generic entity calls to labels. loadById wraps DBFlow's async
 * single-row query in a cancellable coroutine. The success listener resumes the coroutine with the
 * row, the error listener may retry the query, and cancellation is routed to the query handle.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.Label
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.CancelQueryOnError
import com.quadaro.shared.util.extensions.queryModel
import kotlinx.coroutines.suspendCancellableCoroutine
import paging.Paging
import kotlin.coroutines.resumeWithException

interface LabelRepository : EntityRepository<Label> {

    companion object {
        /**
         * This is filled on the first getInstance call with a LabelRepository2, and later calls
         * return that same object.
         */
        private var instance: LabelRepository? = null
        fun getInstance(): LabelRepository {
            // Reading the property once into a local means the null check and the returned value
            // come from the same read.
            val instance = this.instance
            return if (instance == null) {
                val newInstance = LabelRepository2()
                this.instance = newInstance
                newInstance
            } else {
                instance
            }
        }
    }

    suspend fun loadLabelsByTag(tag: String, paging: Paging): List<Label>

    suspend fun loadLabel(taskLabelId: Long): Label?

    fun createLabel(): Label

    /**
     * Entity creation for the generic repository goes through createLabel, so implementers define
     * only that method.
     */
    override fun createEntity(): Label = createLabel()

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Label? {
        // loadWithInternalId is passed straight to queryModel, which builds the lookup for the
        // given id.
        val query = queryModel(Label::class.java, id, loadWithInternalId)
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = query.async()
                val resultCallback = ObjectSuccessListener<Label>(continuation)
                val handledQuery = asyncQuery
                    .querySingleResultCallback(resultCallback)
                    .error(RetryOnNetworkErrorListener(continuation, query))

                continuation.invokeOnCancellation(CancelQueryOnError(handledQuery))
                handledQuery.execute()
            } catch (ex: Throwable) {
                // A cancelled coroutine gets no failure.
                if (!continuation.isCancelled) {
                    // Every other failure reaches the caller; unlike the repository
                    // implementations, no coroutine config flag is checked here.
                    continuation.resumeWithException(ex)
                }
            }
        }
    }

    suspend fun loadLabelsForProject(projectId: Long): List<Label>

    suspend fun loadLabelsForTask(taskId: Long): List<Label>

    suspend fun loadLabelsByIds(labelIds: Collection<Long>): List<Label>
}
