/*
 * Displays one attachment either as a small thumbnail tile or as a large zoomable preview, with a
 * type icon, name, optional size, a star marker and a transfer progress bar. setAttachment stores
 * the attachment and the mode, refreshes the transfer state and resets the child views.
 * loadPreview then fetches the image through ImageLoader into the PhotoView. The showLarge field
 * set in setAttachment decides which progress bar getLoadingProgressBar returns. A successful
 * image load hides the icon and name and notifies the optional listener.
 */
package com.quadaro.meistertask.view;

import listener.AttachmentLoadListener;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;

import com.github.chrisbanes.photoview.PhotoView;
import com.quadaro.meistertask.DimenResources;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.model.AttachmentExtensionsKt;
import com.quadaro.meistertask.util.image.ImageCallback;
import com.quadaro.meistertask.util.image.ImageLoader;
import com.quadaro.shared.model.Attachment;

import logging.Logger;

public class AttachmentView extends RelativeLayout {
    /**
     * Optional listener, notified only after a preview image loads successfully and skipped when
     * null.
     */
    private AttachmentLoadListener attachmentMenu;
    /**
     * setAttachment compares new input to this by reference to skip repeated calls.
     */
    private Attachment attachment;

    private ContentLoadingProgressBar downloadProgressBar;

    private ContentLoadingProgressBar uploadProgressBar;

    private PhotoView photoView;

    private ImageView iconView;

    private TextView nameView;

    private TextView sizeView;

    private ImageView starView;

    /**
     * Written by updateTransferState: true while the attachment's state is Download or Upload,
     * false for any other state.
     */
    public boolean isTransferring = false;

    private View dividerView;

    /**
     * Corner radius for thumbnails in pixels, read once in initViews; the cast truncates the float
     * returned by getDimension.
     */
    int thumbnailSize;

    /**
     * Mode from the last non-null setAttachment call; it also selects the progress bar.
     */
    private boolean showLarge = false;


    public AttachmentView(Context context) {
        super(context);
        initViews(context);
    }

