/*
 * Models a user role as a Gson-serialized entity whose identity is its numeric id, and maps role
 * names or ids onto a fixed set of Type values. Each Type carries a display resource, a wire name,
 * a priority and an id; getType and getTypeFromId resolve incoming strings or numbers, falling
 * back to UNDEFINED, while toRole turns a Type back into a Role.
 */
package com.quadaro.shared.model.role

import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName
import com.quadaro.shared.BackgroundTypeIds
import com.quadaro.shared.model.BaseMeisterModel
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter

/**
 * Represent a user role.
 */
public class Role : BaseMeisterModel() {
    @Expose
    @JsonAdapter(BigIntTypeAdapter::class)
    @SerializedName("id")
    public var id: Long = -1L
    @Expose
    public var name: String? = null
    @Expose
    public var description: String? = null

    /**
     * remoteId is a view over id, so writing either one changes both, and equality and hashing
     * follow that same value.
     */
    public override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    /**
     * Recomputed from name on every read, so a null or unknown name yields UNDEFINED.
     */
    public val type: Role.Type
        get() = Role.Type.getType(name)

    public override val itemType: String
        get() = "Role"

    public sealed class Type(public val nameResource: Int, public val typeName: String, public val priority: Int, public val id: Int) {
        public data object UNDEFINED : Type(nameResource = BackgroundTypeIds.roleUndefined, typeName = "", priority = 0, id = UNDEFINED_ID)

        /**
         * Only Viewer carries extra data; as a data class, two Viewers are equal only when
         * originalRole and overrideReason both match, so Viewer() equals default but not a Viewer
         * with an override reason.
         */
        public data class Viewer(
            public val originalRole: Type? = null,
            public val overrideReason: OverrideReason? = null
        ) : Type(nameResource = nameResource, typeName = TYPENAME, priority = PRIORITY, id = ID) {
            public enum class OverrideReason { PROJECT_LIMIT, LOCAL_CHANGE_LIMIT, VIEWER_PRODUCT_ROLE }

            public companion object {
                public val nameResource: Int = BackgroundTypeIds.roleViewer
                public const val TYPENAME: String = "read_only"
                public const val ID: Int = 3
                private const val PRIORITY = 100

                @JvmStatic
                public val default: Role.Type.Viewer = Viewer()
            }
        }

        public data object ContentManager : Type(nameResource = BackgroundTypeIds.roleContentManager, typeName = "admin", priority = 500, id = CONTENT_MANAGER_ID)
        public data object Contributor : Type(nameResource = BackgroundTypeIds.roleContributor, typeName = "member", priority = 400, id = CONTRIBUTOR_ID)
        public data object GUEST : Type(nameResource = BackgroundTypeIds.roleGuest, typeName = "guest", priority = 200, id = GUEST_ID)
        public data object COMMENTER : Type(nameResource = BackgroundTypeIds.roleCommenter, typeName = "commenter", priority = 300, id = COMMENTER_ID)

        public companion object {
            private const val UNDEFINED_ID = -1
            private const val CONTENT_MANAGER_ID = 1
            private const val CONTRIBUTOR_ID = 2
            private const val VIEWER_ID = 3
            private const val COMMENTER_ID = 4
            private const val GUEST_ID = 5

            @JvmStatic
            public fun getType(name: String?): Type = when (name) {
                ContentManager.typeName -> ContentManager
                Contributor.typeName -> Contributor
                // Both lookups return the shared default Viewer, which has no original role and no
                // override reason.
                Viewer.TYPENAME -> Viewer.default
                COMMENTER.typeName -> COMMENTER
                GUEST.typeName -> GUEST
                else -> UNDEFINED
            }

            public fun getTypeFromId(id: Long): Type = when (id.toInt()) {
                CONTENT_MANAGER_ID -> ContentManager
                CONTRIBUTOR_ID -> Contributor
                VIEWER_ID -> Viewer.default
                COMMENTER_ID -> COMMENTER
                GUEST_ID -> GUEST
                else -> UNDEFINED
            }

            public val all: List<Type> get() =
                listOf(ContentManager, Contributor, GUEST, COMMENTER, Viewer())
        }

        /**
         * For example, ContentManager becomes a Role named "admin" whose id is 1, set through
         * remoteId.
         */
        public fun toRole(): Role {
            val role = Role()
            role.name = typeName
            role.remoteId = id.toLong()
            return role
        }

        public fun isType(vararg types: Type): Boolean = types.any { it == this }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, so a subclass of Role never equals a Role; name and
        // description are ignored.
        if (other?.javaClass != Role::class.java) return false
        other as Role
        return id == other.id
    }

    override fun hashCode(): Int = id.hashCode()

    /**
     * Compares against the type derived from name, which is always the default Viewer for viewers,
     * so passing a Viewer that has an override reason never matches.
     */
    public fun isType(vararg types: Type): Boolean = types.any { it == this.type }
}
