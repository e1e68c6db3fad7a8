/*
 * Declares the binding type for the email verification layout and holds its view model, which a
 * concrete subclass applies in setViewModel. The static inflate and bind methods all reach
 * ViewDataBinding with ResourceDefaults.emailVerificationLayout. The overloads without a component
 * argument forward DataBindingUtil's default component. Each result is cast, so it must be a
 * binding of this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.emailverification.view.EmailVerificationViewModel;

public abstract class EmailVerificationBinding extends ViewDataBinding {

    /**
     * Written by the subclass's setViewModel; getViewModel only reads it and returns null until a
     * model is set.
     */
    @Nullable
    protected EmailVerificationViewModel viewModel;

    protected EmailVerificationBinding(Object _bindingComponent, View _root, int localFieldCount) {
        super(_bindingComponent, _root, localFieldCount);
    }

    public abstract void setViewModel(@Nullable EmailVerificationViewModel viewModel);

    @Nullable
    public EmailVerificationViewModel getViewModel() {
        return this.viewModel;
    }

    @NonNull
    @Deprecated
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root; with false root only supplies
        // layout parameters.
        return (EmailVerificationBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.emailVerificationLayout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached and gets no parent layout parameters.
        return (EmailVerificationBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.emailVerificationLayout, null, false, component);
    }

    @NonNull
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EmailVerificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EmailVerificationBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; ViewDataBinding.bind picks the binding class from
        // the layout id.
        return (EmailVerificationBinding) ViewDataBinding.bind(component, view, ResourceDefaults.emailVerificationLayout);
    }

    public static EmailVerificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
