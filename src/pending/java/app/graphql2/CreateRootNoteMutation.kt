package app.graphql2

import app.discussion.NoteContentResponse
import app.graphql.adapter.CreateRootNoteMutationAdapter
import app.graphql.adapter.CreateRootNoteVariablesAdapter
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.RootNoteCreateInput
import q1.C_2
import q1.S_2
import q1.a_2
import q1.b_2
import q1.t_2
import u1.e_2

/**
 * Mutation for one RootNoteCreateInput; it uses the same NoteContentResponse fragment as
 * CreateNote, so the reply has the same shape.
 */
class CreateRootNoteMutation(
  
  val input: RootNoteCreateInput
) : S_2<CreateRootNoteMutation.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the mutation's selections
  override fun a(): t_2 = t_2.a_2(
      "data",
      RootMutationTypeDefinition.type
  ).e(
      app.graphql3.CreateRootNoteMutation.query
  ).c()

  // Writes the operation variables
  override fun b(
      writer: e_2,
      customScalarAdapters: C_2,
      withDefaultValues: Boolean
  ) {
    CreateRootNoteVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Adapter that reads the response data
  override fun c(): a_2<Data> =
      b_2.d(CreateRootNoteMutationAdapter, false)

  override fun d(): Boolean = isOptional

  // Operation document
  override fun e(): String = Document.document

  /**
   * Compares input only, so equal inputs make equal operations.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateRootNoteMutation) return false

    if (input != other.input) {
      return false
    }

    return true
  }

  /**
   * Derived from input alone to agree with equals.
   */
  override fun hashCode(): Int {
    var result = input.hashCode()
    return result
  }

  override fun id(): String = "57942cc828043f831c7aa9cc31689c4365ee8986ac0b9b14eef7d9ed97f976f7"

  override fun name(): String = "CreateRootNote"

  override fun toString(): String = "CreateRootNoteMutation(input=$input)"

  companion object Document {
    /**
     * A fragment must be defined in the same document as its use, so the fragment text follows the
     * operation in this string.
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
   * createRootNote is nullable, so Data may hold no note object.
   */
  data class Data(
    val createRootNote: CreateRootNote?
  ) : S_2.a_2
}
