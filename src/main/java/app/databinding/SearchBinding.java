/*
 * Abstract data-binding holder for the search layout. It exposes the layout's app bar, result list
 * and toolbar, plus the SearchViewModel that a subclass binds through setViewModel. Every inflate
 * and bind factory ends in the same layout id. The overloads without a component forward
 * DataBindingUtil.getDefaultComponent() to the deprecated ones.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.search.viewmodel.SearchViewModel;

public abstract class SearchBinding extends ViewDataBinding {

    public final AppBarLayout appBar;
    public final RecyclerView list;
    public final Toolbar toolbar;

    protected SearchViewModel viewModel;

    /**
     * The subclass passes in views it has already mapped; this constructor only stores them and
     * passes the observer slot count on.
     */
    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount,
        AppBarLayout appBar, RecyclerView list, Toolbar toolbar) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.list = list;
        this.toolbar = toolbar;
    }

    public abstract void setViewModel(SearchViewModel searchViewModel);

    public SearchViewModel getViewModel() {
        return viewModel;
    }

    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBinding inflate(LayoutInflater inflater, ViewGroup root,
        boolean attachToRoot, Object component) {
        // The result is cast to SearchBinding, so the layout id must yield a subclass of it;
        // attachToRoot true also adds the view to root.
        return (SearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.search, root, attachToRoot, component);
    }

    public static SearchBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBinding inflate(LayoutInflater inflater,
        Object component) {
        // Inflated with no parent and not attached anywhere.
        return (SearchBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.search, null, false, component);
    }

    public static SearchBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchBinding bind(View view, Object component) {
        // Binds an existing view against the layout id rather than inflating a new one.
        return (SearchBinding)bind(component, view, LayoutIds.search);
    }
}
