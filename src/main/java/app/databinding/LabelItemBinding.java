/*
 * Binds a label row layout, with an action button, text, icon, separator, selection indicator,
 * divider and a constraint Barrier, to a TaskLabelViewObservable plus a last-selected flag. The
 * static factories inflate LayoutIds.labelItem or wrap an existing view. The short overloads add
 * the default binding component and delegate to the deprecated overloads. The two abstract setters
 * are left to a subclass, while the getters read the protected fields directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import ui.labels.TaskLabelViewObservable;

public abstract class LabelItemBinding extends ViewDataBinding {
    public final ConstraintLayout rootLayout;
    public final ImageButton labelActionButton;
    public final Barrier endBarrier;
    public final View labelSeparator;
    public final View labelSelectedIndicator;
    public final TextView labelText;
    public final ImageView labelIcon;
    public final View labelDivider;
    /**
     * A boxed Boolean, so it can hold null as well as true or false. It is not assigned in this
     * class, so it starts as null.
     */
    protected Boolean mIsLastSelected;
    /**
     * The label entity for this row. It stays null until a subclass or same-package code stores
     * one.
     */
    protected TaskLabelViewObservable mLabelViewEntity;
    /**
     * Stores the eight view references handed in by the caller. localFieldCount goes unchanged to
     * ViewDataBinding.
     */
    protected LabelItemBinding(final Object bindingComponent, final View root,
            final int localFieldCount, final ConstraintLayout rootLayout,
            final ImageButton labelActionButton, final Barrier endBarrier,
            final View labelSeparator, final View labelSelectedIndicator, final TextView labelText,
            final ImageView labelIcon, final View labelDivider) {
        super(bindingComponent, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.labelActionButton = labelActionButton;
        this.endBarrier = endBarrier;
        this.labelSeparator = labelSeparator;
        this.labelSelectedIndicator = labelSelectedIndicator;
        this.labelText = labelText;
        this.labelIcon = labelIcon;
        this.labelDivider = labelDivider;
    }

    public abstract void setIsLastSelected(Boolean isLastSelected);

    public Boolean getIsLastSelected() {
        return mIsLastSelected;
    }

    public abstract void setLabelViewEntity(TaskLabelViewObservable labelViewEntity);

    public TaskLabelViewObservable getLabelViewEntity() {
        return mLabelViewEntity;
    }

    /**
     * Uses the default binding component. attachToParent chooses between adding the row to parent
     * at once and leaving that to the caller, as a list adapter typically does.
     */
    public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates the row with no parent and leaves it detached.
     */
    public static LabelItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    @Deprecated
    public static LabelItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object bindingComponent) {
        return (LabelItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.labelItem, parent, attachToParent, bindingComponent);
    }
    @Deprecated
    public static LabelItemBinding inflate(LayoutInflater inflater, Object bindingComponent) {
        return (LabelItemBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.labelItem, null, false, bindingComponent);
    }
    /**
     * Wraps an already inflated label row using the default component.
     */
    public static LabelItemBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LabelItemBinding bind(View view, Object bindingComponent) {
        return (LabelItemBinding)ViewDataBinding.bind(bindingComponent, view, LayoutIds.labelItem);
    }
}
