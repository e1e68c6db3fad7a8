/*
 * Converts one comment node of the person-changes subscription between JSON and
 * PersonChangesSubscription.Comment. fromJson scans the object only for __typename, then, if that
 * name matches Comment, rewinds and lets CommentResponseAdapter read the same object again from
 * its start. toJson writes __typename followed by the fragment's fields in one object.
 */
package app.graphql.adapter

import app.discussion.CommentResponse
import app.discussion.CommentResponseAdapter
import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object CommentNodeAdapter : Adapter<PersonChangesSubscription.Comment> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.Comment {
        var __typename: String? = null
        var commentResponse: CommentResponse? = null
        while (true) {
            // Index 0 means __typename was found; any other result from selectName ends the scan.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // Without __typename the type test below cannot run, so the read fails with
        // IllegalStateException.
        check(__typename != null) {
            "__typename was not found"
        }
        // The fragment is read only for a Comment; a __typename of, say, Discussion leaves
        // commentResponse null.
        if (possibleTypes("Comment").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            commentResponse = CommentResponseAdapter.fromJson(reader, customScalarAdapters)
        }
        return PersonChangesSubscription.Comment(__typename, commentResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.Comment) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // Fragment fields go into the same object as __typename, without beginObject, so the
        // caller must open and close the braces.
        value.commentResponse?.let { CommentResponseAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
