/*
 * Declares the abstract binding type for the widget_new_task_configure layout. It exposes the save
 * button, title, icon, two spinners with their labels and the footer as final fields, alongside a
 * WidgetConfigurationViewModel. A concrete subclass implements setViewModel and the binding pass.
 * The static inflate and bind methods without a component pass the default DataBindingComponent to
 * the deprecated overloads, which inflate or bind that layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel;

public abstract class WidgetConfigurationBinding extends ViewDataBinding {
    public final MaterialButton saveButton;

    public final TextView titleView;

    public final ImageView iconView;

    public final AppCompatSpinner firstSpinner;

    public final TextView firstLabel;

    public final AppCompatSpinner secondSpinner;

    public final TextView secondLabel;

    public final TextView footerView;

    /**
     * Returned as is by getViewModel, and stays null unless a subclass assigns it.
     */
    protected WidgetConfigurationViewModel mViewModel;

    protected WidgetConfigurationBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                         MaterialButton saveButton, TextView titleView, ImageView iconView, AppCompatSpinner firstSpinner,
                                         TextView firstLabel, AppCompatSpinner secondSpinner, TextView secondLabel,
                                         TextView footerView) {
        // The local field count comes from the subclass and sets how many observables it can
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.titleView = titleView;
        this.iconView = iconView;
        this.firstSpinner = firstSpinner;
        this.firstLabel = firstLabel;
        this.secondSpinner = secondSpinner;
        this.secondLabel = secondLabel;
        this.footerView = footerView;
    }

    public abstract void setViewModel(WidgetConfigurationViewModel viewModel);

    public WidgetConfigurationViewModel getViewModel() {
        return mViewModel;
    }

    public static WidgetConfigurationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetConfigurationBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static WidgetConfigurationBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetConfigurationBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
                                                     Object component) {
        // The cast holds only if the binding created for widget_new_task_configure is this type or
        // a subclass; otherwise ClassCastException is thrown.
        return (WidgetConfigurationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_new_task_configure, root, attachToRoot, component);
    }

    @Deprecated
    public static WidgetConfigurationBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add getRoot() to a
        // container itself.
        return (WidgetConfigurationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_new_task_configure, null, false, component);
    }

    @Deprecated
    public static WidgetConfigurationBinding bind(View view, Object component) {
        // Uses the inherited static ViewDataBinding.bind to wrap a view that already has this
        // layout rather than inflating a new one.
        return (WidgetConfigurationBinding) bind(component, view, R.layout.widget_new_task_configure);
    }
}
