/*
 * Selects the nullable integers current_page and total_pages as a flat list, exposed through
 * fields for embedding in a larger selection.
 */
package app.graphql

import app.graphql.schema.IntScalarType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection

object PageInfoFields {
    private val FIELDS: List<CompiledSelection> =
        listOf(
            CompiledField.Builder("current_page", IntScalarType.intScalar).build(),
            CompiledField.Builder("total_pages", IntScalarType.intScalar).build())

    val fields: List<CompiledSelection>
        get() = FIELDS
}
