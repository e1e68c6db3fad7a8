/*
 * Binds an adapter row layout, adapter_view_model, to a GlobalSuggestionViewModel through the Data
 * Binding library. The static bind helpers wrap a view that is already inflated, and the inflate
 * helpers build the layout. Either way the library's result is cast to this type, so the concrete
 * object is always a subclass. Callers then push a model in through setViewModel, which each
 * subclass implements.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.adapter.viewmodels.GlobalSuggestionViewModel;

public abstract class AdapterViewModelBinding extends ViewDataBinding {

    protected GlobalSuggestionViewModel viewModel;

    protected AdapterViewModelBinding(Object _bindingComponent, View root, int localFieldCount) {
        super(_bindingComponent, root, localFieldCount);
    }

    /**
     * Uses the library's process-wide default component. The cast in the overload below assumes
     * that the binding the library builds for adapter_view_model extends this class; any other
     * type fails with ClassCastException.
     */
    public static AdapterViewModelBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterViewModelBinding bind(View view, Object bindingComponent) {
        return (AdapterViewModelBinding)bind(bindingComponent, view, LayoutIds.adapter_view_model);
    }

    public static AdapterViewModelBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterViewModelBinding inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        return (AdapterViewModelBinding)inflateInternal(inflater, LayoutIds.adapter_view_model, root, attachToRoot, bindingComponent);
    }

    /**
     * Passes no parent and attachToRoot false, so the returned root has no parent layout params
     * until the caller adds it to a container.
     */
    public static AdapterViewModelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AdapterViewModelBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (AdapterViewModelBinding)inflateInternal(inflater, LayoutIds.adapter_view_model,
                null, false, bindingComponent);
    }

    public abstract void setViewModel(GlobalSuggestionViewModel viewModel);

    /**
     * Returns the protected field as the subclass's setViewModel stored it; nothing here copies or
     * checks the value.
     */
    public GlobalSuggestionViewModel getViewModel() {
        return viewModel;
    }
}
