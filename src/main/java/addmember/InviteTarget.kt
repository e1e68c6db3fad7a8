package addmember

import com.quadaro.shared.model.Group
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

/**
 * Sealed class for the targets that can be selected to invite.
 *
 * Priorities follow the declaration order:
 * E-Mail -> Group -> Person.
 */
sealed class InviteTarget(private val priority: Int) {

    /**
     * E-Mail used to invite a new member.
     */
    class EmailTarget(
        val email: String,
        val roleType: Role.Type? = null,
    ) : InviteTarget(priority = 0)

    /**
     * Group that should be invited.
     */
    class GroupTarget(
        val group: Group,
        val roleType: Role.Type? = null,
    ) : InviteTarget(priority = 1)

    /**
     * Person that should be invited.
     */
    class PersonTarget(
        val person: Person,
        val roleType: Role.Type? = null,
    ) : InviteTarget(priority = 2)
}
