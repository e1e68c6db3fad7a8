/*
 * Declares the suspend reads of task tiles under get-prefixed names, one sorted by a DBFlow
 * property and one paged for the dashboard. getInstance creates a MyTaskTileRepository2 over
 * PersonRepository's instance once and caches it in the companion.
 */
package com.quadaro.shared.repository

import com.raizlabs.android.dbflow.sql.language.property.Property
import com.quadaro.shared.model.MyTaskTileModel
import paging.Paging

interface MyTaskTileRepository {
    suspend fun getOrderedMyTaskTiles(
        property: Property<*>,
        asc: Boolean,
    ): List<MyTaskTileModel>

    suspend fun getMyTaskTiles(): List<MyTaskTileModel>
    suspend fun getAllMyTaskTiles(): List<MyTaskTileModel>
    suspend fun getMyTaskTile(taskId: Long): MyTaskTileModel?
    suspend fun getMyTaskTileByToken(taskToken: String): MyTaskTileModel?
    suspend fun getMyTaskTilesByPin(pinId: Long): List<MyTaskTileModel>
    /**
     * Both arguments default to null, so callers may omit either.
     */
    suspend fun findDashboardOrderedMyTasks(
        paging: Paging? = null,
        isDueNull: Boolean? = null,
    ): List<MyTaskTileModel>

    companion object {
        private var instance: MyTaskTileRepository? = null

        @JvmStatic
        fun getInstance(): MyTaskTileRepository {
            return instance ?: kotlin.run {
                val newInstance = MyTaskTileRepository2(PersonRepository.getInstance())
                instance = newInstance
                // Returns from getInstance itself, so the run block's own value never matters.
                return newInstance
            }
        }
    }
}
