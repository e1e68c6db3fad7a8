package com.quadaro.meistertask.home.usecase

import com.quadaro.shared.repository.PersonalChecklistItemRepository as ChecklistRepository
import javax.inject.Inject

/**
 * Stores a personal checklist item's new name; an unknown id changes nothing.
 */
internal class UpdateChecklistItemUseCaseImpl @Inject constructor(private val repository: ChecklistRepository) : UpdateChecklistItemUseCase {
    override suspend fun execute(id: Long, text: String) {
        val checklistItem = repository.loadById(id) ?: return
        checklistItem.name = text
        checklistItem.save()
    }
}
