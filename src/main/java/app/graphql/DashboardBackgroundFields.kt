/*
 * Defines the fixed field list requested for each dashboard background: an integer id, a name, two
 * URL strings and two IsoDateTypes timestamps, all nullable.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object DashboardBackgroundFields {
    /**
     * Built once when the object is first used; SessionPreferencesSelections nests this same list
     * inside its DashboardBackground inline fragment.
     */
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("name", StringScalarType.stringScalar).build(),
        Field2.Builder("thumbnail_url", StringScalarType.stringScalar).build(),
        Field2.Builder("mobile_url", StringScalarType.stringScalar).build(),
        Field2.Builder("created_at", IsoDateTypes.type).build(),
        Field2.Builder("updated_at", IsoDateTypes.type).build()
    )
}
