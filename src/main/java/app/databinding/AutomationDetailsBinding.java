/*
 * Abstract binding base for the fragment_automation_duedate layout: it holds seven views as public
 * final fields and an AutomationDueDateViewModel variable whose setter a subclass supplies. Every
 * inflate and bind overload ends in a ViewDataBinding call with that layout id and casts the
 * result to this type. The overloads without a component pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel;

public abstract class AutomationDetailsBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final TextView subtitleView;
    public final ImageView iconView;
    public final ImageView trailingIcon;
    public final ImageView badgeIcon;
    public final TextView valueView;
    public final TextView detailView;
    public final TextView counterView;

    // variables
    protected AutomationDueDateViewModel viewModel;

    /**
     * _localFieldCount goes straight to ViewDataBinding and sets how many observed local fields
     * the subclass may register.
     */
    protected AutomationDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TextView subtitleView,
        ImageView iconView,
        ImageView trailingIcon,
        ImageView badgeIcon,
        TextView valueView,
        TextView detailView,
        TextView counterView
    ) {
        super(_bindingComponent, _root, _localFieldCount);


        this.subtitleView = subtitleView;
        this.iconView = iconView;
        this.trailingIcon = trailingIcon;
        this.badgeIcon = badgeIcon;
        this.valueView = valueView;
        this.detailView = detailView;
        this.counterView = counterView;
    }

    /**
     * The subclass stores the model in viewModel so that getViewModel can return it; until that
     * happens, getViewModel returns null.
     */
    public abstract void setViewModel(AutomationDueDateViewModel ViewModel);
    public AutomationDueDateViewModel getViewModel() {
        return viewModel;
    }
    public static AutomationDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationDetailsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (AutomationDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quadaro.meistertask.R.layout.fragment_automation_duedate, root, attachToRoot, component);
    }

    public static AutomationDetailsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationDetailsBinding inflate(LayoutInflater inflater, Object component) {
        // With no parent and no attaching, the caller must add the returned root view to a
        // hierarchy itself.
        return (AutomationDetailsBinding)androidx.databinding.ViewDataBinding.inflateInternal(inflater, com.quadaro.meistertask.R.layout.fragment_automation_duedate, null, false, component);
    }

    public static AutomationDetailsBinding bind(View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationDetailsBinding bind(View view, Object component) {
        return (AutomationDetailsBinding)androidx.databinding.ViewDataBinding.bind(component, view, com.quadaro.meistertask.R.layout.fragment_automation_duedate);
    }
}
