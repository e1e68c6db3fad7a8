/*
 * Turns invite targets into suggestion rows, filters them by the query, then has the view model
 * enrich and limit them. It publishes the result into the state, then records the query and
 * triggers a state load. Each instance is bound to one view model and one query.
 */
package com.quadaro.meistertask.features.project.edit.addmember.viewmodel

import addmember.AddMemberItem
import addmember.InviteTarget
import com.quadaro.meistertask.ResourceIds
import com.quadaro.meistertask.features.project.edit.addmember.model.AddMemberSearchItemState
import kotlinx.coroutines.flow.update
import mapping.toGroupItem
import mapping.toPersonItem

/** Builds the member suggestions for a search query and publishes them to the view model state. */
internal class SuggestionsLoader(
    private val viewModel: AddMemberViewModelImpl,
    private val searchQuery: String,
) {
    suspend operator fun invoke(name: List<InviteTarget>) {
        // mapNotNull drops any target that is neither a person nor a group.
        val baseSuggestions = name.mapNotNull { model ->
            when (model) {
                is InviteTarget.PersonTarget -> {
                    val personItem = model.person.toPersonItem()
                    // Person rows take their state from the view model by team id, while group
                    // rows are always ADD.
                    AddMemberItem.MemberItem(personItem, viewModel.resolveMemberState(model.person.teamId))
                }
                is InviteTarget.GroupTarget -> {
                    val groupItem = model.group.toGroupItem(viewModel.resourceProvider.getString(ResourceIds.groupSuggestionLabel))
                    AddMemberItem.MemberItem(groupItem, AddMemberSearchItemState.ADD)
                }
                else -> null
            }
        }

        // Filtering by the query runs first, enrichment second and limiting last.
        val suggestions = viewModel.limitSuggestions(
            viewModel.enrichSuggestions(
                viewModel.filterSuggestionsBridge(baseSuggestions, searchQuery),
            ),
        )

        // The flag is cleared and the suggestions are set in a single atomic update.
        viewModel.stateFlow.update { currentState ->
            currentState.copy(
                isInitialSuggestionShown = false,
                suggestions = suggestions,
            )
        }

        // Tracking and loading run only after the new suggestions are published.
        viewModel.trackSearchQuery(searchQuery)
        viewModel.loadStateBridge()
    }
}
