package com.quadaro.shared.repository

/**
 * loadById uses the remote ID unless loadWithInternalId is true.
 */
interface EntityRepository<T> {

    /**
     * Creates a new default instance of the entity
     */
    fun createEntity(): T

    /** Loads an entity via a query. Either by the remote or internal ID */
    suspend fun loadById(id: Long, loadWithInternalId: Boolean = false): T?
}
