package com.quadaro.meistertask.home.widgets.checklist

import com.quadaro.meistertask.home.tracking.HomeEvent

/**
 * Adds an item with the given text to the personal checklist.
 */
interface CreateMyChecklistItemUseCase {
    suspend fun execute(source: HomeEvent.MyChecklist.Source, text: String)
}
