package com.quadaro.shared.repository

import com.quadaro.shared.model.PersonalChecklistItem
import kotlinx.coroutines.flow.Flow

interface PersonalChecklistItemRepository : EntityRepository<PersonalChecklistItem> {
    suspend fun getNextSequence(): Double
    fun createItem(): PersonalChecklistItem

    override fun createEntity(): PersonalChecklistItem = createItem()
    /**
     * Includes actionable items and items whose status changed within a fixed window.
     */
    suspend fun findActionableItems(): List<PersonalChecklistItem>

    /**
     * Saves a new item with [name] after the last one.
     */
    suspend fun createItem(name: String): PersonalChecklistItem

    /**
     * The actionable items, read again on every change of a personal checklist item.
     */
    fun observeChecklistItems(): Flow<List<PersonalChecklistItem>>
}
