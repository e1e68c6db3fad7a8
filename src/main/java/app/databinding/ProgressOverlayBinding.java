/*
 * Binds the progress overlay layout, exposing its progress bar and two variables, isTransparentBg
 * and shouldShow, which the concrete subclass sets through the abstract setters. Static factories
 * either inflate the layout or bind an existing view from it. Overloads without a component use
 * DataBindingUtil's default component and delegate to the deprecated versions carrying an explicit
 * one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressOverlayBinding extends ViewDataBinding {

    /**
     * A boxed Boolean, so null is possible as well as true and false.
     */
    @Nullable
    protected Boolean isTransparentBg;

    /**
     * An ObservableBoolean, so its value can change in place after setShouldShow has stored the
     * reference.
     */
    @Nullable
    protected ObservableBoolean shouldShow;

    @NonNull
    public final ProgressBar progressBar;

    /**
     * The progress bar is the only view handed over by the subclass and is kept as a final
     * reference.
     */
    protected ProgressOverlayBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar progressBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
    }
    /**
     * Both setters are abstract, and this class never assigns either field, so the getters return
     * null until a subclass does.
     */
    public abstract void setIsTransparentBg(@Nullable Boolean isTransparentBg);
    @Nullable
    public Boolean getIsTransparentBg() {
        return isTransparentBg;
    }
    public abstract void setShouldShow(@Nullable ObservableBoolean shouldShow);
    @Nullable
    public ObservableBoolean getShouldShow() {
        return shouldShow;
    }
    @NonNull
    public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // A non-null root supplies layout params; the overlay is added to root only when
        // attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ProgressOverlayBinding>inflateInternal(inflater, com.quadaro.meistertask.R.layout.progress_overlay, root, attachToRoot, component);
    }

    @NonNull
    public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates unattached with no parent, using the default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressOverlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<ProgressOverlayBinding>inflateInternal(inflater, com.quadaro.meistertask.R.layout.progress_overlay, null, false, component);
    }
    @NonNull
    public static ProgressOverlayBinding bind(@NonNull View view) {
        // Binds an already inflated overlay view with the default component instead of inflating a
        // new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ProgressOverlayBinding bind(@NonNull View view, @Nullable Object component) {
        return (ProgressOverlayBinding)bind(component, view, com.quadaro.meistertask.R.layout.progress_overlay);
    }
    
}
