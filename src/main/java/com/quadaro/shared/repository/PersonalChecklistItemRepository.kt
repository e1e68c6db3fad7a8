package com.quadaro.shared.repository

import com.quadaro.shared.model.PersonalChecklistItem

interface PersonalChecklistItemRepository : EntityRepository<PersonalChecklistItem> {
    suspend fun getNextSequence(): Double
    fun createItem(): PersonalChecklistItem

    override fun createEntity(): PersonalChecklistItem = createItem()
    /**
     * Includes actionable items and items whose status update is older than a fixed cutoff.
     */
    suspend fun findActionableItems(): List<PersonalChecklistItem>
}
