/*
 * Shows attachments in a RecyclerView through data binding, with diffs from createDiffCallback,
 * and forwards each tap to one optional listener. The host sets the listener with
 * setOnAttachmentClickListener and removes it with clearListener; while no listener is set, taps
 * do nothing.
 */
package com.quadaro.meistertask.features.task.detail.ui.sheet

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.ListAdapter
import com.quadaro.meistertask.model.icon
import com.quadaro.meistertask.util.extension.createDiffCallback
import com.quadaro.shared.model.Attachment
import app.databinding.AttachmentBinding
import app.projectlist.viewholder.BaseViewHolder

internal class AttachmentAdapter : ListAdapter<Attachment, BaseViewHolder>(createDiffCallback()) {
    private var onAttachmentClick: ((Attachment?) -> Unit)? = null

    fun clearListener() {
        onAttachmentClick = null
    }

    override fun onBindViewHolder(
        holder: BaseViewHolder,
        position: Int,
    ) {
        val binding = holder.binding

        // onCreateViewHolder only creates AttachmentBinding holders, so this check always succeeds
        // for holders made here.
        if (binding is AttachmentBinding) {
            binding.attachment = getItem(position)
            // Applies the new attachment at once, so a recycled row does not briefly show the
            // previous item.
            binding.executePendingBindings()
            // binding.attachment is read at tap time, so the click reports whichever item is bound
            // to the row at that moment.
            holder.itemView.setOnClickListener { onItemClick(binding) }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int,
    ): BaseViewHolder =
        BaseViewHolder(
            AttachmentBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false,
            ),
        )

    internal fun setOnAttachmentClickListener(onAttachmentClick: (Attachment?) -> Unit) {
        this.onAttachmentClick = onAttachmentClick
    }

    private fun onItemClick(binding: AttachmentBinding) {
        onAttachmentClick?.invoke(binding.attachment)
    }

    companion object {
        // Shows the icon matching the attachment, if there is one.
        @JvmStatic
        fun setAttachmentIcon(
            imageView: ImageView,
            attachment: Attachment?,
        ) {
            val icon = attachment.icon
            if (icon != null) {
                imageView.setImageResource(icon)
            }
        }
    }
}
