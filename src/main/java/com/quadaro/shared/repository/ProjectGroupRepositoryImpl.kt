/*
 * Implements the project-group repository: creating groups, creating a named group and handing it
 * to sync, loading one group by id, and loading the groups shown on the dashboard. Both loaders
 * build DBFlow queries and run them asynchronously. They resume the calling coroutine from success
 * or network-error listeners, and cancelling the coroutine cancels the running transaction. Anvil
 * binds this class as the ProjectGroupRepository in AppScope.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.NameAlias
import com.raizlabs.android.dbflow.sql.language.property.Property
import com.raizlabs.android.dbflow.sql.language.SQLite
import app.registry.AppScope
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.model.ProjectGroup_Table
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.quadaro.shared.util.extensions.queryModel
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class ProjectGroupRepositoryImpl @Inject constructor(): ProjectGroupRepository {

    /**
     * The !! throws a NullPointerException if BaseMeisterModel.createEntity returns null.
     */
    override fun create() = BaseMeisterModel.createEntity(ProjectGroup::class.java)!!

    override fun create(name: String): ProjectGroup {
        val projectGroup = create()
        // The predicate strips every leading and trailing character with a code at or below a
        // space, including tabs and newlines. For example, "\t Team \n" becomes "Team".
        projectGroup.name = name.trim { it <= ' ' }
        // New groups start expanded.
        projectGroup.expanded = true
        // A fresh queue is used for this one group. syncAll is called straight after queueSave, so
        // the group is handed to sync before it is returned.
        PendingSyncQueue().apply { queueSave(projectGroup) }.syncAll()
        return projectGroup
    }
    /**
     * Same bridge as the other loaders: a single result arrives through ObjectSuccessListener, and
     * the query is cancelled with the coroutine.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): ProjectGroup? {
        val query = queryModel(ProjectGroup::class.java, id, loadWithInternalId)
        return suspendCancellableCoroutine { cont ->
            try {
                query.async()
                    .querySingleResultCallback(ObjectSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, query))
                    .apply { cont.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                if (!cont.isCancelled) {
                    // A failing config lookup counts like a negative answer
                    val coroutinesEnabled = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (coroutinesEnabled != true) {
                        cont.resumeWithException(e)
                    }
                }
            }
        }
    }

    /**
     * The inner join keeps only groups that have a DashboardOrder row of the ProjectGroup type,
     * sorted by ascending sequence. A group with no such row is left out. A group with two such
     * rows appears twice.
     */
    override suspend fun findAll(): List<ProjectGroup> {
        // These aliases must match the names given with as("PG") and as("D") below. The "PG.*"
        // column string must use the same alias.
        val projectGroupAlias = NameAlias.builder("PG").build()
        val dashboardOrderAlias = NameAlias.builder("D").build()
        // Project groups joined with their dashboard entries, ordered by dashboard position
        val query =
            SQLite.select(Property<Any>(ProjectGroup::class.java,
                NameAlias.rawBuilder("PG.*").build()))
                .from(ProjectGroup::class.java).`as`("PG")
                .innerJoin(DashboardOrder::class.java).`as`("D")
                .on(ProjectGroup_Table.remoteId.withTable(projectGroupAlias)
                    .eq(DashboardOrder_Table.itemId.withTable(dashboardOrderAlias)))
                .where(DashboardOrder_Table.itemType_.withTable(dashboardOrderAlias)
                    .eq(DashboardOrder.DashboardOrderType.ProjectGroup.value))
                .orderBy(DashboardOrder_Table.sequence.withTable(dashboardOrderAlias), true)
        // The matched rows arrive as a list through ListSuccessListener. Network errors go to
        // RetryOnNetworkErrorListener along with the same query.
        return suspendCancellableCoroutine { cont ->
            try {
                query.async()
                    .queryListResultCallback(ListSuccessListener(cont))
                    .error(RetryOnNetworkErrorListener(cont, query))
                    .apply { cont.invokeOnCancellation { cancel() } }
                    .execute()
            } catch (e: Throwable) {
                // If building or starting the transaction throws, the exception reaches the caller
                // only when the continuation is not cancelled and the config answer is not true.
                if (!cont.isCancelled) {
                    // A failing config lookup counts like a negative answer
                    val coroutinesEnabled = runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrNull()
                    if (coroutinesEnabled != true) {
                        cont.resumeWithException(e)
                    }
                }
            }
        }
    }
}
