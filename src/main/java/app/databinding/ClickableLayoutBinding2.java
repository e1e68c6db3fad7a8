/*
 * Abstract binding for the clickableLayout layout. It exposes the layout's LinearLayout container
 * and holds an onClick listener that subclasses apply in setOnClick. The short inflate and bind
 * overloads fill in DataBindingUtil's default component and delegate to the deprecated overloads,
 * which do the inflating or binding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

public abstract class ClickableLayoutBinding2 extends ViewDataBinding {
    public final LinearLayout container;
    /**
     * Holds whatever the subclass's setOnClick stored, so that getOnClick can return it.
     */
    protected View.OnClickListener onClick;

    public abstract void setOnClick(View.OnClickListener onClickListener);

    protected ClickableLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout container) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
    }

    public View.OnClickListener getOnClick() {
        return this.onClick;
    }

    public static ClickableLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ClickableLayoutBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ClickableLayoutBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ClickableLayoutBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates LayoutIds.clickableLayout under the given parent and returns
        // the binding object made for it. The cast throws ClassCastException if that object is not
        // of this type.
        return (ClickableLayoutBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.clickableLayout, root, attachToRoot, component);
    }

    @Deprecated
    public static ClickableLayoutBinding2 inflate(LayoutInflater inflater, Object component) {
        // With a null parent and attachToRoot false, the inflated root view comes back unattached.
        return (ClickableLayoutBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.clickableLayout, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static ClickableLayoutBinding2 bind(View view, Object component) {
        // Creates or returns a binding for a view already inflated from this layout; nothing new
        // is inflated.
        return (ClickableLayoutBinding2) ViewDataBinding.bind(component, view, LayoutIds.clickableLayout);
    }
}
