/*
 * Abstract data-binding base for a time-tracking member row: it exposes the row's avatar, its name
 * and detail text views and a divider, and holds one TimeTrackingMemberViewModel that only a
 * subclass can set. The static factories inflate the member item layout by id or bind an existing
 * view through ViewDataBinding, with the overloads lacking a component argument using
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.timetracking.adapter.TimeTrackingMemberViewModel;
import com.quadaro.meistertask.view.AvatarView;

public abstract class TimeTrackingMemberBinding extends ViewDataBinding {

    @Nullable
    protected TimeTrackingMemberViewModel viewModel;
    @NonNull
    public final AvatarView avatarView;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView nameView;
    @NonNull
    public final TextView detailView;
    /**
     * Argument order differs from field order: the divider comes last, after the two text views,
     * so callers must pass views in this sequence.
     */
    protected TimeTrackingMemberBinding(Object _bindingComponent, View _root, int _localFieldCount, AvatarView avatarView, TextView nameView, TextView detailView, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.nameView = nameView;
        this.detailView = detailView;
        this.divider = divider;
    }
    /**
     * Abstract, so storing the value is left to the subclass; the getter below reads the protected
     * field and returns null until something assigns it.
     */
    public abstract void setViewModel(@Nullable TimeTrackingMemberViewModel ViewModel);

    @Nullable
    public TimeTrackingMemberViewModel getViewModel() {
        return viewModel;
    }

    @Deprecated
    @NonNull
    public static TimeTrackingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Casts whatever binding ViewDataBinding creates for the member item layout; attachToRoot
        // decides whether the inflated row joins root.
        return (TimeTrackingMemberBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingMemberItem, root, attachToRoot, component);
    }
    @NonNull
    public static TimeTrackingMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimeTrackingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent is given, so the row comes back detached.
        return (TimeTrackingMemberBinding)ViewDataBinding.inflateInternal(inflater, LayoutIds.timeTrackingMemberItem, null, false, component);
    }
    @NonNull
    public static TimeTrackingMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    public static TimeTrackingMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static TimeTrackingMemberBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from the member item layout instead of inflating another.
        return (TimeTrackingMemberBinding)ViewDataBinding.bind(component, view, LayoutIds.timeTrackingMemberItem);
    }
}
