/*
 * Builds a paged GraphQL query for personal checklist items with Apollo Kotlin. Each instance
 * holds three optional variables. serializeVariables hands them to a variables adapter, adapter()
 * supplies the parser that turns the response into Data, and rootField() ties the response root to
 * a shared selection set. When shouldSkipLoadingPersonalChecklistItem is true the paged field is
 * skipped, so personalChecklistItemsPaginated comes back null.
 */
package app.tasks

import app.graphql.schema.MeisterTaskQueries as QueryType
import app.tasks.adapter.PersonalChecklistDataAdapter
import app.tasks.adapter.PersonalChecklistVariablesAdapter
import app.tasks.fragment.Badge
import app.tasks.fragment.Index
import app.tasks.fragment.Label3
import app.graphql.PersonalChecklistSelections as PersonalChecklistItemsQuerySelections
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Optional.Absent leaves a variable out of the request, so the server falls back to the query's
 * own default. For example, omitting the skip flag means false, so items load, whereas
 * Optional.Present(true) skips them.
 */
data class PersonalChecklistItemsQuery(
  val personalChecklistLimit: Optional<Int?> = Optional.Absent,
  val personalChecklistCursor: Optional<String?> = Optional.Absent,
  val shouldSkipLoadingPersonalChecklistItem: Optional<Boolean?> = Optional.Absent
) : Query<PersonalChecklistItemsQuery.Data> {
  // Never set here, so d() reports false
  private var operationFlag: Boolean = false

  /**
   * A fixed hash of the operation, which Apollo can send in place of the full document when it
   * uses persisted queries.
   */
  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun adapter(): Adapter<Data> = PersonalChecklistDataAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    // The withDefaultValues flag is passed through unchanged, so the adapter decides whether
    // defaulted variables are written.
    PersonalChecklistVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  /**
   * The root is named "data" and typed as the query root, so a normalized cache can match this
   * operation's fields against its selections.
   */
  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(PersonalChecklistItemsQuerySelections.selections)
      .build()

  fun ignoreErrors(): Boolean = operationFlag

  data class Data(
    val __typename: String,

    override val personalChecklistItemsPaginated: PersonalChecklistItemsPaginated?
  ) : Query.Data, Index {
    /**
     * Both nodes and each entry in it may be null, but pageInfo is not nullable. Its endCursor can
     * be passed back as personalChecklistCursor to request the following page.
     */
    data class PersonalChecklistItemsPaginated(
      override val nodes: List<Node?>?,

      val pageInfo: PageInfo
    ) : Index.Listing {
      data class Node(
        val __typename: String,

        override val id: Int,

        val person_id: Int,

        override val text: String,

        override val status: Int?,

        override val sequence: Double?,

        override val status_updated_at: Double?
      ) : Index.Listing.Node, Badge {
        companion object
      }

      data class PageInfo(
        val __typename: String,

        override val hasNextPage: Boolean,

        override val endCursor: String?
      ) : Label3 {

        companion object
      }
    }

    companion object
  }

  companion object {
    const val OPERATION_ID: String = "fcfef6814f9b3cda9ccd55fe1df9084656c5e9e2c8560b347b7f1401e64f9434"

    /**
     * The query selects __typename and spreads one query fragment, which in turn spreads the item
     * and pager fragments. Limit and cursor map to first and after.
     */
    val QUERY_DOCUMENT: String
      get() = "query PersonalChecklistItemsQuery(\$personalChecklistLimit: Int, \$personalChecklistCursor: String, \$shouldSkipLoadingPersonalChecklistItem: Boolean = false ) { __typename ...PersonalChecklistItemQueryFragment }  fragment PersonalChecklistItemFragment on PersonalChecklistItem { id person_id text status sequence status_updated_at }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment PersonalChecklistItemQueryFragment on MeisterTaskQuery { personalChecklistItemsPaginated(first: \$personalChecklistLimit, after: \$personalChecklistCursor) @skip(if: \$shouldSkipLoadingPersonalChecklistItem) { nodes { __typename ...PersonalChecklistItemFragment } pageInfo { __typename ...Pager } } }"

    const val OPERATION_NAME: String = "PersonalChecklistItemsQuery"
  }
}
