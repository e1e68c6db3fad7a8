/*
 * Builds the selection set for personChanges, whose item can be any of ten types. The item field
 * is requested once per type, each time under its own alias. Each alias carries __typename plus an
 * inline fragment on a single type with that type's shared field list. A reader tells which alias
 * holds the data by comparing __typename with the fragment's type, because only the matching alias
 * has fields beyond __typename. Every list is built once, when the object is first accessed.
 */
package app.graphql3

import app.graphql.core.Field2
import app.graphql.api.InlineFragment
import app.graphql.core.GraphQLTypes
import app.graphql.core.Selection2
import app.graphql.selections.CommentFields
import app.graphql.selections.DiscussionFields
import app.graphql.selections.NoteFields
import app.graphql.selections.NoteGroupFields
import app.graphql.selections.NoteGroupLinkFields
import app.graphql.selections.NoteMemberFields
import app.graphql.selections.NoteSettingFields
import app.graphql.selections.PersonFields
import app.graphql.selections.PreferenceFields
import app.network.graphql.IntScalar
import app.network.graphql.PersonChangeItemType
import app.network.graphql.PersonChangeVersionType
import app.network.graphql.StringScalar

object PersonChangesQuery {

    /**
     * The per-type lists that follow share one pattern: __typename first, then a fragment on the
     * single type named in both builder arguments. Unlike the other queries here, none of them
     * adds a key field outside the fragment, so any key has to come from the shared field list.
     */
    private val noteFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Note", listOf("Note"))
            .selections(NoteFields.getFields())
            .build(),
    )

    private val noteSettingFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("NoteSetting", listOf("NoteSetting"))
            .selections(NoteSettingFields.getFields())
            .build(),
    )

    private val noteGroupFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("NoteGroup", listOf("NoteGroup"))
            .selections(NoteGroupFields.getFields())
            .build(),
    )

    /**
     * Each variant list is used by exactly one alias in itemFields, so one list can change without
     * affecting the others.
     */
    private val noteGroupLinkFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("NoteGroupLink", listOf("NoteGroupLink"))
            .selections(NoteGroupLinkFields.getFields())
            .build(),
    )

    private val preferenceFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Preference", listOf("Preference"))
            .selections(PreferenceFields.getFields())
            .build(),
    )

    private val noteMemberFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("NoteMember", listOf("NoteMember"))
            .selections(NoteMemberFields.getFields())
            .build(),
    )

    private val personFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Person", listOf("Person"))
            .selections(PersonFields.getFields())
            .build(),
    )

    /**
     * The fragment's type name must equal the name the server reports in __typename. If it does
     * not, the fragment selects nothing and the comment alias holds only __typename.
     */
    private val commentFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Comment", listOf("Comment"))
            .selections(CommentFields.getFields())
            .build(),
    )

    private val discussionFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Discussion", listOf("Discussion"))
            .selections(DiscussionFields.getFields())
            .build(),
    )

    /**
     * Team has no shared field list here and selects only id. That id is declared with IntScalar
     * alone rather than nonNull, so a team item may arrive with a null id.
     */
    private val teamIdFields = listOf(
        Field2.FieldBuilder("id", IntScalar.definition).build(),
    )

    /**
     * Worked case: for an item whose runtime type is Team, the team alias returns __typename
     * "Team" plus id, for example 7. No other fragment in itemFields matches that item.
     */
    private val teamFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("Team", listOf("Team"))
            .selections(teamIdFields)
            .build(),
    )

    /**
     * The same field "item" is requested ten times. Without the aliases, GraphQL would merge them
     * into a single "item" key; with them, each variant gets its own key. For an item whose
     * runtime type is Note, only "note" receives NoteFields.getFields(), and the other nine aliases
     * hold just __typename. Adding a new variant needs both a field list and a new alias here.
     */
    private val itemFields = listOf(
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("note")
            .selections(noteFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("noteSetting")
            .selections(noteSettingFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("noteGroup")
            .selections(noteGroupFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("noteGroupLink")
            .selections(noteGroupLinkFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("preference")
            .selections(preferenceFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("noteMember")
            .selections(noteMemberFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("person")
            .selections(personFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("comment")
            .selections(commentFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("discussion")
            .selections(discussionFields)
            .build(),
        Field2.FieldBuilder("item", GraphQLTypes.nonNull(PersonChangeItemType.type))
            .alias("team")
            .selections(teamFields)
            .build(),
    )

    /**
     * personChanges takes no arguments and its type is used without a nonNull wrapper. All ten
     * aliases sit under it, so each result it returns carries ten item keys.
     */
    val selections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "personChanges",
            PersonChangeVersionType.type
        ).selections(itemFields).build(),
    )
}
