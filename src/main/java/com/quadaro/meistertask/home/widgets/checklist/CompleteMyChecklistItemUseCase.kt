package com.quadaro.meistertask.home.widgets.checklist

import com.quadaro.meistertask.home.tracking.HomeEvent

/**
 * Completes a personal checklist item.
 */
interface CompleteMyChecklistItemUseCase {
    suspend fun execute(id: Long, source: HomeEvent.MyChecklist.Source)
}
