/*
 * Typed holder for the radio-item layout. It exposes a label TextView and a MaterialRadioButton
 * and declares one layout variable, a DueDateOption. The concrete subclass supplies setViewEntity,
 * and getViewEntity reads back the protected field that setter writes. The static inflate and bind
 * factories pass the radio-item layout id and a binding component to ViewDataBinding and cast the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.radiobutton.MaterialRadioButton;

import app.filter.DueDateOption;

import com.quadaro.meistertask.LayoutIds;

public abstract class RadioItemBinding extends ViewDataBinding {
    public final TextView label;

    public final MaterialRadioButton radioButton;

    /**
     * The last value given to setViewEntity; null until one is set.
     */
    protected DueDateOption viewEntity;

    protected RadioItemBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView label, MaterialRadioButton radioButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.radioButton = radioButton;
    }

    public abstract void setViewEntity(DueDateOption viewEntity);

    public DueDateOption getViewEntity() {
        return this.viewEntity;
    }

    /**
     * Default-component form. attachToRoot decides whether the inflated row is added to root or
     * root only supplies layout parameters.
     */
    public static RadioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RadioItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.radioItem, root, attachToRoot, component);
    }

    /**
     * Inflates detached with no parent, leaving the caller to attach the root view.
     */
    public static RadioItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioItemBinding inflate(LayoutInflater inflater, Object component) {
        return (RadioItemBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.radioItem, null, false, component);
    }

    /**
     * Binds a view already inflated from the radio-item layout.
     */
    public static RadioItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RadioItemBinding bind(View view, Object component) {
        return (RadioItemBinding) ViewDataBinding.bind(component, view, LayoutIds.radioItem);
    }
}
