/*
 * Describes a mutation that creates a preference from an input variable and reads back its fields.
 * Unlike the note and discussion mutations alongside it, the field it selects outside the fragment
 * is name rather than token.
 */
package app.graphql3

import app.graphql.builders.ArgumentBuilder
import app.graphql.builders.Builder
import app.graphql.builders.InlineFragmentBuilder
import app.graphql.builders.GraphQLTypes
import app.graphql.builders.VariableRef
import app.graphql.selections.PreferenceFields
import app.network.graphql.PreferenceType
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

/**
 * `createPreference(... $input) { __typename ...on Preference { ... } name }`
 */
object CreatePreferenceMutation {
    /**
     * The order is __typename, then the Preference fragment from PreferenceFields, then the
     * non-null name string. Name is requested even when the fragment's type condition does not
     * match.
     */
    private val fragment = listOf(
        Builder(
            name = "__typename",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
        InlineFragmentBuilder(
            onTypeCondition = "Preference",
            possibleTypes = listOf("Preference"),
        )
            .selections(PreferenceFields.getFields())
            .build(),
        Builder(
            name = "name",
            type = GraphQLTypes.nonNull(StringScalar.type),
        ).build(),
    )

    /**
     * There is only one argument, bound to the "input" variable, and the caller supplies the value
     * object itself at request time.
     */
    val query = listOf(
        Builder(
            name = "createPreference",
            type = PreferenceType.type,
        )
            .arguments(
                listOf(
                    ArgumentBuilder(RootMutationTypeDefinition.preference)
                        .value(VariableRef("input"))
                        .build(),
                ),
            )
            .selections(fragment)
            .build(),
    )
}
