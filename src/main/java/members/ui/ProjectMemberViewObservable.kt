/*
 * Wraps one invite target (an email, a group or a person) together with its role type as a
 * data-binding observable that row layouts read for the display name, role name resource, role id
 * and, for groups, a pluralised active-people line. The getters branch on the target's kind, so
 * callers never cast the target themselves. Equality and hashing use both the target and the role,
 * so two wrappers match only when both agree. RoleChangeListener is the callback contract that row
 * bindings receive for role changes.
 */
package members.ui

import addmember.InviteTarget
import android.content.Context
import androidx.databinding.BaseObservable
import com.quadaro.meistertask.R
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

class ProjectMemberViewObservable(private val member: InviteTarget, private val memberRole: Role.Type) : BaseObservable() {
    fun getMember(): InviteTarget = member

    /**
     * Returns null for email and group targets.
     */
    fun getPerson(): Person? = (member as? InviteTarget.PersonTarget)?.person

    val isGroup: Boolean
        get() = member is InviteTarget.GroupTarget

    val isPerson: Boolean
        get() = member is InviteTarget.PersonTarget

    val displayName: String
        get() = when (member) {
            is InviteTarget.EmailTarget -> member.email // case for emails
            is InviteTarget.GroupTarget -> member.group.name.orEmpty()
            is InviteTarget.PersonTarget -> member.person.displayName
        }

    val roleNameResId: Int
        get() = memberRole.nameResource

    val roleId: Int
        get() = memberRole.id

    fun getActivePersonsText(context: Context): String {
        // Targets that are not groups, and groups whose activePersons is null or empty, count as
        // zero and give an empty string; a group with 3 active persons passes 3 both as the plural
        // selector and as the format argument.
        return if (getActivePersonCount() == 0) {
            ""
        } else {
            context.resources.getQuantityString(
                R.plurals.active_people,
                getActivePersonCount(),
                getActivePersonCount(),
            )
        }
    }

    private fun getActivePersonCount(): Int =
        (this.member as? InviteTarget.GroupTarget)?.group?.activePersons?.size ?: 0

    interface RoleChangeListener {
        fun onMemberRoleChanged(member: InviteTarget, roleId: Int)
        fun canChangeRole(member: InviteTarget, roleId: Int): Boolean
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ProjectMemberViewObservable) return false

        if (member != other.member) return false
        if (memberRole != other.memberRole) return false

        return true
    }

    /**
     * Mixes the member and role hashes with the factor 31 over the same two fields equals
     * compares, so equal wrappers always hash alike.
     */
    override fun hashCode(): Int {
        var result = member.hashCode()
        result = 31 * result + memberRole.hashCode()
        return result
    }

    override fun toString(): String {
        return "ProjectMemberViewObservable(member=$member, memberRole=$memberRole)"
    }
}
