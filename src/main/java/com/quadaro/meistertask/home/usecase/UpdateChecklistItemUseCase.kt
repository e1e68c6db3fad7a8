package com.quadaro.meistertask.home.usecase

/**
 * Renames a personal checklist item.
 */
interface UpdateChecklistItemUseCase {
    suspend fun execute(id: Long, text: String)
}
