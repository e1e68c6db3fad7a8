/*
 * Pages through a list of attachments. The adapter builds one AttachmentPreviewView per page on
 * demand, adds it to the pager container, and removes it again when the pager discards the page.
 * The view itself is the page key, so isViewFromObject is a plain identity check. setAttachments
 * swaps in the new list and tells the pager to rebuild its pages.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.customview.AttachmentPreviewView;
import com.quadaro.shared.model.Attachment;

import java.util.ArrayList;
import java.util.List;

public class AttachmentAdapter extends PagerAdapter {


    private List<Attachment> mAttachments = new ArrayList<>();

    public void setAttachments(List<Attachment> attachments) {
        this.mAttachments = attachments;
        this.notifyDataSetChanged();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        AttachmentPreviewView attachmentPreview = new AttachmentPreviewView(container.getContext());
        attachmentPreview.setContent(mAttachments.get(position));
        container.addView(attachmentPreview);
        return attachmentPreview;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {

        return mAttachments.get(position).name;
    }

    @Override
    public int getCount() {
        // A null list passed to setAttachments counts as zero pages.
        return mAttachments == null ? 0 : mAttachments.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
