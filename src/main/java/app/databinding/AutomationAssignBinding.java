/*
 * Abstract data-binding holder for the automation assign layout: it keeps final references to five
 * of the layout's views and the current view model. The static factories either inflate the layout
 * or bind a view that already shows it, always through ViewDataBinding with
 * LayoutIds.automationAssign. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent() to the deprecated ones. A subclass supplies setViewModel,
 * and getViewModel only returns what ended up in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationAssignViewModel;

public abstract class AutomationAssignBinding extends ViewDataBinding {

    /**
     * Holds whatever the subclass's setViewModel stores; getViewModel returns it unchanged.
     */
    protected AutomationAssignViewModel mViewModel;

    public final AutoCompleteTextView assigneeInput;

    public final ImageView leadingIcon;

    public final TextView hintText;

    public final TextView titleText;

    public final ImageView trailingIcon;

    /**
     * The caller passes the views already found in the inflated layout, and _localFieldCount sizes
     * the slots ViewDataBinding keeps for observed objects.
     */
    protected AutomationAssignBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView titleText, ImageView leadingIcon, ImageView trailingIcon,
            AutoCompleteTextView assigneeInput, TextView hintText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leadingIcon = leadingIcon;
        this.trailingIcon = trailingIcon;
        this.assigneeInput = assigneeInput;
        this.hintText = hintText;
        this.titleText = titleText;
    }

    public abstract void setViewModel(AutomationAssignViewModel viewModel);

    public AutomationAssignViewModel getViewModel() {
        return mViewModel;
    }

    public static AutomationAssignBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationAssignBinding inflate(LayoutInflater inflater,
            ViewGroup root, boolean attachToRoot,
            Object component) {
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.automationAssign, root, attachToRoot, component);
    }

    public static AutomationAssignBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationAssignBinding inflate(LayoutInflater inflater,
            Object component) {
        // The null parent and false flag leave the new view unattached, and no parent layout
        // params are applied to its root.
        return ViewDataBinding.inflateInternal(inflater, LayoutIds.automationAssign, null, false, component);
    }

    /**
     * Reuses a view inflated elsewhere, which has to be the root of the automation assign layout.
     */
    public static AutomationAssignBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationAssignBinding bind(View view, Object component) {
        return ViewDataBinding.bind(component, view, LayoutIds.automationAssign);
    }
}
