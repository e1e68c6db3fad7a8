/*
 * Base binding for the hint button item layout, holding a HintButtonViewModel that concrete
 * subclasses apply to the views. All static inflate and bind overloads end in ViewDataBinding with
 * the id adapter_task_detail_hint_button. The overloads without a component argument supply
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.adapter.HintButtonViewModel;

public abstract class TaskDetailItemBinding3 extends ViewDataBinding {
    protected HintButtonViewModel viewModel;

    public HintButtonViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Subclasses decide how a new model reaches the views; getViewModel only returns the protected
     * field.
     */
    public abstract void setViewModel(HintButtonViewModel hintButtonViewModel);

    protected TaskDetailItemBinding3(Object obj, View view, int i) {
        // The int is the number of observed slots the subclass uses.
        super(obj, view, i);
    }

    public static TaskDetailItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskDetailItemBinding3 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is the attach-to-parent flag; with false, the parent only supplies layout parameters.
        return (TaskDetailItemBinding3) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.adapter_task_detail_hint_button, viewGroup, z, obj);
    }

    public static TaskDetailItemBinding3 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskDetailItemBinding3 inflate(LayoutInflater layoutInflater, Object obj) {
        // With no parent, the inflated view is returned unattached.
        return (TaskDetailItemBinding3) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.adapter_task_detail_hint_button, null, false, obj);
    }

    @Deprecated
    public static TaskDetailItemBinding3 bind(View view, Object obj) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (TaskDetailItemBinding3) ViewDataBinding.bind(obj, view, LayoutIds.adapter_task_detail_hint_button);
    }

    public static TaskDetailItemBinding3 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
