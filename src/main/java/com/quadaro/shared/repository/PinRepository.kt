/*
 * Declares pin lookups by task and across all pins, and hands out one lazily created shared
 * PinRepositoryImpl wired to the shared PersonRepository.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.model.Pin

interface PinRepository : EntityRepository<Pin> {
    override fun createEntity(): Pin = BaseMeisterModel.createEntity(Pin::class.java)!!

    suspend fun findByTaskId(taskId: Long?): Pin?

    suspend fun getAllPins(shouldCheckPermissions: Boolean = false): List<Pin>

    companion object {
        private var instance: PinRepository? = null
        fun getInstance(): PinRepository {
            // The first call builds and stores the instance, and later calls return that same
            // object.
            return instance ?: PinRepositoryImpl(personRepository = PersonRepository.getInstance()).also { instance = it }
        }
    }
}
