/*
 * Creates a personal checklist item with the given name and records a creation event tagged with
 * the source.
 */
package com.quadaro.meistertask.home.widgets.checklist

import tracking.EventTracker
import com.quadaro.meistertask.home.tracking.HomeEvent
import com.quadaro.shared.repository.PersonalChecklistItemRepository as ChecklistRepository
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import events.MyChecklistItemCreated
import javax.inject.Inject

/**
 * A default [CreateMyChecklistItemUseCase] implementation.
 */
@ContributesBinding(boundType = CreateMyChecklistItemUseCase::class, scope = AppScope::class)
class CreateMyChecklistItemUseCaseImpl @Inject constructor(
    private val repository: ChecklistRepository,
) : CreateMyChecklistItemUseCase {
    /**
     * Unlike completion, this runs on the caller's dispatcher, and the name is passed on as given,
     * with no trimming or empty check here.
     */
    override suspend fun execute(source: HomeEvent.MyChecklist.Source, name: String) {
        repository.createItem(name)
        // Tracked only after createItem returns, so an exception thrown while creating skips the
        // event.
        EventTracker.track(MyChecklistItemCreated(source))
    }
}
