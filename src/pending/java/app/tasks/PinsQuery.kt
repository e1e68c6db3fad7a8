package app.tasks

import app.graphql.schema.QueryType
import app.tasks.adapter.PinsQueryDataAdapter
import app.tasks.adapter.PinsVariablesWriter
import app.tasks.fragment.Label3
import app.tasks.fragment.Option
import app.tasks.fragment.Schema
import app.tasks.selections.PinsQuerySelections
import q1.C_2
import q1.Y_2
import q1.a0_2
import q1.a_2
import q1.d
import q1.t_2
import u1.e_2

data class PinsQuery(
  val pinsLimit: Y_2<Int> = Y_2.a_2,
  val pinsCursor: Y_2<String> = Y_2.a_2,
  val shouldSkipLoadingPins: Y_2<Boolean> = Y_2.a_2
) : a0_2<PinsQuery.Data> {
  // Never set here, so d() reports false
  private var operationFlag: Boolean = false

  override fun id(): String = OPERATION_ID

  override fun e(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun c(): a_2<Data> = PinsQueryDataAdapter.d()

  override fun b(
    writer: e_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean
  ) {
    PinsVariablesWriter.writeVariables(writer, this, customScalarAdapters, withDefaultValues)
  }

  override fun a(): t_2 = t_2.a_2("data", QueryType.type)
      .e(PinsQuerySelections.root)
      .c()

  override fun d(): Boolean = operationFlag

  data class Data(
    val __typename: String,

    override val pinsPaginated: PinsPaginated?
  ) : a0_2.a_2, Schema {
    /**
     * pinsLimit feeds first and pinsCursor feeds after. Pass pageInfo.endCursor as pinsCursor for
     * the next page while hasNextPage is true.
     */
    data class PinsPaginated(
      override val nodes: List<Node>?,

      override val pageInfo: PageInfo
    ) : Schema.Section2 {
      /**
       * These fields mirror the Pin fragment in QUERY_DOCUMENT. The document, this class and
       * PinsQueryDataAdapter must change together.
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
       * Data always implements Schema, so this cast never yields null.
       */
      fun Data.asSchema(): Schema? = this as? Schema
    }
  }

  companion object {
    const val OPERATION_ID: String = "f7b1578b7003dfba92d2b4bf0a2fc6b436dcb9c76151364e33610488530523b0"

    val QUERY_DOCUMENT: String
      get() = "query PinsQuery(\$pinsLimit: Int, \$pinsCursor: String, \$shouldSkipLoadingPins: Boolean = false ) { __typename ...PinsQueryFragment }  fragment Pin on Pin { id is_focus_pin sequence name color person_id created_at updated_at }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment PinsQueryFragment on MeisterTaskQuery { pinsPaginated(first: \$pinsLimit, after: \$pinsCursor) @skip(if: \$shouldSkipLoadingPins) { nodes { __typename ...Pin } pageInfo { __typename ...Pager } } }"

    const val OPERATION_NAME: String = "PinsQuery"
  }
}
