/*
 * Provides a typed handle on the time_tracking_adapter_item layout. The static inflate overloads
 * create it from a LayoutInflater, bind wraps an existing view, and each casts the ViewDataBinding
 * result to this type. Overloads without a component pass DataBindingUtil's default component; the
 * ones that take a component are deprecated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingWorkIntervalViewModel;

/**
 * Base for the time_tracking_adapter_item layout. It exposes no views, only a
 * TimeTrackingWorkIntervalViewModel. The subclass supplies setViewModel and the rebind logic.
 */
public abstract class TimeTrackingAdapterItemBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected TimeTrackingWorkIntervalViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and limits how many observed local fields
     * the subclass can register.
     */
    protected TimeTrackingAdapterItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);


    }

    public abstract void setViewModel(TimeTrackingWorkIntervalViewModel ViewModel);
    /**
     * Returns null until the subclass setter has stored a model.
     */
    public TimeTrackingWorkIntervalViewModel getViewModel() {
        return viewModel;
    }
    public static TimeTrackingAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingAdapterItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // When attachToRoot is false, root still supplies layout parameters but the view is not
        // added to it.
        return (TimeTrackingAdapterItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.time_tracking_adapter_item, root, attachToRoot, component);
    }

    public static TimeTrackingAdapterItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingAdapterItemBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent, the returned root view gets no layout parameters from a container and
        // must be attached by the caller.
        return (TimeTrackingAdapterItemBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.time_tracking_adapter_item, null, false, component);
    }

    public static TimeTrackingAdapterItemBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingAdapterItemBinding bind(View view, Object component) {
        return (TimeTrackingAdapterItemBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.time_tracking_adapter_item);
    }
}
