/*
 * Declares the base binding for the task schedule bottom sheet: it holds the seven views and two
 * bindable variables, and a subclass implements the setters. Every inflate and bind overload ends
 * in inflateInternal or bind with the same layout ID. The overloads without a component argument
 * fill in DataBindingUtil's default component first.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.task.detail.ui.TaskScheduleBottomSheetViewModel;

public abstract class ScheduleBottomSheetBinding extends ViewDataBinding {

    @NonNull
    public final MaterialButton primaryButton;

    @NonNull
    public final TextView subtitleText;

    @NonNull
    public final FrameLayout footerFrame;

    @NonNull
    public final FrameLayout contentFrame;

    @NonNull
    public final MaterialButton secondaryButton;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView titleText;

    /**
     * Returned by getOnClickListener; it stays null until a subclass setter stores a value.
     */
    @Bindable
    protected View.OnClickListener mOnClickListener;

    /**
     * Returned by getViewModel; it stays null until setViewModel stores a model.
     */
    @Bindable
    protected TaskScheduleBottomSheetViewModel mViewModel;

    /**
     * The parameter order differs from the field order: contentFrame comes last, after titleText,
     * so callers must pass the views in this parameter order.
     */
    protected ScheduleBottomSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
        MaterialButton primaryButton, TextView subtitleText, FrameLayout footerFrame,
        MaterialButton secondaryButton, View divider, TextView titleText,
        FrameLayout contentFrame) {
        // _localFieldCount is the number of observable slots the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);
        this.primaryButton = primaryButton;
        this.subtitleText = subtitleText;
        this.footerFrame = footerFrame;
        this.contentFrame = contentFrame;
        this.secondaryButton = secondaryButton;
        this.divider = divider;
        this.titleText = titleText;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    @Nullable
    public View.OnClickListener getOnClickListener() {
        return mOnClickListener;
    }

    public abstract void setViewModel(@Nullable TaskScheduleBottomSheetViewModel viewModel);

    @Nullable
    public TaskScheduleBottomSheetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ScheduleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        // Forwards to the deprecated overload below, which hands the layout ID to inflateInternal.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ScheduleBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the view is created detached and without a parent's layout parameters.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * Use the other method to pass in a proper DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ScheduleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return ViewDataBinding.<ScheduleBottomSheetBinding>inflateInternal(inflater, LayoutIds.taskScheduleBottomSheet, root, attachToRoot, _bindingComponent);
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * Use the other method to pass in a proper DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ScheduleBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object _bindingComponent) {
        // A null root with attachToRoot false returns the sheet's root view unattached.
        return ViewDataBinding.<ScheduleBottomSheetBinding>inflateInternal(inflater, LayoutIds.taskScheduleBottomSheet, null, false, _bindingComponent);
    }

    @NonNull
    public static ScheduleBottomSheetBinding bind(@NonNull View view) {
        // The view must be the root of this layout; the default component is passed through for
        // binding adapters.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Receives the DataBindingComponent instance as type Object instead of
     * type DataBindingComponent.
     * Use the other method to pass in a proper DataBindingComponent.
     */
    @Deprecated
    @NonNull
    public static ScheduleBottomSheetBinding bind(@NonNull View view,
        @Nullable Object _bindingComponent) {
        // Narrows the base bind result, looked up for this layout ID, to this binding type.
        return (ScheduleBottomSheetBinding)bind(_bindingComponent, view, LayoutIds.taskScheduleBottomSheet);
    }
}
