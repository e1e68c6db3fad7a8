/*
 * Declares the three non-null String fields selected for a plan. PersonQueryFields embeds this
 * list in an inline fragment on Plan and selects `product` a second time after it.
 */
package app.graphql.selections

import app.network.graphql.StringScalar
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.notNull

/**
 *     fragment PlanFields on Plan {
    planName
    product
    __typename
    }
 */
object PlanFields {

    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder("planName", StringScalar.definition.notNull()).build(),
        CompiledField.Builder("product", StringScalar.definition.notNull()).build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    /**
     * Returns the same list object on every call.
     */
    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
