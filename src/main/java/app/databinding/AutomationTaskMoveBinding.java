/*
 * Declares the bound-view type for the automation task-move layout, with two spinners as public
 * fields and a nullable view model that concrete subclasses fill through setViewModel. Every
 * static inflate and bind method ends in the base library's inflateInternal or bind with
 * LayoutIds.automationTaskMove and casts the result to this type. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTaskMoveViewModel;

public abstract class AutomationTaskMoveBinding extends ViewDataBinding {

    // views
    @NonNull
    public final Spinner firstSpinner;
    @NonNull
    public final Spinner secondSpinner;
    // variables
    @Nullable
    protected AutomationTaskMoveViewModel viewModel;

    public abstract void setViewModel(@Nullable AutomationTaskMoveViewModel viewModel);

    @Nullable
    public AutomationTaskMoveViewModel getViewModel() {
        return viewModel;
    }
/**
 * The spinners are supplied by the subclass after it maps the layout; _localFieldCount tells the
 * base class how many observables it may track.
 */
protected AutomationTaskMoveBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Spinner firstSpinner
        , Spinner secondSpinner
) {
        super(_bindingComponent, _root, _localFieldCount);

        this.firstSpinner = firstSpinner;
        this.secondSpinner = secondSpinner;
    }

    // inflate
    @NonNull
    public static AutomationTaskMoveBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AutomationTaskMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and attachToRoot false, the inflated root stays detached, and the
        // caller is left to add it to a parent.
        return (AutomationTaskMoveBinding) inflateInternal(inflater, LayoutIds.automationTaskMove, null, false, bindingComponent);
    }
    @NonNull
    public static AutomationTaskMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AutomationTaskMoveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (AutomationTaskMoveBinding) inflateInternal(inflater, LayoutIds.automationTaskMove, root, attachToRoot, bindingComponent);
    }

    // bind
    @NonNull
    public static AutomationTaskMoveBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AutomationTaskMoveBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast only holds when the view is the root of an automationTaskMove layout.
        return (AutomationTaskMoveBinding)bind(bindingComponent, view, LayoutIds.automationTaskMove);
    }
}
