/*
 * Abstract binding for the onboarding layout that exposes one FrameLayout and holds an
 * OnboardingViewModel set through the abstract setViewModel. The getter returns the protected
 * field as a subclass last set it. Static factories inflate or bind the
 * ResourceDefaults.onboarding layout. The short overloads supply the default DataBindingComponent,
 * and the deprecated ones cast the result to this type.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.onboarding.OnboardingViewModel;

public abstract class OnboardingBinding extends ViewDataBinding {

    /**
     * OnboardingDetailBinding reads this at click time in its close callback rather than copying
     * it into views.
     */
    protected OnboardingViewModel viewModel;
    @NonNull
    public final FrameLayout frameLayout;

    protected OnboardingBinding(Object _bindingComponent, View _root, int _localFieldCount,
                             FrameLayout frameLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
    }

    public abstract void setViewModel(@Nullable OnboardingViewModel viewModel);
    @Nullable
    public OnboardingViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static OnboardingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding class chosen for the onboarding layout extending
        // OnboardingBinding.
        return (OnboardingBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.onboarding, root, attachToRoot, component);
    }
    @Deprecated
    public static OnboardingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the returned view detached.
        return (OnboardingBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.onboarding, null, false, component);
    }
    @Deprecated
    public static OnboardingBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating.
        return (OnboardingBinding) ViewDataBinding.bind(component, view, ResourceDefaults.onboarding);
    }
}
