/*
 * Defines a GraphQL mutation that creates a root note from a RootNoteCreateInput and returns its
 * token and the NoteContentResponse fragment fields. It follows the same path as the other
 * operations here: document(), name() and id() describe the request, and serializeVariables writes
 * input. The adapter from adapter() then reads the reply into Data. Input is the only state, and
 * it drives equality, hashing and variables.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.NoteContentResponse
import app.graphql.adapter.CreateRootNoteMutationAdapter
import app.graphql.adapter.CreateRootNoteVariablesAdapter
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.RootNoteCreateInput

class CreateRootNoteMutation(
  
  val input: RootNoteCreateInput
) : Mutation<CreateRootNoteMutation.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the mutation's selections
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      RootMutationTypeDefinition.type
  ).selections(
      app.graphql3.CreateRootNoteMutation.query
  ).build()

  // Writes the operation variables
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    CreateRootNoteVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Adapter that reads the response data
  override fun adapter(): Adapter<Data> =
      CreateRootNoteMutationAdapter.obj()

  fun d(): Boolean = isOptional

  // Operation document
  override fun document(): String = Document.document

  /**
   * Two instances are equal only when their RootNoteCreateInput values compare equal. hashCode
   * uses that same value, so equal mutations hash alike.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateRootNoteMutation) return false

    if (input != other.input) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun id(): String = "57942cc828043f831c7aa9cc31689c4365ee8986ac0b9b14eef7d9ed97f976f7"

  override fun name(): String = "CreateRootNote"

  override fun toString(): String = "CreateRootNoteMutation(input=$input)"

  companion object Document {
    /**
     * The fragment text matches the one in CreateNoteMutation, so both replies carry id, token,
     * yjsContent and revisionId. The server argument is named note while the variable is $input,
     * escaped here so Kotlin does not interpolate it.
     */
    val document: String
      get() = "mutation CreateRootNote(\$input: RootNoteCreateInput!) { createRootNote(note: \$input) { __typename ...NoteContentResponse token } }  fragment NoteContentResponse on FullNote { id token yjsContent revisionId __typename }"
  }

  data class CreateRootNote(
    val __typename: String,
    val token: String,
    val noteContentResponse: NoteContentResponse
  )

  /**
   * createRootNote is nullable, so callers must check for null before using the token or the
   * fragment data.
   */
  data class Data(
    val createRootNote: CreateRootNote?
  ) : Mutation.Data
}
