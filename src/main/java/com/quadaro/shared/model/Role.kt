/*
 * Models a role as a Gson-serialized record whose name string selects a sealed Type and whose id
 * doubles as the remote id. Each Type carries a string resource, its wire name, a priority and a
 * numeric id. Lookups turn an id or a name into a Type, and toRole turns a Type back into a Role.
 * READONLY alone is a class rather than a singleton, so it can carry the role it stands in for and
 * a reason; both lookups return its shared default instance.
 */
package com.quadaro.shared.model

import com.quadaro.shared.ResourceIdsE
import com.quadaro.shared.network.typeadapter.BigIntTypeAdapter
import com.google.gson.annotations.Expose
import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

class Role : BaseMeisterModel() {

    @Expose
    var name: String? = null

    @Expose
    var description: String? = null

    /**
     * Defaults to -1, the same value as UNDEFINED's id, until it is set or read from JSON through
     * the big-integer adapter.
     */
    @Expose
    @SerializedName("id")
    @JsonAdapter(BigIntTypeAdapter::class)
    var id = -1L

    override val itemType: String
        get() = Role::class.java.simpleName

    override var remoteId: Long
        get() = id
        set(value) {
            id = value
        }

    /**
     * Derived from name on every read, so changing name changes the type; a null or unknown name
     * gives UNDEFINED.
     */
    val type: Type
        get() = Type.getType(name)

    /** The string resource naming this role's type. */
    val nameResource: Int
        get() = type.nameResource

    fun isType(vararg types: Type): Boolean {
        val currentType = type
        for (candidate in types) {
            if (candidate == currentType) return true
        }
        return false
    }

    /**
     * Priorities run ADMIN 500, MEMBER 400, COMMENTER 300, GUEST 200, READONLY 100 and UNDEFINED
     * 0.
     */
    sealed class Type(val nameResource: Int, val typeName: String, val priority: Int, val id: Int) {

        data object UNDEFINED : Type(ResourceIdsE.resourceIdLowerU, "", 0, UNDEFINED_ID)

        data object ADMIN : Type(ResourceIdsE.resourceIdY, "admin", 500, ADMIN_ID)

        data object MEMBER : Type(ResourceIdsE.resourceIdLowerB0, "member", 400, MEMBER_ID)

        /**
         * As a plain class it compares by reference, so READONLY() is not == READONLY.default, and
         * isType matches a READONLY only when given that very instance.
         */
        class READONLY(val originalRole: Type? = null, val overrideReason: OverrideReason? = null) :
            Type(nameResource, TYPENAME, PRIORITY, ID) {
            enum class OverrideReason {
                PROJECT_LIMIT,
                LOCAL_CHANGE_LIMIT,
                VIEWER_PRODUCT_ROLE
            }

            companion object {
                const val TYPENAME = "read_only"
                const val ID = 3
                val nameResource: Int = ResourceIdsE.resourceIdLowerC0
                private const val PRIORITY = 100

                @JvmStatic
                val default: READONLY = READONLY()
            }
        }

        data object COMMENTER : Type(ResourceIdsE.resourceIdZ, "commenter", 300, COMMENTER_ID)

        data object GUEST : Type(ResourceIdsE.resourceIdLowerA0, "guest", 200, GUEST_ID)

        fun isType(vararg types: Type): Boolean {
            for (type in types) {
                if (type == this) return true
            }
            return false
        }

        /**
         * Only name and id are set: for example, MEMBER gives name "member" and id 2, and
         * description stays null.
         */
        fun toRole(): Role {
            val role = Role()
            role.name = typeName
            role.remoteId = id.toLong()

            return role
        }

        companion object {

            fun getAll(): List<Type> {
                return listOf(ADMIN, MEMBER, GUEST, COMMENTER, READONLY())
            }

            private const val UNDEFINED_ID = -1

            private const val ADMIN_ID = 1

            private const val MEMBER_ID = 2

            private const val READONLY_ID = 3

            private const val COMMENTER_ID = 4

            private const val GUEST_ID = 5

            /**
             * The id is cut to an Int before matching, and any id outside 1 to 5, including -1,
             * maps to UNDEFINED.
             */
            fun getTypeFromId(id: Long): Type {
                return when (id.toInt()) {
                    ADMIN_ID -> ADMIN
                    MEMBER_ID -> MEMBER
                    READONLY_ID -> READONLY.default
                    COMMENTER_ID -> COMMENTER
                    GUEST_ID -> GUEST

                    else -> UNDEFINED
                }
            }

            @JvmStatic
            fun getType(name: String?): Type {
                return when (name) {
                    ADMIN.typeName -> ADMIN
                    MEMBER.typeName -> MEMBER
                    READONLY.TYPENAME -> READONLY.default
                    COMMENTER.typeName -> COMMENTER
                    GUEST.typeName -> GUEST

                    else -> UNDEFINED
                }
            }
        }
    }

    companion object {
        /** The role a newly invited member gets. */
        @JvmStatic
        fun getDefaultRole(): Role = Type.MEMBER.toRole()
    }

    /**
     * Roles are equal when their ids match, whatever their names, so two unsaved roles with id -1
     * are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Role

        return id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }
}
