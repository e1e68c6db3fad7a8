/*
 * Loads project images from the local database through suspending functions, either by id or by
 * owning project, and creates new entities. Each load builds a query, attaches success and error
 * listeners that hold the continuation, links coroutine cancellation to the query's cancel, and
 * then executes it. Anvil binds this class as the ProjectImageRepository for AppScope.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.ProjectImage
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resumeWithException

@ContributesBinding(AppScope::class)
class ProjectImageRepositoryImpl @Inject constructor() : ProjectImageRepository {
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ProjectImage =
        suspendCancellableCoroutine { cont ->
            val queryById =
                queryModel(
                    clazz = ProjectImage::class.java,
                    id = id,
                    loadWithInternalId = loadWithInternalId,
                )

            try {
                val completedQuery =
                    queryById.async()
                        .querySingleResultCallback(ObjectSuccessListener(cont))
                        .error(RetryOnNetworkErrorListener(cont, queryById))

                // Hooked up before execute so that cancelling the coroutine mid-query also cancels
                // the running query.
                cont.invokeOnCancellation { completedQuery.cancel() }
                completedQuery.execute()
            } catch (throwable: Throwable) {
                if (!cont.isCancelled) {
                    // Failures thrown while starting the query reach the caller only when the
                    // coroutine is still active and the config does not report coroutines enabled;
                    // runCatching treats a throwing config lookup like a disabled one.
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        cont.resumeWithException(throwable)
                    }
                }
            }
        }

    override suspend fun loadByProject(projectId: Long): ProjectImage? {
        // projectId is a Long, so the interpolation yields only digits; for 42 the clause reads
        // WHERE projectID_remoteId = 42.
        val query = StringQuery(ProjectImage::class.java, """
                SELECT * FROM ProjectImage
                WHERE projectID_remoteId = $projectId
            """.trimIndent())

        return suspendCancellableCoroutine { cont ->
            try {
                val completedQuery =
                    query.async()
                        .querySingleResultCallback(ObjectSuccessListener(cont))
                        .error(RetryOnNetworkErrorListener(cont, query))

                cont.invokeOnCancellation { completedQuery.cancel() }
                completedQuery.execute()
            } catch (throwable: Throwable) {
                if (!cont.isCancelled) {
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        cont.resumeWithException(throwable)
                    }
                }
            }
        }
    }

    /**
     * The !! turns a null entity into a NullPointerException.
     */
    override fun createEntity(): ProjectImage = BaseMeisterModel.createEntity(ProjectImage::class.java)!!
}
