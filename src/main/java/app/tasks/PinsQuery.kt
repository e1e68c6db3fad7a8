/*
 * Builds a paged GraphQL query for pins, following the same Apollo Kotlin pattern. Each instance
 * carries limit, cursor and skip variables, which a variables writer serializes. A data adapter
 * parses the response into nested Data, PinsPaginated, Node and PageInfo classes, and rootField()
 * binds the response to a shared selection set. A true shouldSkipLoadingPins drops the
 * pinsPaginated field, leaving it null.
 */
package app.tasks

import app.graphql.schema.MeisterTaskQueries as QueryType
import app.tasks.adapter.PinsQueryDataAdapter
import app.tasks.adapter.PinsVariablesWriter
import app.tasks.fragment.Label3
import app.tasks.fragment.Option
import app.tasks.fragment.Schema
import app.graphql.PinsSessionSelections as PinsQuerySelections
import com.apollographql.apollo.api.Adapter
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CustomScalarAdapters
import com.apollographql.apollo.api.json.JsonWriter
import com.apollographql.apollo.api.Optional
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.obj

/**
 * Optional.Absent leaves a variable out of the request. An absent shouldSkipLoadingPins therefore
 * uses the query default of false, and pins are fetched.
 */
data class PinsQuery(
  val pinsLimit: Optional<Int?> = Optional.Absent,
  val pinsCursor: Optional<String?> = Optional.Absent,
  val shouldSkipLoadingPins: Optional<Boolean?> = Optional.Absent
) : Query<PinsQuery.Data> {
  // Never set here, so d() reports false
  private var operationFlag: Boolean = false

  override fun id(): String = OPERATION_ID

  override fun document(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  /**
   * Returns the parser Apollo runs on the response JSON to produce Data.
   */
  override fun adapter(): Adapter<Data> = PinsQueryDataAdapter.obj()

  override fun serializeVariables(
    writer: JsonWriter,
    customScalarAdapters: CustomScalarAdapters,
    withDefaultValues: Boolean
  ) {
    PinsVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(PinsQuerySelections.selections)
      .build()

  fun ignoreErrors(): Boolean = operationFlag

  data class Data(
    val __typename: String,

    override val pinsPaginated: PinsPaginated?
  ) : Query.Data, Schema {
    /**
     * The page's nodes list and its entries are nullable, while pageInfo is always present. Its
     * endCursor can be sent back as pinsCursor to fetch the next page.
     */
    data class PinsPaginated(
      override val nodes: List<Node?>?,

      override val pageInfo: PageInfo
    ) : Schema.Section2 {
      /**
       * Unlike the other fields, sequence is not an override, so it is reachable only through this
       * class and not through its interfaces.
       */
      data class Node(
        val __typename: String,

        override val id: Int,

        override val is_focus_pin: Boolean?,

        val sequence: Double?,

        override val name: String,

        override val color: String?,

        override val person_id: Int?,

        override val created_at: Double?,

        override val updated_at: Double?
      ) : Schema.Section2.Node, Option {
        companion object
      }

      data class PageInfo(
        val __typename: String,

        override val hasNextPage: Boolean,

        override val endCursor: String?
      ) : Label3, Schema.Section2.PageInfo {

        companion object
      }
    }

    companion object {
      /**
       * Data already implements Schema, so this safe cast succeeds for any Data receiver.
       */
      fun Data.asSchema(): Schema? = this as? Schema
    }
  }

  companion object {
    const val OPERATION_ID: String = "f7b1578b7003dfba92d2b4bf0a2fc6b436dcb9c76151364e33610488530523b0"

    /**
     * The skip directive sits on pinsPaginated itself, so a skipped request still returns the
     * top-level __typename.
     */
    val QUERY_DOCUMENT: String
      get() = "query PinsQuery(\$pinsLimit: Int, \$pinsCursor: String, \$shouldSkipLoadingPins: Boolean = false ) { __typename ...PinsQueryFragment }  fragment Pin on Pin { id is_focus_pin sequence name color person_id created_at updated_at }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment PinsQueryFragment on MeisterTaskQuery { pinsPaginated(first: \$pinsLimit, after: \$pinsCursor) @skip(if: \$shouldSkipLoadingPins) { nodes { __typename ...Pin } pageInfo { __typename ...Pager } } }"

    const val OPERATION_NAME: String = "PinsQuery"
  }
}
