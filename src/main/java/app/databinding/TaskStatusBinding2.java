/*
 * Declares the binding for the task status item layout: a checkbox, a status name view and two
 * bindable values, isSelected and taskStatusNameRes. A subclass supplies the setters for those
 * values, while the getters here read the stored fields. Every static inflate and bind factory
 * resolves to LayoutIds.taskStatusItem. The overloads without a component pass DataBindingUtil's
 * default component, while the deprecated ones take the component explicitly.
 */
package app.databinding;

public abstract class TaskStatusBinding2 extends androidx.databinding.ViewDataBinding {

    public final com.google.android.material.checkbox.MaterialCheckBox taskCheckBox;
    public final android.widget.TextView taskStatusName;
    protected java.lang.Boolean isSelected;
    protected java.lang.Integer taskStatusNameRes;

    protected TaskStatusBinding2(final java.lang.Object _bindingComponent, final android.view.View _root,
            final int _localFieldCount, final com.google.android.material.checkbox.MaterialCheckBox taskCheckBox, final android.widget.TextView taskStatusName
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.taskCheckBox = taskCheckBox;
        this.taskStatusName = taskStatusName;
    }

    @Deprecated
    public static TaskStatusBinding2 inflate(final android.view.LayoutInflater inflater,
            final android.view.ViewGroup root, final boolean attachToRoot,
            final java.lang.Object bindingComponent) {
        // When attachToRoot is true, the inflated view is added to root. root may be null, as the
        // component-only overload shows.
        return androidx.databinding.ViewDataBinding.<TaskStatusBinding2>inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.taskStatusItem, root, attachToRoot, bindingComponent);
    }

    public static TaskStatusBinding2 inflate(final android.view.LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskStatusBinding2 inflate(final android.view.LayoutInflater inflater,
            final java.lang.Object bindingComponent) {
        // Inflates the view detached, with no parent and attachToRoot false, so the caller is
        // responsible for adding it.
        return androidx.databinding.ViewDataBinding.<TaskStatusBinding2>inflateInternal(inflater, com.quadaro.meistertask.LayoutIds.taskStatusItem, null, false, bindingComponent);
    }

    public static TaskStatusBinding2 inflate(final android.view.LayoutInflater inflater,
            final android.view.ViewGroup root, final boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static TaskStatusBinding2 bind(final android.view.View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskStatusBinding2 bind(final android.view.View view,
            final java.lang.Object bindingComponent) {
        // The cast assumes view was inflated from the taskStatusItem layout, because the base
        // lookup picks the binding class by that layout id.
        return (TaskStatusBinding2)androidx.databinding.ViewDataBinding.bind(bindingComponent, view, com.quadaro.meistertask.LayoutIds.taskStatusItem);
    }

    /**
     * Has no body here, so storing the value and any rebind is left to the subclass.
     */
    public abstract void setIsSelected(java.lang.Boolean IsSelected);

    public java.lang.Boolean getIsSelected() {
        return this.isSelected;
    }

    public abstract void setTaskStatusNameRes(java.lang.Integer TaskStatusNameRes);

    public java.lang.Integer getTaskStatusNameRes() {
        return this.taskStatusNameRes;
    }
}
