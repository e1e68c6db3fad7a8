/*
 * Reads sections from the local DBFlow database in four ways: a filtered list across the projects
 * given by ProjectUtil, the active sections of one project, a single section by id, and a flow
 * that reloads a project's sections after each section change. Suspend reads wrap DBFlow's async
 * queries in a cancellable coroutine. Each one wires result listeners, a retrying error listener
 * and cancellation handling before execution. The flow reuses getSectionsForProject, so both
 * return the same filter and order.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Project
import com.quadaro.shared.model.Project_Table
import com.quadaro.shared.model.Section
import com.quadaro.shared.model.Section_Table
import com.quadaro.shared.util.ProjectUtil
import com.quadaro.shared.util.extensions.CancelQueryOnError
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import com.raizlabs.android.dbflow.sql.language.Join
import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import com.quadaro.shared.util.changes.FlowModelChangeNotificationCenter
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.SQLite
import app.registry.AppScope
import javax.inject.Inject
import kotlin.coroutines.resumeWithException

@ContributesBinding(AppScope::class)
class SectionRepositoryImpl @Inject constructor(
) : SectionRepository {

    /**
     * Returns only the S.* columns, for active sections whose project is also active and is in
     * ProjectUtil.getProjectIdsForAdminMemberActions(); that id list is fetched each time the
     * query is built, and no ordering is applied.
     */
    private fun buildSectionQuery() = SQLite.select(Property<Section>(Section::class.java, NameAlias.rawBuilder("S.*").build()))
        .from(Section::class.java)
        .`as`("S")
        .join(Project::class.java, Join.JoinType.LEFT_OUTER).`as`("P")
        .on(
            Section_Table.projectID_remoteId.withTable(NameAlias.builder("S").build())
                .eq(Project_Table.remoteId.withTable(NameAlias.builder("P").build()))
        )
        .where(Section_Table.status_.withTable(NameAlias.builder("S").build()).eq(Section.SectionStatus.Active.value))
        .and(Project_Table.status_.withTable(NameAlias.builder("P").build()).eq(Project.ProjectStatus.Active.value))
        .and(
            Project_Table.remoteId.withTable(NameAlias.builder("P").build())
                .`in`(ProjectUtil.getProjectIdsForAdminMemberActions())
        )

    /**
     * Blocking counterpart of loadAllSections, run on the calling thread.
     */
    override fun getAllSections(): List<Section> {
        return buildSectionQuery().queryList()
    }

    /**
     * Unlike buildSectionQuery, this checks only the section's own status and project key, not the
     * project's status or the project id list, and it sorts by ascending sequence.
     */
    override suspend fun getSectionsForProject(projectId: Long): List<Section> {
        val query = SQLite.select()
            .from(Section::class.java)
            .where(Section_Table.projectID_remoteId.eq(projectId))
            .and(Section_Table.status_.eq(Section.SectionStatus.Active.value))
            .orderBy(Section_Table.sequence, true)

        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = query.async()
                val resultCallback = ListSuccessListener<Section>(continuation)
                val handledQuery = asyncQuery
                    .queryListResultCallback(resultCallback)
                    .error(RetryOnNetworkErrorListener(continuation, query))

                // Registered before execute, so cancelling the coroutine during the query reaches
                // the query handle.
                continuation.invokeOnCancellation(CancelQueryOnError(handledQuery))
                handledQuery.execute()
            } catch (ex: Throwable) {
                if (!continuation.isCancelled) {
                    // The failure is passed on unless the coroutine config flag is set
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(ex)
                    }
                }
            }
        }
    }

    /**
     * Each Section notification is mapped to Unit, and onStart adds one Unit so the first list
     * loads without waiting for a change; every Unit then triggers a fresh getSectionsForProject
     * call.
     */
    override fun sectionsForProject(projectId: Long): Flow<List<Section>> =
        FlowModelChangeNotificationCenter.instance.flowForClasses(Section::class)
            .map { }
            .onStart { emit(Unit) }
            .map { getSectionsForProject(projectId) }

    override fun getSection(): Section {
        // The !! turns a null from createEntity into a NullPointerException instead of returning
        // null.
        return BaseMeisterModel.createEntity(Section::class.java)!!
    }

    /**
     * Same async wrapper as the list reads but with a single-row callback; loadWithInternalId is
     * handed to queryModel to build the query.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Section {
        val query = queryModel(Section::class.java, id, loadWithInternalId)
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = query.async()
                val resultCallback = ObjectSuccessListener<Section>(continuation)
                val handledQuery = asyncQuery
                    .querySingleResultCallback(resultCallback)
                    .error(RetryOnNetworkErrorListener(continuation, query))

                continuation.invokeOnCancellation(CancelQueryOnError(handledQuery))
                handledQuery.execute()
            } catch (ex: Throwable) {
                if (!continuation.isCancelled) {
                    // The failure is passed on unless the coroutine config flag is set
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(ex)
                    }
                }
            }
        }
    }

    override suspend fun loadAllSections(): List<Section> {
        // The filter is built once per call, so the project id list is read again for every load.
        val query = buildSectionQuery()
        return suspendCancellableCoroutine { continuation ->
            try {
                val asyncQuery = query.async()
                val resultCallback = ListSuccessListener<Section>(continuation)
                val handledQuery = asyncQuery
                    .queryListResultCallback(resultCallback)
                    .error(RetryOnNetworkErrorListener(continuation, query))

                continuation.invokeOnCancellation(CancelQueryOnError(handledQuery))
                handledQuery.execute()
            } catch (ex: Throwable) {
                // A cancelled coroutine has already ended with a cancellation, so the exception is
                // dropped.
                if (!continuation.isCancelled) {
                    // The failure is passed on unless the coroutine config flag is set
                    if (runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull() != true) {
                        continuation.resumeWithException(ex)
                    }
                }
            }
        }
    }
}
