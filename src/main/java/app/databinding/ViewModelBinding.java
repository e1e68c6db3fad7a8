/*
 * Binding for the backdrop_item layout that exposes no view fields, only a bindable
 * BackdropItemViewModel. Static factories inflate or bind that layout and cast the result to this
 * type. getViewModel returns the stored field, while setViewModel is abstract, so the concrete
 * binding decides how the model reaches the views.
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

import app.viewmodel.BackdropItemViewModel;

import com.quadaro.meistertask.LayoutIds;

public abstract class ViewModelBinding extends ViewDataBinding {

    @Bindable
    protected BackdropItemViewModel viewModel;

    /**
     * Holds no views, so construction only forwards the component, the root and the local field
     * count.
     */
    protected ViewModelBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @Nullable
    public BackdropItemViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable BackdropItemViewModel viewModel);

    /**
     * Attaches under root only when attachToRoot is true and uses the default component.
     */
    @NonNull
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ViewModelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.backdrop_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add getRoot() to a hierarchy.
     */
    @NonNull
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewModelBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ViewModelBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.backdrop_item, null, false, component);
    }

    /**
     * The view must have been inflated from backdrop_item for the cast to succeed.
     */
    public static ViewModelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewModelBinding bind(@NonNull View view, @Nullable Object component) {
        return (ViewModelBinding)ViewDataBinding.bind(component, view, LayoutIds.backdrop_item);
    }
}
