/*
 * Abstract data-binding base for the dashboard screen. It exposes the app bar, collapsing toolbar
 * parts, banner, side icons and containers, bottom bar, overlay and ViewPager2 as final fields,
 * plus two nested bindings for included layouts. It holds a bindable click listener and a
 * DashboardViewModel, whose setters subclasses implement. The static bind and inflate helpers go
 * through ViewDataBinding with LayoutIds.DASHBOARD.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quadaro.meisterkit.views.MeisterBottomBar;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.features.dashboard.ui.customview.AnimateableMotionLayout;
import com.quadaro.meistertask.features.dashboard.ui.customview.DashboardTitleView;
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BannerView;

public abstract class DashboardBinding extends ViewDataBinding {

    @NonNull
    public final ActionMenuView actionMenuView;

    @NonNull
    public final AppBarLayout appBar;

    @NonNull
    public final AvatarView avatarView;

    @NonNull
    public final View bannerBottom;

    @NonNull
    public final View bannerTop;

    @NonNull
    public final BannerView bannerView;

    @NonNull
    public final MeisterBottomBar bottomBar;

    /**
     * Typed AnimateableMotionLayout, a different view from collapsingToolbarLayout below despite
     * the similar name.
     */
    @NonNull
    public final AnimateableMotionLayout collapsingToolbar;

    @NonNull
    public final CollapsingToolbarLayout collapsingToolbarLayout;

    /**
     * A nested binding for the included notifications layout rather than a plain View, so its own
     * views and variables are reached through it.
     */
    @NonNull
    public final UserNotificationsBinding contentBinding;

    @NonNull
    public final LinearLayout contentLayout;

    @NonNull
    public final CoordinatorLayout coordinatorLayout;

    /**
     * Also a nested binding, for the included floating action menu layout.
     */
    @NonNull
    public final FabMenuBinding fabMenu;

    /**
     * One of three Guidelines; in the constructor, guideline, guideline2 and guideline3 fill
     * guideline, leftSpacerGuideline and rightSpacerGuideline in that order.
     */
    @NonNull
    public final Guideline guideline;

    @NonNull
    public final FrameLayout leftContainer;

    @NonNull
    public final ImageView leftIcon;

    @NonNull
    public final Guideline leftSpacerGuideline;

    /**
     * Filled from view4, the only View argument placed after the motion layout.
     */
    @NonNull
    public final View overlayView;

    @NonNull
    public final ViewPager2 pager;

    @NonNull
    public final FrameLayout rightContainer;

    @NonNull
    public final ImageView rightIcon;

    @NonNull
    public final Guideline rightSpacerGuideline;

    /**
     * titleView and toolbarTitleView share a type; the constructor gives them dashboardTitleView
     * and dashboardTitleView2.
     */
    @NonNull
    public final DashboardTitleView titleView;

    @NonNull
    public final Toolbar toolbar;

    @NonNull
    public final DashboardTitleView toolbarTitleView;

    @Bindable
    protected View.OnClickListener onClickListener;

    @Bindable
    protected DashboardViewModel viewModel;

    /**
     * Arguments do not follow field order: linearLayout becomes contentLayout, view2 and view3
     * become bannerTop and bannerBottom, and imageView and imageView2 become leftIcon and
     * rightIcon. frameLayout and frameLayout2 become leftContainer and rightContainer. i2 is the
     * local field count for ViewDataBinding.
     */
    protected DashboardBinding(Object obj, View view, int i2, AppBarLayout appBarLayout, AvatarView avatarView, LinearLayout linearLayout, View view2, View view3, CollapsingToolbarLayout collapsingToolbarLayout, CoordinatorLayout coordinatorLayout, BannerView bannerView, DashboardTitleView dashboardTitleView, DashboardTitleView dashboardTitleView2, ImageView imageView, ImageView imageView2, FrameLayout frameLayout, FabMenuBinding fabMenuBinding, FrameLayout frameLayout2, UserNotificationsBinding userNotificationsBinding, Guideline guideline, Guideline guideline2, Guideline guideline3, MeisterBottomBar meisterBottomBar, AnimateableMotionLayout animateableMotionLayout, View view4, Toolbar toolbar, ActionMenuView actionMenuView, ViewPager2 viewPager2) {
        super(obj, view, i2);
        this.appBar = appBarLayout;
        this.avatarView = avatarView;
        this.contentLayout = linearLayout;
        this.bannerTop = view2;
        this.bannerBottom = view3;
        this.collapsingToolbarLayout = collapsingToolbarLayout;
        this.coordinatorLayout = coordinatorLayout;
        this.bannerView = bannerView;
        this.titleView = dashboardTitleView;
        this.toolbarTitleView = dashboardTitleView2;
        this.leftIcon = imageView;
        this.rightIcon = imageView2;
        this.leftContainer = frameLayout;
        this.fabMenu = fabMenuBinding;
        this.rightContainer = frameLayout2;
        this.contentBinding = userNotificationsBinding;
        this.guideline = guideline;
        this.leftSpacerGuideline = guideline2;
        this.rightSpacerGuideline = guideline3;
        this.bottomBar = meisterBottomBar;
        this.collapsingToolbar = animateableMotionLayout;
        this.overlayView = view4;
        this.toolbar = toolbar;
        this.actionMenuView = actionMenuView;
        this.pager = viewPager2;
    }

    public static DashboardBinding bind(View view) {
        // Uses the default component from DataBindingUtil.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardBinding bind(View view, Object obj) {
        // The cast holds only for a view inflated from the DASHBOARD layout.
        return (DashboardBinding) ViewDataBinding.bind(obj, view, LayoutIds.DASHBOARD);
    }

    public static DashboardBinding inflate(LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    public static DashboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // z is attachToParent and is passed through.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DashboardBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (DashboardBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.DASHBOARD, viewGroup, z, obj);
    }

    @Deprecated
    public static DashboardBinding inflate(LayoutInflater layoutInflater, Object obj) {
        // Inflates with no parent and without attaching.
        return (DashboardBinding) ViewDataBinding.inflateInternal(layoutInflater, LayoutIds.DASHBOARD, null, false, obj);
    }

    @Nullable
    public View.OnClickListener getOnClickListener() {
        // Returns the protected field that subclass setters write; it is null until one does.
        return this.onClickListener;
    }

    @Nullable
    public DashboardViewModel getViewModel() {
        return this.viewModel;
    }

    public abstract void setOnClickListener(@Nullable View.OnClickListener onClickListener);

    public abstract void setViewModel(@Nullable DashboardViewModel dashboardViewModel);
}
