/*
 * Abstract data-binding holder for the linear content layout, with one root LinearLayout reference
 * and a CountTitleViewModel slot. The static inflate and bind overloads all reach ViewDataBinding
 * with LayoutIds.linearContent, and the component-free ones first fetch
 * DataBindingUtil.getDefaultComponent(). setViewModel is left to a subclass, which is what fills
 * mViewModel for getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.adapter.viewmodels.CountTitleViewModel;

public abstract class LinearContentBinding extends ViewDataBinding {

    protected CountTitleViewModel mViewModel;

    public final LinearLayout rootLayout;

    protected LinearContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

    public abstract void setViewModel(CountTitleViewModel viewModel);

    public CountTitleViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot true the inflated view is added to root; with false, root, if given, only
     * supplies layout params for the new root view.
     */
    public static LinearContentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinearContentBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.linearContent, root, attachToRoot, component);
    }

    public static LinearContentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinearContentBinding inflate(LayoutInflater inflater,
            Object component) {
        // With no parent, the layout attributes of the root view are dropped, so the caller sets
        // layout params when it adds the view.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.linearContent, null, false, component);
    }

    public static LinearContentBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LinearContentBinding bind(View view, Object component) {
        return ViewDataBinding.bind(component, view, LayoutIds.linearContent);
    }
}
