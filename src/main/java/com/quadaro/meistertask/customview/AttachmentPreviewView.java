/*
 * Shows an attachment preview with one action button below it. setContent stores the attachment,
 * tags the view with its remote id, draws the preview and wires the button. updateButton turns the
 * attachment's source and transfer state into the button's text, color and visibility, and can be
 * called again whenever that state changes. For source 3 the button starts a download through the
 * shared attachment utils; for any other source it hands the attachment URL to an ACTION_VIEW
 * intent.
 */
package com.quadaro.meistertask.customview;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import com.quadaro.meistertask.Attachment_ExtensionKt;
import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.shared.model.Attachment;

/**
 * Custom View to preview an attachment.
 * Contains a background and a button to download the attachment
 */
public class AttachmentPreviewView extends LinearLayout {

    AttachmentView mAttachmentView;
    Button mButton;
    Attachment mAttachment;

    public AttachmentPreviewView(Context context) {
        this(context, null);
    }

    public AttachmentPreviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AttachmentPreviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        // With attachToRoot true, the inflater adds the layout's children to this view and returns
        // this view, so the lookups below search those children.
        final LinearLayout view = (LinearLayout) inflater.inflate(R.layout.view_attachment_overview, this, true);
        mAttachmentView = (AttachmentView) view.findViewById(R.id.att_ov);
        mButton = (Button) view.findViewById(R.id.att_ov_download);
    }

    public void setContent(final Attachment attachment) {
        mAttachment = attachment;
        setTag(Long.valueOf(mAttachment.getRemoteId()));

        mAttachmentView.setAttachment(attachment, true);
        updateButton();

        mButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //User tapped on download
                if (mAttachment.source.intValue() == 3) {
                	Meistertask.getAttachmentUtils().download(attachment);
                    // Refreshes right after the download starts, so the button shows the new
                    // transfer state at once.
                    updateButton();
                } else {
                    Intent share = new Intent(Intent.ACTION_VIEW, Uri.parse(attachment.url));
                    getContext().startActivity(share);
                }
            }
        });
    }

    /**
     * Updates the button state, and even the background if necessary.
     */
    public void updateButton() {
        // Before setContent there is no attachment, so nothing is changed.
        if (mAttachment == null) {
            return;
        }

        if (mAttachment != null && mAttachment.source.intValue() != 3) {
            mButton.setText(R.string.View);

        } else {
            Attachment.State state = Attachment_ExtensionKt.getState(mAttachment);

            mAttachmentView.updateTransferState(mAttachment);

            if (state == Attachment.State.Completed) {
                mButton.setBackgroundResource(R.color.MT_green);
                mButton.setText(R.string.Open);
                mButton.setVisibility(View.VISIBLE);

            } else if (state == Attachment.State.Download || state == Attachment.State.Upload) {
                mButton.setBackgroundResource(R.color.MT_grey3);
                // INVISIBLE keeps the button's space, unlike GONE, so the layout does not shift
                // while a transfer runs.
                mButton.setVisibility(View.INVISIBLE);

            } else {
                mButton.setBackgroundResource(R.color.MT_blue);
                mButton.setText(R.string.Download);
                mButton.setVisibility(View.VISIBLE);
            }
        }
    }
}
