/*
 * Moshi adapter that decodes the response of a GraphQL change mutation into a MutationResponse.
 * fromJson reads the payload into maps and lists and takes one of two paths. A response with
 * errors but no data yields only GraphQL errors. Otherwise the change list comes from whichever
 * execute field is present, per-item and top-level errors are gathered, and a create response also
 * carries the project change id. Any failure outside the per-item handlers is logged, reported and
 * turned into null.
 */
package com.quadaro.meistertask.sync.network.rest.adapter

import graphql.GraphQlError
import graphql.MutationError
import graphql.MutationResponse
import sync.SyncItem
import com.quadaro.meisterkit.utils.ErrorReporter
import com.squareup.moshi.FromJson
import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.ToJson
import okio.Buffer
import org.json.JSONObject
import logging.Logger

class MutationResponseJsonAdapter {
    @Suppress("UNCHECKED_CAST")
    private fun asMap(value: Any?): Map<String, Any?> = value as Map<String, Any?>

    @FromJson
    fun fromJson(reader: JsonReader): MutationResponse? {
        // This cast runs before the try, so a root that is not a JSON object throws to the caller
        // instead of returning null.
        val json = asMap(reader.readJsonValue())
        try {
            // This path is taken only when data is absent; a payload with both data and errors
            // takes the data path, and its top-level errors are not read. Each error needs a
            // string message. Locations go through toString, so an absent one becomes "null". An
            // error entry that fails to map is dropped.
            if (!json.containsKey("data") && json.containsKey("errors")) {
                return MutationResponse(
                    changes = emptyList(),
                    errors = emptyList(),
                    graphQlErrors =
                        (json["errors"] as List<Map<String, Any?>>).mapNotNull {
                            try {
                                GraphQlError(message = it["message"] as String, locations = it["locations"].toString())
                            } catch (e: Exception) {
                                Logger.instance.error("Exception during graphql errors: $it")
                                ErrorReporter.report(e)
                                null
                            }
                        }
                )
            }

            // If neither data nor errors exists, this cast throws and the outer catch returns
            // null.
            val data = asMap(json["data"])

            // Keys are checked in this order and the first match wins. The flag is true only for
            // create responses and decides whether projectChangeId is read below.
            val (changeListRoot, createResponse) =
                when {
                    data.containsKey("executeProjectChanges") -> asMap(data["executeProjectChanges"]) to false
                    data.containsKey(
                        "executeCreateProjectChanges"
                    ) -> asMap(data["executeCreateProjectChanges"]) to true
                    data.containsKey(
                        "executePersonChanges"
                    ) -> asMap(data["executePersonChanges"]) to false
                    else ->
                        throw JsonDataException(
                            "Mutation response is missing executePersonChanges, executeCreateProjectChanges or executeProjectChanges!"
                        )
                }

            val errorList = mutableListOf<MutationError>()
            val changes =
                (changeListRoot["changeList"] as List<Map<String, Any?>>).mapNotNull {
                    try {
                        // An item carrying an error still stays in changes, and its error is also
                        // recorded. Codes arrive as Double, so 5.0 becomes 5.
                        if (it.containsKey("error")) {
                            val error = asMap(it["error"])
                            errorList.add(
                                MutationError.create(
                                    (error["code"] as Double).toInt(),
                                    error["message"] as String
                                )
                            )
                        }
                        JSONObject(it)
                    } catch (e: Exception) {
                        // The whole response is logged at debug level before the failing item, so
                        // the item can be seen in context.
                        Logger.instance.debug(json.toString())
                        Logger.instance.error("Exception during mapping json of change to model: $it")
                        ErrorReporter.report(e)
                        null
                    }
                }

            // Top-level errors are optional: if absent or not a list they count as none. A
            // malformed entry here is not caught per item, so it fails the whole response.
            val errors =
                (changeListRoot["errors"] as? List<Map<String, Any?>> ?: emptyList()).map {
                    SyncItem.Typed(
                        (it["code"] as Double).toInt(),
                        it["message"] as String
                    )
                }

            // Per-item errors come first, followed by the top-level ones.
            return MutationResponse(
                changes = changes,
                errors = errorList + errors,
                graphQlErrors = listOf(),
                projectChangeId =
                    if (createResponse) {
                        // Several number forms are accepted: "123" gives 123, "abc" gives null,
                        // 123.0 gives 123, and a missing id gives null.
                        when (val projectChangeId = changeListRoot["projectChangeId"]) {
                            is String -> projectChangeId.toLongOrNull()
                            is Double -> projectChangeId.toLong()
                            is Long -> projectChangeId
                            else -> null
                        }
                    } else {
                        null
                    }
            )
        } catch (e: Exception) {
            Logger.instance.debug(json.toString())
            Logger.instance.error("${e.javaClass.name} occurred during mapping changes from GraphQl")
            ErrorReporter.report(e)
            return null
        }
    }

    @ToJson
    fun toJson(
        writer: JsonWriter,
        value: MutationResponse?,
    ) {
        if (value != null) {
            // The response's toString text is written as a raw value, not as a quoted JSON string.
            writer.value(Buffer().writeUtf8(value.toString()))
        } else {
            writer.nullValue()
        }
    }

    companion object
}
