/*
 * Abstract base for the user-notification list layout binding. It exposes the recycler view and
 * its SwipeRefreshLayout, and holds the current UserNotificationListViewModel, which subclasses
 * set through the abstract setViewModel. Static bind and inflate overloads without a component use
 * DataBindingUtil's default component and forward to the variants that pass
 * LayoutIds.userNotificationList to ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.usernotifications.viewmodel.UserNotificationListViewModel;

public abstract class UserNotificationListBinding extends androidx.databinding.ViewDataBinding {

    public final RecyclerView recyclerView;
    public final SwipeRefreshLayout refreshLayout;
    /**
     * Protected so a subclass's setViewModel can assign it; getViewModel returns null until the
     * first assignment.
     */
    protected UserNotificationListViewModel viewModel;

    protected UserNotificationListBinding(Object bindingComponent, View root, int localFieldCount, RecyclerView recyclerView, SwipeRefreshLayout refreshLayout) {
        super(bindingComponent, root, localFieldCount);
        this.recyclerView = recyclerView;
        this.refreshLayout = refreshLayout;
    }

    public static UserNotificationListBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public static UserNotificationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    public UserNotificationListViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setViewModel(UserNotificationListViewModel viewModel);

    @Deprecated
    public static UserNotificationListBinding bind(View view, Object component) {
        // Resolves the binding for a view already inflated from the notification-list layout and
        // casts it to this base type.
        return (UserNotificationListBinding)androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.userNotificationList);
    }

    @Deprecated
    public static UserNotificationListBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        // With attachToParent true the root is added to parent during inflation; with false parent
        // only supplies layout params.
        return (UserNotificationListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.userNotificationList, parent, attachToParent, component);
    }

    public static UserNotificationListBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static UserNotificationListBinding inflate(LayoutInflater inflater, Object component) {
        // A null parent with false leaves the inflated root detached, so the caller must add it to
        // a parent.
        return (UserNotificationListBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, LayoutIds.userNotificationList, null, false, component);
    }
}
