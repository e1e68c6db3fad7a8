/*
 * Binds the view_observable layout to a SectionItem held in viewObservable. The static helpers
 * wrap or inflate the layout and cast the library's result to this type. setViewObservable is left
 * abstract. ViewObservableClickBinding in this package implements it by registering the item for
 * change notifications and scheduling a rebind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

import section.ui.SectionItem;

public abstract class ViewObservableBinding extends ViewDataBinding {

    /**
     * Subclasses read this field in executeBindings; ViewObservableClickBinding also registers it
     * as observed slot 0.
     */
    protected SectionItem viewObservable;

    protected ViewObservableBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }

    public static ViewObservableBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewObservableBinding bind(View view, Object bindingComponent) {
        // The cast requires the library's binding for view_observable to extend this class; any
        // other type fails with ClassCastException.
        return (ViewObservableBinding)bind(bindingComponent, view, LayoutIds.view_observable);
    }

    public static ViewObservableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewObservableBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (ViewObservableBinding)inflateInternal(inflater, LayoutIds.view_observable, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes a null parent and attachToRoot false, so the root comes back detached and without
     * parent layout params.
     */
    public static ViewObservableBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewObservableBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (ViewObservableBinding)inflateInternal(inflater, LayoutIds.view_observable, null, false, bindingComponent);
    }

    public abstract void setViewObservable(SectionItem viewObservable);

    public SectionItem getViewObservable() {
        return viewObservable;
    }
}
