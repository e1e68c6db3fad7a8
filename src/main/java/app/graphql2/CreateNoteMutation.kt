/*
 * Defines a GraphQL mutation that creates a note from a NoteCreateInput and reads back the note's
 * token and the NoteContentResponse fragment fields. A client takes the operation text from
 * document(), along with name() and id(). It writes the input through serializeVariables and
 * parses the reply into Data using the adapter from adapter(). The only constructor state is
 * input, and equality, hashing and variable writing all rest on it.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Mutation
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.NoteContentResponse
import app.graphql.adapter.CreateNoteMutationAdapter
import app.graphql.adapter.CreateNoteVariablesAdapter
import app.network.graphql.NoteCreateInput
import app.network.graphql.RootMutationTypeDefinition

class CreateNoteMutation(
  
  val input: NoteCreateInput
) : Mutation<CreateNoteMutation.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the mutation's selections
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      RootMutationTypeDefinition.type
  ).selections(
      app.graphql3.CreateNoteMutation.query
  ).build()

  // Writes the operation variables
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    CreateNoteVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Adapter that reads the response data
  override fun adapter(): Adapter<Data> = CreateNoteMutationAdapter.obj()

  fun d(): Boolean = isOptional

  // Operation document
  override fun document(): String = Document.document

  /**
   * Two instances are equal when their inputs compare equal, so equality depends on how
   * NoteCreateInput defines equals. hashCode below uses that same single value so the two stay
   * consistent.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateNoteMutation) return false

    if (input != other.input) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun id(): String = "e76d6a52d27e944b60dea5b996763f9888c6eabd2ae09b2ad2c387b347ae8cc8"

  override fun name(): String = "CreateNote"

  override fun toString(): String = "CreateNoteMutation(input=$input)"

  companion object Document {
    /**
     * The backslash before each dollar sign stops Kotlin from reading $input as string
     * interpolation, so the GraphQL variable reaches the server unchanged.
     */
    val document: String
      get() = "mutation CreateNote(\$input: NoteCreateInput!) { createNote(note: \$input) { __typename ...NoteContentResponse token } }  fragment NoteContentResponse on FullNote { id token yjsContent revisionId __typename }"
  }

  data class CreateNote(
    val __typename: String,
    val token: String,
    val noteContentResponse: NoteContentResponse
  )

  /**
   * createNote is nullable, so callers must handle a Data whose createNote is null before reading
   * the token or the fragment.
   */
  data class Data(
    val createNote: CreateNote?
  ) : Mutation.Data
}
