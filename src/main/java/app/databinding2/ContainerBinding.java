/*
 * Abstract binding for the container layout that exposes its single FrameLayout and offers static
 * factories. The overloads without a component pass the default DataBindingComponent to the
 * deprecated overloads. Those inflate or bind the ResourceDefaults.container layout through
 * ViewDataBinding and cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;

public abstract class ContainerBinding extends ViewDataBinding {

    /**
     * Assigned once from the view the subclass constructor takes out of its bindings array.
     */
    @NonNull
    public final FrameLayout frameLayout;

    protected ContainerBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ContainerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding class chosen for the container layout extending
        // ContainerBinding.
        return (ContainerBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.container, root, attachToRoot, component);
    }
    @Deprecated
    public static ContainerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated view is not attached anywhere and the
        // caller has to add it.
        return (ContainerBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.container, null, false, component);
    }
    @Deprecated
    public static ContainerBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated instead of inflating a new one.
        return (ContainerBinding) ViewDataBinding.bind(component, view, ResourceDefaults.container);
    }
}
