/*
 * Exposes a group suggestion's name, icon and member count as bindable read-only properties,
 * reading the name on each access and copying the other two once.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import androidx.databinding.BaseObservable
import androidx.databinding.Bindable
import comment.suggestion.GroupSuggestion

class GroupSuggestionViewModel(private val groupSuggestion: GroupSuggestion) : BaseObservable() {

    @get:Bindable
    val title: String
        get() = groupSuggestion.suggestionName

    @get:Bindable
    val suggestionIcon: Int = groupSuggestion.suggestionIcon

    @get:Bindable
    val membersCount: Int = groupSuggestion.membersCount

}
