/*
 * Holds the seven views of the automation status fragment layout, which are four text views and
 * three icons, plus a nullable status view model variable. Static factories either inflate that
 * layout or bind a view already inflated from it. The overloads without a component take the
 * default one from DataBindingUtil and delegate to the deprecated versions, which pass the layout
 * id to the data binding runtime. Setting the view model is left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationStatusViewModel;

public abstract class AutomationDetailsBinding4 extends ViewDataBinding {

    @Nullable
    protected AutomationStatusViewModel viewModel;

    @NonNull
    public final TextView label;

    @NonNull
    public final ImageView iconLeft;

    @NonNull
    public final ImageView iconRight;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    @NonNull
    public final TextView tertiaryText;

    @NonNull
    public final ImageView iconCenter;

    /**
     * The parameter order differs from the field declaration order: iconCenter comes fourth,
     * before the three texts. A subclass must therefore pass the views in this constructor order,
     * not in the order the fields are listed.
     */
    protected AutomationDetailsBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TextView label
        , ImageView iconLeft
        , ImageView iconRight
        , ImageView iconCenter
        , TextView primaryText
        , TextView secondaryText
        , TextView tertiaryText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
        this.iconLeft = iconLeft;
        this.iconRight = iconRight;
        this.iconCenter = iconCenter;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
        this.tertiaryText = tertiaryText;
    }
    public abstract void setViewModel(@Nullable AutomationStatusViewModel viewModel);
    /**
     * Returns the protected field as it stands; this class never writes it, so it is null until a
     * subclass assigns it.
     */
    @Nullable
    public AutomationStatusViewModel getViewModel() {
        return viewModel;
    }
    @NonNull
    public static AutomationDetailsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default binding component; a non-null root gives the view its layout params
        // and receives it only when attachToRoot is true.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AutomationDetailsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<AutomationDetailsBinding4>inflateInternal(inflater, com.quadaro.meistertask.R.layout.fragment_automation_status, root, attachToRoot, component);
    }

    @NonNull
    public static AutomationDetailsBinding4 inflate(@NonNull LayoutInflater inflater) {
        // Inflates with a null parent and attachToRoot false, so the caller must add the root view
        // to a container itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AutomationDetailsBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<AutomationDetailsBinding4>inflateInternal(inflater, com.quadaro.meistertask.R.layout.fragment_automation_status, null, false, component);
    }
    @NonNull
    public static AutomationDetailsBinding4 bind(@NonNull View view) {
        // Wraps an already inflated view using the default component rather than inflating a new
        // one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static AutomationDetailsBinding4 bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the runtime returning this layout's binding type for the
        // fragment_automation_status id passed here.
        return (AutomationDetailsBinding4)bind(component, view, com.quadaro.meistertask.R.layout.fragment_automation_status);
    }
    
}
