/*
 * Maps the data of CreateCommentMutation to its Data type and back. The nullable createComment
 * object is handed to CreateCommentPayloadAdapter in both directions.
 */
package app.graphql.adapter

import app.graphql2.CreateCommentMutation.CreateComment as CreateCommentBody
import app.graphql2.CreateCommentMutation.Data as CreateCommentData
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.nullable
import com.apollographql.apollo.api.obj

object CreateCommentDataAdapter : Adapter<CreateCommentData> {
    private val responseNames = listOf("createComment")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCommentData {
        var createComment: CreateCommentBody? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                // obj(true) buffers the createComment object so CreateCommentPayloadAdapter can
                // rewind and read it a second time for its fragment. A JSON null yields a null
                // createComment.
                0 -> createComment = CreateCommentPayloadAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // If the response has no createComment key, the field stays null instead of failing.
        return CreateCommentData(
                    createComment = createComment
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCommentData) {
        writer.name("createComment")
        CreateCommentPayloadAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.createComment)
    }

}
