package com.quadaro.meistertask.home.widgets.recents

import com.quadaro.meistertask.home.widgets.recents.model.RecentItemVisual
import kotlinx.collections.immutable.ImmutableList

/**
 * The recents widget: loading until its sources answer, then the recent items or none.
 */
sealed interface RecentsUiState {
    data object Loading : RecentsUiState

    data object Empty : RecentsUiState

    data class Content(val items: ImmutableList<RecentItemVisual>) : RecentsUiState
}
