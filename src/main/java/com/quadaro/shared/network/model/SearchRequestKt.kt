/*
 * Builds a SearchRequest by applying a configuration block to a default SearchFilter.
 */
@file:JvmName("SearchRequestKt")

package com.quadaro.shared.network.model

internal const val DEFAULT_PER_PAGE = 20

fun searchRequest(block: SearchFilter.() -> Unit): SearchRequest {
    return SearchRequest(SearchFilter().also(block))
}
