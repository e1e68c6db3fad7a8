/*
 * Base binding type for the single-button layout, which exposes the button to callers and receives
 * it from the concrete subclass's constructor. The static inflate and bind methods go through
 * ViewDataBinding with ResourceDefaults.singleButtonLayout, and the overloads without a component
 * argument forward DataBindingUtil's default component.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;

public abstract class SingleButtonBinding extends ViewDataBinding {

    /**
     * Set once in the constructor; ButtonLayoutBinding passes slot 1 of its bindings array.
     */
    @NonNull
    public final Button button;

    protected SingleButtonBinding(Object _bindingComponent, View _root, int localFieldCount, Button button) {
        super(_bindingComponent, _root, localFieldCount);
        this.button = button;
    }

    @NonNull
    @Deprecated
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast fails if the layout resolves to a binding of another type; with attachToRoot
        // false, root only supplies layout parameters.
        return (SingleButtonBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.singleButtonLayout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached.
        return (SingleButtonBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.singleButtonLayout, null, false, component);
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SingleButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SingleButtonBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (SingleButtonBinding) ViewDataBinding.bind(component, view, ResourceDefaults.singleButtonLayout);
    }

    public static SingleButtonBinding bind(@NonNull View view) {
        // Forwards to the component-taking overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
