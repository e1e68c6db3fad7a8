/*
 * Builds the selection for a Note, which nests three child lists: settings, members and
 * discussions. Each child uses a private helper list with the same shape: `__typename`, then an
 * inline fragment whose type condition and only possible type are the child type and whose body is
 * that child object's own field list, then one key field repeated from the fragment text. Neither
 * the three child lists nor their elements are wrapped in notNull(). NoteGroupLinkFields embeds
 * this list under `note`, so the first access there also initializes NoteSettingFields,
 * NoteMemberFields, DiscussionFields and CommentFields.
 */
package app.graphql.selections

import app.network.graphql.DiscussionObjectType
import app.network.graphql.FloatScalar
import app.network.graphql.IntScalar
import app.network.graphql.NoteMemberObjectType
import app.network.graphql.NoteSettingObjectType
import app.network.graphql.StringScalar
import com.quadaro.meisternote.network.gql.type.NoteType
import com.apollographql.apollo.api.CompiledField
import com.apollographql.apollo.api.CompiledFragment
import com.apollographql.apollo.api.CompiledSelection
import com.apollographql.apollo.api.list
import com.apollographql.apollo.api.notNull

/**
 * fragment NoteFields on Note {
id
name
noteSettings {
__typename
...NoteSettingFields
... on NoteSetting {
id
}
}
parentId
sequence
token
type
members {
__typename
...NoteMemberFields
... on NoteMember {
id
}
}
rootId
discussions {
__typename
...DiscussionFields
... on Discussion {
token
}
}
__typename
}
 */
@Suppress("DuplicatedCode")
object NoteFields {

    /**
     * Selection for each `noteSettings` element. The `id` after the fragment repeats the `id` that
     * NoteSettingFields already selects.
     */
    private val noteSettingFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder("NoteSetting", listOf("NoteSetting"))
            .selections(NoteSettingFields.getFields())
            .build(),
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build()
    )

    /**
     * Selection for each `members` element, built from NoteMemberFields. The trailing `id` again
     * repeats one that is already inside that list.
     */
    private val memberFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "NoteMember",
            listOf("NoteMember")
        ).selections(NoteMemberFields.getFields())
            .build(),
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build()
    )

    /**
     * Selection for each `discussions` element, built from DiscussionFields, so it brings in the
     * nested comment selection as well. The trailing key here is `token`, not `id`.
     */
    private val discussionFragment: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build(),
        CompiledFragment.Builder(
            "Discussion",
            listOf("Discussion")
        ).selections(DiscussionFields.getFields())
            .build(),
        CompiledField.Builder(
            "token",
            StringScalar.definition.notNull()
        ).build()
    )

    /**
     * Must stay below the three fragment lists, because Kotlin initializes object properties in
     * declaration order. `parentId` and `rootId` pass IntScalar.definition without notNull(), unlike
     * `id`.
     */
    private val fields: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "id",
            IntScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "name",
            StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "noteSettings",
            NoteSettingObjectType.type.list()
        )
            .selections(noteSettingFragment)
            .build(),
        CompiledField.Builder(
            "parentId",
            IntScalar.definition
        ).build(),
        CompiledField.Builder(
            "sequence",
            FloatScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "token",
            StringScalar.definition.notNull()
        ).build(),
        CompiledField.Builder(
            "type",
            NoteType.getType().notNull()
        ).build(),
        CompiledField.Builder(
            "members",
            NoteMemberObjectType.type.list()
        )
            .selections(memberFragment)
            .build(),
        CompiledField.Builder(
            "rootId",
            IntScalar.definition
        ).build(),
        CompiledField.Builder(
            "discussions",
            DiscussionObjectType.type.list()
        )
            .selections(discussionFragment)
            .build(),
        CompiledField.Builder(
            "__typename",
            StringScalar.definition.notNull()
        ).build()
    )

    /**
     * Returns the stored list without copying, so every selection that embeds it shares one
     * instance.
     */
    fun getFields(): List<CompiledSelection> {
        return fields
    }
}
