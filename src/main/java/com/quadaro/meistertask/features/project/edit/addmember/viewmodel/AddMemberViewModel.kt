/*
 * Add-member screen contract: observable UI state plus a method to change the search query.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel

import addmember.AddMemberScreenUiState
import kotlinx.coroutines.flow.StateFlow

interface AddMemberViewModel {
    val stateFlow: StateFlow<AddMemberScreenUiState>

    fun updateSearchQuery(searchQuery: String)
}
