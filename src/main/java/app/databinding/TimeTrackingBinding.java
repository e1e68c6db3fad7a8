/*
 * Abstract binding for the timeTracking layout; it exposes an icon and the time-tracking
 * LinearLayout and holds a TaskDetailAdapterTimeTrackingViewModel whose setter a concrete subclass
 * supplies.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterTimeTrackingViewModel;

public abstract class TimeTrackingBinding extends ViewDataBinding {

    public final android.widget.ImageView icon;
    public final android.widget.LinearLayout timeTrackingLayout;
    /**
     * Stays null until a subclass setter stores a view model; getViewModel only returns it.
     */
    protected TaskDetailAdapterTimeTrackingViewModel mViewModel;

    /**
     * The two views are stored as passed, and _localFieldCount goes to the base class as the
     * number of watched observables.
     */
    protected TimeTrackingBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView icon, android.widget.LinearLayout timeTrackingLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.timeTrackingLayout = timeTrackingLayout;
    }

    public abstract void setViewModel(TaskDetailAdapterTimeTrackingViewModel viewModel);

    public TaskDetailAdapterTimeTrackingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default component and no parent, so the inflated view is not attached.
     */
    public static TimeTrackingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static TimeTrackingBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingBinding inflate(LayoutInflater inflater, ViewGroup root,
                                              boolean attachToRoot, Object component) {
        // Inflates the timeTracking layout id with the component passed through untyped.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTracking, root, attachToRoot, component);
    }

    @Deprecated
    public static TimeTrackingBinding inflate(LayoutInflater inflater, Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTracking, null, false, component);
    }

    /**
     * Binds an already inflated view with the default component.
     */
    public static TimeTrackingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TimeTrackingBinding bind(View view, Object component) {
        return (TimeTrackingBinding)ViewDataBinding.bind(component, view, LayoutIds.timeTracking);
    }
}
