/*
 * Hosts the project edit screen: start() launches it for a result with the project id as an Intent
 * extra, createViewModel turns that id into an EditProjectViewModel, and onCreate binds that view
 * model to the edit_project layout. Each resume logs a "Project Details" screen view, and
 * destruction is forwarded to the view model.
 */
package com.quadaro.meistertask.features.project.info.edit.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.EditProjectBinding;
import com.quadaro.meistertask.features.project.info.edit.viewmodel.EditProjectViewModel;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.view.base.BaseActivity2;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

/**
 * Activity for displaying, editing and performing actions on a Project.
 */
public class EditProjectActivity extends BaseActivity2 {
    private EditProjectViewModel viewModel;

    public static void start(Activity activity, long projectId) {

        Intent intent = new Intent(activity, EditProjectActivity.class);
        // This key must match the one read in createViewModel, or the id arrives as the -1
        // default.
        intent.putExtra("com.quadaro.shared.EditProjectActivity.KEY_PROJECTID", projectId);
        // Request code 0 returns to the caller the result the view model sets on archive or trash.
        activity.startActivityForResult(intent, 0);
    }

    @Override
    protected BaseViewModel createViewModel(Bundle savedInstanceState) {

        long projectId = getIntent().getLongExtra("com.quadaro.shared.EditProjectActivity.KEY_PROJECTID", -1L);
        viewModel = new EditProjectViewModel(savedInstanceState, this, projectId);
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        EditProjectBinding binding = DataBindingUtil.setContentView(this, R.layout.edit_project);
        binding.setViewModel(viewModel);
    }

    @Override
    protected void onDestroy() {

        super.onDestroy();
        viewModel.onDestroy();
    }

    @Override
    protected void onResume() {

        super.onResume();
        UsageTracker.trackScreenView("Project Details");
    }
}
