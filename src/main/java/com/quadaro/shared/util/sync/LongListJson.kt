/*
 * Converts between Gson JSON arrays and lists of Long in both directions, keeping element order.
 */
package com.quadaro.shared.util.sync

import com.google.gson.JsonArray

fun toLongList(jsonArray: JsonArray): List<Long> {
    val result = mutableListOf<Long>()
    for (element in jsonArray) {
        result.add(element.asLong)
    }
    return result
}

fun toJsonArray(idList: List<Long>): JsonArray {
    val data = JsonArray()
    for (element in idList) data.add(element)
    return data
}
