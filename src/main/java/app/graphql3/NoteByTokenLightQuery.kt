/*
 * Describes a query that fetches one note by token through noteByTokenLight and reads the
 * NoteFields set. It targets the Note type rather than FullNote and has no fixed arguments, only
 * the token variable.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.NoteFields
import app.network.graphql.NoteObjectType
import app.network.graphql.RootQueryTypeDefinition
import app.network.graphql.StringScalar

/**
 * `noteByTokenLight($noteToken) { __typename ...on Note { ... } token }`
 */
object NoteByTokenLightQuery {
    /**
     * The fragment's type condition is Note, which matches the NoteObjectType of the root field.
     * Token stays outside the fragment.
     */
    private val fragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "Note",
            possibleTypes = listOf("Note"),
        )
            .selections(NoteFields.getFields())
            .build(),
        Builder(
            name = "token",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * The "noteToken" variable is bound to RootQueryTypeDefinition.fourthToken, which is the only
     * argument.
     */
    val query = listOf(
        Builder(
            name = "noteByTokenLight",
            type = NoteObjectType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootQueryTypeDefinition.fourthToken)
                        .value(VariableRef("noteToken"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
