package app.tasks

import app.graphql.schema.QueryType
import app.tasks.adapter.PersonalChecklistDataAdapter
import app.tasks.adapter.PersonalChecklistVariablesAdapter
import app.tasks.fragment.Badge
import app.tasks.fragment.Index
import app.tasks.fragment.Label3
import app.tasks.selections.PersonalChecklistItemsQuerySelections
import q1.C_2
import q1.Y_2
import q1.a0_2
import q1.a_2
import q1.d
import q1.t_2
import u1.e_2

data class PersonalChecklistItemsQuery(
  val personalChecklistLimit: Y_2<Int> = Y_2.a_2,
  val personalChecklistCursor: Y_2<String> = Y_2.a_2,
  val shouldSkipLoadingPersonalChecklistItem: Y_2<Boolean> = Y_2.a_2
) : a0_2<PersonalChecklistItemsQuery.Data> {
  // Never set here, so d() reports false
  private var operationFlag: Boolean = false

  override fun id(): String = OPERATION_ID

  override fun e(): String = QUERY_DOCUMENT

  override fun name(): String = OPERATION_NAME

  override fun c(): a_2<Data> = PersonalChecklistDataAdapter.d()

  override fun b(
    writer: e_2,
    customScalarAdapters: C_2,
    withDefaultValues: Boolean
  ) {
    PersonalChecklistVariablesAdapter.writeVariables(writer, this, customScalarAdapters,
        withDefaultValues)
  }

  override fun a(): t_2 = t_2.a_2("data", QueryType.type)
      .e(PersonalChecklistItemsQuerySelections.root)
      .c()

  override fun d(): Boolean = operationFlag

  data class Data(
    val __typename: String,

    override val personalChecklistItemsPaginated: PersonalChecklistItemsPaginated?
  ) : a0_2.a_2, Index {
    /**
     * personalChecklistLimit feeds the first argument and personalChecklistCursor feeds after.
     * Pass pageInfo.endCursor back as the cursor to request the following page while hasNextPage
     * is true.
     */
    data class PersonalChecklistItemsPaginated(
      override val nodes: List<Node>?,

      val pageInfo: PageInfo
    ) : Index.Listing {
      /**
       * These fields mirror PersonalChecklistItemFragment in QUERY_DOCUMENT. The document, this
       * class and PersonalChecklistDataAdapter must change together.
       */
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

    val QUERY_DOCUMENT: String
      get() = "query PersonalChecklistItemsQuery(\$personalChecklistLimit: Int, \$personalChecklistCursor: String, \$shouldSkipLoadingPersonalChecklistItem: Boolean = false ) { __typename ...PersonalChecklistItemQueryFragment }  fragment PersonalChecklistItemFragment on PersonalChecklistItem { id person_id text status sequence status_updated_at }  fragment Pager on PageInfo { hasNextPage endCursor }  fragment PersonalChecklistItemQueryFragment on MeisterTaskQuery { personalChecklistItemsPaginated(first: \$personalChecklistLimit, after: \$personalChecklistCursor) @skip(if: \$shouldSkipLoadingPersonalChecklistItem) { nodes { __typename ...PersonalChecklistItemFragment } pageInfo { __typename ...Pager } } }"

    const val OPERATION_NAME: String = "PersonalChecklistItemsQuery"
  }
}
