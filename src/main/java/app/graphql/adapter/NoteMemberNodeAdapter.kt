/*
 * Converts one note-member node of the person-changes subscription between JSON and
 * PersonChangesSubscription.NoteMember. fromJson scans for __typename and, if it matches
 * NoteMember, rewinds and hands the same object to MemberResponseAdapter. toJson writes __typename
 * and then any fragment fields into one object.
 */
package app.graphql.adapter

import app.discussion.MemberResponse
import app.discussion.MemberResponseAdapter
import app.graphql2.PersonChangesSubscription
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.evaluate
import com.apollographql.apollo.api.json.JsonReader
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.possibleTypes

object NoteMemberNodeAdapter : Adapter<PersonChangesSubscription.NoteMember> {
    private val RESPONSE_NAMES = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PersonChangesSubscription.NoteMember {
        var __typename: String? = null
        var memberResponse: MemberResponse? = null
        while (true) {
            // Index 0 is __typename; any other result from selectName ends the loop.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)

                else -> break
            }
        }
        // An object lacking __typename fails here with IllegalStateException.
        check(__typename != null) {
            "__typename was not found"
        }
        // The fragment is parsed only for NoteMember. A type name such as Note leaves
        // memberResponse null.
        if (possibleTypes("NoteMember").evaluate(customScalarAdapters.falseVariables, __typename, customScalarAdapters.deferredFragmentIdentifiers, null)) {
            reader.rewind()
            memberResponse = MemberResponseAdapter.fromJson(reader, customScalarAdapters)
        }
        return PersonChangesSubscription.NoteMember(__typename, memberResponse)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PersonChangesSubscription.NoteMember) {
        writer.name("__typename")
        StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
        // A null memberResponse writes only __typename. The braces around these fields come from
        // the caller.
        value.memberResponse?.let { MemberResponseAdapter.toJson(writer, customScalarAdapters, it) }
    }
}
