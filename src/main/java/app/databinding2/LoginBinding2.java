/*
 * Abstract binding for the login layout. It exposes fifteen views as final fields and holds two
 * variables, a PasswordVisibilityBinding view model and a BackendEnvironmentStore, that subclasses
 * set through the abstract setters. The constructor only stores the views it receives in parameter
 * order, so a subclass must cast each mapped slot to the matching type. Static factories inflate
 * or bind the ResourceDefaults.login layout. The short overloads pass the default
 * DataBindingComponent to the deprecated ones, whose casts rely on the layout's binding class
 * extending LoginBinding2.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.login.PasswordVisibilityBinding;
import com.quadaro.meisterkit.login.SignView;
import com.quadaro.meisterkit.login.WebLoginView;
import com.quadaro.meisterkit.login.staging.BackendEnvironmentStore;
import com.quadaro.meisterkit.login.view.CirclePageIndicator;

public abstract class LoginBinding2 extends ViewDataBinding {

    @NonNull
    public final RelativeLayout relativeLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final View dividerView;
    /**
     * BackendLoginBinding gives this button the listener that calls onHidePasswordClick.
     */
    @NonNull
    public final Button nextButton;
    /**
     * BackendLoginBinding gives this button the listener that calls onShowPasswordClick.
     */
    @NonNull
    public final Button backButton;
    @NonNull
    public final LinearLayout buttonLayout;
    /**
     * BackendLoginBinding writes the backend environment name here and hides the view on a full
     * invalidation.
     */
    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final ViewPager viewPager;
    @NonNull
    public final CirclePageIndicator pageIndicator;
    @NonNull
    public final SignView signView;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView helpImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final WebLoginView webLoginView;
    /**
     * Set only by subclass setters; the getters return whatever was last assigned, including null.
     */
    protected PasswordVisibilityBinding viewModel;
    protected BackendEnvironmentStore backendProvider;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed slots exist;
     * BackendLoginBinding passes 2.
     */
    protected LoginBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                            RelativeLayout relativeLayout,
                            ScrollView scrollView, View dividerView, Button nextButton, Button backButton,
                            LinearLayout buttonLayout, TextView titleText, ImageView logoImage, ViewPager viewPager,
                            CirclePageIndicator pageIndicator, SignView signView, LinearLayout contentLayout, ImageView helpImage,
                            LinearLayout footerLayout, WebLoginView webLoginView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.relativeLayout = relativeLayout;
        this.scrollView = scrollView;
        this.dividerView = dividerView;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.buttonLayout = buttonLayout;
        this.titleText = titleText;
        this.logoImage = logoImage;
        this.viewPager = viewPager;
        this.pageIndicator = pageIndicator;
        this.signView = signView;
        this.contentLayout = contentLayout;
        this.helpImage = helpImage;
        this.footerLayout = footerLayout;
        this.webLoginView = webLoginView;
    }

    /**
     * In BackendLoginBinding both setters also set a dirty bit and request a rebind, which is how
     * a new value reaches the views.
     */
    public abstract void setViewModel(@Nullable PasswordVisibilityBinding viewModel);
    public abstract void setBackendProvider(@Nullable BackendEnvironmentStore backendProvider);
    @Nullable
    public BackendEnvironmentStore getBackendProvider() {
        return backendProvider;
    }
    @Nullable
    public PasswordVisibilityBinding getViewModel() {
        return viewModel;
    }
    @NonNull
    public static LoginBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static LoginBinding2 bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static LoginBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast relies on the binding class chosen for the login layout extending
        // LoginBinding2.
        return (LoginBinding2) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.login, root, attachToRoot, component);
    }
    @Deprecated
    public static LoginBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent and false leave the returned view detached.
        return (LoginBinding2) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.login, null, false, component);
    }
    @Deprecated
    public static LoginBinding2 bind(@NonNull View view, @Nullable Object component) {
        // Binds an already inflated view instead of inflating.
        return (LoginBinding2) ViewDataBinding.bind(component, view, ResourceDefaults.login);
    }
}