    public AttachmentView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        initViews(context);
    }

    /**
     * Inflates the layout into this view, attached as its root, and caches the children once, so
     * every other method relies on these fields being set.
     */
    private void initViews(Context context) {
        RelativeLayout linearLayout = (RelativeLayout) ((LayoutInflater) context
                .getSystemService(
                        Context.LAYOUT_INFLATER_SERVICE)).inflate(LayoutIds.attachmentView, this, true);

        iconView = (ImageView) linearLayout.findViewById(ViewIds.attachmentIcon);
        nameView = (TextView) linearLayout.findViewById(ViewIds.attachmentName);
        sizeView = (TextView) linearLayout.findViewById(ViewIds.attachmentSize);
        photoView = (PhotoView) linearLayout.findViewById(ViewIds.attachmentPhoto);
        downloadProgressBar = (ContentLoadingProgressBar) linearLayout
                .findViewById(ViewIds.attachmentDownloadProgress);
        uploadProgressBar = (ContentLoadingProgressBar) linearLayout
                .findViewById(ViewIds.attachmentUploadProgress);

        dividerView = linearLayout.findViewById(ViewIds.attachmentDivider);
        starView = (ImageView) linearLayout.findViewById(ViewIds.attachmentStar);

        thumbnailSize = (int) getResources().getDimension(DimenResources.attachmentThumbnailSize);
    }

    private void loadPreview(Attachment attachment, boolean showLarge) {
        if (attachment == null) {
            Logger.warn("Attachment was null in `loadAttachmentPreview`!");
            return;
        }

        // When the URL is null no request is made: photoView keeps the null drawable from
        // setAttachment, and the icon and name stay visible.
        String url = AttachmentExtensionsKt.getAttachmentUrl(attachment, showLarge);
        if (url != null) {
            ImageLoader.ImageRequest request = ImageLoader.get().forView(this).loadUrl(url);

            if (!showLarge) {
                request.circleCrop().roundedCorners(thumbnailSize);
                Logger.d("loaded Attachment thumb");
            } else {
                request.centerCrop();
                Logger.d("loaded Attachment size = %s", attachment.getHumanReadableSize());
            }

            request.into(photoView, new ImageCallback() {
                @Override
                public void onSuccess(Drawable result) {
                    Logger.d("Attachment loaded");

                    // Padding is removed so the image fills the view, and the icon and name, which
                    // were made visible in setAttachment, are hidden.
                    AttachmentView.this.setPadding(0, 0, 0, 0);
                    iconView.setVisibility(View.GONE);
                    nameView.setVisibility(View.GONE);

                    if (attachmentMenu != null) {
                        attachmentMenu.onAttachmentLoaded();
                    }
                }

                @Override
                public void onError(Exception cause) {
                    // A failed load is only logged, so the icon and name remain visible in place
                    // of the image.
                    Logger.d("Attachment not loaded: %s", cause.getMessage());
                }
            });
        }
    }

    /**
     * The choice depends on the display mode, not on the transfer direction: large mode uses
     * uploadProgressBar and thumbnail mode uses downloadProgressBar, for both Download and Upload
     * states.
     */
    private ContentLoadingProgressBar getLoadingProgressBar() {
        if (showLarge) {
            return uploadProgressBar;
        } else {
            return downloadProgressBar;
        }
    }

    public void setAttachment(Attachment candidateAttachment, boolean showLarge) {

        // A null attachment hides the icon, name, photo and size views but leaves the stored
        // attachment, mode, divider, star and progress bar unchanged.
        if (candidateAttachment == null) {
            iconView.setVisibility(View.GONE);
            nameView.setVisibility(View.GONE);
            photoView.setVisibility(View.GONE);
            sizeView.setVisibility(View.GONE);

            return;
        }

        // This is a reference check: passing the same object again, even with a different
        // showLarge, returns before anything changes.
        if (this.attachment == candidateAttachment) {
            return;
        }

        // showLarge must be stored before updateTransferState runs, because that method reads it
        // through getLoadingProgressBar to pick the bar.
        this.showLarge = showLarge;
        this.attachment = candidateAttachment;
        dividerView.setVisibility(showLarge ? View.GONE : View.VISIBLE);

        updateTransferState(candidateAttachment);

        iconView.setVisibility(View.VISIBLE);
        nameView.setVisibility(View.VISIBLE);
        photoView.setVisibility(View.VISIBLE);
        // Clearing the drawable stops the previous attachment's image from showing while the new
        // one loads.
        photoView.setImageDrawable(null);

        Integer iconResId = AttachmentExtensionsKt.getIcon(candidateAttachment);
        if (iconResId != null) {
            iconView.setImageResource(iconResId);
        }
        nameView.setText(candidateAttachment.name);

        sizeView.setVisibility(View.GONE);

        if (showLarge) {
            nameView.setTextSize(18);

            Long attachmentSize = candidateAttachment.size;
            // The size is shown only in large mode and only when positive; for example, a size of
            // 0 or null leaves sizeView hidden after the reset above.
            if (attachmentSize != null && attachmentSize > 0L) {
                String humanReadableSize = candidateAttachment.getHumanReadableSize();
                sizeView.setText(humanReadableSize);
                sizeView.setVisibility(View.VISIBLE);
            }

            LinearLayout.LayoutParams p = new LinearLayout.LayoutParams(
                    (int) getResources().getDimension(DimenResources.attachmentIconSizeLarge),
                    (int) getResources().getDimension(DimenResources.attachmentIconSizeLarge));
            iconView.setLayoutParams(p);
        } else {
            nameView.setTextSize(10);
        }

        photoView.setZoomable(showLarge);
        loadPreview(candidateAttachment, showLarge);
    }

    /**
     * Can be called on its own to refresh the bar; it uses the mode from the last setAttachment
     * call.
     */
    public void updateTransferState(Attachment candidateAttachment) {
        Attachment.State attachmentState = AttachmentExtensionsKt.getState(candidateAttachment);

        ContentLoadingProgressBar progressBar = getLoadingProgressBar();
        if (attachmentState == Attachment.State.Download || attachmentState == Attachment.State.Upload) {
            isTransferring = true;
            progressBar.setVisibility(View.VISIBLE);
            // show and hide on ContentLoadingProgressBar apply its own minimum delay and minimum
            // display time on top of the visibility change.
            progressBar.show();
        } else {
            isTransferring = false;
            progressBar.hide();
            progressBar.setVisibility(View.GONE);
        }
    }

    public void setStarredVisible(boolean visible) {
        // The star appears only when visibility is requested and the current attachment is
        // starred; with no attachment it stays hidden.
        if (visible && attachment != null && attachment.starred) {
            starView.setVisibility(View.VISIBLE);
        } else {
            starView.setVisibility(View.GONE);
        }
    }

    @Override
    public void setLayoutParams(ViewGroup.LayoutParams params) {
        super.setLayoutParams(params);
        // Re-apply the current attachment after the layout params change.
        forceLayout();
        setAttachment(attachment, showLarge);
    }

    /**
     * Shorthand for thumbnail mode.
     */
    public void setupWithAttachment(Attachment attachment) {
        setAttachment(attachment, false);
    }
}
