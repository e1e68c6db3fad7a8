/*
 * Base type shared by the task-detail bindings. It holds the frame that the detail content goes
 * into and the current TaskDetailActivityViewModel, and each subclass decides how the model is
 * applied to that frame. The static inflate and bind methods go through DataBindingUtil, which
 * returns the concrete binding for the layout variant in use.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.quadaro.meistertask.viewmodel.taskdetail.TaskDetailActivityViewModel;

/**
 * Binding of activity_task_detail (default and w820dp variants): the container the task detail's
 * fragments go into, and the view model that puts them there.
 */
public abstract class ActivityTaskDetailBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout loginContainer;

    /**
     * Bindable, so a notifyPropertyChanged for this property reaches observers. Subclasses assign
     * it in setViewModel.
     */
    @Bindable
    protected TaskDetailActivityViewModel mViewModel;

    protected ActivityTaskDetailBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            FrameLayout loginContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.loginContainer = loginContainer;
    }

    public abstract void setViewModel(@Nullable TaskDetailActivityViewModel viewModel);

    @Nullable
    public TaskDetailActivityViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityTaskDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The result is whichever subclass matches the inflated layout variant, returned through
        // this base type.
        return DataBindingUtil.inflate(inflater, com.quadaro.meistertask.R.layout.activity_task_detail, root, attachToRoot);
    }

    @NonNull
    public static ActivityTaskDetailBinding bind(@NonNull View view) {
        // Returns the binding DataBindingUtil finds or creates for the view's layout.
        return DataBindingUtil.bind(view);
    }
}
