/*
 * Shows the available backdrops in a three-column grid and stores the user's pick. With a project
 * id, the choice is written as JSON into that project's "background" ProjectSetting, which is
 * created when none exists. Without a project id, it becomes the dashboard background and
 * BackdropManager.send is called with the activity. The layout manager, spacing decoration and
 * back button are supplied to the base recycler view model.
 */
package com.quadaro.meistertask.viewmodel;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.shared.util.BackdropManager;
import com.quadaro.meistertask.util.SpacingItemDecoration;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.view.adapter.BackdropsAdapter;
import com.quadaro.meistertask.view.interfaces.OnBackdropClickListener;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.ProjectSetting;
import com.quadaro.shared.model.ProjectSetting_Table;
import com.raizlabs.android.dbflow.sql.language.SQLite;

public class BackdropPickerViewModel extends BaseRecyclerViewViewModel implements OnBackdropClickListener {

	private AppCompatActivity mActivity;
	private BackdropsAdapter mBackdropsAdapter;
	/**
	 * Null selects the dashboard background instead of a project setting.
	 */
	private Long mProjectID;

	public BackdropPickerViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity, @Nullable Long projectID) {
		super(savedInstanceState);

		this.mProjectID = projectID;
		this.mActivity = activity;
		mBackdropsAdapter = new BackdropsAdapter(this, mActivity, projectID);
	}


	@Override
	protected RecyclerView.Adapter getAdapter(RecyclerView recyclerView) {
		return mBackdropsAdapter;
	}

	@Override
	protected RecyclerView.LayoutManager createLayoutManager() {
		// Spans follow the lookup below: for example, a view type 2 item takes one of three
		// columns, so three fit in a row, while any other item takes all three and fills a row.
		GridLayoutManager layoutManager = new GridLayoutManager(mActivity, 3);
		layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
			@Override
			public int getSpanSize(int position) {
				// items of view type 2 take a single column, all others the full row
				if (mBackdropsAdapter.getItemViewType(position) != 2) {
					return 3;
				}
				else {
					return 1;
				}
			}
		});
		return layoutManager;
	}

	@Override
	protected RecyclerView.ItemDecoration getItemDecoration() {
		return new SpacingItemDecoration((int) getActivity().getResources().getDimension(R.dimen.dimen4dp), true);
	}

	@Override
	protected AppCompatActivity getActivity() {
		return mActivity;
	}

	@Override
	public void backdropSelected(Background selectedBackdrop) {
		if(mProjectID != null) {
			// This query runs on the calling thread, not asynchronously.
			ProjectSetting setting = SQLite.select()
					.from(ProjectSetting.class)
					.where(ProjectSetting_Table.projectID_remoteId.eq(mProjectID))
					.and(ProjectSetting_Table.name.eq("background"))
					.querySingle();

			if(setting == null) {
				// A new setting gets the project id and the name "background", so the lookup above
				// finds it next time.
				setting = BaseMeisterModel.createEntity(ProjectSetting.class);
				setting.projectID = mProjectID;
				setting.name = "background";
			}
			// An existing setting keeps its identity and only its value is replaced before saving.
			setting.value = selectedBackdrop.toJsonString();
			setting.save();
		} else {
			Background.setDashboardBackground(selectedBackdrop);
			BackdropManager.send(mActivity);

		}
	}

	@Override
	protected boolean showBackButton() {
		return true;
	}
}
