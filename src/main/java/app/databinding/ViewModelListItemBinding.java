/*
 * Abstract data-binding class for the view_model_list_item layout with no view fields and one
 * HeaderItemViewModel variable. Every static inflate and bind overload resolves to a
 * ViewDataBinding call with LayoutIds.view_model_list_item and casts the result; the overloads
 * without a component substitute DataBindingUtil's default. setViewModel is abstract, so
 * getViewModel returns null until a subclass assigns mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;

public abstract class ViewModelListItemBinding extends androidx.databinding.ViewDataBinding {

    protected HeaderItemViewModel mViewModel;

    /**
     * Only the root and the local field count reach ViewDataBinding; no child view is resolved
     * here.
     */
    protected ViewModelListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ViewModelListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable Object component) {
        // Inflated without a parent, so the returned root is not attached and has no layout
        // parameters taken from a parent.
        return ((ViewModelListItemBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.view_model_list_item, null, false, component));
    }

    @NonNull
    public static ViewModelListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelListItemBinding inflate(@NonNull LayoutInflater inflater,
                                                   @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot true adds the inflated view to root; false uses root only for layout
        // parameters.
        return ((ViewModelListItemBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.view_model_list_item, root, attachToRoot, component));
    }

    @NonNull
    public static ViewModelListItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelListItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view_model_list_item hierarchy rather than inflating a new
        // one.
        return ((ViewModelListItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.view_model_list_item));
    }

    public abstract void setViewModel(@Nullable HeaderItemViewModel ViewModel);

    @Nullable
    public HeaderItemViewModel getViewModel() {
        return mViewModel;
    }
}
