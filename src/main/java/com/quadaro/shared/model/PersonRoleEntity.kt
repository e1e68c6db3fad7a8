/*
 * Holds a person's profile fields plus a roleId, and converts field by field between this entity
 * and Person. toPersonRoleEntity adds the given role id and turns a null internalID into 0.
 * toPerson drops roleId, so a round trip must pass the role id in again. The companion instance
 * marks an unassigned user by its avatar_thumb marker and Person.UNASSIGNED_PERSON_ID.
 */
package com.quadaro.shared.model

data class PersonRoleEntity(
    var remoteId: Long = 0,
    var internalId: Long = 0,
    var name: String? = null,
    var email: String? = null,
    var firstname: String? = null,
    var lastname: String? = null,
    var displayName: String? = null,
    var avatar: String? = null,
    var avatar_thumb: String? = null,
    var teamId: Long = 0,
    var startOfWeek: Int? = null,
    var createdAt: Double = 0.0,
    var updatedAt: Double = 0.0,
    var roleId: Long = 0
) {
    companion object {

        /**
         * This is one shared instance with var fields, so a change to any field is seen by every
         * caller that reads it.
         */
        val unassignedUserRoleEntity = PersonRoleEntity().apply {
            avatar_thumb = "UNASSIGNED"
            remoteId = Person.UNASSIGNED_PERSON_ID
        }
    }
}

fun PersonRoleEntity.toPerson(): Person {
    val person = Person()
    person.remoteId = this.remoteId
    // roleId has no matching field on Person and is not carried over.
    person.internalID = this.internalId
    person.name = this.name
    person.email = this.email
    person.firstname = this.firstname
    person.lastname = this.lastname
    person.displayName = this.displayName
    person.avatar = this.avatar
    person.avatar_thumb = this.avatar_thumb
    person.teamId = this.teamId
    person.startOfWeek = this.startOfWeek
    person.createdAt = this.createdAt
    person.updatedAt = this.updatedAt
    return person
}

fun Person.toPersonRoleEntity(roleId: Long): PersonRoleEntity {
    val personRoleEntity = PersonRoleEntity()
    personRoleEntity.remoteId = this.remoteId
    // A null internalID is stored as 0, so toPerson on the result gives 0, not null.
    personRoleEntity.internalId = this.internalID ?: 0
    personRoleEntity.name = this.name
    personRoleEntity.email = this.email
    personRoleEntity.firstname = this.firstname
    personRoleEntity.lastname = this.lastname
    personRoleEntity.displayName = this.displayName
    personRoleEntity.avatar = this.avatar
    personRoleEntity.avatar_thumb = this.avatar_thumb
    personRoleEntity.teamId = this.teamId
    personRoleEntity.startOfWeek = this.startOfWeek
    personRoleEntity.createdAt = this.createdAt
    personRoleEntity.updatedAt = this.updatedAt
    personRoleEntity.roleId = roleId
    return personRoleEntity
}
