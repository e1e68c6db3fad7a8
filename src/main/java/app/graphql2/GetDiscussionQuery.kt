/*
 * Defines a GraphQL query that loads a discussion by its token, including its comments. The
 * discussionToken string is the only variable and the only state used for equality and hashing.
 * document() provides the query with its two fragments. The adapter from adapter() parses the
 * reply into Data, whose discussionByToken wraps the DiscussionResponse fragment data.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.DiscussionResponse
import app.graphql.adapter.DiscussionByTokenDataAdapter
import app.graphql.adapter.DiscussionTokenVariablesAdapter
import app.network.graphql.RootQueryTypeDefinition

class GetDiscussionQuery(
  
  val discussionToken: String
) : Query<GetDiscussionQuery.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the query's selections
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      RootQueryTypeDefinition.type
  ).selections(
      app.graphql3.DiscussionByTokenQuery.query
  ).build()

  // Writes the operation variables
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    // The adapter receives this query object and the withDefaultValues flag unchanged, so any
    // handling of default values happens in the adapter.
    DiscussionTokenVariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  // Adapter that reads the response data
  override fun adapter(): Adapter<Data> = DiscussionByTokenDataAdapter.obj()

  fun d(): Boolean = isOptional

  // Operation document
  override fun document(): String = Document.document

  /**
   * Two queries are equal when their discussion tokens are equal strings, and hashCode hashes that
   * same string.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetDiscussionQuery) return false

    if (discussionToken != other.discussionToken) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = discussionToken.hashCode()
    return result
  }

  override fun id(): String = "f2c4075b78d4d3f7e8c3f21511ce4ad1b493b79d1e9b741f526fe998f66e5470"

  override fun name(): String = "GetDiscussion"

  override fun toString(): String = "GetDiscussionQuery(discussionToken=$discussionToken)"

  companion object Document {
    val document: String
      get() = "query GetDiscussion(\$discussionToken: String!) { discussionByToken(token: \$discussionToken) { __typename ...DiscussionResponse token } }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }"
  }

  data class DiscussionByToken(
    val __typename: String,
    val token: String,
    val discussionResponse: DiscussionResponse
  )

  /**
   * discussionByToken is nullable, so callers must handle a Data that holds no discussion for the
   * token.
   */
  data class Data(
    val discussionByToken: DiscussionByToken?
  ) : Query.Data
}
