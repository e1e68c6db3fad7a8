/*
 * Lists the selections for a project group: id, name, the expanded flag and a paginated connection
 * of group orders. The nesting runs from the connection to its nodes list, then to __typename plus
 * an inline fragment on ProjectGroupOrder. That fragment reuses ProjectFields2.fields, so any
 * change there changes this query too.
 */
package app.graphql

import app.graphql.schema.BooleanScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.ProjectGroupOrderConnectionType
import app.graphql.schema.ProjectGroupOrderType
import app.graphql.schema.StringScalarType
import app.graphql.api.Field2
import com.apollographql.apollo.api.CompiledFragment as InlineFragment
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nullable

object ProjectGroupFields {
  private val typenameAndOrderFields: List<Selection2> =
    listOf(
      Field2
        .Builder("__typename", nullable(StringScalarType.stringScalar))
        .build(),
      InlineFragment
        .Builder("ProjectGroupOrder", listOf("ProjectGroupOrder"))
        .selections(ProjectFields2.fields)
        .build(),
    )

  /**
   * The three properties are declared innermost first because each one is read while the next
   * initializes. Reordering them would leave a null in the list.
   */
  private val nodesFields: List<Selection2> =
    listOf(
      Field2
        .Builder("nodes", list(ProjectGroupOrderType.type))
        .selections(typenameAndOrderFields)
        .build(),
    )

  val fields: List<Selection2> =
    listOf(
      Field2
        .Builder("id", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("name", StringScalarType.stringScalar)
        .build(),
      Field2
        .Builder("expanded", BooleanScalarType.booleanScalar)
        .build(),
      Field2
        .Builder("projectGroupOrdersPaginated", ProjectGroupOrderConnectionType.type)
        .selections(nodesFields)
        .build(),
    )
}
