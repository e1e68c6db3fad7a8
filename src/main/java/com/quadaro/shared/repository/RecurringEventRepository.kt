/*
 * Declares recurring event creation and routes EntityRepository's createEntity to it; the
 * companion caches one RecurringEventRepositoryImpl.
 */
package com.quadaro.shared.repository

import com.quadaro.shared.model.RecurringEvent

interface RecurringEventRepository : EntityRepository<RecurringEvent> {
    fun createRecurringEvent(): RecurringEvent

    /**
     * Whatever createRecurringEvent returns is also what createEntity returns.
     */
    override fun createEntity(): RecurringEvent = createRecurringEvent()

    companion object {
        private var implementation: RecurringEventRepository? = null

        fun getRepository(): RecurringEventRepository {
            return implementation ?: com.quadaro.shared.repository.RecurringEventRepositoryImpl().also { implementation = it }
        }
    }
}
