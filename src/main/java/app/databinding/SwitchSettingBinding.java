/*
 * Abstract data-binding holder for the switch setting item. It exposes a label, an included chip
 * layout as its own ChipBinding, the switch and a summary text. It also holds the
 * SwitchSettingViewEntity that a subclass binds. The factories inflate or bind by
 * LayoutIds.switchSettingItem, and the short overloads supply
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.quadaro.meistertask.LayoutIds;
import settings.SwitchSettingViewEntity;

public abstract class SwitchSettingBinding extends ViewDataBinding {

    public final TextView label;
    /**
     * A nested binding for the included chip layout rather than a single view, so its own views
     * are reached through it.
     */
    public final ChipBinding chip;
    public final SwitchMaterial switchView;
    public final TextView summaryText;

    /**
     * Written by the subclass's setViewEntity and read back by getViewEntity.
     */
    protected SwitchSettingViewEntity viewEntity;

    protected SwitchSettingBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView label, ChipBinding chip, SwitchMaterial switchView, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.chip = chip;
        this.switchView = switchView;
        this.summaryText = summaryText;
    }

    public abstract void setViewEntity(SwitchSettingViewEntity viewEntity);

    public SwitchSettingViewEntity getViewEntity() {
        return viewEntity;
    }

    public static SwitchSettingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchSettingBinding inflate(LayoutInflater inflater,
        ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true the inflated view is added to root; the cast assumes the layout
        // id yields this binding type.
        return (SwitchSettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.switchSettingItem, root, attachToRoot, component);
    }

    public static SwitchSettingBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchSettingBinding inflate(LayoutInflater inflater,
        Object component) {
        // No parent is given, so the view is inflated detached.
        return (SwitchSettingBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.switchSettingItem, null, false, component);
    }

    public static SwitchSettingBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SwitchSettingBinding bind(View view, Object component) {
        // Wraps a view that is already inflated instead of creating a new one.
        return (SwitchSettingBinding)bind(component, view, LayoutIds.switchSettingItem);
    }
}
