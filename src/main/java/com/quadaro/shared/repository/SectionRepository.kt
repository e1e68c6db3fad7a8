package com.quadaro.shared.repository

import com.quadaro.shared.model.Section
import kotlinx.coroutines.flow.Flow

/**
 * Repository used to get [Section] information.
 */
interface SectionRepository : EntityRepository<Section> {

    /**
     * Suspending function that returns all [Section] instances for a given project.
     */
    suspend fun getSectionsForProject(projectId: Long): List<Section>

    /**
     * The project's sections, read again whenever a section changes.
     */
    fun sectionsForProject(projectId: Long): Flow<List<Section>>

    /**
     * Returns all [Section] instances synchronously.
     */
    fun getAllSections(): List<Section>

    /**
     * Returns a [Section].
     */
    fun getSection(): Section

    override fun createEntity(): Section = getSection()

    /**
     * Suspending function that returns all [Section] instances.
     */
    suspend fun loadAllSections(): List<Section>

    /**
     * Redeclared so the loaded entity type is Section.
     */
    override suspend fun loadById(id: Long, loadWithInternalId: Boolean): Section?

    companion object {
        // Holds the first instance built; later reads of instance return it.
        private var cachedInstance: SectionRepository? = null

        /**
         * Singleton instance of this repository, created on first access.
         */
        @get:JvmName("instance")
        val instance: SectionRepository
            get() {
                // Read once into a local so the smart cast to non-null holds for the return.
                var repository = cachedInstance
                if (repository == null) {
                    repository = SectionRepositoryImpl()
                    cachedInstance = repository
                }
                return repository
            }

        fun getInstance(): SectionRepository = instance
    }
}
