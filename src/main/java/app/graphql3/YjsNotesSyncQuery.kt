/*
 * Builds the selection for yjsNotesSync, which takes a note id from the variable noteId and reads
 * a YjsNoteSyncResponse through NoteRevisionFields.getFields(). The argument definition comes from
 * RootSubscriptionTypeDefinition, unlike the query and mutation objects elsewhere in this package.
 */
package app.graphql3

import app.graphql.api.Argument
import app.graphql.core.Field2
import app.graphql.api.InlineFragment
import app.graphql.core.Selection2
import app.graphql.core.VariableRef
import app.graphql.selections.NoteRevisionFields
import app.network.graphql.RootSubscriptionTypeDefinition
import app.network.graphql.StringScalar
import app.network.graphql.YjsNoteSyncResponseType
import app.graphql.core.GraphQLTypes

object YjsNotesSyncQuery {

    /**
     * There is no key field beyond the fragment, so the response holds only __typename and
     * NoteRevisionFields.getFields().
     */
    private val yjsSyncResponseFields = listOf(
        Field2.FieldBuilder("__typename", GraphQLTypes.nonNull(StringScalar.definition)).build(),
        InlineFragment.InlineFragmentBuilder("YjsNoteSyncResponse", listOf("YjsNoteSyncResponse"))
            .selections(NoteRevisionFields.getFields())
            .build(),
    )

    /**
     * The response type is used without a nonNull wrapper. As in the other selection objects,
     * __typename is listed before the fragment so the response type can be checked.
     */
    val selections: List<Selection2> = listOf(
        Field2.FieldBuilder(
            "yjsNotesSync",
            YjsNoteSyncResponseType.type
        ).arguments(
            listOf(
                Argument
                    .ArgumentBuilder(RootSubscriptionTypeDefinition.noteId)
                    .value(VariableRef("noteId"))
                    .build()
            )
        ).selections(yjsSyncResponseFields).build(),
    )
}
