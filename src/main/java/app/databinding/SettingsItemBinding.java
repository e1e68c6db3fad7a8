/*
 * Abstract data-binding base for the settings item layout. It exposes that layout's LinearLayout
 * and holds two bindable variables, a SettingsItem and a Context, whose setters a concrete
 * subclass implements while this class only supplies the getters. The static factories either
 * inflate the layout by its id or bind an already inflated view, always through ViewDataBinding,
 * and the overloads without a component argument pass DataBindingUtil's default component.
 */
package app.databinding;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.settings.SettingsItem;

public abstract class SettingsItemBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout layout;
    @Nullable
    protected SettingsItem settingsItem;
    @Nullable
    protected Context safeContext;
    /**
     * Receives the view already located by the concrete subclass and keeps it final; the other
     * arguments go unchanged to ViewDataBinding.
     */
    protected SettingsItemBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }
    /**
     * Abstract, so storing the value is left to the subclass; the getter below only reads the
     * protected field and returns null until something assigns it.
     */
    public abstract void setSettingsItem(@Nullable SettingsItem SettingsItem);

    @Nullable
    public SettingsItem getSettingsItem() {
        return settingsItem;
    }

    public abstract void setSafeContext(@Nullable Context Context);

    @Nullable
    public Context getSafeContext() {
        return safeContext;
    }

    @Deprecated
    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates the settings item layout by id, attaching the new view to root only when
        // attachToRoot is true, and casts whatever binding ViewDataBinding creates for that
        // layout.
        return (SettingsItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.settingsItem, root, attachToRoot, component);
    }
    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent, so the inflated view comes back detached from any hierarchy.
        return (SettingsItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.settingsItem, null, false, component);
    }
    @NonNull
    public static SettingsItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static SettingsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the settings item layout instead of inflating a new
        // one.
        return (SettingsItemBinding)ViewDataBinding.bind(component, view, LayoutIds.settingsItem);
    }
}
