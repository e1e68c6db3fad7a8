/*
 * Base binding for the info snackbar layout. It holds the layout's views and seven bindable values
 * (resource ids, message arguments and a close-button flag) but leaves every setter to a subclass.
 * Callers get an instance from inflate or bind, which resolve LayoutIds.infoSnackbar and cast the
 * library's binding to this type. The overloads without a component pass the default one from
 * DataBindingUtil. The getters only read back the protected fields, which stay null until
 * something assigns them.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.view.snackbar.InfoSnackbar;

public abstract class InfoSnackbarBinding extends ViewDataBinding {

    public final TextView actionMessageView;
    public final MaterialButton actionButton;
    @NonNull
    public final ConstraintLayout rootLayout;
    public final ImageView imageView;
    public final ImageButton closeButton;
    @NonNull
    public final TextView messageView;
    @NonNull
    public final TextView titleView;

    /**
     * These values are boxed, so null can stand for "not bound yet". The same holds for every
     * bindable field below.
     */
    @Bindable
    protected Integer actionMessageRes;
    @Bindable
    protected Integer buttonTextRes;
    @Bindable
    protected Integer iconRes;
    @Bindable
    protected InfoSnackbar.MessageArguments messageArgument;
    @Bindable
    protected Integer messageRes;
    @Bindable
    protected Integer titleRes;
    @Bindable
    protected Boolean useIconCloseButton;

    /**
     * fieldCount is the number of observable slots a subclass tracks. The views are stored as
     * passed, and because the fields are final a different layout needs a new binding.
     */
    protected InfoSnackbarBinding(Object component, View root, int fieldCount,
                                  TextView actionMessageView, MaterialButton actionButton,
                                  ConstraintLayout rootLayout, ImageView imageView, ImageButton closeButton,
                                  TextView messageView, TextView titleView) {
        super(component, root, fieldCount);
        this.actionMessageView = actionMessageView;
        this.actionButton = actionButton;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.closeButton = closeButton;
        this.messageView = messageView;
        this.titleView = titleView;
    }

    /**
     * Each setter has no body here; the concrete binding decides how the value is stored and when
     * the views refresh.
     */
    public abstract void setActionMessageRes(@Nullable Integer actionMessageRes);

    @Nullable
    public Integer getActionMessageRes() {
        return actionMessageRes;
    }

    public abstract void setButtonTextRes(@Nullable Integer buttonTextRes);

    @Nullable
    public Integer getButtonTextRes() {
        return buttonTextRes;
    }

    public abstract void setIconRes(@Nullable Integer iconRes);

    @Nullable
    public Integer getIconRes() {
        return iconRes;
    }

    public abstract void setMessageArgument(@Nullable InfoSnackbar.MessageArguments messageArgument);

    @Nullable
    public InfoSnackbar.MessageArguments getMessageArgument() {
        return messageArgument;
    }

    public abstract void setMessageRes(@Nullable Integer messageRes);

    @Nullable
    public Integer getMessageRes() {
        return messageRes;
    }

    public abstract void setTitleRes(@Nullable Integer titleRes);

    @Nullable
    public Integer getTitleRes() {
        return titleRes;
    }

    public abstract void setUseIconCloseButton(@Nullable Boolean useIconCloseButton);

    @Nullable
    public Boolean getUseIconCloseButton() {
        return useIconCloseButton;
    }

    @NonNull
    public static InfoSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must place the returned
        // root view in a container.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // inflateInternal inflates LayoutIds.infoSnackbar and returns the binding built for that
        // layout. The cast expects this class or a subclass.
        return (InfoSnackbarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.infoSnackbar, null, false, component);
    }

    @NonNull
    public static InfoSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoSnackbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                              boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true the inflated view is added to root. With false, root only shapes
        // how the view is inflated.
        return (InfoSnackbarBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.infoSnackbar, root, attachToRoot, component);
    }

    @NonNull
    public static InfoSnackbarBinding bind(@NonNull View view) {
        // Binds a view that is already inflated instead of creating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static InfoSnackbarBinding bind(@NonNull View view, Object component) {
        // The layout id tells the library which binding class to build for the view.
        return (InfoSnackbarBinding) ViewDataBinding.bind(component, view, LayoutIds.infoSnackbar);
    }
}
