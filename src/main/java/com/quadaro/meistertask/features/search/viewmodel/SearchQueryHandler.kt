/*
 * Routes a search query: null or blank input reloads recent tasks, and longer text searches the
 * database.
 */
package com.quadaro.meistertask.features.search.viewmodel

import android.text.TextUtils

internal fun SearchViewModel.handleSearchQuery(query: String?) {
    if (query.isNullOrBlank()) {
        loadRecentTasksFor()
    } else if (TextUtils.getTrimmedLength(query) > 2) {
        searchFromDb()
    }
}
