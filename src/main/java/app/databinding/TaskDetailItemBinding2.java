/*
 * Declares the view fields and factory methods for the adapter_task_detail_subscribers layout,
 * which has an icon view and a linear item layout bound to a PeopleViewModel. Each non-deprecated
 * factory forwards to a deprecated overload with DataBindingUtil's default component. Those
 * overloads call ViewDataBinding.inflateInternal or bind with the layout id and cast the result to
 * this type. Subclasses supply setViewModel, and getViewModel returns the protected mViewModel
 * field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.PeopleViewModel;

public abstract class TaskDetailItemBinding2 extends ViewDataBinding {

    public final ImageView iconView;
    public final LinearLayout itemLayout;
    protected PeopleViewModel mViewModel;

    /**
     * Keeps the two view references handed over by the subclass constructor in final public
     * fields.
     */
    protected TaskDetailItemBinding2(Object _bindingComponent, View _root, int _localFieldCount, ImageView iconView, LinearLayout itemLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconView = iconView;
        this.itemLayout = itemLayout;
    }

    public static TaskDetailItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static TaskDetailItemBinding2 inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TaskDetailItemBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskDetailItemBinding2 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
        Object bindingComponent) {
        // Inflates the layout through the data-binding machinery, optionally attaching it to root,
        // and casts the binding it produces.
        return (TaskDetailItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_task_detail_subscribers, root, attachToRoot, bindingComponent);
    }

    @Deprecated
    public static TaskDetailItemBinding2 inflate(LayoutInflater inflater, Object bindingComponent) {
        // With no parent and no attach, the view is inflated standalone.
        return (TaskDetailItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.adapter_task_detail_subscribers, null, false, bindingComponent);
    }

    @Deprecated
    public static TaskDetailItemBinding2 bind(@NonNull View view, Object bindingComponent) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (TaskDetailItemBinding2) ViewDataBinding.bind(bindingComponent, view, LayoutIds.adapter_task_detail_subscribers);
    }

    public abstract void setViewModel(@Nullable PeopleViewModel viewModel);
    @Nullable
    public PeopleViewModel getViewModel() {
        return mViewModel;
    }
}
