/*
 * Checks that a Person maps to a role entity carrying the given role id and 0 for a null internal
 * id, and that mapping back keeps remote id, team id and name.
 */
package com.quadaro.shared.model

import org.junit.Assert.assertEquals
import org.junit.Test

class PersonRoleEntityTest {

    @Test
    fun personMapsToARoleEntityAndBackWithoutItsRole() {
        val person = Person().apply {
            remoteId = 7L
            internalID = null
            name = "Ann Lee"
            teamId = 3L
        }
        val entity = person.toPersonRoleEntity(roleId = 2L)
        assertEquals(2L, entity.roleId)
        // A person without an internal id maps to 0
        assertEquals(0L, entity.internalId)

        // Only remote id, team id and name are compared after the round trip.
        val back = entity.toPerson()
        assertEquals(listOf(7L, 3L), listOf(back.remoteId, back.teamId))
        assertEquals("Ann Lee", back.name)
    }
}
