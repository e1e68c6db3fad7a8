/*
 * Describes a query for the current session owner's person record, nested two levels deep: me,
 * then person, then the person fields. The three lists are declared innermost first, so each is
 * ready when the next one reads it.
 */
package app.graphql3

import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.selections.PersonFields
import app.network.graphql.IntScalar
import app.network.graphql.PersonType
import app.network.graphql.SessionOwnerType
import app.network.graphql.StringScalar

/**
 * `{ me { person { __typename ... on Person { ... } id } } }`
 */
object PersonQuery {
    /**
     * Id here is a nullable Int, unlike the non-null id in NoteGroupsQuery.
     */
    private val fragment = listOf(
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
     * Person takes no arguments and is selected inside me.
     */
    private val personQuery = listOf(
        Builder(
            name = "person",
            type = PersonType.type,
        )
            .selections(fragment)
            .build(),
    )

    /**
     * Me is the root field, and query holds only that field.
     */
    val query = listOf(
        Builder(
            name = "me",
            type = SessionOwnerType.type,
        )
            .selections(personQuery)
            .build(),
    )
}
