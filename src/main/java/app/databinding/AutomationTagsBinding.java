/*
 * Abstract data-binding base for the automation tags layout: it exposes that layout's views as
 * final fields and holds one bindable AutomationTagsViewModel. Subclasses implement setViewModel.
 * The static bind and inflate helpers create instances through ViewDataBinding using
 * LayoutIds.AUTOMATION_TAGS, and the forms without a component use DataBindingUtil's default
 * component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel;

public abstract class AutomationTagsBinding extends ViewDataBinding {

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final View bottomDivider;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final ImageView removeIcon;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final FlexboxLayout tagsContainer;

    @NonNull
    public final FlexboxLayout tagsLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final View topDivider;

    @Bindable
    protected AutomationTagsViewModel viewModel;

    /**
     * Arguments do not follow field order: textView becomes emptyText, view2 topDivider, view3
     * bottomDivider, and textView2 to textView4 become subtitleText, summaryText and titleText. i2
     * goes to ViewDataBinding as the local field count.
     */
    protected AutomationTagsBinding(Object obj, View view, int i2, TextView textView, FlexboxLayout flexboxLayout, FlexboxLayout flexboxLayout2, ImageView imageView, ImageView imageView2, ImageView imageView3, View view2, View view3, TextView textView2, TextView textView3, TextView textView4) {
        super(obj, view, i2);
        this.addIcon = imageView;
        this.bottomDivider = view3;
        this.clearIcon = imageView2;
        this.emptyText = textView;
        this.removeIcon = imageView3;
        this.subtitleText = textView2;
        this.summaryText = textView3;
        this.tagsContainer = flexboxLayout;
        this.tagsLayout = flexboxLayout2;
        this.titleText = textView4;
        this.topDivider = view2;
    }

    public static AutomationTagsBinding bind(View view) {
        // Uses the default component registered with DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationTagsBinding bind(View view, Object obj) {
        // The cast holds only if the view was inflated from the AUTOMATION_TAGS layout; other
        // views yield a different binding or none.
        return (AutomationTagsBinding) ViewDataBinding.bind(obj, view, LayoutIds.AUTOMATION_TAGS);
    }

    public static AutomationTagsBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is attachToParent, passed through unchanged.
     */
    public static AutomationTagsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AutomationTagsBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (AutomationTagsBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.AUTOMATION_TAGS, viewGroup, z, obj);
    }

    @Deprecated
    public static AutomationTagsBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (AutomationTagsBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.AUTOMATION_TAGS, null, false, obj);
    }

    @Nullable
    public AutomationTagsViewModel getViewModel() {
        // Returns the protected field that subclass setters write; it is null until one does.
        return this.viewModel;
    }

    public abstract void setViewModel(@Nullable AutomationTagsViewModel automationTagsViewModel);
}
