/*
 * Assembles the selections for paging through pins. pinsPaginated sits at the top level, and its
 * nodes and pageInfo each select __typename plus an inline fragment holding PinFields or
 * PageInfoFields2. No session_owner wrapper is added. The lists are built bottom-up in declaration
 * order during object initialisation, so each must stay below the lists it reads.
 */
package app.graphql

import app.graphql.api.Argument
import app.graphql.api.DirectiveInclude
import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.InlineFragment
import app.graphql.api.Selection2
import app.graphql.api.VariableRef
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.PinConnectionType
import app.graphql.schema.PinType
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.StringScalarType

object PinsSessionSelections {
    private val pinSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("Pin", listOf("Pin"))
            .selections(PinFields.fields)
            .build()
    )

    private val pageInfoSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("PageInfo", listOf("PageInfo"))
            .selections(PageInfoFields2.fields)
            .build()
    )

    private val connectionSelections = listOf(
        Field2.Builder("nodes", list(PinType.type))
            .selections(pinSelections)
            .build(),
        Field2.Builder("pageInfo", nonNull(PageInfoTypes.pageInfoType))
            .selections(pageInfoSelections)
            .build()
    )

    /**
     * Paging uses QueryType.secondAfter and QueryType.secondFirst, bound to pinsCursor and
     * pinsLimit. The connection is non-null, so a null result errors the parent rather than
     * yielding null. The directive is tied to shouldSkipLoadingPins.
     */
    private val paginatedPinsSelections = listOf(
        Field2.Builder("pinsPaginated", nonNull(PinConnectionType.type))
            .directives(listOf(DirectiveInclude("shouldSkipLoadingPins", true)))
            .arguments(
                listOf(
                    Argument.ArgumentBuilder(QueryType.secondAfter)
                        .value(VariableRef("pinsCursor")).build(),
                    Argument.ArgumentBuilder(QueryType.secondFirst)
                        .value(VariableRef("pinsLimit")).build()
                )
            )
            .selections(connectionSelections)
            .build()
    )

    /**
     * Returns the same prebuilt list each time.
     */
    val selections: List<Selection2> get() = paginatedPinsSelections
}
