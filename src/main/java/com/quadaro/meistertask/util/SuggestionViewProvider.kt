/*
 * Builds a row view for each suggestion shown by the Spyglass mentions suggestion list. The branch
 * is chosen by the suggestion's runtime type. Global and group suggestions each get their own
 * binding layout and view model. Everything else uses a third layout, which is bound to a person
 * view model only when the item is a Suggestion. convertView is never reused, so every call
 * inflates a new binding.
 */
package com.quadaro.meistertask.util

import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel
import com.quadaro.meistertask.view.adapter.viewmodels.GroupSuggestionViewModel
import com.quadaro.meistertask.view.adapter.viewmodels.PersonViewModel
import app.databinding.AdapterViewModelBinding
import app.databinding.ItemViewModelBinding
import app.databinding.ViewModelItemBinding4
import comment.suggestion.GlobalSuggestion
import comment.suggestion.GroupSuggestion
import comment.suggestion.Suggestion
import com.linkedin.android.spyglass.suggestions.impl.BasicSuggestionsListBuilder
import com.linkedin.android.spyglass.suggestions.interfaces.Suggestible

class SuggestionViewProvider : BasicSuggestionsListBuilder() {

    override fun getView(
        item: Suggestible,
        convertView: View?,
        parent: ViewGroup?,
        context: Context,
        inflater: LayoutInflater,
        resources: Resources,
    ): View {
        // Type checks run in order, so an item that is both a GlobalSuggestion and a
        // GroupSuggestion takes this first branch.
        if (item is GlobalSuggestion) {
            val binding = AdapterViewModelBinding.inflate(inflater, parent, false)
            binding.viewModel = GlobalSuggestionViewModel(item)
            return binding.root
        } else if (item is GroupSuggestion) {
            val binding = ItemViewModelBinding.inflate(inflater, parent, false)
            binding.viewModel = GroupSuggestionViewModel(item)
            return binding.root
        } else {
            // This is the fallback for any other Suggestible, so the layout is inflated before it
            // is known whether a view model can be attached.
            val binding = ViewModelItemBinding4.inflate(inflater, parent, false)

            // A Suggestible that is not a Suggestion is returned with its binding's viewModel left
            // unset. A Suggestion is shown through its first and last name, avatar thumbnail and
            // email.
            if (item is Suggestion) {
                binding.viewModel =
                    PersonViewModel(
                        item.firstName,
                        item.lastName,
                        item.avatarThumb,
                        item.email
                    )
            }

            return binding.root
        }
    }
}
