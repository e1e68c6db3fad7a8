/*
 * Typed base for the task relations screen. It holds the list and the two add buttons as final
 * fields set once in the constructor. Its inflate and bind overloads pass a binding component, the
 * default one unless given, to ViewDataBinding together with the layout ID. The view model and
 * click listener are read here but written only by the subclass setters.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.relations.viewmodel.TaskRelationsViewModel;

/**
 * Abstract binding of the task relations screen: the relations list and the two add buttons, with
 * the view model and the click listener as bindable variables.
 */
public abstract class TaskRelationsBinding extends ViewDataBinding {

    /**
     * Set once in the constructor from the view the subclass passes.
     */
    public final RecyclerView relationsList;

    public final FloatingActionButton addRelationFab;

    public final ExtendedFloatingActionButton addRelationButton;

    /**
     * Null until the subclass setter stores a model.
     */
    protected TaskRelationsViewModel mViewModel;

    /**
     * Null until setOnClickListener is called.
     */
    protected View.OnClickListener mOnClickListener;

    /**
     * The subclass must pass the three views in this order: list, small button, extended button.
     */
    protected TaskRelationsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        RecyclerView relationsList, FloatingActionButton addRelationFab,
        ExtendedFloatingActionButton addRelationButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relationsList = relationsList;
        this.addRelationFab = addRelationFab;
        this.addRelationButton = addRelationButton;
    }

    public abstract void setViewModel(TaskRelationsViewModel viewModel);

    public TaskRelationsViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    /**
     * Delegates with the default component to the deprecated overload, which does the inflation.
     */
    public static TaskRelationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskRelationsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object component) {
        // The return type is inferred from the method's result; attachToRoot true adds the new
        // view to root, false uses root only for layout params.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.TaskRelations, root, attachToRoot, component);
    }

    public static TaskRelationsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskRelationsBinding inflate(LayoutInflater inflater, Object component) {
        // No parent, so the root view gets no layout params from a container.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.TaskRelations, null, false, component);
    }

    public static TaskRelationsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskRelationsBinding bind(View view, Object component) {
        // The cast relies on the binding for this layout ID being a subclass of this type.
        return (TaskRelationsBinding) ViewDataBinding.bind(component, view, LayoutIds.TaskRelations);
    }
}
