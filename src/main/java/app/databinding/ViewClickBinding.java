/*
 * Base type for the viewClick layout binding, whose only variable is a click listener. The
 * non-deprecated inflate and bind methods forward with DataBindingUtil's default component to
 * deprecated overloads. Those overloads call inflateInternal or bind with LayoutIds.viewClick and
 * cast the result to this type. Subclasses implement setOnClickListener, and getOnClickListener
 * returns the protected mOnClickListener field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

public abstract class ViewClickBinding extends ViewDataBinding {

    protected View.OnClickListener mOnClickListener;

    protected ViewClickBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    /**
     * Returns whatever listener is stored in mOnClickListener, which is null until something
     * assigns it.
     */
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public static ViewClickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ViewClickBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ViewClickBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ViewClickBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the viewClick layout through the data-binding machinery and casts the binding
        // it produces.
        return (ViewClickBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.viewClick, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static ViewClickBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and no attach, the view is inflated standalone.
        return (ViewClickBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.viewClick, null, false, bindingComponent);
    }

    @Deprecated
    public static ViewClickBinding bind(@NonNull View view, Object bindingComponent) {
        // Binds a view already inflated from viewClick instead of inflating a new one.
        return (ViewClickBinding) ViewDataBinding.bind(bindingComponent, view, LayoutIds.viewClick);
    }
}
