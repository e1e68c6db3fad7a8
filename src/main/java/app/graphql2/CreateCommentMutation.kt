/*
 * Describes the CreateComment GraphQL mutation. NoteTokenVariablesAdapter2 writes a
 * CommentCreateInput as the $input variable, and CreateCommentDataAdapter reads the server's reply
 * into Data. Data holds an optional CreateComment that carries the type name, a token and the
 * fields of the CommentResponse fragment. The document, name, id and root selection are the same
 * for every instance, and equality and hashing depend only on input.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.CommentResponse
import app.graphql.adapter.CreateCommentDataAdapter
import app.graphql.adapter.NoteTokenVariablesAdapter2
import app.network.graphql.CommentCreateInput
import app.network.graphql.RootMutationTypeDefinition

class CreateCommentMutation(
  val input: CommentCreateInput,
) : Mutation<CreateCommentMutation.Data> {
  private val optionFlag: Boolean = false

  override fun document(): String = OperationDocument

  override fun name(): String = "CreateComment"

  /**
   * Fixed id for this operation that must stay matched with OperationDocument. The string is
   * returned unchanged.
   */
  override fun id(): String = "a4b23a1faacab89c91f60f3d68365bc26c1145f853f05ea013ff692669237733"

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean,
  ) {
    NoteTokenVariablesAdapter2.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> = CreateCommentDataAdapter.obj()

  /**
   * Builds the compiled root named data on the root mutation type. The graphql3 class is fully
   * qualified because the simple name CreateCommentMutation would resolve to this class.
   */
  override fun rootField(): CompiledField =
    CompiledField.Builder(
        "data",
        RootMutationTypeDefinition.type,
      ).selections(app.graphql3.CreateCommentMutation.query)
      .build()

  /**
   * Always returns false, because optionFlag never changes from its initial false.
   */
  fun d(): Boolean = optionFlag

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateCommentMutation) return false

    if (input != other.input) return false

    return true
  }

  override fun hashCode(): Int = input.hashCode()

  override fun toString(): String = "CreateCommentMutation(input=$input)"

  /**
   * Mirrors the selection set: __typename and token are read directly, and commentResponse holds
   * the fields spread from the CommentResponse fragment.
   */
  class CreateComment(
    val __typename: String,
    val token: String,
    val commentResponse: CommentResponse,
  ) {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is CreateComment) return false

      if (__typename != other.__typename) return false
      if (token != other.token) return false
      if (commentResponse != other.commentResponse) return false

      return true
    }

    /**
     * Combines the field hashes with factor 31. With hashes a, b and c the result is 961a + 31b +
     * c, which wraps on Int overflow, so the order of the fields matters.
     */
    override fun hashCode(): Int {
      var result = __typename.hashCode()
      result = 31 * result + token.hashCode()
      result = 31 * result + commentResponse.hashCode()
      return result
    }

    override fun toString(): String =
      "CreateComment(__typename=$__typename, token=$token, commentResponse=$commentResponse)"
  }

  class Data(
    val createComment: CreateComment?,
  ) : Mutation.Data {
    override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other !is Data) return false

      if (createComment != other.createComment) return false

      return true
    }

    /**
     * createComment is null when the reply has no created comment, and then the hash is 0.
     */
    override fun hashCode(): Int = createComment?.hashCode() ?: 0

    override fun toString(): String = "Data(createComment=$createComment)"
  }

  companion object {
    /**
     * The fragment definition is appended because the selection spreads ...CommentResponse, and
     * GraphQL requires every spread fragment to be defined in the same document. token is selected
     * both directly and inside the fragment.
     */
    val OperationDocument: String
      get() =
        "mutation CreateComment(${'$'}input: CommentCreateInput!) { createComment(comment: ${'$'}input) { __typename ...CommentResponse token } }  " +
          "fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }"
  }
}
