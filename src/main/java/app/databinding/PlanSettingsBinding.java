/*
 * Abstract binding for the planSettings layout. It exposes its layouts, buttons, icons, dividers
 * and texts as public final fields and holds a click listener and a SettingsPlanViewModel that
 * subclasses apply through the abstract setters. The short inflate and bind overloads add
 * DataBindingUtil's default component and delegate to the deprecated overloads. Those inflate or
 * bind LayoutIds.planSettings and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.settings.plan.SettingsPlanViewModel;

public abstract class PlanSettingsBinding extends ViewDataBinding {
    public final MaterialButton actionButton;
    public final ConstraintLayout contentLayout;
    public final View divider;
    public final View dividerOne;
    public final View dividerTwo;
    public final LinearLayout footerLayout;
    public final LinearLayout headerLayout;
    public final ImageView iconFive;
    public final ImageView iconFour;
    public final ImageView iconOne;
    public final ImageView iconThree;
    public final ImageView iconTwo;
    /**
     * Set through the abstract setOnClickListener and read back by getOnClickListener.
     */
    protected View.OnClickListener onClickListener;
    public final MaterialButton secondaryButton;
    public final LinearLayout sectionLayout;
    public final TextView subtitleText;
    public final TextView titleText;
    /**
     * Set through the abstract setViewModel; getViewModel returns it as stored, or null before it
     * is set.
     */
    protected SettingsPlanViewModel viewModel;

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public abstract void setViewModel(SettingsPlanViewModel settingsPlanViewModel);

    /**
     * Subclasses pass the views in exactly this parameter order. Since most are Views,
     * LinearLayouts or ImageViews of the same type, swapping two arguments would compile but wire
     * the wrong view to a field.
     */
    protected PlanSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount, LinearLayout sectionLayout, LinearLayout headerLayout, MaterialButton actionButton, View dividerOne, View dividerTwo, ConstraintLayout contentLayout, ImageView iconOne, ImageView iconTwo, ImageView iconThree, ImageView iconFour, ImageView iconFive, View divider, LinearLayout footerLayout, TextView titleText, MaterialButton secondaryButton, TextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sectionLayout = sectionLayout;
        this.headerLayout = headerLayout;
        this.actionButton = actionButton;
        this.dividerOne = dividerOne;
        this.dividerTwo = dividerTwo;
        this.contentLayout = contentLayout;
        this.iconOne = iconOne;
        this.iconTwo = iconTwo;
        this.iconThree = iconThree;
        this.iconFour = iconFour;
        this.iconFive = iconFive;
        this.divider = divider;
        this.footerLayout = footerLayout;
        this.titleText = titleText;
        this.secondaryButton = secondaryButton;
        this.subtitleText = subtitleText;
    }

    public View.OnClickListener getOnClickListener() {
        return this.onClickListener;
    }

    public SettingsPlanViewModel getViewModel() {
        return this.viewModel;
    }

    public static PlanSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static PlanSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static PlanSettingsBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PlanSettingsBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // Inflates LayoutIds.planSettings under root. The cast throws ClassCastException if the
        // binding produced for it is of another type.
        return (PlanSettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.planSettings, root, attachToRoot, component);
    }

    @Deprecated
    public static PlanSettingsBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates without a parent, so the returned root is unattached.
        return (PlanSettingsBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.planSettings, (ViewGroup) null, false, component);
    }

    @Deprecated
    public static PlanSettingsBinding bind(View view, Object component) {
        // Binds an already inflated planSettings view instead of inflating a new one.
        return (PlanSettingsBinding) ViewDataBinding.bind(component, view, LayoutIds.planSettings);
    }
}
