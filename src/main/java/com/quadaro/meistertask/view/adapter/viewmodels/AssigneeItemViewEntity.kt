/*
 * Wraps one person-with-role entry for a list item, with flags for enabled and unassigned entries,
 * and derives the person, display name and role label from it.
 */
package com.quadaro.meistertask.view.adapter.viewmodels

import androidx.annotation.StringRes
import com.quadaro.shared.model.Person
import com.quadaro.shared.model.PersonRoleEntity
import com.quadaro.shared.model.Role
import com.quadaro.shared.model.toPerson

data class AssigneeItemViewEntity(
    val personRoleEntity: PersonRoleEntity,
    val isItemEnabled: Boolean = true,
    val isUnassignedUser: Boolean = false
) {
    /**
     * Converted once at construction; displayName reads through it.
     */
    val person: Person = personRoleEntity.toPerson()

    /**
     * Resolved on each read from the entry's roleId.
     */
    @get:StringRes
    val roleNameResource: Int
        get() = Role.Type.getTypeFromId(personRoleEntity.roleId).nameResource

    val displayName get() = person.displayName
}
