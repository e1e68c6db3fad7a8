package app.attachmentview

import android.content.Context
import com.quadaro.shared.model.Attachment
import com.quadaro.shared.permissions.PermissionData
import com.quadaro.shared.permissions.TaskPermission

/**
 * One page of the attachment pager: the large, zoomable preview of an attachment. The page is
 * tagged with the attachment's id, so the pager finds it again when a download of it ends.
 */
class AttachmentView(context: Context) : com.quadaro.meistertask.view.AttachmentView(context) {

    private var boundAttachment: Attachment? = null

    fun bind(attachment: Attachment, permissionData: PermissionData) {
        boundAttachment = attachment
        tag = attachment.remoteId
        setAttachment(attachment, true)
        setPermissionData(permissionData)
    }

    /**
     * Re-applies the page for the given permissions: the transfer progress of the attachment and
     * its star, shown for a starred attachment while starring is allowed.
     */
    fun setPermissionData(permissionData: PermissionData) {
        val attachment = boundAttachment ?: return
        updateTransferState(attachment)
        setStarredVisible(TaskPermission.Attachment.STAR.isAllowed(permissionData))
    }
}
