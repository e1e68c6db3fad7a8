/*
 * Reads the user's task tiles through suspend queries, with the count per overview filter exposed
 * as a Flow so a caller can observe it. getInstance builds a MyTaskTileModelRepositoryImpl over
 * PersonRepository's instance on its first call and hands back that same object afterwards.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.MyTaskTileModel
import kotlinx.coroutines.flow.Flow
import paging.Paging

interface MyTaskTileModelRepository {

    suspend fun findDashboardOrderedMyTasks(paging: Paging? = null, isDueNull: Boolean? = null): List<MyTaskTileModel>

    suspend fun findAllMyTasks(): List<MyTaskTileModel>

    /**
     * property names the DBFlow column to sort by; asc chooses ascending over descending.
     */
    suspend fun findMyTasksSorted(property: com.raizlabs.android.dbflow.sql.language.property.Property<*>, asc: Boolean): List<MyTaskTileModel>

    /**
     * Selects which of the user's tasks countMyTasksByFilter counts.
     */
    enum class TaskOverviewFilter {
        ALL,
        DUE_TODAY,
        DUE_LATER,
    }

    fun countMyTasksByFilter(taskOverviewFilter: TaskOverviewFilter): Flow<Long>

    suspend fun findMyTasksForDashboard(): List<MyTaskTileModel>
    suspend fun findMyTaskById(taskId: Long): MyTaskTileModel?

    suspend fun findMyTaskByToken(taskToken: String): MyTaskTileModel?
    suspend fun findMyTasksByPinId(pinId: Long): List<MyTaskTileModel>

    companion object {

        private var instance: MyTaskTileModelRepository? = null

        @JvmStatic
        fun getInstance(): MyTaskTileModelRepository {
            return instance ?: run {
                val repository = MyTaskTileModelRepositoryImpl(PersonRepository.getInstance())
                instance = repository
                repository
            }
        }
    }
}
