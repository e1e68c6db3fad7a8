/*
 * Binds the greeting row of the user notification list, exposing its root linear layout and a
 * nullable daily quote view model. Static factories either inflate that layout or bind a view
 * already inflated from it. Overloads without a component use DataBindingUtil's default and
 * delegate to the deprecated versions that carry an explicit component. The concrete subclass
 * implements setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.DailyQuoteViewModel;

public abstract class UserNotificationsBinding extends ViewDataBinding {

    @Nullable
    protected DailyQuoteViewModel viewModel;

    @NonNull
    public final LinearLayout layout;

    /**
     * Stores the layout view passed by the subclass as a final reference; the view model is not
     * part of construction.
     */
    protected UserNotificationsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout layout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.layout = layout;
    }
    public abstract void setViewModel(@Nullable DailyQuoteViewModel viewModel);
    /**
     * Returns the protected field; this class never assigns it, so it is null until a subclass
     * does.
     */
    @Nullable
    public DailyQuoteViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static UserNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params; the row is added to root only when attachToRoot
        // is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<UserNotificationsBinding>inflateInternal(inflater, com.quadaro.meistertask.R.layout.adapter_usernotification_greeting, root, attachToRoot, component);
    }

    @NonNull
    public static UserNotificationsBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserNotificationsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<UserNotificationsBinding>inflateInternal(inflater, com.quadaro.meistertask.R.layout.adapter_usernotification_greeting, null, false, component);
    }
    @NonNull
    public static UserNotificationsBinding bind(@NonNull View view) {
        // Wraps an already inflated greeting view with the default component instead of inflating
        // a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static UserNotificationsBinding bind(@NonNull View view, @Nullable Object component) {
        return (UserNotificationsBinding)bind(component, view, com.quadaro.meistertask.R.layout.adapter_usernotification_greeting);
    }
    
}
