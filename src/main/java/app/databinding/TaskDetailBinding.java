/*
 * Exposes the views of the task_detail layout and holds its two bound variables, a click listener
 * and a TaskDetailViewModel. The public final view fields are filled once by the constructor. The
 * abstract setters are left to a subclass, and the getters return the protected fields those
 * setters store into. The bind and inflate overloads without a component argument pass the
 * library's default component to the deprecated overloads, which cast the library's result to this
 * type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quadaro.meistertask.LayoutIds;

public abstract class TaskDetailBinding extends ViewDataBinding {

    public final LinearLayout linearLayout;
    /**
     * Binding object for an included layout, so its views are reached through this object rather
     * than as direct fields of this class.
     */
    public final AttachmentsToggleBinding attachmentsToggle;
    public final CircularProgressIndicator progressIndicator;
    public final RecyclerView itemsList;
    public final ConstraintLayout containerLayout;
    public final TextView titleView;

    protected View.OnClickListener onClickListener;
    protected com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel viewModel;

    /**
     * The six views are assigned by position with no checks, so a subclass must pass them in
     * exactly this order.
     */
    protected TaskDetailBinding(Object _bindingComponent, View _root, int localFieldCount, LinearLayout linearLayout, AttachmentsToggleBinding attachmentsToggle
            , CircularProgressIndicator progressIndicator, RecyclerView itemsList, ConstraintLayout containerLayout, TextView titleView) {
        super(_bindingComponent, _root, localFieldCount);
        this.linearLayout = linearLayout;
        this.attachmentsToggle = attachmentsToggle;
        this.progressIndicator = progressIndicator;
        this.itemsList = itemsList;
        this.containerLayout = containerLayout;
        this.titleView = titleView;
    }

    public static TaskDetailBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskDetailBinding bind(View view, Object bindingComponent) {
        // The cast assumes task_detail is bound by a subclass of this class; any other result
        // throws ClassCastException.
        return (TaskDetailBinding)bind(bindingComponent, view, LayoutIds.task_detail);
    }

    public static TaskDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskDetailBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return (TaskDetailBinding)inflateInternal(inflater, LayoutIds.task_detail, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with a null parent and attachToRoot false, so the root is not attached and gets no
     * parent layout params.
     */
    public static TaskDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskDetailBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (TaskDetailBinding)inflateInternal(inflater, LayoutIds.task_detail, null, false, bindingComponent);
    }

    /**
     * Left to the subclass, which decides how a new listener reaches the views. getOnClickListener
     * only returns the protected field.
     */
    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    /**
     * As with the listener, getViewModel reflects whatever the subclass's setter stored into the
     * protected field.
     */
    public abstract void setViewModel(com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel viewModel);

    public com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel getViewModel() {
        return viewModel;
    }
}
