/*
 * Shows a list of attachments as a RecyclerView, one full-size AttachmentView per row, bound with
 * permission data that is read from the task detail view model each time a row binds. The list is
 * swapped as a whole through setAttachments, which rebinds every row, and each row's stable id is
 * the attachment's remoteId.
 */
package app.attachments

import android.view.ViewGroup
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import androidx.recyclerview.widget.RecyclerView
import app.attachmentview.AttachmentView
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel
import com.quadaro.shared.model.Attachment

class AttachmentListAdapter(private val taskDetailViewModel: TaskDetailViewModel) : RecyclerView.Adapter<AttachmentListAdapter.AttachmentViewHolder>() {
    private var attachments: List<Attachment> = emptyList()

    init {
        // Stable ids let RecyclerView match rows across a full data change by getItemId, so each
        // remoteId in a list needs to be unique.
        setHasStableIds(true)
    }

    class AttachmentViewHolder(val attachmentView: AttachmentView) : RecyclerView.ViewHolder(attachmentView)

    override fun getItemCount(): Int = attachments.size

    /**
     * Indexes the list directly, so an out-of-range position throws here, unlike getAttachment.
     */
    override fun getItemId(position: Int): Long = attachments[position].remoteId

    fun getAttachment(position: Int): Attachment? {
        // Gives null rather than throwing when the position is outside the current list.
        return attachments.getOrNull(position)
    }

    override fun onBindViewHolder(holder: AttachmentViewHolder, position: Int) {
        // Skip positions without an attachment
        val attachment = getAttachment(position) ?: return

        // The permission data is read at bind time, so a change in the view model only shows after
        // the row is bound again.
        holder.attachmentView.bind(
            attachment = attachment,
            permissionData = taskDetailViewModel.permissionData
        )
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AttachmentViewHolder {
        // Create the view
        val view = AttachmentView(parent.context).apply {
            layoutParams = ViewGroup.LayoutParams(MATCH_PARENT, MATCH_PARENT)
        }

        return AttachmentViewHolder(view)
    }

    /**
     * Set adapter to a new attachment list
     */
    fun setAttachments(value: List<Attachment>) {
        attachments = value
        // Rebinds every row, with no per-item diff; with stable ids set, rows whose remoteId
        // survives can keep their views.
        notifyDataSetChanged()
    }
}
