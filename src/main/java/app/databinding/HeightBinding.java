/*
 * Abstract binding base for the height_item layout, with no view fields and one nullable Integer
 * height variable whose setter a subclass supplies. Its inflate and bind overloads route through
 * ViewDataBinding with that layout id and cast the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.LayoutIds;

public abstract class HeightBinding extends androidx.databinding.ViewDataBinding {

    // variables
    protected Integer height;

    protected HeightBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);


    }

    public abstract void setHeight(Integer Height);
    public Integer getHeight() {
        return height;
    }
    public static HeightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeightBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (HeightBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.height_item, root, attachToRoot, component);
    }

    public static HeightBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeightBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, leaving attachment to the caller.
        return (HeightBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.height_item, null, false, component);
    }

    public static HeightBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static HeightBinding bind(View view, Object component) {
        // Wraps an already inflated height_item view instead of creating one.
        return (HeightBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.height_item);
    }
}
