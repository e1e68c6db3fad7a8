/*
 * Shows a task's attachments in a RecyclerView and refreshes them when downloads end. The outer
 * view model owns an AttachmentAdapter, a ListAdapter that diffs attachments by remoteId and by
 * equality, and binds each one into an AttachmentView built in code. Construction registers the
 * view model as a download listener on attachmentUtils. Each finished or failed download resubmits
 * the attachment list and then rebinds every row. dispose undoes both the registration and the
 * adapter's content.
 */
package com.quadaro.meistertask.features.task.detail.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import androidx.core.view.ViewCompat
import androidx.databinding.BaseObservable
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.quadaro.meistertask.DimenResources
import com.quadaro.meistertask.Meistertask
import com.quadaro.meistertask.view.AttachmentView
import com.quadaro.meistertask.util.AttachmentDownloader
import com.quadaro.shared.model.Attachment

import taskdetail.callbacks.TaskDetailListener
import app.projectlist.viewholder.PlainViewHolder

import java.io.File

class AttachmentListViewModel(
    /**
     * The attachments to be rendered
     */
    val attachments: List<Attachment>,
    isEnableDeleteAttachment: Boolean,
    onTaskEditRequestListener: TaskDetailListener
) : BaseObservable(), AttachmentDownloader.DownloadListener {

    /**
     * Identity is remoteId and content is full equality, so an attachment that keeps its remoteId
     * but changes a field is rebound in place rather than removed and reinserted.
     */
    class AttachmentAdapter(private val listener: TaskDetailListener, private val enableDeleteAttachment: Boolean) : ListAdapter<Attachment, RecyclerView.ViewHolder>(
        object : DiffUtil.ItemCallback<Attachment>() {
            override fun areContentsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
                return oldItem == newItem
            }

            override fun areItemsTheSame(oldItem: Attachment, newItem: Attachment): Boolean {
                return oldItem.remoteId == newItem.remoteId
            }
        }
    ) {
        // These ids only matter if stable ids are enabled on the adapter; two attachments with the
        // same remoteId would then share an id.
        override fun getItemId(position: Int): Long {
            return getItem(position).remoteId
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            // The cast holds because onCreateViewHolder only ever creates AttachmentView items.
            val root = holder.itemView as AttachmentView
            val attachment = getItem(position)
            root.setupWithAttachment(attachment)
            root.setStarredVisible(true)
            root.setOnClickListener {
                onEditClicked(root, attachment, position)
            }

            // enableDeleteAttachment is fixed per adapter; when it is off, the long-click listener
            // is cleared so a long press does nothing.
            if (enableDeleteAttachment) {
                root.setOnLongClickListener {
                    onLongClicked(root, attachment)
                }
            } else {
                root.setOnLongClickListener(null)
            }
        }

        // Every row is a square whose side comes from dimenSmallA, with a start margin of
        // dimenSmallK and no other margins; all rows get the same transition name.
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val imageView = AttachmentView(parent.context)
            val resources = parent.context.resources
            val largeTaskImageSize = resources.getDimension(DimenResources.dimenSmallA).toInt()
            val spacing = resources.getDimension(DimenResources.dimenSmallK).toInt()

            val layoutParams = LinearLayout.LayoutParams(largeTaskImageSize, largeTaskImageSize)
            layoutParams.setMargins(spacing, 0, 0, 0)
            imageView.layoutParams = layoutParams
            imageView.transitionName = "sharedAttachment"
            ViewCompat.setElevation(imageView, 0f)

            return PlainViewHolder(imageView)
        }

        private fun onEditClicked(v: View, item: Attachment, position: Int) {
            listener.onAttachmentClick(v, item, position)
        }

        // Returning true consumes the long press, so no click fires after it.
        private fun onLongClicked(v: View, item: Attachment): Boolean {
            listener.onAttachmentRemove(v, item)
            return true
        }
    }

    /**
     * The adapter backing the recyclerview in the list
     */
    val adapter = AttachmentAdapter(onTaskEditRequestListener, isEnableDeleteAttachment)

    /**
     * The view model stays registered until dispose is called.
     */
    init {
        Meistertask.attachmentUtils.addListener(this)
    }

    /**
     * A copy is submitted because ListAdapter ignores a resubmission of the same list instance.
     * Once the diff is committed, the callback rebinds every row, so rows redraw even when the
     * diff finds no change.
     */
    private fun refreshAttachments(id: Long) {
        adapter.submitList(attachments.toList()) {
            adapter.notifyItemRangeChanged(0, adapter.itemCount)
        }
    }

    /**
     * Unregisters first, then empties the adapter, so a download that ends later no longer refills
     * it.
     */
    fun dispose() {
        Meistertask.attachmentUtils.removeListener(this)
        adapter.submitList(null)
    }

    /**
     * A failed download refreshes the rows just as a finished one does.
     */
    override fun onDownloadFailed(id: Long) {
        refreshAttachments(id)
    }

    override fun onDownloadFinished(id: Long, file: File) {
        refreshAttachments(id)
    }

    companion object {
        @JvmStatic
        fun bind(recyclerView: RecyclerView, adapter: ListAdapter<Attachment, *>, attachments: List<Attachment>) {
            recyclerView.adapter = adapter
            adapter.submitList(attachments)
        }
    }
}
