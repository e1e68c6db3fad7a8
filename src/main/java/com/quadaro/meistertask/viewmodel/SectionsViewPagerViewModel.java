/*
 * Backs the project board screen and its filter sheet. The constructor loads the project once, and
 * bindingCompleted puts a FilterFragment for the project into the filter container. The filter
 * listener methods edit one FilterModel and push it to that fragment. The sheet state lives in
 * mBottomSheetState: the static binding methods feed sheet callbacks back into it and slide
 * offsets into mBottomSheetSlideOffset. notifyChange makes bound views re-read the state, button
 * and dim getters.
 */
package com.quadaro.meistertask.viewmodel;

import android.databinding.Bindable;
import android.databinding.ObservableFloat;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetBehavior;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.project.filter.model.FilterModel;
import com.quadaro.meistertask.project.filter.ui.FilterFragment;
import com.quadaro.meistertask.view.taskdetail.TaskDetailActivity;
import com.quadaro.shared.model.BaseMeisterModel;
import com.quadaro.shared.model.Label;
import com.quadaro.shared.model.Person;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

/**
 * The project board screen (ProjectDetailActivity): the project's name and background, the add-task
 * button and the filter bottom sheet (FilterFragment in the filter container) with its dimming view.
 */
public class SectionsViewPagerViewModel extends ViewModel implements FilterFragment.OnFilterChangedListener {
    /**
     * Slide progress of the sheet, set on every slide callback. It runs from 0 when collapsed to 1
     * when expanded, and goes below 0 only if the sheet is hidden.
     */
    public final ObservableFloat mBottomSheetSlideOffset = new ObservableFloat();
    private final AppCompatActivity mActivity;
    private final long mProjectId;
    private final Project mProject;
    private final FilterModel mFilter = new FilterModel();
    /**
     * Only ever holds STATE_COLLAPSED or STATE_EXPANDED: the sheet callback drops every other
     * state, and the other callers of setBottomSheetState pass only these two.
     */
    private int mBottomSheetState = BottomSheetBehavior.STATE_COLLAPSED;
    /**
     * Null until bindingCompleted runs, which is why filterChanged and onSlide check it.
     */
    private FilterFragment mFilterFragment;

    public SectionsViewPagerViewModel(@Nullable Bundle savedInstanceState, AppCompatActivity activity, long projectId) {
        super(savedInstanceState);
        mActivity = activity;
        mProjectId = projectId;
        // Null when no project with this id is stored; getProjectName then returns null.
        mProject = BaseMeisterModel.findModelWithId(Project.class, projectId);
    }

    /**
     * Called once the binding holds this view model: the filter fragment goes into the sheet.
     */
    public void bindingCompleted() {
        mFilterFragment = new FilterFragment();
        Bundle arguments = new Bundle();
        arguments.putLong(FilterFragment.PROJECT_ID_KEY, mProjectId);
        mFilterFragment.setArguments(arguments);
        // replace drops any fragment already in the container, so a second call swaps in a fresh
        // FilterFragment instead of stacking another one.
        mActivity.getSupportFragmentManager().beginTransaction().replace(R.id.filter_container, mFilterFragment).commit();
    }

    @Override
    protected AppCompatActivity getActivity() {
        return mActivity;
    }

    @Override
    protected boolean showBackButton() {
        return true;
    }

    @Bindable
    public String getProjectName() {
        return mProject != null ? mProject.name : null;
    }

    @Bindable
    public Background getProjectBackground() {
        return Background.getBackgroundForProjectWithID(mProjectId);
    }

    @Bindable
    public boolean getUseLightFont() {
        Background background = getProjectBackground();
        // False when the project has no background.
        return background != null && background.useLightFont();
    }

    @Bindable
    public boolean isShowProjectBackgroundDimmingView() {
        // The dim view and the add button are opposites: expanded shows the dim and hides the
        // button, and collapsed does the reverse.
        return mBottomSheetState == BottomSheetBehavior.STATE_EXPANDED;
    }

    @Bindable
    public boolean isShowAddButton() {
        return mBottomSheetState != BottomSheetBehavior.STATE_EXPANDED;
    }

    @Bindable
    public boolean getBottomSheetHideable() {
        return false;
    }

    @Bindable
    public boolean getBottomSheetSkipCollapsed() {
        return false;
    }

    @Bindable
    public int getBottomSheetState() {
        return mBottomSheetState;
    }

    private void setBottomSheetState(int state) {
        mBottomSheetState = state;
        // notifyChange is used rather than a single field id, because the dim, add button and
        // state getters all depend on this value.
        notifyChange();
    }

