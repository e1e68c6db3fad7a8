package com.quadaro.shared.repository

import com.quadaro.shared.model.MyElveNexModel
import kotlinx.coroutines.flow.Flow
import paging.Paging

interface MyElveNexModelRepository {

    suspend fun findDashboardOrderedMyTasks(paging: Paging? = null, isDueNull: Boolean? = null): List<MyElveNexModel>

    suspend fun findAllMyTasks(): List<MyElveNexModel>

    /**
     * The sort property is a type parameter wildcard; asc chooses the order direction.
     */
    suspend fun findMyTasksSorted(property: com.raizlabs.android.dbflow.sql.language.property.Property<*>, asc: Boolean): List<MyElveNexModel>

    enum class TaskOverviewFilter {
        ALL,
        DUE_TODAY,
        DUE_LATER,
    }

    fun countMyTasksByFilter(taskOverviewFilter: TaskOverviewFilter): Flow<Long>

    suspend fun findMyTasksForDashboard(): List<MyElveNexModel>
    suspend fun findMyTaskById(taskId: Long): MyElveNexModel?

    suspend fun findMyTaskByToken(taskToken: String): MyElveNexModel?
    suspend fun findMyTasksByPinId(pinId: Long): List<MyElveNexModel>

    companion object {

        // Built on the first getInstance() call and reused after that.
        private var instance: MyElveNexModelRepository? = null

        @JvmStatic
        fun getInstance(): MyElveNexModelRepository {
            return instance ?: run {
                // The cached repository keeps the PersonRepository instance returned at the time
                // of that first call.
                val repository = MyElveNexModelRepositoryImpl(PersonRepository.getInstance())
                instance = repository
                repository
            }
        }
    }
}
