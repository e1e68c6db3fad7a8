/*
 * Describes one request with two root fields: the current user's team with its members, and the
 * list of external members. The private lists are declared innermost first (person fields,
 * members, team, person), so each is built before the next one embeds it. The external branch has
 * its own parallel person selection, and both branches read the same PersonFields set.
 */
package app.graphql3

import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.selections.PersonFields
import app.network.graphql.ExternalMembersObjectType
import app.network.graphql.IntScalar
import app.network.graphql.PersonType
import app.network.graphql.SessionOwnerType
import app.network.graphql.StringScalar
import app.network.graphql.TeamType

/**
 * `me { person { id team { members { __typename ... on Person { ... } id } id __typename } __typename } }`
 * and `externalMembers { persons { __typename ... on Person { ... } id } }`.
 */
object TeamMembersQuery {
    /**
     * The selection for each member is __typename, then PersonFields when the type is Person, then
     * a nullable Int id.
     */
    private val personFragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "Person",
            possibleTypes = listOf("Person"),
        )
            .selections(PersonFields.getFields())
            .build(),
        Builder(
            name = "id",
            type = IntScalar.type,
        ).build(),
    )

    /**
     * These are the selections under team: the members list, then the team's own id and
     * __typename.
     */
    private val membersFragment = listOf(
        Builder(
            name = "members",
            type = GraphQLTypes.list(PersonType.type),
        )
            .selections(personFragment)
            .build(),
        Builder(
            name = "id",
            type = IntScalar.type,
        ).build(),
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * These are the selections under person: its id, the team subtree, then __typename.
     */
    private val teamFragment = listOf(
        Builder(
            name = "id",
            type = IntScalar.type,
        ).build(),
        Builder(
            name = "team",
            type = TeamType.type,
        )
            .selections(membersFragment)
            .build(),
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * Wraps the person field, which query places under me.
     */
    private val personQuery = listOf(
        Builder(
            name = "person",
            type = PersonType.type,
        )
            .selections(teamFragment)
            .build(),
    )

    /**
     * It has the same content as personFragment but is built as a separate list, used for the
     * persons field of externalMembers.
     */
    private val personsFragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "Person",
            possibleTypes = listOf("Person"),
        )
            .selections(PersonFields.getFields())
            .build(),
        Builder(
            name = "id",
            type = IntScalar.type,
        ).build(),
    )

    /**
     * Persons is typed as a non-null list, while members under team is a plain list.
     */
    private val personsQuery = listOf(
        Builder(
            name = "persons",
            type = GraphQLTypes.nonNull(GraphQLTypes.list(PersonType.type)),
        )
            .selections(personsFragment)
            .build(),
    )

    /**
     * The list holds two root fields, so a single request fetches both the team branch and the
     * external members branch. Neither root field takes arguments.
     */
    val query = listOf(
        Builder(
            name = "me",
            type = SessionOwnerType.type,
        )
            .selections(personQuery)
            .build(),
        Builder(
            name = "externalMembers",
            type = ExternalMembersObjectType.type,
        )
            .selections(personsQuery)
            .build(),
    )
}
