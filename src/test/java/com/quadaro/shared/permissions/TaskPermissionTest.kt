/*
 * Checks TaskPermission's RESTORE action across roles and project states for a trashed task.
 */
package com.quadaro.shared.permissions

import com.quadaro.shared.model.Role
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

class TaskPermissionTest {

    /**
     * Plain integers passed to PermissionData; only their names say which state each stands for.
     */
    private val active = 1
    private val archived = 5
    private val trashed = 8

    @Test
    fun aGuestRestoresOnlyInAnActiveProjectAMemberAlsoInAnArchivedOne() {
        val restore = TaskPermission.Action.RESTORE
        // The same archived project refuses a guest, while an active one admits a guest but not a
        // commenter.
        assertTrue(restore.isAllowed(PermissionData(Role.Type.MEMBER, archived, trashed)))
        assertFalse(restore.isAllowed(PermissionData(Role.Type.GUEST, archived, trashed)))
        assertTrue(restore.isAllowed(PermissionData(Role.Type.GUEST, active, trashed)))
        assertFalse(restore.isAllowed(PermissionData(Role.Type.COMMENTER, active, trashed)))
    }
}
