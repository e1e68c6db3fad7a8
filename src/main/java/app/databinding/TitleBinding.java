/*
 * Typed holder for the title layout, with a single TextView and one String variable. The concrete
 * subclass implements setTitle, and getTitle reads back the field that setter writes. The static
 * inflate and bind factories pass the title layout id and a binding component to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

public abstract class TitleBinding extends ViewDataBinding {
    /**
     * The last title given to setTitle; null until one is set.
     */
    protected String title;

    public final TextView titleView;

    protected TitleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    public abstract void setTitle(String title);

    public String getTitle() {
        return this.title;
    }

    /**
     * attachToRoot decides whether the inflated title is added to root or root only supplies
     * layout parameters.
     */
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (TitleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.title, root, attachToRoot, component);
    }

    /**
     * Inflates detached with no parent; the caller attaches the root view.
     */
    public static TitleBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBinding inflate(LayoutInflater inflater, Object component) {
        return (TitleBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.title, null, false, component);
    }

    /**
     * Binds an already inflated title layout instead of inflating a new one.
     */
    public static TitleBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TitleBinding bind(View view, Object component) {
        return (TitleBinding) ViewDataBinding.bind(component, view, LayoutIds.title);
    }
}
