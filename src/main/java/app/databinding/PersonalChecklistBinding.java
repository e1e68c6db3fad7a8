/*
 * Holds the list view and its pull-to-refresh wrapper for the personal checklist layout, plus a
 * bindable MyPersonalChecklistViewModel slot. Callers get an instance by inflating
 * LayoutIds.personalChecklist or by binding a view already inflated from it. Both routes end in a
 * ViewDataBinding call whose result is cast to this type. The view-model setter is abstract, so a
 * subclass applies the model to the views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel;

public abstract class PersonalChecklistBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final SwipeRefreshLayout swipeRefreshLayout;

    /**
     * Read by getViewModel; it stays null until a subclass's setViewModel stores a model.
     */
    @Bindable
    protected MyPersonalChecklistViewModel viewModel;

    protected PersonalChecklistBinding(Object _bindingComponent, View _root, int _localFieldId
        , RecyclerView recyclerView
        , SwipeRefreshLayout swipeRefreshLayout
    ) {
        super(_bindingComponent, _root, _localFieldId);
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }

    @NonNull
    public static PersonalChecklistBinding bind(@NonNull View v) {
        // Short form of the deprecated two-argument bind that supplies the default component.
        return bind(v, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalChecklistBinding bind(@NonNull View v, @Nullable Object component) {
        // The cast assumes the view was inflated from the personal checklist layout, since the
        // layout id decides which binding class is built.
        return (PersonalChecklistBinding)ViewDataBinding.bind(component, v, LayoutIds.personalChecklist);
    }

    @NonNull
    public static PersonalChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Every inflate call ends here or in the parentless variant below; with attachToRoot true
        // the inflated tree is added to root straight away.
        return (PersonalChecklistBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.personalChecklist, root, attachToRoot, component);
    }

    @NonNull
    public static PersonalChecklistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PersonalChecklistBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (PersonalChecklistBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.personalChecklist, null, false, component);
    }

    public abstract void setViewModel(@Nullable MyPersonalChecklistViewModel viewModel);

    @Nullable
    public MyPersonalChecklistViewModel getViewModel() {
        return viewModel;
    }

}
