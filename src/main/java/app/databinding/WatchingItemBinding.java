/*
 * Binding for the LayoutIds.watchingItem layout that declares no view fields and a single
 * PersonItemViewModel variable. The abstract setViewModel is left to a subclass, and getViewModel
 * reads the protected field that subclass writes. The inflate overloads create a new view through
 * ViewDataBinding.inflateInternal and the bind overloads wrap an existing one. The shorter
 * overloads use DataBindingUtil's default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.features.task.watching.adapter.PersonItemViewModel;

public abstract class WatchingItemBinding extends androidx.databinding.ViewDataBinding {

    /**
     * getViewModel returns this field, so setViewModel implementations have to write it for the
     * getter to match.
     */
    protected PersonItemViewModel mViewModel;

    /**
     * Only forwards to ViewDataBinding, since this layout exposes no views as fields.
     */
    protected WatchingItemBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setViewModel(@Nullable PersonItemViewModel viewModel);
    @Nullable
    public PersonItemViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WatchingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // attachToRoot true adds the new view to root; false uses root only for layout params.
        return androidx.databinding.ViewDataBinding.<WatchingItemBinding>inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.watchingItem, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static WatchingItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchingItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // No parent is given, so the inflated view is detached and gets no container layout
        // params.
        return androidx.databinding.ViewDataBinding.<WatchingItemBinding>inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.watchingItem, null, false, bindingComponent);
    }

    @NonNull
    public static WatchingItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WatchingItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from watchingItem rather than inflating another.
        return androidx.databinding.ViewDataBinding.<WatchingItemBinding>bind(bindingComponent, view, com.quadaro.meistertask.LayoutIds.watchingItem);
    }
}
