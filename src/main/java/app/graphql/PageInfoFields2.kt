/*
 * Declares the page-info fields that drive cursor paging; the groups, checklist, pins and teams
 * selection objects all reuse this one list, so editing it changes all four.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.Selection2
import app.graphql.schema.BooleanScalarType
import app.graphql.schema.StringScalarType

object PageInfoFields2 {
    val fields: List<Selection2> = listOf(
        Field2.Builder("hasNextPage", nonNull(BooleanScalarType.booleanScalar)).build(),
        Field2.Builder("endCursor", StringScalarType.stringScalar).build()
    )
}
