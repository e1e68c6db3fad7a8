/*
 * Declares what the dashboard layout's bindings share: the three views they drive and the view
 * model field. Callers use this one type whichever variant was inflated, while the subclass
 * supplies setViewModel and the binding logic.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.quadaro.meistertask.viewmodel.DashboardViewModel;

/**
 * Binding of activity_dashboard (default and w820dp variants): the background, its blurred copy
 * and the dimming view over them, from the dashboard's view model.
 */
public abstract class ActivityDashboardBinding extends ViewDataBinding {
    @NonNull
    public final ImageView dashboardIvBackground;
    @NonNull
    public final ImageView dashboardIvBackgroundBlur;
    @NonNull
    public final View dimmingView;

    @Bindable
    protected DashboardViewModel mViewModel;

    /**
     * The subclass passes in the views it pulled from the layout, along with the number of
     * observed local fields.
     */
    protected ActivityDashboardBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
            ImageView dashboardIvBackground, ImageView dashboardIvBackgroundBlur, View dimmingView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dashboardIvBackground = dashboardIvBackground;
        this.dashboardIvBackgroundBlur = dashboardIvBackgroundBlur;
        this.dimmingView = dimmingView;
    }

    public abstract void setViewModel(@Nullable DashboardViewModel viewModel);

    @Nullable
    public DashboardViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static ActivityDashboardBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Inflation and binding go through DataBindingUtil, which chooses the concrete binding for
        // the inflated layout, so no component or tag check appears here.
        return DataBindingUtil.inflate(inflater, com.quadaro.meistertask.R.layout.activity_dashboard, root, attachToRoot);
    }

    @NonNull
    public static ActivityDashboardBinding bind(@NonNull View view) {
        return DataBindingUtil.bind(view);
    }
}
