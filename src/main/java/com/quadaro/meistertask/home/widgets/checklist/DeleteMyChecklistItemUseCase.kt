package com.quadaro.meistertask.home.widgets.checklist

/**
 * Deletes a personal checklist item and sends the deletion.
 */
interface DeleteMyChecklistItemUseCase {
    suspend fun execute(id: Long)
}
