/*
 * Builds workspace fragments by hand and maps them. toProjectRight takes the id and role from the
 * current person's right, the project id from the workspace and the person id from the caller, and
 * gives null when there is no right. toProject turns a missing team id into -1.
 */
package app.mapping

import app.tasks.fragment.Workspace
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProjectMappersTest {
    /**
     * Only the right and the team id vary between tests; the other fields stay fixed.
     */
    private fun workspace(right: Workspace.CurrentPersonProjectRight?, teamId: Int?) = object : Workspace {
        override val id = 7
        override val token = "p7"
        override val status = 1
        override val share_mode = 2
        override val updated_at = 3.5
        override val isRestricted = false
        override val team_id = teamId
        override val name = "Board"
        override val project_image = null
        override val current_person_project_right = right
    }

    @Test
    fun projectRightIsTheCurrentPersonsRightOnTheWorkspace() {
        val right = object : Workspace.CurrentPersonProjectRight {
            override val id = 11
            override val role_id = 4
        }

        val mapped = workspace(right, null).toProjectRight(currentPersonId = 99L)!!

        assertEquals(11L, mapped.remoteId)
        assertEquals(4L, mapped.roleId)
        assertEquals(7L, mapped.projectId)
        assertEquals(99L, mapped.personId)
        assertNull(workspace(null, 5).toProjectRight(99L))
    }

    @Test
    fun workspaceWithoutTeamGetsTeamMinusOne() {
        assertEquals(-1L, workspace(null, null).toProject().teamId)
        assertEquals(5L, workspace(null, 5).toProject().teamId)
    }
}
