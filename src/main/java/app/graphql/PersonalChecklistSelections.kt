/*
 * Builds the selections for paging through personal checklist items.
 * personalChecklistItemsPaginated sits at the top, with nodes and pageInfo below it, and each of
 * those selects __typename plus an inline fragment over a shared field list. Unlike the session
 * selection objects, it adds no session_owner wrapper, and its paging arguments come from
 * QueryType. The private lists are assembled bottom-up in declaration order when the object
 * initialises.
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
import app.graphql.schema.PersonalChecklistItemConnectionType
import app.graphql.schema.PersonalChecklistItemType
import app.graphql.schema.MeisterTaskQueries as QueryType
import app.graphql.schema.StringScalarType

object PersonalChecklistSelections {
    private val checklistItemSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("PersonalChecklistItem", listOf("PersonalChecklistItem"))
            .selections(PersonalChecklistItemFields.fields)
            .build()
    )

    private val pageInfoSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("PageInfo", listOf("PageInfo"))
            .selections(PageInfoFields2.fields)
            .build()
    )

    /**
     * The entries of nodes are nullable, so a null in the non-null text field of one item nulls
     * only that item.
     */
    private val connectionSelections = listOf(
        Field2.Builder("nodes", list(PersonalChecklistItemType.type))
            .selections(checklistItemSelections)
            .build(),
        Field2.Builder("pageInfo", nonNull(PageInfoTypes.pageInfoType))
            .selections(pageInfoSelections)
            .build()
    )

    /**
     * The connection type is not wrapped in nonNull, so a null result stays at this field instead
     * of spreading to its parent. after reads personalChecklistCursor and first reads
     * personalChecklistLimit. A first call with no cursor and a limit of 50 asks for the first 50
     * items, and later calls pass back endCursor.
     */
    private val paginatedChecklistSelections = listOf(
        Field2.Builder("personalChecklistItemsPaginated",
            PersonalChecklistItemConnectionType.type)
            .directives(listOf(DirectiveInclude("shouldSkipLoadingPersonalChecklistItem", true)))
            .arguments(
                listOf(
                    Argument.ArgumentBuilder(QueryType.after)
                        .value(VariableRef("personalChecklistCursor")).build(),
                    Argument.ArgumentBuilder(QueryType.first)
                        .value(VariableRef("personalChecklistLimit")).build()
                )
            )
            .selections(connectionSelections)
            .build()
    )

    /**
     * Returns the list built at initialisation, the same instance on every call.
     */
    val selections: List<Selection2> get() = paginatedChecklistSelections
}
