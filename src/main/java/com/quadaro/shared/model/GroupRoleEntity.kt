/*
 * Flat record of a group plus a role id, which toGroup turns into a Group model.
 */
package com.quadaro.shared.model

data class GroupRoleEntity(
    var remoteId: Long = 0L,
    var internalId: Long = 0L,
    var createdAt: Double = 0.0,
    var updatedAt: Double = 0.0,
    var name: String? = null,
    var activePersons: LongArray = longArrayOf(),
    var teamId: Long = 0L,
    var roleId: Long = 0L,
) {
    /**
     * roleId is not copied, and the Group gets the same activePersons array instance, so a change
     * made through either object shows in both.
     */
    fun toGroup(): Group {
        val group = Group()
        group.remoteId = remoteId
        group.internalID = internalId
        group.createdAt = createdAt
        group.updatedAt = updatedAt
        group.name = name
        group.activePersons = activePersons
        group.teamId = teamId
        return group
    }
}
