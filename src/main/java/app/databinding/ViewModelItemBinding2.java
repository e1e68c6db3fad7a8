/*
 * Abstract data-binding base for the count-title item layout that keeps no view references, only
 * one CountTitleViewModel variable whose setter a subclass implements and whose getter returns the
 * stored field. Its static factories inflate the count-title layout by id or bind an existing view
 * through ViewDataBinding, and the overloads without a component argument use DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel;

public abstract class ViewModelItemBinding2 extends ViewDataBinding {

    @Nullable
    protected CountTitleViewModel viewModel;
    /**
     * Passes its arguments unchanged to ViewDataBinding; no view references are kept here.
     */
    protected ViewModelItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setViewModel(@Nullable CountTitleViewModel ViewModel);

    @Nullable
    public CountTitleViewModel getViewModel() {
        // Null until something assigns the protected field.
        return viewModel;
    }

    @Deprecated
    @NonNull
    public static ViewModelItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts whatever binding ViewDataBinding creates for the count-title layout; attachToRoot
        // decides whether the new view joins root.
        return (ViewModelItemBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.countTitleItem, root, attachToRoot, component);
    }
    @NonNull
    public static ViewModelItemBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewModelItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the view comes back detached.
        return (ViewModelItemBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.countTitleItem, null, false, component);
    }
    @NonNull
    public static ViewModelItemBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static ViewModelItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewModelItemBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the count-title layout instead of inflating a new
        // one.
        return (ViewModelItemBinding2)ViewDataBinding.bind(component, view, LayoutIds.countTitleItem);
    }
}
