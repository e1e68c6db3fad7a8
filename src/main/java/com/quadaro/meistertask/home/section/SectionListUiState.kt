/*
 * The section list screen is either Loading or Loaded with the section items to show.
 */
package com.quadaro.meistertask.home.section

import sections.SectionItem

sealed interface SectionListUiState {
    data object Loading : SectionListUiState

    data class Loaded(val sections: List<SectionItem>) : SectionListUiState
}
