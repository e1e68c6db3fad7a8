/*
 * Declares the fields fetched for a project link: its id and project_id, mobile and thumbnail URL
 * strings, and created and updated IsoDateTypes timestamps. All of them are nullable, so any may
 * come back empty.
 */
package app.graphql

import app.graphql.api.Field2
import app.graphql.api.Selection2
import app.graphql.schema.IntScalarType
import app.graphql.schema.IsoDateTypes
import app.graphql.schema.StringScalarType

object ProjectLinkFields {
    val fields: List<Selection2> = listOf(
        Field2.Builder("id", IntScalarType.intScalar).build(),
        Field2.Builder("project_id", IntScalarType.intScalar).build(),
        Field2.Builder("mobile_url", StringScalarType.stringScalar).build(),
        Field2.Builder("thumbnail_url", StringScalarType.stringScalar).build(),
        Field2.Builder("created_at", IsoDateTypes.type).build(),
        Field2.Builder("updated_at", IsoDateTypes.type).build()
    )
}
