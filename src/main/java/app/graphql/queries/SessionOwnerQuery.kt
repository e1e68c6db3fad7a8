/*
 * Describes one page of the session owner's dashboard order. The path runs from session_owner to
 * its dashboardOrdersPaginated connection, which is bound to the cursor, limit and status
 * variables, and then to nodes with pageInfo. Each node is an ordering entry with its id,
 * sequence, item_type and item_id, plus the item itself. That item is read as a Project through
 * ProjectSummaryFields or as a ProjectGroup through ProjectGroupFields. Lists are declared
 * innermost first because object properties initialize top to bottom.
 */
package app.graphql.queries

import com.apollographql.apollo.api.CompiledArgument
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.CompiledVariable
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull
import app.graphql.ProjectGroupFields
import app.graphql.ProjectSummaryFields
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.DashboardOrderConnectionType
import app.graphql.schema.DashboardOrderItemType
import app.graphql.schema.DashboardOrderType
import app.graphql.schema.FloatScalarType
import app.graphql.schema.IdScalarType
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.SessionOwnerType
import app.graphql.schema.StringScalarType

object SessionOwnerQuery {
  /**
   * Two fragments share one selection, and each item's __typename decides which one applies. An
   * item whose type matches neither condition yields only its __typename.
   */
  private val sessionOwnerFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("__typename", StringScalarType.stringScalar.notNull()).build(),
    CompiledFragment.Builder("Project", listOf("Project"))
      .selections(ProjectSummaryFields.selections)
      .build(),
    CompiledFragment.Builder("ProjectGroup", listOf("ProjectGroup"))
      .selections(ProjectGroupFields.fields)
      .build(),
  )

  /**
   * item_type and item_id are non-null and sit beside the item object, so an entry's kind and
   * target id can be read without going through the fragments. The entry's own id and its Float
   * sequence may be null.
   */
  private val itemFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("id", IdScalarType.type).build(),
    CompiledField.Builder("sequence", FloatScalarType.floatScalar).build(),
    CompiledField.Builder("item_type", StringScalarType.stringScalar.notNull()).build(),
    CompiledField.Builder("item_id", IdScalarType.type.notNull()).build(),
    CompiledField.Builder("item", DashboardOrderItemType.type.notNull())
      .selections(sessionOwnerFields)
      .build(),
  )

  private val pageInfoFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("endCursor", StringScalarType.stringScalar).build(),
    CompiledField.Builder("hasNextPage", BooleanScalarType.booleanScalar.notNull()).build(),
  )

  /**
   * endCursor is nullable and hasNextPage non-null. cursor is bound to the after argument below,
   * so one response's endCursor can be sent as cursor to get the next page.
   */
  private val nodeFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("nodes", DashboardOrderType.type.list())
      .selections(itemFields)
      .build(),
    CompiledField.Builder("pageInfo", PageInfoTypes.type.notNull())
      .selections(pageInfoFields)
      .build(),
  )

  /**
   * limit maps to first and cursor to after, and both are defined on the session owner type along
   * with status. For example, limit 25 with cursor null requests the first 25 entries that match
   * status.
   */
  private val dashboardFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("dashboardOrdersPaginated", DashboardOrderConnectionType.type)
      .arguments(
        listOf(
          CompiledArgument.Builder(SessionOwnerType.SessionOwnerType_after).value(CompiledVariable("cursor")).build(),
          CompiledArgument.Builder(SessionOwnerType.SessionOwnerType_first).value(CompiledVariable("limit")).build(),
          CompiledArgument.Builder(SessionOwnerType.SessionOwnerType_status).value(CompiledVariable("status")).build(),
        ),
      )
      .selections(nodeFields)
      .build(),
  )

  private val rootFields: List<CompiledSelection> = listOf(
    CompiledField.Builder("session_owner", SessionOwnerType.type.notNull())
      .selections(dashboardFields)
      .build(),
  )

  val selections: List<CompiledSelection> = rootFields
}
