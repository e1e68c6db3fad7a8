/*
 * Abstract data-binding class for the automation_details layout that exposes seven views (three
 * TextViews, three ImageViews and an EditText) as final fields and keeps one
 * AutomationEmailViewModel variable. Each static factory ends in a ViewDataBinding call with
 * LayoutIds.automation_details and casts the result to this type. The overloads without a
 * component argument only fill in DataBindingUtil's default component. The class never assigns the
 * view model itself: setViewModel is abstract, and getViewModel returns whatever a subclass stored
 * in mViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationEmailViewModel;

public abstract class AutomationDetailsBinding2 extends androidx.databinding.ViewDataBinding {

    /**
     * Written only by a subclass's setViewModel and null until then, so getViewModel can return
     * null.
     */
    protected AutomationEmailViewModel mViewModel;
    @NonNull
    public final TextView mNameView;
    @NonNull
    public final ImageView mIconView;
    @NonNull
    public final ImageView mDeleteIcon;
    @NonNull

    public final ImageView mEditIcon;
    @NonNull

    public final EditText mInputField;
    @NonNull

    public final TextView mSummaryView;
    @NonNull

    public final TextView mHintView;

    /**
     * The view references arrive already resolved and stay fixed for the binding's lifetime.
     * _localFieldCount goes to ViewDataBinding as the number of observable slots a subclass may
     * register.
     */
    protected AutomationDetailsBinding2(Object _bindingComponent, View _root, int _localFieldCount,
                                        TextView nameView, ImageView iconView, ImageView deleteIcon, ImageView editIcon, EditText inputField,
                                        TextView summaryView, TextView hintView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mNameView = nameView;
        this.mIconView = iconView;
        this.mDeleteIcon = deleteIcon;
        this.mEditIcon = editIcon;
        this.mInputField = inputField;
        this.mSummaryView = summaryView;
        this.mHintView = hintView;
    }

    @NonNull
    public static AutomationDetailsBinding2 inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AutomationDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable Object component) {
        // A null root with attachToRoot false returns the inflated hierarchy unattached, so the
        // caller must add the root view to a parent itself.
        return ((AutomationDetailsBinding2) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.automation_details, null, false, component));
    }

    @NonNull
    public static AutomationDetailsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AutomationDetailsBinding2 inflate(@NonNull LayoutInflater inflater,
                                                    @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ((AutomationDetailsBinding2) androidx.databinding.ViewDataBinding
                .inflateInternal(inflater, LayoutIds.automation_details, root, attachToRoot, component));
    }

    @NonNull
    public static AutomationDetailsBinding2 bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AutomationDetailsBinding2 bind(@NonNull View view, @Nullable Object component) {
        // The cast fails with a ClassCastException if the binding produced for this view is of
        // another type.
        return ((AutomationDetailsBinding2) androidx.databinding.ViewDataBinding.bind(component, view, LayoutIds.automation_details));
    }

    public abstract void setViewModel(@Nullable AutomationEmailViewModel ViewModel);

    @Nullable
    public AutomationEmailViewModel getViewModel() {
        return mViewModel;
    }
}
