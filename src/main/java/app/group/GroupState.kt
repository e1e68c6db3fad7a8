/*
 * Models a group screen as either empty or loaded with its name, members and role.
 */
package app.group

import com.quadaro.shared.model.Person
import com.quadaro.shared.model.Role

sealed interface GroupState {
    object Empty : GroupState
    data class Loaded(val groupName: String, val members: List<Person>, val groupRole: Role.Type) : GroupState
}
