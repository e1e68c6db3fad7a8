/*
 * Gives typed access to the single RecyclerView in the recycler_view layout. It has no bound
 * variables. The static helpers only wrap an existing view or inflate the layout, then cast the
 * library's result to this type. The overloads without a component argument use the library's
 * default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.LayoutIds;

public abstract class RecyclerViewBinding extends ViewDataBinding {

    /**
     * Final and assigned once in the constructor, from whatever view the subclass passes in.
     */
    public final RecyclerView recyclerView;

    protected RecyclerViewBinding(Object _bindingComponent, View _root, int localFieldCount, RecyclerView recyclerView) {
        super(_bindingComponent, _root, localFieldCount);
        this.recyclerView = recyclerView;
    }

    public static RecyclerViewBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerViewBinding bind(View view, Object bindingComponent) {
        // The cast assumes the library's binding for recycler_view extends this class; any other
        // type throws ClassCastException.
        return (RecyclerViewBinding)bind(bindingComponent, view, LayoutIds.recycler_view);
    }

    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerViewBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (RecyclerViewBinding)inflateInternal(inflater, LayoutIds.recycler_view, root, attachToRoot, bindingComponent);
    }

    /**
     * The no-parent inflate gives a root without parent layout params; use the overload that takes
     * a ViewGroup with attachToRoot false when they are needed.
     */
    public static RecyclerViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static RecyclerViewBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (RecyclerViewBinding)inflateInternal(inflater, LayoutIds.recycler_view, null, false, bindingComponent);
    }
}
