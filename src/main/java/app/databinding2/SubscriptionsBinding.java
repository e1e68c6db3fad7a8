/*
 * Declares the typed view handle for the subscriptions layout: its tab layout, its view pager and
 * a nullable FeaturesViewModel slot. Every bind and inflate overload ends in the two-argument bind
 * or the four-argument inflate. Those hand ResourceDefaults.subscriptionsLayout to the data
 * binding library and cast the result to this type. SubscriptionsBindingImpl supplies
 * setViewModel.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.subscriptions.fragments.FeaturesViewModel;

public abstract class SubscriptionsBinding extends ViewDataBinding {
    public final TabLayout tabLayout;
    public final ViewPager2 viewPager;
    protected FeaturesViewModel viewModel;

    /**
     * Takes the tab layout before the view pager; the subclass passes slots 2 and 1 in that order.
     */
    protected SubscriptionsBinding(Object _bindingComponent, View _root, int _localFieldCount, TabLayout tabLayout, ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @NonNull
    public static SubscriptionsBinding bind(@NonNull View root) {
        // Delegates with the library's default component.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public FeaturesViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The shown implementation only stores the model in the field that getViewModel returns.
     */
    public abstract void setViewModel(@Nullable FeaturesViewModel featuresViewModel);

    @Deprecated
    @NonNull
    public static SubscriptionsBinding bind(@NonNull View root, @Nullable Object _bindingComponent) {
        return (SubscriptionsBinding) ViewDataBinding.bind(_bindingComponent, root, ResourceDefaults.subscriptionsLayout);
    }

    @NonNull
    public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Inflates subscriptionsLayout and casts the result; the short overloads end here.
        return (SubscriptionsBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.subscriptionsLayout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SubscriptionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes no parent and false for attaching, so the returned root has no parent yet.
        return (SubscriptionsBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.subscriptionsLayout, null, false, component);
    }
}
