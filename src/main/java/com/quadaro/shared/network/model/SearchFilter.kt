/*
 * Holds paging and search criteria, defaulting to page 1 with DEFAULT_PER_PAGE items per page;
 * serialized through a default Gson, which writes per_page and drops null fields.
 */
package com.quadaro.shared.network.model

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class SearchFilter(
    var page: Int = 1,
    @SerializedName("per_page")
    var perPage: Int = DEFAULT_PER_PAGE,
    var projects: List<Long>? = null,
    var status: List<Int>? = null,
    var updated_start: Double? = null,
    var updated_end: Double? = null,
    val text: String? = null,
) : Parcelable {
    fun toJsonString(): String {
        return Gson().toJson(this)
    }
}
