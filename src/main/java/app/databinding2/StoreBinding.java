/*
 * Base binding type for the store layout: it exposes three text views and an icon, and holds a
 * StoreViewModel for the concrete subclass to apply in setViewModel. The static inflate and bind
 * methods reach ViewDataBinding with ResourceDefaults.storeLayout. The overloads without a
 * component argument forward DataBindingUtil's default component. Each result is cast to this
 * type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel;

public abstract class StoreBinding extends ViewDataBinding {

    /**
     * These view fields are filled in constructor parameter order; StoreItemBinding2 passes slots
     * 1, 4, 3 and 2.
     */
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final ImageView iconView;
    /**
     * Written by the subclass's setViewModel; null until set.
     */
    @Nullable
    protected StoreViewModel viewModel;

    protected StoreBinding(Object _bindingComponent, View _root, int localFieldCount, TextView firstText, TextView secondText, TextView thirdText, ImageView iconView) {
        super(_bindingComponent, _root, localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.iconView = iconView;
    }

    /**
     * StoreItemBinding2 stores the model without registering it for change observation.
     */
    public abstract void setViewModel(@Nullable StoreViewModel viewModel);

    @Nullable
    public StoreViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    @Deprecated
    public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout resolves to a StoreBinding subclass; root gets the view only
        // when attachToRoot is true.
        return (StoreBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.storeLayout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached.
        return (StoreBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.storeLayout, null, false, component);
    }

    @NonNull
    public static StoreBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static StoreBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static StoreBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, choosing the binding class by layout id.
        return (StoreBinding) ViewDataBinding.bind(component, view, ResourceDefaults.storeLayout);
    }

    public static StoreBinding bind(@NonNull View view) {
        // Forwards to the component-taking overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
