package invites

import app.tasks.fragment.Sticker
import com.quadaro.shared.model.ProjectInvite

/** An invitation the server returned as the local ProjectInvite model. */
fun Sticker.toProjectInvite(): ProjectInvite = ProjectInvite().also {
    it.remoteId = id.toLong()
    it.email = email
    it.projectId = projectId.toLong()
    it.roleId = roleId.toLong()
    it.inviterPersonId = inviterPersonId.toLong()
}
