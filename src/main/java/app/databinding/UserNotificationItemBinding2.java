/*
 * Base binding for the user notification item layout, exposing a UserNotificationItemViewModel
 * variable whose application to views is left to subclasses. Every static factory resolves to
 * ViewDataBinding with the id adapter_usernotification_item. Overloads without a component
 * argument delegate to the component-taking ones, using DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationItemViewModel;

public abstract class UserNotificationItemBinding2 extends ViewDataBinding {
    protected UserNotificationItemViewModel viewModel;

    public UserNotificationItemViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * Subclasses supply how a model update is pushed to the views.
     */
    public abstract void setViewModel(UserNotificationItemViewModel userNotificationItemViewModel);

    protected UserNotificationItemBinding2(Object obj, View view, int i) {
        // The int is the number of observed slots the concrete binding registers.
        super(obj, view, i);
    }

    public static UserNotificationItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserNotificationItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        // z is the attach-to-parent flag handed on to the inflater.
        return (UserNotificationItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.adapter_usernotification_item, viewGroup, z, obj);
    }

    public static UserNotificationItemBinding2 inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserNotificationItemBinding2 inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching, so the caller places the root view
        // itself.
        return (UserNotificationItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.adapter_usernotification_item, null, false, obj);
    }

    @Deprecated
    public static UserNotificationItemBinding2 bind(View view, Object obj) {
        // Wraps an existing view of this layout rather than inflating anew.
        return (UserNotificationItemBinding2) ViewDataBinding.bind(obj, view, LayoutIds.adapter_usernotification_item);
    }

    public static UserNotificationItemBinding2 bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
