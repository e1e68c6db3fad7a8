/*
 * Moves a personal checklist item to a new position among the actionable items by giving it a
 * fresh sequence value.
 */
package com.quadaro.meistertask.home.usecase

import com.quadaro.shared.model.PersonalChecklistItem
import com.quadaro.shared.model.SequencedModel
import com.quadaro.shared.repository.PersonalChecklistItemRepository as ChecklistRepository
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject

@ContributesBinding(
    boundType = ReorderChecklistItemUseCase::class,
    scope = AppScope::class
)
internal class ReorderChecklistItemUseCaseImpl @Inject constructor(private val repository: ChecklistRepository): ReorderChecklistItemUseCase {

    override suspend fun execute(id: Long, toPosition: Int) {
        val checklistItems: List<PersonalChecklistItem> = repository.findActionableItems()
        // An unknown id ends the call silently, with nothing saved.
        val checklistItem: PersonalChecklistItem = checklistItems.firstOrNull { it.id == id } ?: return

        if (toPosition == checklistItems.indexOf(checklistItem)) {
            // No move necessary
            return
        }

        // The moved item is left out before the sequence is computed, so toPosition is read
        // against the remaining items; for example, moving the first of four items to position 2
        // computes its sequence from the other three items and position 2.
        val checklistItemsRed: List<PersonalChecklistItem> = checklistItems - checklistItem

        val newSequence: Double = SequencedModel.getSequenceForPosition(checklistItemsRed, toPosition)
        checklistItem.sequence = newSequence
        checklistItem.save()
    }
}
