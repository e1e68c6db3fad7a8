/*
 * Abstract base for the list-with-toolbar layout binding. It holds the layout's app bar, toolbar,
 * scroll view, recycler view and two included layout bindings as final fields, and offers static
 * bind and inflate methods. Each overload without a component fills in DataBindingUtil's default
 * component and calls its matching overload. That overload hands LayoutIds.listToolbar to
 * ViewDataBinding and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;

public abstract class ListToolbarBinding extends androidx.databinding.ViewDataBinding {

    public final AppBarLayout appBarLayout;
    /**
     * Included layouts are exposed as their own binding objects, so their views are reached
     * through personHeader and footerBinding instead of directly.
     */
    public final PersonHeaderBinding personHeader;
    public final NestedScrollView scrollView;
    public final TitleBinding footerBinding;
    public final RecyclerView recyclerView;
    public final Toolbar toolbar;

    /**
     * localFieldCount goes straight to ViewDataBinding and sets how many observable slots a
     * subclass can register.
     */
    protected ListToolbarBinding(Object bindingComponent, View root, int localFieldCount, AppBarLayout appBarLayout, PersonHeaderBinding personHeader, NestedScrollView scrollView, TitleBinding footerBinding, RecyclerView recyclerView, Toolbar toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.appBarLayout = appBarLayout;
        this.personHeader = personHeader;
        this.scrollView = scrollView;
        this.footerBinding = footerBinding;
        this.recyclerView = recyclerView;
        this.toolbar = toolbar;
    }

    public static ListToolbarBinding bind(View view) {
        // Uses the default component set on DataBindingUtil, which is null when none has been set.
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static ListToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListToolbarBinding bind(View view, Object component) {
        return (ListToolbarBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.listToolbar);
    }

    @Deprecated
    public static ListToolbarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // With attachToParent true the root is added to parent during inflation; with false parent
        // only supplies layout params.
        return (ListToolbarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.listToolbar, parent, attachToParent, component);
    }

    public static ListToolbarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ListToolbarBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with false means the inflated root stays detached and gets no layout
        // params from a parent.
        return (ListToolbarBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.listToolbar, null, false, component);
    }
}
