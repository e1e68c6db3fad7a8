/*
 * Project picker inside task detail, backed by a ProjectListViewModel. The three factory methods
 * differ only in which flags they set, and createViewModel passes the flags, the listener and the
 * current context and activity to the view model; onCreateView binds the result and, in background
 * mode, paints the root white. The binding receives null unless createViewModel has already run.
 */
package com.quadaro.meistertask.view.taskdetail;

import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.databinding.FragmentProjectListBinding;
import com.quadaro.meistertask.view.adapter.ProjectAdapter;
import com.quadaro.meistertask.viewmodel.ProjectListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModel;

public class ProjectListFragment extends TaskDetailFragmentBaseClass {
    ProjectListViewModel mProjectListViewModel;
    ProjectAdapter.OnProjectSelectedListener mOnProjectSelectedListener;
    /**
     * Defaults: no background, menu kept, edit mode on, permissions ignored; only the factories
     * change them.
     */
    boolean mWithBg = false;
    boolean mRemoveMenu = false;
    boolean mEditMode = true;
    boolean mConsiderPermissions = false;

    /**
     * Leaves the listener null and all four flags at their defaults.
     */
    public static ProjectListFragment getInstance() {
        return new ProjectListFragment();
    }

    public static ProjectListFragment getInstance(final ProjectAdapter.OnProjectSelectedListener onProjectSelectedListener, boolean considerPermissions) {
        ProjectListFragment instance = new ProjectListFragment();
        instance.mOnProjectSelectedListener = onProjectSelectedListener;
        instance.mConsiderPermissions = considerPermissions;
        return instance;
    }

    /**
     * Differs from getInstance in three settings: white background, menu removed, edit mode off.
     */
    public static ProjectListFragment getInstanceWithBg(final ProjectAdapter.OnProjectSelectedListener onProjectSelectedListener, boolean considerPermissions) {
        ProjectListFragment instance = new ProjectListFragment();
        instance.mOnProjectSelectedListener = onProjectSelectedListener;
        instance.mWithBg = true;
        instance.mRemoveMenu = true;
        instance.mEditMode = false;
        instance.mConsiderPermissions = considerPermissions;
        return instance;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FragmentProjectListBinding project_list_binding = DataBindingUtil.inflate(inflater, R.layout.fragment_project_list, container, false);
        project_list_binding.setViewModel(mProjectListViewModel);
        View root = project_list_binding.getRoot();

        // Only getInstanceWithBg sets this, so other instances keep the layout's own background.
        if (mWithBg){
            root.setBackgroundResource(R.color.MT_white);
        }

        return root;
    }

    @Nullable
    @Override
    protected ViewModel createViewModel(@Nullable Bundle savedInstanceState) {
        // getContext() and getActivity() are read at this moment and are null if the fragment is
        // not yet attached.
        mProjectListViewModel = new ProjectListViewModel(savedInstanceState, getContext(), getActivity(), mOnProjectSelectedListener, mRemoveMenu, mWithBg, mEditMode, mConsiderPermissions);
        return mProjectListViewModel;
    }

    @Override
    public String getTitle() {
        // Null while detached, because getContext() is null.
        return getContext() == null ? null : getContext().getString(R.string.Projects);
    }
}
