/*
 * Shows the board of one project, driven by a SectionsViewPagerViewModel built from the project id
 * in the launching intent. After the layout is bound, bindingCompleted notifies the view model.
 * The same view model is handed out as the filter listener by getFilterChangedListener. A
 * successful result carrying one of two project action codes closes the screen.
 */
package com.quadaro.meistertask.view;

import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.ActivityProjectDetailBinding;
import com.quadaro.meistertask.project.filter.ui.FilterFragment;
import com.quadaro.meistertask.util.UsageTracker;
import com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ProjectDetailActivity extends BaseViewActivity
{
    private static String EXTRAS_PROJECT_ID = "projectID";

    SectionsViewPagerViewModel mSectionsViewPagerViewModel;

    public static void startWithProject(Context context, Project project)
    {
        Intent intent = new Intent(context, ProjectDetailActivity.class);
        // The project's remote id, not a local one, is what this screen receives.
        intent.putExtra(EXTRAS_PROJECT_ID, project.getRemoteId());
        context.startActivity(intent);
    }

    public FilterFragment.OnFilterChangedListener getFilterChangedListener()
    {
        // Returns the view model itself, so the result is null until createViewModel has run.
        return mSectionsViewPagerViewModel;
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        UsageTracker.trackScreenView("ProjectBoard");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        ActivityProjectDetailBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_project_detail);
        binding.setViewModel(mSectionsViewPagerViewModel);
        // Runs after setViewModel, so the view model is already attached to the layout when it is
        // notified.
        mSectionsViewPagerViewModel.bindingCompleted();
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState)
    {
        // Intent detail
        Intent intent = getIntent();
        // getExtras is read without a null check, so the activity must be started with the extra,
        // as startWithProject does. getLong gives 0 if the bundle lacks the key.
        long projectId = intent.getExtras().getLong(EXTRAS_PROJECT_ID);
        mSectionsViewPagerViewModel = new SectionsViewPagerViewModel(savedInstanceState, this, projectId);
        return mSectionsViewPagerViewModel;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK)
        {
            Bundle extra = data.getExtras();
            // A missing key reads as 0, which matches neither code, so the board stays open.
            int projectAction = extra.getInt("PROJECT_ACTION");
            // The project was deleted or removed, so this board can no longer be shown
            if (projectAction == 998 || projectAction == 999)
            {
                this.finish();
            }
        }
    }
}
