/*
 * Turns a task's attachment list into a strip of AttachmentView children and raises a property
 * change when one of its attachments finishes or fails downloading. The constructor registers the
 * object as a download listener with the app's attachment utilities, and viewRecycled unregisters
 * it. A download id is matched against each attachment's internal-or-remote id. setAttachment
 * rebuilds the whole strip each time binding calls it, wiring tap and long-press to the
 * edit-request listener.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.content.res.Resources;
import android.databinding.Bindable;
import android.databinding.BindingAdapter;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.view.View;
import android.widget.LinearLayout;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.util.AttachmentDownloader;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

import java.io.File;
import java.util.List;

public class TaskDetailAdapterAttachmentViewModel extends ViewModel implements AttachmentDownloader.DownloadListener {
    private List<Attachment> mAttachments;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    public TaskDetailAdapterAttachmentViewModel(@Nullable Bundle savedInstanceState, List<Attachment> attachments, OnTaskEditRequestListener onTaskEditRequestListener) {
        super(savedInstanceState);

        mAttachments = attachments;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
        // Registration happens on construction, so an instance keeps receiving download callbacks
        // until viewRecycled is called.
        Meistertask.getAttachmentUtils().addListener(this);
    }

    /**
     * Stops listening for attachment download results once the view is recycled.
     */
    public void viewRecycled() {
        Meistertask.getAttachmentUtils().removeListener(this);
    }

    @Bindable
    public OnTaskEditRequestListener getOnTaskEditRequestListener() {
        return mOnTaskEditRequestListener;
    }

    /**
     * Clears every child first, so repeated binding calls never duplicate items; a null or empty
     * list leaves the strip empty.
     */
    @BindingAdapter({"bind:showAttachments", "bind:addTaskEditListener"})
    public static void setAttachment(LinearLayout holder, final List<Attachment> attachments, final OnTaskEditRequestListener listener) {
        holder.removeAllViews();
        if (null == attachments || attachments.size() == 0) {
            return;
        }

        Resources resources = holder.getContext().getResources();
        // Dimensions are truncated to whole pixels. Each item is a square of attachment_detail
        // size with a dimen16dp left margin and no other margin.
        int attachmentItemSizeDimen = (int) resources.getDimension(R.dimen.attachment_detail);
        int leftMargin = (int) resources.getDimension(R.dimen.dimen16dp);
        int rightMarign = (int) resources.getDimension(R.dimen.dimen8dp);

        int indexParam = 0;
        for (final Attachment attachment : attachments) {
            LinearLayout.LayoutParams attachmentViewParams = new LinearLayout.LayoutParams(attachmentItemSizeDimen, attachmentItemSizeDimen);
            attachmentViewParams.setMargins(leftMargin, 0, 0, 0);

            // Copied into a final local so each click listener reports its own position; the third
            // attachment passes index 2.
            final int index = indexParam;
            final AttachmentView attachmentView = new AttachmentView(holder.getContext());
            attachmentView.setLayoutParams(attachmentViewParams);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // Transition names exist only from Lollipop on, and every item in the strip gets
                // the same name.
                attachmentView.setTransitionName("sharedAttachment");
            }
            ViewCompat.setElevation(attachmentView, 0);

            holder.addView(attachmentView);
            attachmentView.setupWithAttachment(attachment);

            attachmentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.showAttachment(attachmentView, attachment, index);
                }
            });

            attachmentView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.showAttachmentActions(attachmentView, attachment);
                    // Returning true consumes the long press, so no ordinary click follows it.
                    return true;
                }
            });

            indexParam++;
        }
    }

    @Bindable
    public List<Attachment> getAttachments() {
        return mAttachments;
    }

    @Override
    public void onDownloadFinished(long id, File attachmentFile) {
        checkIfDataChanged(id);
    }

    @Override
    public void onDownloadFailed(long id) {
        checkIfDataChanged(id);
    }

    /**
     * Notifies the change of the datasets if the download of a {@link Attachment} succeed or failed
     */
    private void checkIfDataChanged(long downloadId) {
        // Scans linearly for an attachment whose id equals the download id. The first match raises
        // one property change and stops, and no match changes nothing.
        int attachmentsSize = mAttachments.size();
        for (int index = 0; index < attachmentsSize; index++) {
            Attachment currentAttachment = mAttachments.get(index);
            if (currentAttachment.getInternalOrRemoteId() == downloadId) {
                notifyPropertyChanged(0);
                break;
            }
        }
    }
}
