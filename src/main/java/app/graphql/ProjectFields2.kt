/*
 * Lists the selections for an ordered project entry: its own scalar fields plus a nested project
 * object. For that nested object the query asks for __typename and, through an inline fragment
 * that applies only to the Project type, the fields in ProjectSummaryFields.selections.
 */
package app.graphql

import app.graphql.schema.FloatScalarType
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.ProjectFields as ProjectType
import app.graphql.schema.StringScalarType
import app.graphql.api.Field2
import com.apollographql.apollo.api.CompiledFragment as InlineFragment
import app.graphql.api.Selection2
import app.graphql.api.GraphQLTypes.nullable

object ProjectFields2 {
  /**
   * Declared before fields because object properties initialize in declaration order. If it were
   * moved below fields, it would still be null when fields reads it.
   */
  private val typenameAndProjectFields: List<Selection2> =
    listOf(
      Field2
        .Builder("__typename", nullable(StringScalarType.stringScalar))
        .build(),
      InlineFragment
        .Builder("Project", listOf("Project"))
        .selections(ProjectSummaryFields.selections)
        .build(),
    )

  val fields: List<Selection2> =
    listOf(
      Field2
        .Builder("id", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("project_id", IntScalarType.intScalar)
        .build(),
      Field2
        .Builder("project_group_id", nullable(IntScalarType.intScalar))
        .build(),
      Field2
        .Builder("sequence", FloatScalarType.floatScalar)
        .build(),
      Field2
        .Builder("updated_at", IsoDateTypes.type)
        .build(),
      Field2
        .Builder("project", ProjectType.projectType)
        .selections(typenameAndProjectFields)
        .build(),
    )
}
