/*
 * Declares the view handles of the subtask_button layout and two bindable variables, a click
 * listener and a SubtaskItemViewModel. Static factories inflate or bind that layout and cast the
 * result to this type. The setters are abstract, so the concrete binding decides how each value
 * reaches the views. The getters only return the stored field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.SubtaskItemViewModel;

public abstract class SubtaskButtonBinding extends ViewDataBinding {

    @Nullable
    public final MaterialButton actionButton;

    @NonNull
    public final ImageView iconView;

    @NonNull
    public final TextView labelView;

    @Bindable
    protected OnClickListener clickListener;

    @Bindable
    protected SubtaskItemViewModel subtaskInfo;

    protected SubtaskButtonBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton actionButton, ImageView iconView, TextView labelView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @Nullable
    public OnClickListener getOnClickListener() {
        return clickListener;
    }

    public abstract void setOnClickListener(@Nullable OnClickListener clickListener);

    /**
     * Returns the subtaskInfo field as stored, which is null until a value has been set.
     */
    @Nullable
    public SubtaskItemViewModel getSubtaskInfoObservable() {
        return subtaskInfo;
    }

    public abstract void setSubtaskInfoObservable(@Nullable SubtaskItemViewModel subtaskInfo);

    /**
     * Uses the default component and attaches under root only when attachToRoot is true.
     */
    @NonNull
    public static SubtaskButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubtaskButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (SubtaskButtonBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.subtask_button, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent, so the caller must add getRoot() to the hierarchy.
     */
    @NonNull
    public static SubtaskButtonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static SubtaskButtonBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (SubtaskButtonBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.subtask_button, null, false, component);
    }

    /**
     * The view must come from subtask_button, since the result is cast to this type.
     */
    public static SubtaskButtonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SubtaskButtonBinding bind(@NonNull View view, @Nullable Object component) {
        return (SubtaskButtonBinding)ViewDataBinding.bind(component, view, LayoutIds.subtask_button);
    }
}
