/*
 * Describes the CreateDiscussion GraphQL mutation. CreateDiscussionVariablesAdapter writes a
 * DiscussionCreateInput as $input, and CreateDiscussionMutationAdapter reads the reply into Data.
 * Data holds an optional CreateDiscussion with the type name, a token and the DiscussionResponse
 * fragment fields. That fragment lists the discussion's comments through the CommentResponse
 * fragment, so one reply brings the new discussion together with its comments. The document, name,
 * id and root selection are fixed, and only input varies between instances.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.DiscussionResponse
import app.graphql.adapter.CreateDiscussionMutationAdapter
import app.graphql.adapter.CreateDiscussionVariablesAdapter
import app.network.graphql.DiscussionCreateInput
import app.network.graphql.RootMutationTypeDefinition

class CreateDiscussionMutation(
  val input: DiscussionCreateInput,
) : Mutation<CreateDiscussionMutation.Data> {
  private val optionFlag: Boolean = false

  override fun document(): String = OperationDocument

  override fun name(): String = "CreateDiscussion"

  /**
   * Fixed id for this operation that must stay matched with OperationDocument.
   */
  override fun id(): String = "3cfe0a57c72590a59d5e9a0d27ac32ab947bf45fd109ace854c600c1993a2aec"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    // Passes this whole instance so the adapter can read input, and forwards withDefaultValues
    // unchanged.
    CreateDiscussionVariablesAdapter.writeVariables(
      writer,
      this,
      customScalarAdapters,
      withDefaultValues,
    )
  }

  override fun adapter(): Adapter<Data> = CreateDiscussionMutationAdapter.obj()

  /**
   * Fully qualified because the simple name CreateDiscussionMutation would refer to this class
   * rather than the graphql3 selection description.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
        "data",
        RootMutationTypeDefinition.type,
      ).selections(app.graphql3.CreateDiscussionMutation.query)
      .build()

  /**
   * Always returns false, because optionFlag is fixed at false.
   */
  fun d(): Boolean = optionFlag

  /**
   * Only input takes part in equality, and hashCode below agrees with that.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateDiscussionMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CreateDiscussionMutation(input=$input)"

  /**
   * Mirrors the selection set: __typename and token are read directly, and discussionResponse
   * holds the DiscussionResponse fragment fields, including the nested comments.
   */
  class CreateDiscussion(
    val __typename: String,
    val token: String,
    val discussionResponse: DiscussionResponse,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateDiscussion) return false

      if (__typename != other.__typename) return false
      if (token != other.token) return false
      if (discussionResponse != other.discussionResponse) return false

      return true
    }

    /**
     * Combines the field hashes with factor 31. With hashes a, b and c the result is 961a + 31b +
     * c, which wraps on Int overflow.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + token.hashCode()
      result = 31 * result + discussionResponse.hashCode()
      return result
    }

    override fun toString(): String =
      "CreateDiscussion(" +
        "__typename=$__typename, " +
        "token=$token, " +
        "discussionResponse=$discussionResponse" +
        ")"
  }

  class Data(
    val createDiscussion: CreateDiscussion?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (createDiscussion != other.createDiscussion) return false

      return true
    }

    /**
     * A reply without a created discussion leaves createDiscussion null, and the hash is then 0.
     */
    override fun hashCode(): Int = createDiscussion?.hashCode() ?: 0

    override fun toString(): String = "Data(createDiscussion=$createDiscussion)"
  }

  companion object {
    /**
     * Both fragments must be defined here: the operation spreads DiscussionResponse, which in turn
     * spreads CommentResponse inside comments. The double spaces only separate the pieces and
     * GraphQL parsing ignores them.
     */
    val OperationDocument: String
      get() =
        "mutation CreateDiscussion(${'$'}input: DiscussionCreateInput!) { createDiscussion(discussion: ${'$'}input) { __typename ...DiscussionResponse token } }  " +
          "fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  " +
          "fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }"
  }
}
