package com.quadaro.meistertask.home.projects.ui

import androidx.compose.runtime.MutableState

/**
 * Stores the new search text in the field state and passes it on to [onFilterChange].
 *
 * @property onFilterChange Callback that receives the changed filter text
 * @property textFieldState State that backs the search field
 */
internal class SearchBarTextChange(
    private val onFilterChange: (String) -> Unit,
    private val textFieldState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The field state is written first, then onFilterChange receives the same text unchanged.
        textFieldState.value = it
        onFilterChange(it)
    }
}
