/*
 * Keeps attachment previews inside a ViewPager current. It listens for file downloads and removals
 * from the attachment file manager and for changes from the upload manager. Each event redraws the
 * page whose view tag equals the attachment's remote id. Until setViewPager supplies the pager,
 * events are ignored. onDestroy detaches the model from both sources after the base teardown.
 */
package com.quadaro.meistertask.features.task.attachment.viewmodel;

import android.view.Menu;
import android.view.MenuInflater;

import androidx.viewpager.widget.ViewPager;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.features.task.attachment.ui.customview.AttachmentPreviewView;
import com.quadaro.meistertask.util.AttachmentFileManager;
import com.quadaro.shared.mvvm.viewmodel.ViewPagerViewModel;

import lib.shared.core.data.AttachmentUpload;
import lib.shared.core.data.AttachmentUploadManager;

import java.io.File;

public class AttachmentOverviewModel extends ViewPagerViewModel
        implements AttachmentFileManager.FileListener, AttachmentUploadManager.Listener {

    private ViewPager viewPager;

    @Override
    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
    }

    private void refreshAttachmentView(long remoteId) {
        if (viewPager == null) {
            return;
        }

        // findViewWithTag matches by equals, so a page must carry its remote id as a Long tag; if
        // no page has that tag the result is null and nothing is redrawn.
        AttachmentPreviewView attachmentView = (AttachmentPreviewView) viewPager.findViewWithTag(remoteId);
        if (attachmentView == null) {
            return;
        }

        attachmentView.refresh();
    }

    @Override
    public boolean isBackEnabled() {
        return true;
    }

    // region AttachmentFileManager.FileListener
    @Override
    public void onFileDownloaded(long remoteId, File file) {
        refreshAttachmentView(remoteId);
    }

    @Override
    public void onFileRemoved(long remoteId) {
        refreshAttachmentView(remoteId);
    }
    // endregion

    // region AttachmentUploadManager.Listener
    @Override
    public void onAttachmentChanged(AttachmentUpload attachment) {
        refreshAttachmentView(attachment.getRemoteId());
    }

    @Override
    public void onAttachmentUpdated(AttachmentUpload attachment, boolean remote) {
        refreshAttachmentView(attachment.getRemoteId());
    }

    @Override
    public void onAttachmentRemoved(AttachmentUpload attachment) {
        refreshAttachmentView(attachment.getRemoteId());
    }
    // endregion

    @Override
    public boolean onPrepareMenu(Menu menu, MenuInflater menuInflater) {
        // Every item is removed, so this screen shows no menu options whatever was inflated
        // before.
        menu.clear();

        return true;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Both listeners are dropped so that no callbacks reach this model once it is destroyed.
        Meistertask.getAttachmentFileManager().removeListener(this);
        AttachmentUploadManager.INSTANCE.removeListener(this);
    }
}
