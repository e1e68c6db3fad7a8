package com.quadaro.meistertask.home.usecase

/**
 * Moves a personal checklist item to a position in the list.
 */
interface ReorderChecklistItemUseCase {
    suspend fun execute(itemId: Long, position: Int)
}
