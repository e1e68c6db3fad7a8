package app.graphql.selections

import app.network.graphql.DiscussionObjectType
import app.network.graphql.FloatScalar
import app.network.graphql.IntScalar
import app.network.graphql.NoteMemberObjectType
import app.network.graphql.NoteSettingObjectType
import app.network.graphql.StringScalar
import com.quadaro.meisternote.network.gql.type.NoteType
import q1.t_2
import q1.u_2
import q1.v_2
import q1.z_2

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
     * Each nested fragment list has the same shape: `__typename`, then the spread for the type,
     * then the key field repeated directly, matching the fragment text.
     */
    private val noteSettingFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2("NoteSetting", listOf("NoteSetting"))
            .b(NoteSettingFields.getFields())
            .a(),
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c()
    )

    /**
     * Identical to NoteMembersFields.noteMemberFragment but built separately.
     */
    private val memberFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2(
            "NoteMember",
            listOf("NoteMember")
        ).b(NoteMemberFields.getFields())
            .a(),
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c()
    )

    /**
     * Pulls in DiscussionFields and, through it, CommentFields, so every note selection also
     * fetches the comments of its discussions.
     */
    private val discussionFragment: List<z_2> = listOf(
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c(),
        u_2.a_2(
            "Discussion",
            listOf("Discussion")
        ).b(DiscussionFields.getFields())
            .a(),
        t_2.a_2(
            "token",
            v_2.b(StringScalar.definition)
        ).c()
    )

    /**
     * Must stay below the three fragment lists, because Kotlin initializes object properties in
     * declaration order. `parentId` and `rootId` pass IntScalar.definition without v_2.b, unlike
     * `id`.
     */
    private val fields: List<z_2> = listOf(
        t_2.a_2(
            "id",
            v_2.b(IntScalar.definition)
        ).c(),
        t_2.a_2(
            "name",
            v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
            "noteSettings",
            v_2.a(NoteSettingObjectType.type)
        )
            .e(noteSettingFragment)
            .c(),
        t_2.a_2(
            "parentId",
            IntScalar.definition
        ).c(),
        t_2.a_2(
            "sequence",
            v_2.b(FloatScalar.definition)
        ).c(),
        t_2.a_2(
            "token",
            v_2.b(StringScalar.definition)
        ).c(),
        t_2.a_2(
            "type",
            v_2.b(NoteType.type)
        ).c(),
        t_2.a_2(
            "members",
            v_2.a(NoteMemberObjectType.type)
        )
            .e(memberFragment)
            .c(),
        t_2.a_2(
            "rootId",
            IntScalar.definition
        ).c(),
        t_2.a_2(
            "discussions",
            v_2.a(DiscussionObjectType.type)
        )
            .e(discussionFragment)
            .c(),
        t_2.a_2(
            "__typename",
            v_2.b(StringScalar.definition)
        ).c()
    )

    /**
     * Shared with NoteGroupLinkFields, which embeds it in every link.
     */
    fun getFields(): List<z_2> {
        return fields
    }
}
