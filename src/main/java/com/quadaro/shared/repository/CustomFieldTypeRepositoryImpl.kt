/*
 * Reads CustomFieldType rows through DBFlow and creates new entities of that type. Each suspend
 * method builds one query, runs it asynchronously inside suspendCancellableCoroutine and hands the
 * continuation to the success and error listeners, while cancelling the coroutine passes the async
 * query to CancelQueryOnError. An exception thrown while starting a query resumes the caller with
 * it only when the coroutine config lookup fails or does not read true. getProjectBudget derives a
 * number from the project's highest sequence, and getCustomFieldTypes lists the project's types
 * that match fieldTypeClause, ordered by sequence.
 */
package com.quadaro.shared.repository

import app.registry.AppScope
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.CustomFieldType
import com.quadaro.shared.model.CustomFieldType_Table
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.CancelQueryOnError
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.property.IProperty
import com.raizlabs.android.dbflow.sql.language.Select
import com.raizlabs.android.dbflow.sql.language.Method
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class CustomFieldTypeRepositoryImpl @Inject constructor() : CustomFieldTypeRepository {

    override fun createEntity(): CustomFieldType {
        // The !! turns a null from BaseMeisterModel.createEntity into a NullPointerException
        // instead of returning null.
        return BaseMeisterModel.createEntity(CustomFieldType::class.java)!!
    }

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): CustomFieldType? {
        return suspendCancellableCoroutine { continuation ->
            val query = queryModel(CustomFieldType::class.java, id, loadWithInternalId)
            try {
                query
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { continuation.invokeOnCancellation(CancelQueryOnError(it)) }
                    .execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled) {
                    // runCatching turns a throwing config lookup into null, so a failed lookup
                    // takes the same branch as a disabled flag.
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(e)
                    }
                }
            }
        }
    }

    override suspend fun getProjectBudget(projectId: Long): Double {
        return suspendCancellableCoroutine<CustomFieldType?> { continuation ->
            val projection = Method.max(CustomFieldType_Table.sequence)
            // Selects all columns together with MAX(sequence) over the project's rows; an
            // aggregate without GROUP BY makes SQLite return a single row.
            val query = Select(*arrayOf<IProperty<*>>(Property.ALL_PROPERTY, projection))
                .from(CustomFieldType::class.java)
                .where(CustomFieldType_Table.projectID_remoteId.eq(projectId))
            try {
                query
                    .async()
                    .querySingleResultCallback(ObjectSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { continuation.invokeOnCancellation(CancelQueryOnError(it)) }
                    .execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled) {
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(e)
                    }
                }
            }
            // Without any custom field type in the project the sequence starts at 0
        }?.sequence?.plus(15_000) ?: 0.0
    }

    override suspend fun getCustomFieldTypes(projectId: Long): List<CustomFieldType> {
        return suspendCancellableCoroutine { continuation ->
            val alias = NameAlias.builder("CFT").build()
            val fieldTypeClause = CustomFieldTypeRepository.fieldTypeClause(alias)
            val query = SQLite.select()
                .from(CustomFieldType::class.java)
                .`as`("CFT")
                .where(CustomFieldType_Table.projectID_remoteId.withTable(alias).eq(projectId))
                .and(fieldTypeClause)
                .orderBy(CustomFieldType_Table.sequence.withTable(alias), true)
            try {
                query
                    .async()
                    .queryListResultCallback(ListSuccessListener(continuation))
                    .error(RetryOnNetworkErrorListener(continuation, query))
                    .also { continuation.invokeOnCancellation(CancelQueryOnError(it)) }
                    .execute()
            } catch (e: Throwable) {
                if (!continuation.isCancelled) {
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(e)
                    }
                }
            }
        }
    }
}
