/*
 * Exposes a GlobalSuggestion's icon, description and name for binding, copying the icon and
 * description at construction while title reads the suggestion on every access.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import com.quadaro.shared.model.BaseMeisterModel
import comment.suggestion.GlobalSuggestion
import viewmodel2.MeisterModelViewModel

class GlobalSuggestionViewModel(private val globalSuggestion: GlobalSuggestion) : MeisterModelViewModel<BaseMeisterModel>() {

    val suggestionId: Int = globalSuggestion.suggestionIcon
    val suggestionText: String = globalSuggestion.suggestionDesc

    val title: String
        get() = globalSuggestion.suggestionName
}
