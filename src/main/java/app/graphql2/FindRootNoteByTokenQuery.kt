/*
 * Defines a GraphQL query that fetches a root note by its token string and returns the token plus
 * the NoteContentResponse fragment fields. document() supplies the query text, and
 * serializeVariables writes noteToken as the only variable. The adapter from adapter() parses the
 * reply into Data. noteToken is the sole state and the basis for equality and hashing.
 */
package app.graphql2

import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.obj
import app.discussion.NoteContentResponse
import app.graphql.adapter.RootNoteForTokenQueryAdapter
import app.graphql.adapter.RootNoteForTokenVariablesAdapter
import app.network.graphql.RootQueryTypeDefinition

class FindRootNoteByTokenQuery(
  
  val noteToken: String
) : Query<FindRootNoteByTokenQuery.Data> {
  

  private var isOptional: Boolean = false

  // Root field "data" with the query's selections
  override fun rootField(): CompiledField = CompiledField.Builder(
      "data",
      RootQueryTypeDefinition.type
  ).selections(
      app.graphql3.RootNoteForTokenQuery.query
  ).build()

  // Writes the operation variables
  override fun serializeVariables(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      withDefaultValues: Boolean
  ) {
    RootNoteForTokenVariablesAdapter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  // Adapter that reads the response data
  override fun adapter(): Adapter<Data> =
      RootNoteForTokenQueryAdapter.obj()

  fun d(): Boolean = isOptional

  // Operation document
  override fun document(): String = Document.document

  /**
   * Equality is plain String comparison of noteToken, so it is case-sensitive. For example, "abc"
   * and "ABC" make two distinct queries with different hash codes.
   */
  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is FindRootNoteByTokenQuery) return false

    if (noteToken != other.noteToken) {
      return false
    }

    return true
  }

  override fun hashCode(): Int {
    var result = noteToken.hashCode()
    return result
  }

  override fun id(): String = "66235735ac0ea554fc0a0e9ac2e1c08aab725792a278e6e304524ca8e115fa60"

  override fun name(): String = "FindRootNoteByToken"

  override fun toString(): String = "FindRootNoteByTokenQuery(noteToken=$noteToken)"

  companion object Document {
    /**
     * convertToYjs is written into the query as the literal true, so every request from this class
     * asks for that conversion. Only the token varies, passed through the escaped $noteToken
     * variable.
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
   * rootNoteForToken is nullable, so callers must handle a Data that holds no note for the given
   * token.
   */
  data class Data(
    val rootNoteForToken: RootNoteForToken?
  ) : Query.Data
}
