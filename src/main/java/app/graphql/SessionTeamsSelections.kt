/*
 * Builds the selection that pages through the session owner's shared teams. session_owner holds
 * sharedTeamsPaginated, and that field's nodes and pageInfo each select __typename and an inline
 * fragment. Team nodes take their fields from PersonGroupSelections.selections, while page info
 * reuses PageInfoFields2. The lists are assembled bottom-up in declaration order at object
 * initialisation, and selections returns that one prebuilt tree.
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
import app.graphql.schema.SessionOwnerType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TeamConnectionType
import app.graphql.schema.TeamTypes

object SessionTeamsSelections {
    private val teamSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("Team", listOf("Team"))
            .selections(PersonGroupSelections.selections)
            .build()
    )

    private val pageInfoSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("PageInfo", listOf("PageInfo"))
            .selections(PageInfoFields2.fields)
            .build()
    )

    /**
     * The entries of nodes are nullable, so a null inside one team nulls only that entry. A null
     * in pageInfo passes up through the non-null sharedTeamsPaginated and session_owner fields
     * instead.
     */
    private val connectionSelections = listOf(
        Field2.Builder("nodes", list(TeamTypes.teamType))
            .selections(teamSelections)
            .build(),
        Field2.Builder("pageInfo", nonNull(PageInfoTypes.pageInfoType))
            .selections(pageInfoSelections)
            .build()
    )

    /**
     * after takes teamsCursor through SessionOwnerType_after3, and first takes teamsLimit through
     * SessionOwnerType_first3. With teamsLimit 10 and no cursor, the first ten teams return, and
     * endCursor feeds the next call.
     */
    private val paginatedTeamsSelections = listOf(
        Field2.Builder("sharedTeamsPaginated", nonNull(TeamConnectionType.type))
            .directives(listOf(DirectiveInclude("shouldSkipLoadingTeams", true)))
            .arguments(
                listOf(
                    Argument.ArgumentBuilder(SessionOwnerType.SessionOwnerType_after3).value(VariableRef("teamsCursor")).build(),
                    Argument.ArgumentBuilder(SessionOwnerType.SessionOwnerType_first3).value(VariableRef("teamsLimit")).build()
                )
            )
            .selections(connectionSelections)
            .build()
    )

    private val ownerSelections = listOf(
        Field2.Builder("session_owner", nonNull(SessionOwnerType.type))
            .selections(paginatedTeamsSelections)
            .build()
    )

    /**
     * Getter returns the list built once, not a fresh copy.
     */
    val selections: List<Selection2> get() = ownerSelections
}
