package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;

/**
 * Base binding type for the web view layout that exposes its title, image and web view to callers;
 * it has no view model. The concrete subclass supplies the three views in its constructor. The
 * static inflate and bind methods go through ViewDataBinding with ResourceDefaults.webViewLayout.
 * The overloads without a component argument forward DataBindingUtil's default component.
 */
public abstract class WebViewBinding extends ViewDataBinding {

    /**
     * These view fields are filled in constructor parameter order; WebViewLayoutBinding passes
     * slots 1, 3 and 2.
     */
    @NonNull
    public final TextView titleView;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final WebView webView;

    protected WebViewBinding(Object _bindingComponent, View _root, int localFieldCount, TextView titleView, ImageView imageView, WebView webView) {
        super(_bindingComponent, _root, localFieldCount);
        this.titleView = titleView;
        this.imageView = imageView;
        this.webView = webView;
    }

    @NonNull
    @Deprecated
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The cast assumes the layout resolves to a WebViewBinding subclass; root gets the view
        // only when attachToRoot is true.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.webViewLayout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent, so the view is detached and has no parent layout parameters.
        return (WebViewBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.webViewLayout, null, false, component);
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the component-taking overload with the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static WebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WebViewBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated, choosing the binding class by layout id.
        return (WebViewBinding) ViewDataBinding.bind(component, view, ResourceDefaults.webViewLayout);
    }

    public static WebViewBinding bind(@NonNull View view) {
        // Forwards to the component-taking overload with the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
