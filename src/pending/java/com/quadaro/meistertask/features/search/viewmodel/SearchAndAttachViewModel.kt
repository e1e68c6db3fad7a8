/*
 * Extends the search screen so that picking a task attaches content shared through an intent. The
 * constructor reads either a note or an attachment URI from the extras; when the note key is
 * present, the attachment key is not checked. attachToTask appends the note to the task's notes
 * and saves the task, or checks the file and saves a new attachment linked to the task, then
 * finishes the activity. An invalid file shows a toast and an oversized file shows a dialog, and
 * both return without finishing.
 */
package com.quadaro.meistertask.features.search.viewmodel

import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.quadaro.meisterkit.dialog.OkDialog
import com.quadaro.meistertask.subscription.MeisterTaskFeature
import com.quadaro.meistertask.subscription.SubscriptionManager
import com.quadaro.shared.model.Task
import core.common.shared.util.FileAttachment
import core.common.shared.util.SubscriptionUtil

class SearchAndAttachViewModel(
    savedInstanceState: Bundle?,
    private val mActivity: AppCompatActivity,
    intent: Intent
) : SearchViewModel(savedInstanceState, mActivity) {
    private var note: String? = null
    private var attachmentUri: Uri? = null

    init {
        when {
            intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE") -> {
                note = intent.getStringExtra("com.quadaro.sharedBaseViewActivity.KEY_NOTE")
            }
            intent.hasExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT") -> {
                attachmentUri = intent.getParcelableExtra("com.quadaro.sharedBaseViewActivity.KEY_ATTACHMENT")
            }
        }
    }

    /**
     * Message and button text differ for pro users. Only for non-pro users does the button open
     * the pro upgrade for larger attachments.
     */
    private fun showLargerAttachmentsDialog() {
        val isPro = SubscriptionUtil.isPro()
        val builder = OkDialog.builder().also {
            it.setMessage(if (isPro) 2131952730 else 2131952729)
            it.setButtonText(if (isPro) 2131951738 else 2131951725)
            it.setOnClickListener(DialogInterface.OnClickListener { _, _ ->
                when {
                    !isPro -> SubscriptionManager.presentPro(mActivity, MeisterTaskFeature.LARGER_ATTACHMENTS)
                }
            })
        }
        builder.show(mActivity.supportFragmentManager, "filesize")
    }

    override fun attachToTask(task: Task) {
        note?.let {
            // Null or empty notes take the note as is; otherwise the note goes on a new line, so
            // "a" followed by note "b" becomes "a", a newline, then "b".
            if (task.notes.isNullOrEmpty()) {
                task.notes = it
            } else {
                task.notes += "\n$it"
            }
            task.save()
        }
        attachmentUri?.let {
            val fileInfo = FileAttachment(it, mActivity)

            if (!fileInfo.isValid()) {
                Toast.makeText(mActivity, 2131952026, Toast.LENGTH_SHORT).show()
                return
            }
            if (!fileInfo.isWithinSizeLimit()) {
                showLargerAttachmentsDialog()
                return
            }

            val attachment = fileInfo.createAttachment()
            attachment?.let {
                it.task = task
                it.save()
            }
        }

        activity?.finish()
    }
}
