/*
 * Holds the add-member screen state, and derives which sections appear, mostly from whether the
 * search query is blank.
 */
package addmember

import com.quadaro.meistertask.features.project.edit.members.model.MemberSection

data class AddMemberScreenUiState(
    val searchQuery: String = "",
    val isInitialSuggestionShown: Boolean = false,
    val isUserBasic: Boolean = false,
    val suggestions: List<AddMemberItem> = emptyList(),
    val membersToInvite: List<MemberSection> = emptyList(),
) {
    /**
     * Computed once at construction. Example: a basic user with a blank query, no invitees and
     * UpgradeNagger in suggestions gets false here.
     */
    val showUpgradeNagger: Boolean = isUserBasic &&
        searchQuery.isBlank() &&
        !(membersToInvite.isEmpty() && suggestions.contains(AddMemberItem.UpgradeNagger))

    fun showsSuggestions(): Boolean = isInitialSuggestionShown && suggestions.isNotEmpty()

    fun isInviteEnabled(): Boolean = membersToInvite.isNotEmpty() && searchQuery.isBlank()

    fun showsInvitedMembers(): Boolean = searchQuery.isBlank() && membersToInvite.isNotEmpty()

    fun isNoSearchResults(): Boolean = searchQuery.isNotBlank() && suggestions.isEmpty()
}
