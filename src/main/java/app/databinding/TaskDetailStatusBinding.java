/*
 * Base binding for a task detail status layout. It exposes no views of its own and one bindable
 * view model. The concrete subclass implements setViewModel. inflate and bind build the binding
 * for LayoutIds.taskDetailStatus, use the default component from DataBindingUtil when none is
 * passed, and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterStatusViewModel;

public abstract class TaskDetailStatusBinding extends ViewDataBinding {

    @Bindable
    protected TaskDetailAdapterStatusViewModel viewModel;

    /**
     * There are no view fields, so only the root and the observed-slot count go to the parent.
     */
    protected TaskDetailStatusBinding(Object component, View root, int fieldCount) {
        super(component, root, fieldCount);
    }

    public abstract void setViewModel(@Nullable TaskDetailAdapterStatusViewModel viewModel);

    @Nullable
    public TaskDetailAdapterStatusViewModel getViewModel() {
        // Returns the field as it stands, null until something assigns it.
        return viewModel;
    }

    @NonNull
    public static TaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TaskDetailStatusBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailStatus, null, false, component);
    }

    @NonNull
    public static TaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                  boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the view is added to root. With false, root only shapes
        // inflation.
        return (TaskDetailStatusBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.taskDetailStatus, root, attachToRoot, component);
    }

    @NonNull
    public static TaskDetailStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TaskDetailStatusBinding bind(@NonNull View view, Object component) {
        // The library picks the binding by the task detail status layout id, and the cast expects
        // this class or a subclass.
        return (TaskDetailStatusBinding) ViewDataBinding.bind(component, view, LayoutIds.taskDetailStatus);
    }
}
