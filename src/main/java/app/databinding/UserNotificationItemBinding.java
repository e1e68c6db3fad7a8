/*
 * Abstract data-binding class for the user_notification_item layout. It exposes a CardView and a
 * LinearLayout as final fields and carries two variables: a UserNotificationViewObservable and a
 * CoroutineScope. The static inflate and bind overloads end in ViewDataBinding calls with
 * LayoutIds.user_notification_item and cast the result; the ones without a component fill in
 * DataBindingUtil's default. Both setters are abstract, so the view model and scope fields hold
 * whatever a subclass stored and are null before that.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable;

import kotlinx.coroutines.CoroutineScope;

public abstract class UserNotificationItemBinding extends androidx.databinding.ViewDataBinding {

    protected UserNotificationViewObservable mViewModel;
    /**
     * Nullable like the view model; getViewModelScope returns it unchanged, and this class never
     * assigns it.
     */
    protected CoroutineScope mViewModelScope;
    @NonNull
    public final CardView mCardView;
    @NonNull

    public final LinearLayout mLayout;

    /**
     * The two views arrive already resolved and stay fixed for the lifetime of the binding.
     */
    protected UserNotificationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                          CardView cardView, LinearLayout layout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mCardView = cardView;
        this.mLayout = layout;
    }

    @NonNull
    public static UserNotificationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable Object component) {
        // Inflated without a parent, so the caller must attach the returned root view itself.
        return ((UserNotificationItemBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.user_notification_item, null, false, component));
    }

    @NonNull
    public static UserNotificationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserNotificationItemBinding inflate(@NonNull LayoutInflater inflater,
                                                      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((UserNotificationItemBinding) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.user_notification_item, root, attachToRoot, component));
    }

    @NonNull
    public static UserNotificationItemBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static UserNotificationItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Works on a hierarchy already inflated from user_notification_item; the cast fails if the
        // binding made for that view is of another type.
        return ((UserNotificationItemBinding) androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.user_notification_item));
    }

    public abstract void setViewModel(@Nullable UserNotificationViewObservable ViewModel);

    @Nullable
    public UserNotificationViewObservable getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModelScope(@Nullable CoroutineScope ViewModelScope);

    @Nullable
    public CoroutineScope getViewModelScope() {
        return mViewModelScope;
    }
}
