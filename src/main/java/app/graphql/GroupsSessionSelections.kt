/*
 * Builds the selection tree that pages through the session owner's shared groups. session_owner
 * contains sharedGroupsPaginated, and that field's nodes and pageInfo each select __typename plus
 * an inline fragment over a shared field list. The private lists are initialised in declaration
 * order, and each is built from the ones above it, so the tree is assembled bottom-up once and
 * must keep that order. Paging depends on the groupsCursor and groupsLimit variables, and the
 * connection is tied to the shouldSkipLoadingGroups directive variable.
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
import app.graphql.schema.GroupConnectionType
import app.graphql.schema.GroupType
import app.graphql.schema.PageInfoTypes
import app.graphql.schema.SessionOwnerType
import app.graphql.schema.StringScalarType

object GroupsSessionSelections {
    /**
     * Pairs __typename with a fragment typed on Group so the GroupFields columns apply to each
     * node.
     */
    private val teamSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("Group", listOf("Group"))
            .selections(GroupFields.fields)
            .build()
    )

    private val pageInfoSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("PageInfo", listOf("PageInfo"))
            .selections(PageInfoFields2.fields)
            .build()
    )

    /**
     * The entries of nodes are nullable, so a null in a non-null GroupFields field such as name
     * nulls only that one entry. A null in the non-null pageInfo spreads upward instead.
     */
    private val connectionSelections = listOf(
        Field2.Builder("nodes", list(GroupType.group))
            .selections(teamSelections)
            .build(),
        Field2.Builder("pageInfo", nonNull(PageInfoTypes.pageInfoType))
            .selections(pageInfoSelections)
            .build()
    )

    /**
     * after reads groupsCursor and first reads groupsLimit. For example, a limit of 20 with no
     * cursor asks for the first 20 groups, and a later request passes the returned endCursor while
     * hasNextPage is true.
     */
    private val paginatedGroupsSelections = listOf(
        Field2.Builder("sharedGroupsPaginated", nonNull(GroupConnectionType.type))
            .directives(listOf(DirectiveInclude("shouldSkipLoadingGroups", true)))
            .arguments(
                listOf(
                    Argument.ArgumentBuilder(SessionOwnerType.SessionOwnerType_after2).value(VariableRef("groupsCursor")).build(),
                    Argument.ArgumentBuilder(SessionOwnerType.SessionOwnerType_first2).value(VariableRef("groupsLimit")).build()
                )
            )
            .selections(connectionSelections)
            .build()
    )

    private val ownerSelections = listOf(
        Field2.Builder("session_owner", nonNull(SessionOwnerType.type))
            .selections(paginatedGroupsSelections)
            .build()
    )

    /**
     * The getter hands back the prebuilt list rather than building a new tree on each call.
     */
    val selections: List<Selection2> get() = ownerSelections
}
