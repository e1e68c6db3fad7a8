/*
 * Reads and counts LocalChange rows through DBFlow queries that are awaited as suspend calls. Rows
 * split into two groups by whether their itemType is in Change.nonProjectObjectTypeNameSet: the
 * pending list takes those types, the per-project list leaves them out. observeCountForProject
 * sends one count and then recounts on each model-level DirectModelNotifier event for the same
 * projectId. Anvil binds the class as LocalChangeRepository in AppScope.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.LocalChange
import com.quadaro.shared.model.LocalChange_Table
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.util.extensions.awaitCount
import com.quadaro.shared.util.extensions.awaitDelete
import com.quadaro.shared.util.extensions.awaitList
import com.quadaro.shared.util.extensions.await
import com.raizlabs.android.dbflow.runtime.DirectModelNotifier
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.queriable.StringQuery
import com.raizlabs.android.dbflow.structure.BaseModel
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch

/**
 * Repository implementation for managing local changes in the application.
 */
@ContributesBinding(AppScope::class)
class LocalChangeRepositoryImpl @Inject constructor() : LocalChangeRepository {

    override suspend fun countForProject(projectId: Long): Long {
        // Raw SQL counts this project's rows of every item type, unlike getChangesForProject,
        // which drops non-project types.
        val query = StringQuery(
            LocalChange::class.java, """
                SELECT COUNT(id) FROM LocalChange
                WHERE projectId = $projectId
            """.trimIndent()
        )
        return query.awaitCount()
    }

    override suspend fun hasPendingChanges(): Boolean {
        // True as soon as one row exists in the table, whatever its project or item type.
        return SQLite.selectCountOf().from(LocalChange::class.java).awaitCount() > 0
    }

    override suspend fun getAllLocalChanges(): List<LocalChange> {
        return SQLite.select().from(LocalChange::class.java).awaitList()
    }

    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): LocalChange? {
        // Matches on the id column only; the result is null when no row has that id.
        return SQLite.select().from(LocalChange::class.java).where(LocalChange_Table.id.eq(id)).await()
    }

    override suspend fun getPendingLocalChanges(): List<LocalChange> {
        // Only rows whose itemType is in the non-project set, the complement of the filter in
        // getChangesForProject.
        return SQLite.select().from(LocalChange::class.java).where(
            LocalChange_Table.itemType.`in`(Change.nonProjectObjectTypeNameSet)
        ).awaitList()
    }

    override fun observeCountForProject(projectId: Long): Flow<Long> = callbackFlow {
        // Emit initial count
        trySend(countForProject(projectId))

        val listener = object : DirectModelNotifier.ModelChangedListener<LocalChange> {
            // Table-level notifications are ignored; only per-model events below trigger a
            // recount.
            override fun onTableChanged(tableChanged: Class<*>?, action: BaseModel.Action) = Unit

            override fun onModelChanged(model: LocalChange, action: BaseModel.Action) {
                // Recount whenever a change belonging to this project is saved, inserted, updated or deleted
                if (model.projectId == projectId) {
                    // onModelChanged is not a suspend function, so the recount is launched in the
                    // callbackFlow scope and is cancelled along with it.
                    launch { trySend(countForProject(projectId)) }
                }
            }
        }

        DirectModelNotifier.get().registerForModelChanges(LocalChange::class.java, listener)

        // Keeps the flow open until the collector cancels; unregistering stops the notifier from
        // calling into a closed channel.
        awaitClose {
            DirectModelNotifier.get().unregisterForModelChanges(LocalChange::class.java, listener)
        }
    }

    override suspend fun findChangeByProject(projectId: Long): LocalChange? {
        // Looks for a create event on a DashboardOrder item in this project; null when there is
        // none.
        return SQLite.select().from(LocalChange::class.java)
            .where(LocalChange_Table.projectId.eq(projectId))
            .and(LocalChange_Table.itemType.eq("DashboardOrder"))
            .and(LocalChange_Table.event.eq("create"))
            .await()
    }

    override suspend fun getChangesForProject(projectId: Long): List<LocalChange> {
        return SQLite.select()
            .from(LocalChange::class.java)
            .where(LocalChange_Table.projectId.eq(projectId))
            .and(LocalChange_Table.itemType.notIn(Change.nonProjectObjectTypeNameSet))
            .awaitList()
    }
}
