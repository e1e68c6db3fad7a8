/*
 * Lists the three states a search result row can be in when adding a member.
 */
package com.quadaro.meistertask.features.project.edit.addmember.model

enum class AddMemberSearchItemState {
    LOADING,
    NEEDS_UPGRADE,
    ADD
}
