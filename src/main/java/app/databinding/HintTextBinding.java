/*
 * Abstract binding for the hintText layout that holds a hint string set through the abstract
 * setHint. The short inflate and bind overloads add DataBindingUtil's default component and
 * delegate to the deprecated overloads, which inflate or bind the layout and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

public abstract class HintTextBinding extends ViewDataBinding {
    /**
     * Written by the subclass's setHint and returned unchanged by getHint.
     */
    protected String hint;

    public abstract void setHint(String hint);

    protected HintTextBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public String getHint() {
        return this.hint;
    }

    public static HintTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static HintTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static HintTextBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HintTextBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates LayoutIds.hintText under root. The cast throws ClassCastException if the
        // returned binding is not of this type.
        return (HintTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.hintText, root, attachToRoot, component);
    }

    @Deprecated
    public static HintTextBinding inflate(LayoutInflater inflater, Object component) {
        // The root is inflated without a parent and is returned unattached.
        return (HintTextBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.hintText, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static HintTextBinding bind(View view, Object component) {
        // Binds a view already inflated from hintText instead of inflating a new one.
        return (HintTextBinding) ViewDataBinding.bind(component, view, LayoutIds.hintText);
    }
}
