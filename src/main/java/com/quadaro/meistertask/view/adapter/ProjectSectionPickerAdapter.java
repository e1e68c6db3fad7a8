/*
 * Backs a two-page pager used to pick a project and then a section. Page 0 is a project list that
 * reports its selection to this adapter. Page 1 is a section list for mProjectId. When a project
 * is picked, its remote id is stored and pushed into the section fragment, and then the selection
 * is forwarded to the outer listener.
 */
package com.quadaro.meistertask.view.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.view.taskdetail.ProjectListFragment;
import com.quadaro.meistertask.view.taskdetail.SectionListFragment;
import com.quadaro.shared.model.Project;

public class ProjectSectionPickerAdapter extends FragmentPagerAdapter implements ProjectAdapter.OnProjectSelectedListener {
    /**
     * Fixed page count; getItem and getPageTitle return null for any index outside 0 and 1.
     */
    private static int NUM_ITEMS = 2;

    private Context mContext;
    long mProjectId;

    ProjectAdapter.OnProjectSelectedListener mOnProjectSelectedListener;
    SectionAdapterView.OnSectionSelectedListener mOnSectionSelectedListener;
    SectionListFragment mSectionListFragment;

    public ProjectSectionPickerAdapter(Context ctx, FragmentManager fm, long id, ProjectAdapter.OnProjectSelectedListener projectSelectedListener, SectionAdapterView.OnSectionSelectedListener sectionSelectedListener) {
        super(fm);
        this.mContext = ctx;
        this.mProjectId = id;

        this.mOnProjectSelectedListener = projectSelectedListener;
        this.mOnSectionSelectedListener = sectionSelectedListener;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                // Passes this adapter as the listener, so project picks arrive in projectSelected
                // below.
                return ProjectListFragment.getInstance(this, false);
            case 1:
                // The reference is kept so setProjectId can update the section page. It is
                // assigned only when getItem(1) runs.
                mSectionListFragment = SectionListFragment.getInstance(mProjectId, mOnSectionSelectedListener);
                return mSectionListFragment;
            default:
                return null;
        }
    }

    // Returns the page title for the top indicator
    @Override
    public CharSequence getPageTitle(int position) {
        switch (position) {
            case 0:
                return mContext.getString(R.string.Move_to_Project___).toUpperCase();
            case 1:
                return mContext.getString(R.string.Pick_a_section).toUpperCase();
            default:
                return null;
        }
    }

// region - Set ID

    private void setProjectId(long id) {
        mProjectId = id;
        // Expects getItem(1) to have run already, since that is the only place
        // mSectionListFragment is assigned.
        mSectionListFragment.setProjectId(id);
    }

// endregion

    @Override
    public void projectSelected(Project newProject) {
        // A null project skips the id update but is still forwarded to the outer listener.
        if (newProject != null) {
            setProjectId(newProject.getRemoteId());
        }
        if (mOnProjectSelectedListener != null) {
            mOnProjectSelectedListener.projectSelected(newProject);
        }
    }

    @Override
    public void editProject(Project project) {

    }

    @Override
    public void editFolder(Project group) {

    }

}
