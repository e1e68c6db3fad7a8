/*
 * Offers paired factory paths for a layout that exposes no views and has one bound variable. The
 * inflate overloads go through ViewDataBinding.inflateInternal with the layout id. The bind
 * overloads wrap an existing view. Each overload without a component forwards DataBindingUtil's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;

/**
 * Base binding for the adapter_section_overview_add layout. It holds one click listener and leaves writing it to
 * subclasses.
 */
public abstract class ClickListenerBinding extends ViewDataBinding {

    /**
     * Stays null until a subclass's setOnClickListener runs; getOnClickListener returns whatever
     * is stored here.
     */
    protected View.OnClickListener mClickListener;

    protected ClickListenerBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount
        );
    }
    public abstract void setOnClickListener(View.OnClickListener OnClickListener);

    public View.OnClickListener getOnClickListener() {
        return mClickListener;
    }
    public static ClickListenerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClickListenerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return ViewDataBinding.<ClickListenerBinding>inflateInternal(inflater, LayoutIds.adapter_section_overview_add, root,  attachToRoot, component);
    }
    public static ClickListenerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClickListenerBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and unattached, so the returned root has to be added to a view
        // hierarchy by the caller.
        return ViewDataBinding.<ClickListenerBinding>inflateInternal(inflater, LayoutIds.adapter_section_overview_add, null, false, component);
    }
    public static ClickListenerBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ClickListenerBinding bind(View view, Object component) {
        // The view must be the root of an adapter_section_overview_add layout.
        return (ClickListenerBinding)bind(component, view, LayoutIds.adapter_section_overview_add);
    }
}
