/*
 * Shows a project's activity screen. start puts the project id into the launch intent,
 * createViewModel reads it back to build the view model and keeps it in a field, and onCreate
 * binds that field to the inflated layout. Binding relies on createViewModel having run before the
 * setContentView line, since nothing else sets the field.
 */
package com.quadaro.meistertask.features.project.info.activities.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.features.project.info.activities.viewmodel.ProjectActivitiesViewModel;
import com.quadaro.meistertask.view.base.BaseActivity2;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import databinding.ProjectActivitiesBinding;

public class ProjectActivitiesActivity extends BaseActivity2 {
    private ProjectActivitiesViewModel viewModel;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ProjectActivitiesBinding) DataBindingUtil.setContentView(this, 2131558440)).setViewModel(this.viewModel);
    }

    @Override
    protected BaseViewModel createViewModel(Bundle bundle) {
        // A missing extra yields -1, which is passed to the view model unchanged.
        long projectId = getIntent().getLongExtra("com.quadaro.shared.EditProjectActivity.KEY_PROJECTID", -1L);
        ProjectActivitiesViewModel projectActivitiesViewModel = new ProjectActivitiesViewModel(bundle, this, projectId);
        this.viewModel = projectActivitiesViewModel;
        return projectActivitiesViewModel;
    }

    public static void start(Context context, long projectId) {
        Intent intent = new Intent(context, ProjectActivitiesActivity.class);
        // This key must match the one read in createViewModel, or the screen receives -1 as its
        // project id.
        intent.putExtra("com.quadaro.shared.EditProjectActivity.KEY_PROJECTID", projectId);
        context.startActivity(intent);
    }
}
