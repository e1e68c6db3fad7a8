/*
 * Completes a personal checklist item by removing it through the delete use case, then records a
 * completion event tagged with the caller's source.
 */
package com.quadaro.meistertask.home.widgets.checklist

import tracking.EventTracker
import com.quadaro.meistertask.home.tracking.HomeEvent
import com.quadaro.shared.repository.PersonalChecklistItemRepository as ChecklistRepository
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import events.MyChecklistItemCompleted
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A default [CompleteMyChecklistItemUseCase] implementation.
 */
@ContributesBinding(boundType = CompleteMyChecklistItemUseCase::class, scope = AppScope::class)
class CompleteMyChecklistItemUseCaseImpl @Inject constructor(
    private val repository: ChecklistRepository,
    private val deleteMyChecklistItemUseCase: DeleteMyChecklistItemUseCase,
) : CompleteMyChecklistItemUseCase {
    /**
     * Runs on the IO dispatcher; an unknown id or an item already marked completed returns early,
     * with no delete and no event.
     */
    override suspend fun execute(id: Long, source: HomeEvent.MyChecklist.Source) = withContext(Dispatchers.IO) {
        val checklistItem = repository.loadById(id, false) ?: return@withContext
        if (checklistItem.isCompleted) return@withContext
        // The delete use case reloads the item by id itself and requests a priority sync after
        // deleting it.
        deleteMyChecklistItemUseCase.execute(id)
        // Tracked only after the delete call returns, so an exception thrown during the delete
        // skips the event.
        EventTracker.track(MyChecklistItemCompleted(source))
    }
}
