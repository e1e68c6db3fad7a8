/*
 * Declares dashboard order queries and the project-group insert, and its companion lazily creates
 * and caches one DashboardOrderRepositoryImpl for callers that do not use injection.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.DashboardOrder
import com.quadaro.shared.model.DashboardOrder.DashboardOrderType
import com.quadaro.shared.model.ProjectGroup

interface DashboardOrderRepository {
    fun getDashboardOrder(): DashboardOrder
    suspend fun getOrderValue(type: DashboardOrderType): Double
    suspend fun getDashboardOrderByProject(projectId: Long): DashboardOrder?
    suspend fun getOrdersBetween(remoteIdBefore: Long?, remoteIdAfter: Long?): List<DashboardOrder>
    suspend fun getOrderByItem(itemId: Long?, dashboardOrderType: DashboardOrderType): DashboardOrder?
    suspend fun getAllOrders(): List<DashboardOrder>

    /** Puts the group on the dashboard after the other groups; the order is saved and queued for sync. */
    suspend fun addProjectGroup(projectGroup: ProjectGroup)

    companion object {
        // Null until the first getRepository call fills it.
        private var implementation: DashboardOrderRepository? = null

        fun getRepository(): DashboardOrderRepository {
            // The first call builds the implementation and stores it, and later calls return that
            // same instance.
            return implementation ?: com.quadaro.shared.repository.DashboardOrderRepositoryImpl().also { implementation = it }
        }
    }
}
