/*
 * Abstract data-binding holder for the custom field item layout. It exposes the layout's text
 * field and dropdown, plus the view model that a subclass binds through setViewModel. Every static
 * inflate and bind factory resolves to the same layout id. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones that take it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterCustomFieldViewModel;
import com.quadaro.meistertask.view.FocusControlEditText;

public abstract class CustomFieldBinding extends ViewDataBinding {

    public final FocusControlEditText customFieldText;
    public final AutoCompleteTextView dropdownView;

    /**
     * Written by the concrete subclass in setViewModel and returned unchanged by getViewModel.
     */
    protected TaskDetailAdapterCustomFieldViewModel viewModel;

    protected CustomFieldBinding(Object _bindingComponent, View _root, int _localFieldCount,
        FocusControlEditText customFieldText, AutoCompleteTextView dropdownView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.customFieldText = customFieldText;
        this.dropdownView = dropdownView;
    }

    public abstract void setViewModel(
        TaskDetailAdapterCustomFieldViewModel taskDetailAdapterCustomFieldViewModel);

    public TaskDetailAdapterCustomFieldViewModel getViewModel() {
        return viewModel;
    }

    public static CustomFieldBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomFieldBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // The cast assumes the layout id yields a CustomFieldBinding; with attachToRoot true the
        // inflated view is also added to root.
        return (CustomFieldBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.customFieldItem, root, attachToRoot, component);
    }

    public static CustomFieldBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomFieldBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflated with no parent and not attached, so no container supplies its layout params.
        return (CustomFieldBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.customFieldItem, null, false, component);
    }

    public static CustomFieldBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomFieldBinding bind(View view,
        Object component) {
        // Binds a view that is already inflated against the same layout id instead of inflating a
        // new one.
        return (CustomFieldBinding)bind(component, view, LayoutIds.customFieldItem);
    }
}
