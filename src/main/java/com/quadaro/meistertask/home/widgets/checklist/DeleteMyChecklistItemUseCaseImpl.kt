package com.quadaro.meistertask.home.widgets.checklist

import com.quadaro.meistertask.sync.engine.SyncEngine
import com.quadaro.meistertask.sync.engine.OperationBuilder
import com.quadaro.shared.repository.PersonalChecklistItemRepository as ChecklistRepository
import com.squareup.anvil.annotations.ContributesBinding
import app.registry.AppScope
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * A default [DeleteMyChecklistItemUseCase] implementation.
 */
@ContributesBinding(boundType = DeleteMyChecklistItemUseCase::class, scope = AppScope::class)
class DeleteMyChecklistItemUseCaseImpl @Inject constructor(
    private val repository: ChecklistRepository,
    private val syncEngine: SyncEngine,
) : DeleteMyChecklistItemUseCase {

    override suspend fun execute(id: Long) = withContext(Dispatchers.IO) {
        // For an unknown id, nothing is deleted or enqueued.
        val checklistItem = repository.loadById(id, false) ?: return@withContext

        // The local delete records the item's destroy change, which the person changes push sends.
        checklistItem.delete()
        // A sync is requested right after the delete instead of waiting for a later one.
        syncEngine.addSyncOperation(OperationBuilder.PersonMutationsBuilder, isPriority = true)
    }
}
