/*
 * Declares the card, divider, content and title views of the task_card layout, plus three bindable
 * values: an alpha, a first-in-list flag and a ListItemEntity. Static factories inflate or bind
 * that layout and cast the result to this type. Getters return the stored fields. The abstract
 * setters leave it to the concrete binding to apply each value to the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.quadaro.meistertask.LayoutIds;

import com.quadaro.meistertask.features.projectlist.model.ListItemEntity;

public abstract class TaskCardBinding2 extends ViewDataBinding {

    @NonNull
    public final MaterialCardView cardView;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final View footerDivider;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final View topDivider;

    /**
     * Boxed types, so alpha and isFirstInList are null until set, and unboxing them without a
     * check would throw a NullPointerException.
     */
    @Bindable
    protected Float alpha;

    @Bindable
    protected Boolean isFirstInList;

    @Bindable
    protected ListItemEntity viewEntity;

    /**
     * The view parameters come in a different order from the fields, with footerDivider before
     * contentLayout, so arguments must follow this parameter list.
     */
    protected TaskCardBinding2(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialCardView cardView, View bottomDivider, View footerDivider, ConstraintLayout contentLayout,
        TextView titleView, View topDivider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardView = cardView;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
        this.contentLayout = contentLayout;
        this.titleView = titleView;
        this.topDivider = topDivider;
    }

    @Nullable
    public Float getAlpha() {
        return alpha;
    }

    public abstract void setAlpha(@Nullable Float alpha);

    @Nullable
    public Boolean getIsFirstInList() {
        return isFirstInList;
    }

    public abstract void setIsFirstInList(@Nullable Boolean isFirstInList);

    @Nullable
    public ListItemEntity getViewEntity() {
        return viewEntity;
    }

    public abstract void setViewEntity(@Nullable ListItemEntity viewEntity);

    /**
     * Uses the default component and attaches to root only when attachToRoot is true.
     */
    @NonNull
    public static TaskCardBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskCardBinding2 inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (TaskCardBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.task_card, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and no attachment, so the caller places getRoot() itself.
     */
    @NonNull
    public static TaskCardBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TaskCardBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (TaskCardBinding2)ViewDataBinding.inflateInternal(inflater, LayoutIds.task_card, null, false, component);
    }

    /**
     * Expects a view inflated from task_card, since the result is cast to this type.
     */
    public static TaskCardBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TaskCardBinding2 bind(@NonNull View view, @Nullable Object component) {
        return (TaskCardBinding2)ViewDataBinding.bind(component, view, LayoutIds.task_card);
    }
}
