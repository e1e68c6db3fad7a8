/*
 * Stores and reads dashboard ordering rows through DBFlow queries, bridging each asynchronous
 * query into a suspend call via querySingle and queryList. getOrderValue works out a sequence
 * number for a new row of a given type. It places the row 15000 past the highest row of that type
 * or, when none exists, next to the project or project-group rows. addProjectGroup builds a row
 * with that value and hands it to PendingSyncQueue to save and sync. getAllOrders returns every
 * row, highest sequence first.
 */
package com.quadaro.shared.repository

import app.registry.AppScope
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder_Table
import com.quadaro.shared.model.ProjectGroup
import com.quadaro.shared.util.PendingSyncQueue
import com.quadaro.shared.util.extensions.ListSuccessListener
import com.quadaro.shared.util.extensions.ObjectSuccessListener
import com.quadaro.shared.util.extensions.RetryOnNetworkErrorListener
import com.raizlabs.android.dbflow.sql.language.SQLite
import com.raizlabs.android.dbflow.sql.queriable.ModelQueriable
import com.squareup.anvil.annotations.ContributesBinding
import db.config.CoroutineConfig
import javax.inject.Inject
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

@ContributesBinding(AppScope::class)
class DashboardOrderRepositoryImpl @Inject constructor() : DashboardOrderRepository {

    override fun getDashboardOrder(): DashboardOrder {
        // The !! turns a null from createEntity into a NullPointerException instead of returning
        // null.
        return BaseMeisterModel.createEntity(DashboardOrder::class.java)!!
    }

    override suspend fun getOrderValue(type: DashboardOrder.DashboardOrderType): Double {
        // Descending order puts the highest sequence of this type first, and querySingle keeps
        // only that row; for example, ProjectGroup rows at 30000 and 45000 give 60000 for the next
        // one.
        val maxAboveTheGroup = querySingle(
            SQLite.select(DashboardOrder_Table.sequence)
                .from(DashboardOrder::class.java)
                .where(DashboardOrder_Table.itemType_.eq(type.value))
                .orderBy(DashboardOrder_Table.sequence, false)
        )

        maxAboveTheGroup?.sequence?.let {
            return it + 15000
        }

        // No order of this type yet: place it relative to the projects or the project groups
        if (type != DashboardOrder.DashboardOrderType.Project) {
            // A non-project type with no rows of its own goes 15000 below the lowest project; for
            // example, a lowest project at 10000 gives -5000.
            val minBelowTheGroup = querySingle(
                SQLite.select(DashboardOrder_Table.sequence)
                    .from(DashboardOrder::class.java)
                    .where(DashboardOrder_Table.itemType_.eq(DashboardOrder.DashboardOrderType.Project.value))
                    .orderBy(DashboardOrder_Table.sequence, true)
            )

            minBelowTheGroup?.sequence?.let {
                return it - 15000
            }
        } else {
            // The first project, when no project rows exist, goes 15000 above the highest
            // project-group row.
            val maxAbove = querySingle(
                SQLite.select(DashboardOrder_Table.sequence)
                    .from(DashboardOrder::class.java)
                    .where(DashboardOrder_Table.itemType_.eq(DashboardOrder.DashboardOrderType.ProjectGroup.value))
                    .orderBy(DashboardOrder_Table.sequence, false)
            )

            maxAbove?.sequence?.let {
                return it + 15000
            }
        }

        // With no rows of either kind, the first item starts at 0.0.
        return 0.0
    }

    override suspend fun getDashboardOrderByProject(projectId: Long): DashboardOrder? {
        return querySingle(
            SQLite.select()
                .from(DashboardOrder::class.java)
                .where(DashboardOrder_Table.itemType_.eq(DashboardOrder.DashboardOrderType.Project.value))
                .and(DashboardOrder_Table.itemId.eq(projectId))
        )
    }

    /**
     * Matches rows whose itemId equals either id whatever their itemType, lowest sequence first.
     */
    override suspend fun getOrdersBetween(remoteIdBefore: Long?, remoteIdAfter: Long?): List<DashboardOrder> {
        return queryList(
            SQLite.select()
                .from(DashboardOrder::class.java)
                .where(DashboardOrder_Table.itemId.eq(remoteIdAfter))
                .or(DashboardOrder_Table.itemId.eq(remoteIdBefore))
                .orderBy(DashboardOrder_Table.sequence, true)
        )
    }

    override suspend fun getOrderByItem(itemId: Long?, dashboardOrderType: DashboardOrder.DashboardOrderType): DashboardOrder? {
        // Unlike the other reads, this uses DBFlow's synchronous querySingle on the calling thread
        // rather than the async callback bridge.
        return SQLite.select()
            .from(DashboardOrder::class.java)
            .where(DashboardOrder_Table.itemType_.eq(dashboardOrderType.value))
            .and(DashboardOrder_Table.itemId.eq(itemId))
            .querySingle()
    }

    override suspend fun addProjectGroup(projectGroup: ProjectGroup) {
        val order = getDashboardOrder()
        order.itemType = DashboardOrder.DashboardOrderType.ProjectGroup.value
        // The order row points at the group's remote id
        order.itemId = projectGroup.remoteId
        order.sequence = getOrderValue(DashboardOrder.DashboardOrderType.ProjectGroup)
        // Each call builds its own queue, queues this one save and then syncs it.
        PendingSyncQueue().apply { queueSave(order) }.syncAll()
    }

    override suspend fun getAllOrders(): List<DashboardOrder> {
        return queryList(
            SQLite.select()
                .from(DashboardOrder::class.java)
                .orderBy(DashboardOrder_Table.sequence, false)
        )
    }

    /**
     * Suspends until ObjectSuccessListener or RetryOnNetworkErrorListener resumes the
     * continuation, and cancelling the coroutine cancels the async transaction. An exception
     * thrown while building or starting the query resumes the caller only when the coroutine is
     * not cancelled and CoroutineConfig does not report coroutines enabled, including when that
     * lookup itself throws.
     */
    private suspend fun querySingle(query: ModelQueriable<DashboardOrder>): DashboardOrder? = suspendCancellableCoroutine { continuation ->
        runCatching {
            query.async()
                .querySingleResultCallback(ObjectSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
                .also { listener -> continuation.invokeOnCancellation { listener.cancel() } }
                .execute()
        }.onFailure {
            if (!continuation.isCancelled && !runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrDefault(false)) {
                continuation.resumeWithException(it)
            }
        }
    }

    /**
     * Works the same way as querySingle, but resumes with the whole result list through
     * ListSuccessListener.
     */
    private suspend fun queryList(query: ModelQueriable<DashboardOrder>): List<DashboardOrder> = suspendCancellableCoroutine { continuation ->
        runCatching {
            query.async()
                .queryListResultCallback(ListSuccessListener(continuation))
                .error(RetryOnNetworkErrorListener(continuation, query))
                .also { listener -> continuation.invokeOnCancellation { listener.cancel() } }
                .execute()
        }.onFailure {
            if (!continuation.isCancelled && !runCatching { CoroutineConfig.getInstance().isCoroutinesEnabled() }.getOrDefault(false)) {
                continuation.resumeWithException(it)
            }
        }
    }
}
