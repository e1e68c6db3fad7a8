package app.graphql2

import app.discussion.NoteContentResponse
import app.graphql.adapter.RootNoteForTokenQueryAdapter
import app.graphql.adapter.RootNoteForTokenVariablesAdapter
import app.network.graphql.RootQueryTypeDefinition
import q1.C_2
import q1.a0_2
import q1.a_2
import q1.b_2
import q1.t_2
import u1.e_2

/**
 * Query taking only a note token; the document fixes convertToYjs to true, so every call asks for
 * the converted form.
 */
class FindRootNoteByTokenQuery(
  
  val noteToken: String
) : a0_2<FindRootNoteByTokenQuery.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the query's selections
  override fun a(): t_2 = t_2.a_2(
      "data",
      RootQueryTypeDefinition.type
  ).e(
      app.graphql3.RootNoteForTokenQuery.query
  ).c()

  // Writes the operation variables
  override fun b(
      writer: e_2,
      customScalarAdapters: C_2,
      withDefaultValues: Boolean
  ) {
    RootNoteForTokenVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Adapter that reads the response data
  override fun c(): a_2<Data> =
      b_2.d(RootNoteForTokenQueryAdapter, false)

  override fun d(): Boolean = isOptional

  // Operation document
  override fun e(): String = Document.document

  /**
   * Two queries for the same noteToken are equal.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FindRootNoteByTokenQuery) return false

    if (noteToken != other.noteToken) {
      return false
    }

    return true
  }

  /**
   * Hash of noteToken only, consistent with equals.
   */
  override fun hashCode(): Int {
    var result = noteToken.hashCode()
    return result
  }

  override fun id(): String = "66235735ac0ea554fc0a0e9ac2e1c08aab725792a278e6e304524ca8e115fa60"

  /**
   * Matches the operation name in the document, not the class or adapter names.
   */
  override fun name(): String = "FindRootNoteByToken"

  override fun toString(): String = "FindRootNoteByTokenQuery(noteToken=$noteToken)"

  companion object Document {
    /**
     * convertToYjs is a literal, not a variable, so changing it means editing this string.
     */
    val document: String
      get() = "query FindRootNoteByToken(\$noteToken: String!) { rootNoteForToken(convertToYjs: true, token: \$noteToken) { __typename ...NoteContentResponse token } }  fragment NoteContentResponse on FullNote { id token yjsContent revisionId __typename }"
  }

  data class RootNoteForToken(
    val __typename: String,
    val token: String,
    val noteContentResponse: NoteContentResponse
  )

  /**
   * rootNoteForToken is nullable, so Data may hold no note.
   */
  data class Data(
    val rootNoteForToken: RootNoteForToken?
  ) : a0_2.a_2
}
