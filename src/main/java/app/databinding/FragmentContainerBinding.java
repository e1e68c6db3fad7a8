/*
 * Inflates or binds the layout identified by LayoutIds.fragmentContainer and exposes its single
 * FragmentContainerView. Every inflate overload ends in ViewDataBinding.inflateInternal and every
 * bind overload ends in ViewDataBinding.bind. The shorter overloads fill in DataBindingUtil's
 * default binding component, which may be null if none was set.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;

import com.quadaro.meistertask.LayoutIds;

/**
 * Abstract and with no variables or dirty tracking, so any binding returned by the static methods
 * is a concrete subclass that supplies the binding pass.
 */
public abstract class FragmentContainerBinding extends androidx.databinding.ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;

    protected FragmentContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , FragmentContainerView fragmentContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout params.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentContainer, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // There is no parent here, so the new view gets no container layout params and stays
        // detached.
        return androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.fragmentContainer, null, false, bindingComponent);
    }

    public static FragmentContainerBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentContainerBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps a view already inflated from this layout instead of creating one, and casts the
        // result to this type.
        return (FragmentContainerBinding)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, LayoutIds.fragmentContainer);
    }

}
