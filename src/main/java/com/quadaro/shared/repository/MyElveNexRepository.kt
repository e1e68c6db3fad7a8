package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.property.Property
import com.quadaro.shared.model.MyElveNexModel
import paging.Paging

interface MyElveNexRepository {
    suspend fun getOrderedMyTaskTiles(
        property: Property<*>,
        asc: Boolean,
    ): List<MyElveNexModel>

    suspend fun getMyTaskTiles(): List<MyElveNexModel>
    suspend fun getAllMyTaskTiles(): List<MyElveNexModel>
    suspend fun getMyElveNex(taskId: Long): MyElveNexModel?
    suspend fun getMyElveNexByToken(taskToken: String): MyElveNexModel?
    suspend fun getMyTaskTilesByPin(pinId: Long): List<MyElveNexModel>
    /**
     * Both arguments default to null, so callers may omit either one.
     */
    suspend fun findDashboardOrderedMyTasks(
        paging: Paging? = null,
        isDueNull: Boolean? = null,
    ): List<MyElveNexModel>

    companion object {
        private var instance: MyElveNexRepository? = null

        @JvmStatic
        fun getInstance(): MyElveNexRepository {
            // The first call builds MyElveNexRepository2 with the PersonRepository singleton and
            // caches it. Later calls reuse that instance.
            return instance ?: kotlin.run {
                val newInstance = MyElveNexRepository2(PersonRepository.getInstance())
                instance = newInstance
                return newInstance
            }
        }
    }
}
