/*
 * Abstract binding for the layout ResourceDefaults.textLabelLayout that exposes its single
 * TextView; TextLabelBinding extends it. Every static inflate and bind overload funnels into
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id, and the short forms
 * fill in DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;

public abstract class SingleTextBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * _localFieldCount is the number of observable slots the concrete subclass will register.
     */
    protected SingleTextBinding(Object _bindingComponent, View _root, int _localFieldCount, @NonNull TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil's default component in place of an explicit one.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the library maps textLabelLayout to a SingleTextBinding subtype;
        // otherwise it throws ClassCastException.
        return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.textLabelLayout, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static SingleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Inflates without a parent, so the new root is neither attached nor given parent layout
        // params.
        return (SingleTextBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.textLabelLayout, null, false, bindingComponent);
    }

    @Deprecated
    public static SingleTextBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Expects a view already inflated from textLabelLayout, and casts the result the same way
        // inflate does.
        return (SingleTextBinding) ViewDataBinding.bind(bindingComponent, view, ResourceDefaults.textLabelLayout);
    }

    public static SingleTextBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
