/*
 * Builds the selection for updatePreference. Its one argument, built from
 * RootMutationTypeDefinition.preferenceLink, takes its value from the variable input, and the
 * mutation reads back the preference with its shared fields and name.
 */
package app.graphql3

import app.graphql.api.Argument
import app.graphql.core.Field2
import app.graphql.core.GraphQLTypes
import app.graphql.api.InlineFragment
import app.graphql.core.Selection2
import app.graphql.core.VariableRef
import app.graphql.selections.PreferenceFields
import app.network.graphql.PreferenceType
import app.network.graphql.RootMutationTypeDefinition
import app.network.graphql.StringScalar

object UpdatePreferenceMutation {

    /**
     * Preferences are keyed by name rather than by id or token. name is selected directly, so it
     * is present whatever PreferenceFields.getFields() holds.
     */
    private val preferenceNameFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Preference", listOf("Preference"))
            .selections(PreferenceFields.getFields())
            .build(),
        Field2.FieldBuilder("name", GraphQLTypes.nonNull(StringScalar.definition)).build(),
    )

    /**
     * Only one argument is passed, so the whole change must fit in the value bound to input. The
     * result type PreferenceType.type is used without a nonNull wrapper.
     */
    val selections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "updatePreference",
            PreferenceType.type
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootMutationTypeDefinition.preferenceLink)
                    .value(VariableRef("input"))
                    .build()
            )
        ).selections(preferenceNameFields).build(),
    )
}
