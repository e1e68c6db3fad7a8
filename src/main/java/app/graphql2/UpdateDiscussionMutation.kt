/*
 * Describes a GraphQL mutation that sends one DiscussionUpdateInput as the $input variable and
 * returns the updated discussion. serializeVariables hands the input to
 * UpdateDiscussionVariablesAdapter, and adapter() decodes the reply into Data through
 * UpdateDiscussionDataAdapter. Because this is a data class, equality and hashing follow the input
 * value.
 */
package app.graphql2

import app.discussion.DiscussionResponse
import app.graphql.adapter.UpdateDiscussionDataAdapter
import app.graphql.adapter.UpdateDiscussionVariablesAdapter
import app.network.graphql.DiscussionUpdateInput
import app.network.graphql.RootMutationTypeDefinition
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj

data class UpdateDiscussionMutation(
  val input: DiscussionUpdateInput,
) : Mutation<UpdateDiscussionMutation.Data> {

  val ignoreErrors: Boolean = false

  companion object Document {

    /**
     * CommentResponse is defined here too because DiscussionResponse nests it. token is selected
     * again beside the fragment spread, which gives it its own top-level property.
     */
    fun document() = "mutation UpdateDiscussion(${'$'}input: DiscussionUpdateInput!) { updateDiscussion(discussion: ${'$'}input) { __typename ...DiscussionResponse token } }  fragment CommentResponse on Comment { id token personId content insertedAt updatedAt __typename }  fragment DiscussionResponse on Discussion { id token comments { __typename ...CommentResponse token } status noteId scopeIdentifier scopeType insertedAt updatedAt __typename }"
  }

  override fun name(): String {
    return "UpdateDiscussion"
  }

  override fun id(): String {
    return "e4c0c8c5921ba29f36d0bf1e347024dfcda412b15cb11d940537f78b696e6dae"
  }

  override fun document(): String {
    return Document.document()
  }

  override fun rootField(): CompiledField {
    // Fully qualified because the selections class in app.graphql3 has the same simple name as
    // this class.
    return CompiledField.Builder("data", RootMutationTypeDefinition.type).selections(app.graphql3.UpdateDiscussionMutation.selections).build()
  }

  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, withDefaultValues: Boolean) {
    // Passes withDefaultValues through, so the adapter decides whether default input values are
    // written.
    UpdateDiscussionVariablesAdapter.writeInput(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun adapter(): Adapter<Data> {
    return UpdateDiscussionDataAdapter.obj()
  }

  data class Data(
    val updateDiscussion: UpdateDiscussion?,
  ) : Mutation.Data

  /**
   * token repeats a field that DiscussionResponse also selects, so it can be read without
   * unwrapping the fragment, which is non-null here.
   */
  data class UpdateDiscussion(
    val __typename: String,
    val token: String,
    val discussionResponse: DiscussionResponse,
  )
}