    public void showProjectTitle(View view) {
        mActivity.setTitle(getProjectName());
    }

    public void addTask(View view) {
        TaskDetailActivity.startForNewTask(mActivity);
    }

    public void onBottomSheetBackgroundClick(View view) {
        setBottomSheetState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    // region Filter
    private void filterChanged() {
        // The active flag is recomputed from the filter's contents after each change, before the
        // fragment sees the filter.
        mFilter.setActive(mFilter.getHasActiveFilters());
        if (mFilterFragment != null) {
            mFilterFragment.updateFilterInfo(mFilter);
        }
    }

    @Override
    public void onPersonSelected(@NonNull Person person) {
        mFilter.setPersonId(person.getRemoteId());
        filterChanged();
    }

    @Override
    public void onPersonDeselected(@NonNull Person person) {
        // Clears the single person filter, whichever person is passed in.
        mFilter.setPersonId(null);
        filterChanged();
    }

    @Override
    public void onTagSelected(@NonNull Label tag) {
        mFilter.addTag(tag);
        filterChanged();
    }

    @Override
    public void onTagDeselected(@NonNull Label tag) {
        mFilter.removeTag(tag);
        filterChanged();
    }

    @Override
    public void onDueDateSelected(@NonNull FilterModel.DueDate dueDate) {
        mFilter.setDue(dueDate);
        filterChanged();
    }

    @Override
    public void onDueDateDeselected(@NonNull FilterModel.DueDate dueDate) {
        // Likewise, any deselected due date clears the due filter.
        mFilter.setDue(null);
        filterChanged();
    }

    @Override
    public void onFilterToggle() {
        setBottomSheetState(mBottomSheetState == BottomSheetBehavior.STATE_EXPANDED
                ? BottomSheetBehavior.STATE_COLLAPSED : BottomSheetBehavior.STATE_EXPANDED);
    }
    // endregion

    // region Binding adapters
    public static void setBottomSheetBehaviorCallback(FrameLayout sheet, final SectionsViewPagerViewModel viewModel) {
        // A binding may call this before its view model is set, and the sheet then gets no
        // callback.
        if (viewModel == null) return;
        BottomSheetBehavior.from(sheet).setBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View bottomSheet, int newState) {
                // Dragging and settling states are ignored, so the stored state changes only once
                // the sheet comes to rest.
                if (newState == BottomSheetBehavior.STATE_EXPANDED || newState == BottomSheetBehavior.STATE_COLLAPSED) {
                    viewModel.setBottomSheetState(newState);
                }
            }

            @Override
            public void onSlide(@NonNull View bottomSheet, float slideOffset) {
                viewModel.mBottomSheetSlideOffset.set(slideOffset);
                if (viewModel.mFilterFragment != null) {
                    // The fragment also gets whether a filter is active, as last set by
                    // filterChanged.
                    viewModel.mFilterFragment.updateBottomSheetPosition(slideOffset, viewModel.mFilter.isActive());
                }
            }
        });
    }

    public static void setRecyclerViewViewModel(RecyclerView recyclerView, SectionsViewPagerViewModel viewModel) {
        // The view model argument is not used; the list always scrolls horizontally.
        recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), LinearLayoutManager.HORIZONTAL, false));
    }

    public static void setBottomSheetBehaviorFloatingButtonAnimationOffset(FloatingActionButton fab, float offset) {
        // Shrinks the button as the sheet opens: offset 0 keeps scale 1, offset 0.25 gives 0.75,
        // and at 1 the button is scaled to 0.
        fab.setScaleX(1f - offset);
        fab.setScaleY(1f - offset);
    }

    public static void setBottomSheetBehaviorBackgroundDimAnimationOffset(View dimView, float offset) {
        // The dim view fades in with the same offset: invisible when collapsed and opaque when
        // expanded.
        dimView.setAlpha(offset);
    }

    public static void setBottomSheetBehaviorSkipCollapsed(FrameLayout sheet, boolean skipCollapsed) {
        BottomSheetBehavior.from(sheet).setSkipCollapsed(skipCollapsed);
    }

    public static void setBottomSheetBehaviorHideable(FrameLayout sheet, boolean hideable) {
        BottomSheetBehavior.from(sheet).setHideable(hideable);
    }

    public static void setBottomSheetBehaviorState(FrameLayout sheet, int state) {
        BottomSheetBehavior.from(sheet).setState(state);
    }
    // endregion
}
