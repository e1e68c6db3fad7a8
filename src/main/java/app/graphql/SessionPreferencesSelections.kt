/*
 * Builds the session_owner selection that loads preference data in one request. It fetches the
 * owner's preferences, its team with team_preferences, its dashboard_backgrounds, and the recent
 * project and task id lists. Object fields pair __typename with an inline fragment over a shared
 * field list, and the private lists are built bottom-up in declaration order at object
 * initialisation. All five child fields carry the same shouldSkipLoadingPreferenceData directive,
 * so that one variable governs the whole group together.
 */
package app.graphql

import app.graphql.api.DirectiveInclude
import app.graphql.api.Field2
import app.graphql.api.GraphQLTypes.list
import app.graphql.api.GraphQLTypes.nonNull
import app.graphql.api.InlineFragment
import app.graphql.api.Selection2
import app.graphql.schema.DashboardBackgroundType
import app.graphql.schema.IntScalarType
import app.graphql.schema.PreferenceType
import app.graphql.schema.SessionOwnerType
import app.graphql.schema.StringScalarType
import app.graphql.schema.TeamPreferenceType
import app.graphql.schema.TeamTypes

object SessionPreferencesSelections {
    private val preferenceSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("Preference", listOf("Preference"))
            .selections(PreferenceFields.fields)
            .build()
    )

    /**
     * TeamPreference nodes take CustomFieldValueSelections.selections rather than a field list
     * declared in this file.
     */
    private val teamPreferenceSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("TeamPreference", listOf("TeamPreference"))
            .selections(CustomFieldValueSelections.selections)
            .build()
    )

    /**
     * team_preferences is a nullable list of non-null entries, so one null entry nulls the whole
     * list.
     */
    private val teamSelections = listOf(
        Field2.Builder("team_preferences", list(nonNull(TeamPreferenceType.type)))
            .selections(teamPreferenceSelections)
            .build()
    )

    /**
     * Same __typename-plus-fragment pattern, applying DashboardBackgroundFields to each
     * background.
     */
    private val backgroundSelections = listOf(
        Field2.Builder("__typename", nonNull(StringScalarType.stringScalar)).build(),
        InlineFragment.InlineFragmentBuilder("DashboardBackground", listOf("DashboardBackground"))
            .selections(DashboardBackgroundFields.fields)
            .build()
    )

    /**
     * team is the only object field here that is not a list, and it is nullable. recentProjectIds
     * and recentTaskIds are scalar lists, so they take no sub-selections. A new field added to
     * this group needs the same directive to stay tied to shouldSkipLoadingPreferenceData.
     */
    private val preferencesSelections = listOf(
        Field2.Builder("preferences", list(nonNull(PreferenceType.type)))
            .directives(listOf(DirectiveInclude("shouldSkipLoadingPreferenceData", true)))
            .selections(preferenceSelections)
            .build(),
        Field2.Builder("team", TeamTypes.teamType)
            .directives(listOf(DirectiveInclude("shouldSkipLoadingPreferenceData", true)))
            .selections(teamSelections)
            .build(),
        Field2.Builder("dashboard_backgrounds",
            list(nonNull(DashboardBackgroundType.type)))
            .directives(listOf(DirectiveInclude("shouldSkipLoadingPreferenceData", true)))
            .selections(backgroundSelections)
            .build(),
        Field2.Builder("recentProjectIds", list(nonNull(IntScalarType.intScalar)))
            .directives(listOf(DirectiveInclude("shouldSkipLoadingPreferenceData", true)))
            .build(),
        Field2.Builder("recentTaskIds", list(nonNull(IntScalarType.intScalar)))
            .directives(listOf(DirectiveInclude("shouldSkipLoadingPreferenceData", true)))
            .build()
    )

    private val ownerSelections = listOf(
        Field2.Builder("session_owner", nonNull(SessionOwnerType.type))
            .selections(preferencesSelections)
            .build()
    )

    /**
     * Returns the single tree built at initialisation.
     */
    val selections: List<Selection2> get() = ownerSelections
}
