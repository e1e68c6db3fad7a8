/*
 * Shows the activity feed of one project through a ProjectActivitiesViewModel bound to its layout.
 * start passes the project id as an intent extra, and createViewModel reads it back to build the
 * view model. onCreate binds the field that createViewModel sets, so that call must come before
 * the binding.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivityProjectActivitiesBinding;
import com.quadaro.meistertask.viewmodel.ProjectActivitiesViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ProjectActivitiesActivity extends BaseViewActivity
{
    private final static String KEY_PROJECTID = "com.quadaro.shared.EditProjectActivity.KEY_PROJECTID";
    private long mProjectId;
    ProjectActivitiesViewModel mProjectActivitiesViewModel;

    public static void start(Context context, long projectId)
    {
        Intent intent = new Intent(context, ProjectActivitiesActivity.class);
        intent.putExtra(KEY_PROJECTID, projectId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityProjectActivitiesBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_project_activities);
        binding.setViewModel(mProjectActivitiesViewModel);
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        Intent intent = getIntent();
        // An intent without the extra yields -1, which goes to the view model unchanged.
        mProjectId = intent.getLongExtra(KEY_PROJECTID, -1);
        mProjectActivitiesViewModel = new ProjectActivitiesViewModel(savedInstanceState, this, mProjectId);
        return mProjectActivitiesViewModel;
    }
}
