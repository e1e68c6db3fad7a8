/*
 * Wraps one SearchFilter; its JSON is the filter alone, with no enclosing object.
 */
package com.quadaro.shared.network.model

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchRequest(
    var filter: SearchFilter,
) : Parcelable {
    fun toJsonString(): String {
        return filter.toJsonString()
    }
}
