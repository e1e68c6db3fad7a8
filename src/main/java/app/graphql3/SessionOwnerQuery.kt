/*
 * Describes an argument-free query that reads the session owner's fields directly under me. Unlike
 * PersonQuery, it has no person level in between.
 */
package app.graphql3

import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.selections.PersonQueryFields
import app.network.graphql.SessionOwnerType
import app.network.graphql.StringScalar

/**
 * `{ me { __typename ... on SessionOwner { ... } } }` with the fragment fields from [PersonQueryFields].
 */
object SessionOwnerQuery {
    /**
     * The selection is only __typename and the SessionOwner fragment; no id or token is selected
     * outside it.
     */
    private val fragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "SessionOwner",
            possibleTypes = listOf("SessionOwner"),
        )
            .selections(PersonQueryFields.getFields())
            .build(),
    )

    /**
     * Me takes no arguments, so no request variables are needed.
     */
    val query = listOf(
        Builder(
            name = "me",
            type = SessionOwnerType.type,
        )
            .selections(fragment)
            .build(),
    )
}
