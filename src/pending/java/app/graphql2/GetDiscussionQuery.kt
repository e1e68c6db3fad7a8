package app.graphql2

import app.discussion.DiscussionResponse
import app.graphql.adapter.DiscussionByTokenDataAdapter
import app.graphql.adapter.DiscussionTokenVariablesAdapter
import app.network.graphql.RootQueryTypeDefinition
import q1.C_2
import q1.a0_2
import q1.a_2
import q1.b_2
import q1.t_2
import u1.e_2

/**
 * Query for one discussion by its token; the token is the only variable.
 */
class GetDiscussionQuery(
  
  val discussionToken: String
) : a0_2<GetDiscussionQuery.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the query's selections
  override fun a(): t_2 = t_2.a_2(
      "data",
      RootQueryTypeDefinition.type
  ).e(
      app.graphql3.DiscussionByTokenQuery.query
  ).c()

  // Writes the operation variables
  override fun b(
      writer: e_2,
      customScalarAdapters: C_2,
      withDefaultValues: Boolean
  ) {
    DiscussionTokenVariablesAdapter.serializeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  // Adapter that reads the response data
  override fun c(): a_2<Data> = b_2.d(DiscussionByTokenDataAdapter, false)

  override fun d(): Boolean = isOptional

  // Operation document
  override fun e(): String = Document.document

  /**
   * Only discussionToken is compared, so queries for the same token are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is GetDiscussionQuery) return false

    if (discussionToken != other.discussionToken) {
      return false
    }

    return true
  }

  /**
   * Hashes discussionToken alone, matching equals.
   */
  override fun hashCode(): Int {
    var result = discussionToken.hashCode()
    return result
  }

  override fun id(): String = "f2c4075b78d4d3f7e8c3f21511ce4ad1b493b79d1e9b741f526fe998f66e5470"

  /**
   * Kept equal to the operation name in the document; the root field is discussionByToken.
   */
  override fun name(): String = "GetDiscussion"

  override fun toString(): String = "GetDiscussionQuery(discussionToken=$discussionToken)"

  companion object Document {
    /**
     * DiscussionResponse nests CommentResponse for each comment, so both fragments must stay in
     * this string.
     */
    val document: String
      get() = "query GetDiscussion(\$discussionToken: String!) { discussionByToken(token: \$discussionToken) { __typename ...DiscussionResponse token } }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }"
  }

  data class DiscussionByToken(
    val __typename: String,
    val token: String,
    val discussionResponse: DiscussionResponse
  )

  /**
   * Nullable: the reply may carry no discussion for the token.
   */
  data class Data(
    val discussionByToken: DiscussionByToken?
  ) : a0_2.a_2
}
