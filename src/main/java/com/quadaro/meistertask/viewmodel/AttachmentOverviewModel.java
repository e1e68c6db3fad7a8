/*
 * Pages through a task's attachments in a ViewPager and opens at a given position. The constructor
 * starts an asynchronous lookup of the task and then of its attachments, and registers with the
 * download utilities and the upload manager. Each finished or failed download or upload finds the
 * page view tagged with that attachment id and refreshes its button. The pager from setViewPager
 * must be set before the attachment result arrives, or that result is dropped. onDestroy removes
 * both listeners.
 */
package com.quadaro.meistertask.viewmodel;

import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Menu;
import android.view.MenuInflater;

import com.quadaro.meistertask.Meistertask;
import com.quadaro.meistertask.customview.AttachmentPreviewView;
import com.quadaro.meistertask.util.AttachmentDownloader;
import com.quadaro.meistertask.viewmodel.adapter.AttachmentAdapter;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.ViewPagerViewModel;
import com.quadaro.shared.util.AttachmentUploadManager;
import com.raizlabs.android.dbflow.structure.database.transaction.QueryTransaction;

import java.io.File;
import java.util.List;

public class AttachmentOverviewModel extends ViewPagerViewModel implements AttachmentDownloader.DownloadListener, AttachmentUploadManager.OnUploadFinished {

	private AttachmentAdapter mAttachmentAdapter;
	/**
	 * Page index shown once the attachments are loaded.
	 */
	private int mPosition;
	private ViewPager mViewPager;

	public AttachmentOverviewModel(Fragment fragment, long taskID, int position) {
		super(null);

		this.mPosition = position;

		mAttachmentAdapter = new AttachmentAdapter();
		loadAttachments(taskID);
		Meistertask.getAttachmentUtils().addListener(this);
		AttachmentUploadManager.addUploadFinishedListener(this);
	}

	private void loadAttachments(long taskID) {
		BaseMeisterModel.findModelWithId(Task.class, taskID, new QueryTransaction.QueryResultSingleCallback<Task>() {
			@Override
			public void onSingleQueryResult(QueryTransaction transaction, @Nullable Task task) {
				if (task != null) {
					task.getAttachments(new QueryTransaction.QueryResultListCallback<Attachment>() {
						@Override
						public void onListQueryResult(QueryTransaction transaction, @Nullable List<Attachment> tResult) {
							// If the pager is not set yet, the attachments are discarded and not
							// fetched again.
							if (mAttachmentAdapter == null || mViewPager == null) {
								return;
							}

							mAttachmentAdapter.setAttachments(tResult);
							// Passing false jumps straight to the start page without a scroll
							// animation.
							mViewPager.setCurrentItem(mPosition, false);
						}
					});
				}
			}
		});
	}


	@Override
	public boolean onCreateOptionsMenuFragment(Menu menu, MenuInflater inflater) {
		menu.clear();
		return true;
	}


	@Override
	public void setViewPager(ViewPager viewPager) {
		this.mViewPager = viewPager;
	}

	@Override
	protected PagerAdapter getAdapter() {
		return mAttachmentAdapter;
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		Meistertask.getAttachmentUtils().removeListener(this);
		AttachmentUploadManager.removeUploadFinishedListener(this);
	}

	@Override
	public void onDownloadFinished(long attachmentID, File file) {
		update(attachmentID);
	}

	@Override
	public void onDownloadFailed(long attachmentID) {
		update(attachmentID);
	}

	@Override
	public void uploadFinished(long attachmentID) {
		update(attachmentID);
	}

	@Override
	public void uploadFailed(long attachmentID) {
		update(attachmentID);
	}

	private void update(long attachmentID) {
		// The long id is boxed to a Long for the tag match, so pages must be tagged with an equal
		// Long; a page that is not currently created yields null and is skipped.
		AttachmentPreviewView view = (AttachmentPreviewView)mViewPager.findViewWithTag(attachmentID);
		if(view != null) {
			view.updateButton();
		}
	}

	@Override
	public boolean fragmentHasMenu() {
		return true;
	}

}
