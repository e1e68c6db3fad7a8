/*
 * Pairs the title item layout with an ArchivedTasksHeaderViewModel slot and supplies the usual
 * entry points. bind wraps a view already inflated from LayoutIds.titleItem, and inflate creates
 * that view. Each default-component overload delegates to a deprecated one that calls
 * ViewDataBinding and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter.ArchivedTasksHeaderViewModel;
import com.quadaro.meistertask.LayoutIds;

/**
 * Base binding for the title item layout. It exposes no views, only the bindable ArchivedTasksHeaderViewModel
 * applied by the concrete subtype.
 */
public abstract class ViewModelBinding2 extends ViewDataBinding {

    /**
     * Protected so the subtype's setViewModel can store it; getViewModel returns null until then.
     */
    @Bindable
    protected ArchivedTasksHeaderViewModel viewModel;

    protected ViewModelBinding2(Object _bindingComponent, View _root, int _localFieldId) {
        super(_bindingComponent, _root, _localFieldId);
    }

    @NonNull
    public static ViewModelBinding2 bind(@NonNull View v) {
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelBinding2 bind(@NonNull View v, @Nullable Object component) {
        // The cast relies on the view coming from the title item layout, whose id selects the
        // binding class the library builds.
        return (ViewModelBinding2)ViewDataBinding.bind(component, v, LayoutIds.titleItem);
    }

    @NonNull
    public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // attachToRoot follows LayoutInflater rules: false leaves the view unattached and uses
        // root only for layout parameters.
        return (ViewModelBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.titleItem, root, attachToRoot, component);
    }

    @NonNull
    public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ViewModelBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is passed, so the view comes back detached and without parent layout
        // parameters.
        return (ViewModelBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.titleItem, null, false, component);
    }

    public abstract void setViewModel(@Nullable ArchivedTasksHeaderViewModel viewModel);

    @Nullable
    public ArchivedTasksHeaderViewModel getViewModel() {
        return viewModel;
    }

}
