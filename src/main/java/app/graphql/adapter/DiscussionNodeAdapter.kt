/*
 * Converts one discussion node of the person-changes subscription between JSON and
 * PersonChangesSubscription.Discussion. fromJson reads only __typename at first. When that name
 * matches Discussion, it rewinds and passes the same object to DiscussionResponseAdapter. toJson
 * writes __typename and then, if present, the fragment's fields into the same object.
 */
package app.graphql.adapter

import app.discussion.DiscussionResponse
import app.discussion.DiscussionResponseAdapter
import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object DiscussionNodeAdapter : Adapter<PersonChangesSubscription.Discussion> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.Discussion {
        var __typename: String? = null
        var discussionResponse: DiscussionResponse? = null
        while (true) {
            // Only __typename is read here; any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // An object without __typename fails with IllegalStateException, because the type test
        // needs the name.
        check(__typename != null) {
            "__typename was not found"
        }
        // For a __typename other than Discussion, for example Note, the fragment is skipped and
        // discussionResponse stays null.
        if (possibleTypes("Discussion").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            discussionResponse = DiscussionResponseAdapter.fromJson(reader, customScalarAdapters)
        }
        return PersonChangesSubscription.Discussion(__typename, discussionResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.Discussion) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // When discussionResponse is null, only __typename is written. No braces are written here,
        // so the caller supplies them.
        value.discussionResponse?.let { DiscussionResponseAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
