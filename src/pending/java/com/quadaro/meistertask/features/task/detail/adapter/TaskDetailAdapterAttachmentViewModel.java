/*
 * Backs the attachment strip of a task detail screen. The static bindAttachments rebuilds a
 * LinearLayout with one square AttachmentView per attachment. Clicks report the attachment and its
 * position; long clicks are wired only when editable. Each instance registers with the attachment
 * file manager on construction. A download or removal whose id matches an attachment's
 * internal-or-remote id sends a property-change notification so bound views redraw.
 * unregisterListener ends those callbacks.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.content.res.Resources;
import android.os.Bundle;
import android.widget.LinearLayout;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.ui.task.detail.adapter.TaskDetailListener;
import com.quadaro.meistertask.util.AttachmentFileManager;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import f.h.l.w;

import java.io.File;
import java.util.List;

public class TaskDetailAdapterAttachmentViewModel extends BaseViewModel implements AttachmentFileManager.FileListener {

    private List<Attachment> attachments;
    private TaskDetailListener attachmentActions;
    private boolean editable;

    TaskDetailAdapterAttachmentViewModel(Bundle bundle, List<Attachment> attachments, boolean editable, TaskDetailListener attachmentActions) {
        super(bundle);
        this.attachments = attachments;
        this.attachmentActions = attachmentActions;
        this.editable = editable;
        Meistertask.getAttachmentFileManager().addListener(this);
    }

    public static void bindAttachments(LinearLayout linearLayout, List<Attachment> attachments, TaskDetailListener attachmentActions, boolean editable) {
        // Old views are removed first, so a null or empty list leaves the layout empty instead of
        // showing stale attachments.
        linearLayout.removeAllViews();

        if (attachments == null || attachments.size() == 0) {
            return;
        }

        Resources resources = linearLayout.getContext().getResources();
        // Dimensions are truncated to int pixels; each view is square and has only a left margin
        // of one grid unit.
        int attachmentViewSize = (int) resources.getDimension(R.dimen.task_detail_attachment_size);
        int attachmentMargin = (int) resources.getDimension(R.dimen.grid_1);

        for (int i = 0, n = attachments.size(); i < n; i++) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(attachmentViewSize, attachmentViewSize);
            layoutParams.setMargins(attachmentMargin, 0, 0, 0);

            Attachment attachment = attachments.get(i);
            AttachmentView attachmentView = new AttachmentView(linearLayout.getContext());
            attachmentView.setLayoutParams(layoutParams);
            attachmentView.setTransitionName("sharedAttachment");
            w.a(attachmentView, 0f);

            linearLayout.addView(attachmentView);
            attachmentView.setupWithAttachment(attachment);
            // Copying the index into a final local lets each click lambda report its own position,
            // e.g. the third view reports 2.
            final int position = i;
            attachmentView.setOnClickListener(clickedView -> attachmentActions.onAttachmentClicked(attachmentView, attachment, position));

            if (editable) {
                // Returning true consumes the long press, so no ordinary click follows it.
                attachmentView.setOnLongClickListener(clickedView -> {
                    attachmentActions.onAttachmentLongClicked(attachmentView, attachment);
                    return true;
                });
            }
        }
    }

    private void refreshIfPresent(long remoteId) {
        // Stops at the first match, so duplicates send one notification; ids not in this list send
        // none.
        for (int i = 0, n = attachments.size(); i < n; i++) {
            if (attachments.get(i).getInternalOrRemoteId() == remoteId) {
                notifyPropertyChanged(0);
                return;
            }
        }
    }

    public List<Attachment> getAttachments() {
        return attachments;
    }

    public TaskDetailListener getAttachmentActions() {
        return attachmentActions;
    }

    public boolean isEditable() {
        return editable;
    }

    // region Lifecycle

    public void unregisterListener() {
        // Pairs with the registration in the constructor; until this runs the manager keeps
        // calling this model.
        Meistertask.getAttachmentFileManager().removeListener(this);
    }
    // endregion

    // region AttachmentFileManager.FileListener

    @Override
    public void onFileDownloaded(long remoteId, File file) {
        refreshIfPresent(remoteId);
    }

    @Override
    public void onFileRemoved(long remoteId) {
        refreshIfPresent(remoteId);
    }
    // endregion
}
