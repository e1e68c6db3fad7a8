/*
 * Moshi adapter that turns a paginated project-changes GraphQL response into a ChangesPage.
 * fromJson reads the whole payload into plain maps and lists, walks data.projectChangesPaginated,
 * builds the page info and maps each node to a Change. A node that fails to map is logged,
 * reported and dropped, while any other failure yields null. toJson writes the page's toString
 * text back out.
 */
package com.quadaro.meistertask.sync.network.rest.adapter

import graphql.ChangesPage
import com.quadaro.meisterkit.utils.ErrorReporter
import com.quadaro.shared.network.model.Change
import com.quadaro.shared.network.typeadapter.DateAdapter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject
import logging.Logger

class ChangesJsonAdapter {
    /**
     * Unchecked cast: a null or non-object value throws, which is how a missing key turns into an
     * exception inside the try blocks.
     */
    @Suppress("UNCHECKED_CAST")
    private fun asMap(value: Any?): Map<String, Any?> = value as Map<String, Any?>

    @FromJson
    fun fromJson(reader: JsonReader): ChangesPage? {
        // The root is cast before the try, so a root that is not a JSON object throws to the
        // caller instead of returning null.
        val root = asMap(reader.readJsonValue())
        return try {
            val data = asMap(asMap(root["data"])["projectChangesPaginated"])
            val nodes = data["nodes"] as List<Map<String, Any?>>
            val pageInfoRaw = asMap(data["pageInfo"])
            val pageInfo =
                ChangesPage.PageInfo(
                    hasNextPage = pageInfoRaw["hasNextPage"] as Boolean,
                    endCursor = pageInfoRaw["endCursor"] as String?
                )
            val models =
                nodes.mapNotNull { item ->
                    try {
                        val itemMap = asMap(item["item"])
                        val createdAt = item["created_at"] as String
                        // Moshi's readJsonValue gives numbers as Double, so an item id of 42.0
                        // becomes 42 and a missing or non-numeric item id becomes -1. The change
                        // id arrives as a string: "17" gives 17, while "x" throws and drops the
                        // node. A date the converter cannot read becomes 0.0.
                        Change(
                            (item["id"] as String).toLong(),
                            item["event"] as String,
                            item["item_type"] as String,
                            DateAdapter.convertUtcIsoStringToMillis(createdAt) ?: 0.0,
                            JSONObject(itemMap),
                            (itemMap["id"] as? Double)?.toLong() ?: -1
                        )
                    } catch (e: Exception) {
                        Logger.instance.error("Exception during mapping json of change to model: $item")
                        ErrorReporter.report(e)
                        null
                    }
                }
            ChangesPage(models, pageInfo)
        } catch (e: Exception) {
            Logger.instance.error("${e.javaClass.name} occurred during mapping changes from GraphQl")
            ErrorReporter.report(e)
            null
        }
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: ChangesPage?,
    ) {
        if (value != null) {
            // The Buffer is passed as a raw source, so the toString text is written as-is rather
            // than as a quoted JSON string.
            writer.value(Buffer().writeUtf8(value.toString()))
        } else {
            writer.nullValue()
        }
    }
}
