package com.quadaro.meistertask.viewmodel;

import android.databinding.Bindable;
import android.support.annotation.Nullable;

import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * Shows one attachment in full size: its original image url (none without an attachment).
 */
public class ShowAttachmentViewModel extends ViewModel {

    @Nullable
    private final Attachment mAttachment;

    public ShowAttachmentViewModel(@Nullable Attachment attachment) {
        super(null);
        mAttachment = attachment;
    }

    @Bindable
    public String getOriginalImageUrl() {
        return mAttachment == null ? null : mAttachment.url;
    }
}
