/*
 * Reads and writes the createComment object of CreateCommentMutation. __typename and token are
 * read here, and then CommentResponseAdapter reads the same object again to fill commentResponse.
 * The rewind can return to the start of the object because CreateCommentDataAdapter wraps this
 * adapter in obj(true), which buffers the object. Writing puts __typename and token first and then
 * lets CommentResponseAdapter add its own fields to the same object.
 */
package app.graphql.adapter

import app.discussion.CommentResponseAdapter
import app.graphql2.CreateCommentMutation.CreateComment as CreateCommentBody
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.missingField

object CreateCommentPayloadAdapter : Adapter<CreateCommentBody> {
    private val responseNames = listOf("__typename", "token")
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): CreateCommentBody {
        var __typename: String? = null
        var token: String? = null

        while (true) {
            when (reader.selectName(responseNames)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> token = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }

        // The fragment reads its fields from the same object again
        reader.rewind()
        val _fragment_commentResponse = CommentResponseAdapter.fromJson(reader, customScalarAdapters)

        // Both scalars are required: a missing __typename or token makes missingField throw
        // instead of building a partial object.
        return CreateCommentBody(
                    __typename = __typename ?: missingField(reader, "__typename"),
                    token = token ?: missingField(reader, "token"),
                    commentResponse = _fragment_commentResponse
                )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: CreateCommentBody) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

        writer.name("token")
        StringAdapter.toJson(writer, customScalarAdapters, value.token)

        CommentResponseAdapter.toJson(writer, customScalarAdapters, value.commentResponse)
    }

}
