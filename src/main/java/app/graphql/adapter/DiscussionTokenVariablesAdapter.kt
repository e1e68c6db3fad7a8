/*
 * Writes the variables of GetDiscussionQuery as JSON fields, here the single discussionToken
 * string, into an object that the caller has already opened.
 */
package app.graphql.adapter

import app.graphql2.GetDiscussionQuery
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.StringAdapter
import com.apollographql.apollo.api.json.JsonWriter

object DiscussionTokenVariablesAdapter {
  fun serializeVariables(
    writer: JsonWriter,
    value: GetDiscussionQuery,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    writer.name("discussionToken")
    StringAdapter.toJson(writer, customScalarAdapters, value.discussionToken)
  }
}
