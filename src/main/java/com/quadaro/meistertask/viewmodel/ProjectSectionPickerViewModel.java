/*
 * Runs a two-page picker in which choosing a project moves the pager to the section page, and
 * choosing a section sets it on the task and passes it on. The constructor passes the view model
 * itself to the adapter as the listener for project and section choices, so both choices come back
 * here. setViewPager must run after construction: it keeps the pager and, when a project id was
 * given, opens straight on the section page. The page-change listener keeps the dialog title in
 * step with the page on screen.
 */
package com.quadaro.meistertask.viewmodel;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;

import com.quadaro.meistertask.customview.ControllesViewPager;
import com.quadaro.meistertask.view.ProjectSectionPickerFragment;
import com.quadaro.meistertask.view.adapter.ProjectAdapter;
import com.quadaro.meistertask.view.adapter.ProjectSectionPickerAdapter;
import com.quadaro.meistertask.view.adapter.SectionAdapterView;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Section;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.mvvm.viewmodel.ViewPagerViewModel;

/**
 * Page index 1 is the section page, reached either directly through mJumpToSection or through
 * projectSelected.
 */
public class ProjectSectionPickerViewModel extends ViewPagerViewModel implements ProjectAdapter.OnProjectSelectedListener, SectionAdapterView.OnSectionSelectedListener {

    ProjectSectionPickerAdapter mProjectSectionPickerAdapter;
    FragmentManager mFragmentManager;
    ProjectSectionPickerFragment mProjectSectionPickerFragment;
    SectionAdapterView.OnSectionSelectedListener mOnSectionSelectedListener;
    ControllesViewPager mViewPager;
    boolean mJumpToSection;
    Task mTask;

    public ProjectSectionPickerViewModel(@Nullable Bundle bundle, Task task, SectionAdapterView.OnSectionSelectedListener sectionSelectedListener, FragmentManager fragmentManager, Context context, ProjectSectionPickerFragment projectSectionPickerFragment, Long projectId){
        super(bundle);
        this.mFragmentManager = fragmentManager;
        // A null project id becomes 0 before it reaches the adapter, and the view model itself is
        // passed in as the listener for both project and section choices.
        mProjectSectionPickerAdapter = new ProjectSectionPickerAdapter(context, fragmentManager, projectId!=null?projectId : 0, this, this);
        this.mProjectSectionPickerFragment = projectSectionPickerFragment;
        mOnSectionSelectedListener = sectionSelectedListener;

        // True only when the caller supplied a project id. It is read once, in setViewPager, so
        // that call has to come after this constructor.
        mJumpToSection = projectId != null;
        this.mTask = task;
    }

    @Override
    protected PagerAdapter getAdapter(){
        return mProjectSectionPickerAdapter;
    }

    /**
     * This is called after the view pager has been created
     * @param viewPager the pager showing the project and section pages
     */
    @Override
    public void setViewPager(ViewPager viewPager){
        // The cast needs the pager to be a ControllesViewPager, or it throws ClassCastException.
        // The pager is kept because projectSelected later moves it.
        mViewPager = (ControllesViewPager)viewPager;
        // Paging is switched off on the custom pager. The page changes made here go through
        // setCurrentItem.
        mViewPager.setPagingEnabled(false);
        if(mJumpToSection){
            // The false argument skips the scroll animation, so a picker opened with a project id
            // appears already on the section page.
            viewPager.setCurrentItem(1, false);
        }
    }

    /**
     * This will return a onPageChangeListener when the title of the Fragment should change
     * @return this will change the title depending on the viewpager fragment
     */
    @Override
    public ViewPager.OnPageChangeListener getOnPageChangeListener() {
        return new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The dialog title takes the adapter's title for the page just selected.
                mProjectSectionPickerFragment.getDialog().setTitle(mProjectSectionPickerAdapter.getPageTitle(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        };
    }

    /**
     * This is called when a project is selected
     * @param datum the selected project
     */
    @Override
    public void projectSelected(Project datum) {
        // A null project leaves the pager where it is. Otherwise it scrolls, with animation, to
        // the section page.
        if(datum != null){
            // Datum is not null show sections
            mViewPager.setCurrentItem(1, true);
        }

    }

    /**
     * Required by the project listener interface. Editing folders or projects does nothing in this
     * picker.
     */
    @Override
    public void editFolder(Project folder) {

    }

    @Override
    public void editProject(Project project) {

    }

    /**
     * This will select a section
     * @param sectionSelected The section selected.
     */
    @Override
    public void sectionSelected(Section sectionSelected) {
        // The task is changed in place, taking the chosen section's remote id. A null selection
        // leaves the task's section as it was.
        if(sectionSelected != null){
            mTask.setSectionId(sectionSelected.getRemoteId());
        }

        // The outer listener is optional. When set, it receives every selection, including a null
        // one, after the task has been updated.
        if(mOnSectionSelectedListener!=null) {
            mOnSectionSelectedListener.sectionSelected(sectionSelected);
        }
    }
}
