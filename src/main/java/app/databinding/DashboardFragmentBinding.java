/*
 * Binds the dashboard screen's views to a DashboardViewModel and a click listener, and drives the
 * included fabMenu binding along with its own. Setters and LiveData or model change callbacks only
 * set bits in mDirtyFlags under the object lock and request a rebind. executeBindings later
 * snapshots and clears those bits and writes values only into views whose masks intersect them.
 * Observation is slot based: each LiveData read in executeBindings is re-registered under a fixed
 * local field id, and onFieldChange maps that id back to its dirty bit. fabMenu shares
 * invalidation, pending-state checks, the lifecycle owner and the binding pass with this class.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.quadaro.meisterkit.views.MeisterBottomBar;
import com.quadaro.meisterkit.views.MeisterBottomBarExtensionsKt;
import com.quadaro.meistertask.features.dashboard.ui.customview.AnimateableMotionLayout;
import com.quadaro.meistertask.features.dashboard.ui.customview.DashboardTitleView;
import com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BannerView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Person;


/**
 * Also serves as the click callback target: mFabClickListener routes its clicks back into
 * _internalCallbackOnClick through this listener interface.
 */
public class DashboardFragmentBinding extends DashboardBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Twenty-one view slots; the single include says the view in slot 8 hosts the
        // view_dashboard_expandable_fab layout, whose binding is stored in slot 11.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(
            8,
            new String[]{"view_dashboard_expandable_fab"},
            new int[]{11},
            new int[]{com.quadaro.meistertask.R.layout.view_dashboard_expandable_fab});
        // Views that carry only an id and no binding expressions; mapBindings stores each one in
        // the slot given here, 12 to 20, so the constructor can hand them to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.quadaro.meistertask.R.id.content_container, 12);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.motion_layout, 13);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.header_background, 14);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.collapsed_title, 15);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.app_bar, 16);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.collapsing_toolbar, 17);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.toolbar_menu, 18);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.collapsing_background, 19);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.view_pager, 20);
    }
    // views
    @NonNull
    private final android.view.View overlayView;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mFabClickListener;
    /**
     * Pending work bits: 0x1 to 0x40 follow local field slots 0 to 6, 0x80 the view model, 0x100
     * the click listener and 0x200 a full rebind. It starts with every bit set, and the
     * constructor's invalidateAll then leaves just 0x200. Every method here reads or writes it
     * only inside synchronized(this).
     */
    private long mDirtyFlags = -1L;

    public DashboardFragmentBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view tree once and returns the 21-element array that the
        // private constructor casts from.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 21, sIncludes, sViewsWithIds));
    }
    private DashboardFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 8 is the number of observable local field slots, 0 to 7, that onFieldChange
        // dispatches on; the null entries are constructor parameters this layout has no view for.
        super(bindingComponent, root, 8
            , (AppBarLayout) bindings[16]
            , (AvatarView) bindings[6]
            , (LinearLayout) bindings[8]
            , null
            , (View) bindings[19]
            , (CollapsingToolbarLayout) bindings[17]
            , (CoordinatorLayout) bindings[0]
            , (BannerView) bindings[10]
            , (DashboardTitleView) bindings[4]
            , (DashboardTitleView) bindings[15]
            , (ImageView) bindings[1]
            , (ImageView) bindings[2]
            , (FrameLayout) bindings[7]
            , (FabMenuBinding) bindings[11]
            , (FrameLayout) bindings[12]
            , null
            , null
            , null
            , null
            , (MeisterBottomBar) bindings[9]
            , (AnimateableMotionLayout) bindings[13]
            , (View) bindings[14]
            , (Toolbar) bindings[5]
            , (ActionMenuView) bindings[18]
            , (ViewPager2) bindings[20]
            );
        // Tags used to locate bound views are cleared once those views are mapped into fields.
        this.avatarView.setTag(null);
        this.contentLayout.setTag(null);
        this.coordinatorLayout.setTag(null);
        this.bannerView.setTag(null);
        this.titleView.setTag(null);
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.leftContainer.setTag(null);
        // Registers fabMenu as a child so invalidation, pending state, lifecycle owner and
        // execution are passed down to it.
        setContainedBinding(this.fabMenu);
        this.overlayView = (android.view.View) bindings[3];
        this.overlayView.setTag(null);
        this.bottomBar.setTag(null);
        this.toolbar.setTag(null);
        // Stores this binding on the root view so it can later be looked up from that view.
        setRootTag(root);
        // listeners
        this.mFabClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must come last: it schedules the first full binding pass only after every view field has
        // been assigned.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment rather than OR, because every mask tested in executeBindings
                // includes 0x200, so any earlier bits would add nothing.
                mDirtyFlags = 0x200L;
        }
        // The included fab binding is invalidated too, so it rebinds completely in the same pass.
        fabMenu.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True while this layout has unbound changes, or while fabMenu still has some of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (fabMenu.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not matched here return false, so a caller can tell the variable does not belong to
        // this layout.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x100 triggers only the block that sets the listener on avatarView, titleView,
            // fabMenu and toolbar.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel ViewModel) {
        // Slot 7 observes the new model in place of any previous one; its changes arrive through
        // onFieldChange at onChangeViewModel.
        updateRegistration(7, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x80 is part of every view-model mask, so each value read from the model is re-read
            // and re-registered on the next pass.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // fabMenu gets the same owner so its LiveData is observed for the same lifetime.
        fabMenu.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration or updateLiveDataRegistration, and
        // the cast must match what was registered there. Returning true tells the base class that
        // a rebind is needed.
        switch (localFieldId) {
            case 0 :
                return onChangeIncludedDashboard((UserNotificationsBinding) object, fieldId);
            case 1 :
                return onChangeBackground((androidx.lifecycle.LiveData<com.quadaro.meistertask.model.background.Background>) object, fieldId);
            case 2 :
                return onChangeAssignee((androidx.lifecycle.LiveData<com.quadaro.shared.model.Person>) object, fieldId);
            case 3 :
                return onChangeExpandableFab((app.databinding.FabMenuBinding) object, fieldId);
            case 4 :
                return onChangeBannerState((androidx.lifecycle.LiveData<com.quadaro.meistertask.view.BannerView.BannerState>) object, fieldId);
            case 5 :
                // Slot 5 holds the backgroundImageResource LiveData registered in executeBindings,
                // so bit 0x20 selects the image-resource blocks.
                return onChangeCount((androidx.lifecycle.LiveData<Integer>) object, fieldId);
            case 6 :
                // Slot 6 holds the dimmingViewAlpha LiveData; its bit 0x40 drives only the overlay
                // alpha.
                return onChangeProgress((androidx.lifecycle.LiveData<Float>) object, fieldId);
            case 7 :
                return onChangeViewModel((com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIncludedDashboard(UserNotificationsBinding IncludedDashboard, int fieldId) {
        // fieldId 0 means the whole observed object changed; in the single-id handlers below, any
        // other id is ignored and no rebind is requested.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBackground(androidx.lifecycle.LiveData<com.quadaro.meistertask.model.background.Background> Background, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeAssignee(androidx.lifecycle.LiveData<com.quadaro.shared.model.Person> Assignee, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeExpandableFab(app.databinding.FabMenuBinding ExpandableFab, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBannerState(androidx.lifecycle.LiveData<com.quadaro.meistertask.view.BannerView.BannerState> BannerState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeCount(androidx.lifecycle.LiveData<Integer> Count, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeProgress(androidx.lifecycle.LiveData<Float> Progress, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so changes that arrive during the pass set fresh bits
        // and schedule another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClickListener = this.onClickListener;
        DashboardViewModel viewModel = this.viewModel;
        // Locals keep their defaults of null, 0 or false when their mask is not dirty; the view
        // updates below test the same or narrower masks, so a default reaches a view only when the
        // model or its LiveData is null or empty.
        float viewModelDimmingViewAlphaValue = 0.0F;
        androidx.lifecycle.LiveData<Background> viewModelBackground;
        Person viewModelCurrentUserValue;
        int viewModelBackgroundImageResourceValue;
        BannerView.BannerState viewModelBannerStateValue;
        boolean viewModelBackgroundImageResourceIsZero;
        int viewModelThemeColor;
        Background viewModelBackgroundValue;

        // 0x2f6 is the union of every mask that reads from the view model, so when only the
        // listener bit 0x100 is dirty, no model getter runs.
        if ((dirtyFlags & 0x2f6L) != 0) {

            if ((dirtyFlags & 0x282L) != 0) {
                    // read viewModel?.background
                    viewModelBackground = viewModel != null ? viewModel.getBackground() : null;
                    // Re-registering on every read makes a different LiveData returned by the
                    // model replace the old observation; slot 1 maps back to bit 0x2.
                    updateLiveDataRegistration(1, viewModelBackground);
                    // read viewModel?.background.getValue()
                    viewModelBackgroundValue = viewModelBackground != null ? viewModelBackground.getValue() : null;
            }
            else {
                    viewModelBackground = null;
                    viewModelBackgroundValue = null;
            }
            if ((dirtyFlags & 0x284L) != 0) {
                    // read viewModel?.currentUser
                    androidx.lifecycle.LiveData<Person> viewModelCurrentUser = viewModel != null ? viewModel.getCurrentUser() : null;
                    updateLiveDataRegistration(2, viewModelCurrentUser);
                    // read viewModel?.currentUser.getValue()
                    viewModelCurrentUserValue = viewModelCurrentUser != null ? viewModelCurrentUser.getValue() : null;
            }
            else {
                    viewModelCurrentUserValue = null;
            }
            if ((dirtyFlags & 0x290L) != 0) {
                    // read viewModel?.bannerState
                    androidx.lifecycle.LiveData<BannerView.BannerState> viewModelBannerState = viewModel != null ? viewModel.getBannerState() : null;
                    updateLiveDataRegistration(4, viewModelBannerState);
                    // read viewModel?.bannerState.getValue()
                    viewModelBannerStateValue = viewModelBannerState != null ? viewModelBannerState.getValue() : null;
            }
            else {
                    viewModelBannerStateValue = null;
            }
            // Taken when either the image resource (0x20) or the background (0x2) changed, because
            // loadBackgroundImage depends on both.
            if ((dirtyFlags & 0x2a2L) != 0) {

                    // read viewModel?.backgroundImageResource
                    androidx.lifecycle.LiveData<Integer> viewModelBackgroundImageResource = viewModel != null ? viewModel.getBackgroundImageResource() : null;
                    updateLiveDataRegistration(5, viewModelBackgroundImageResource);

                    // read viewModel?.backgroundImageResource.getValue()
                    viewModelBackgroundImageResourceValue = androidx.databinding.ViewDataBinding.safeUnbox(viewModelBackgroundImageResource != null ? viewModelBackgroundImageResource.getValue() : null);
                    // read viewModel?.backgroundImageResource.getValue() == 0
                    viewModelBackgroundImageResourceIsZero = viewModelBackgroundImageResourceValue == 0;
                // Adds one of two derived bits: 0x800 when the resource is 0 (null also becomes 0
                // through safeUnbox), 0x400 otherwise. Example: a resource of 0 sets 0x800, which
                // forces the background to be read below even if 0x282 was not dirty.
                if((dirtyFlags & 0x2a2L) != 0) {
                    if(viewModelBackgroundImageResourceIsZero) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
            }
            else {
                    viewModelBackgroundImageResourceValue = 0;
                    viewModelBackgroundImageResourceIsZero = false;
            }
            if ((dirtyFlags & 0x2c0L) != 0) {
                    // read viewModel?.dimmingViewAlpha
                    androidx.lifecycle.LiveData<Float> dimmingViewAlpha = viewModel != null ? viewModel.getDimmingViewAlpha() : null;
                    updateLiveDataRegistration(6, dimmingViewAlpha);
                    // read viewModel?.dimmingViewAlpha.getValue()
                    viewModelDimmingViewAlphaValue = androidx.databinding.ViewDataBinding.safeUnbox(dimmingViewAlpha != null ? dimmingViewAlpha.getValue() : null);
            }
            // themeColor is a plain getter, not LiveData, so it is re-read only when the model
            // itself changes or on a full rebind.
            if ((dirtyFlags & 0x280L) != 0 && viewModel != null) {
                    // read viewModel?.themeColor
                    viewModelThemeColor = viewModel.getThemeColor();
            }
            else {
                    viewModelThemeColor = 0;
            }
        }
        else {
            viewModelBackground = null;
            viewModelCurrentUserValue = null;
            viewModelBannerStateValue = null;
            viewModelBackgroundValue = null;
            viewModelDimmingViewAlphaValue = 0.0F;
            viewModelBackgroundImageResourceIsZero = false;
            viewModelBackgroundImageResourceValue = 0;
            viewModelThemeColor = 0;
        }
        // batch finished
        // the background is needed as image when there is no background image resource
        if ((dirtyFlags & 0x800L) != 0) {
                // read viewModel?.background
                if (viewModel != null) {
                    // Needed when only 0x20 was dirty: the 0x282 branch then left the background
                    // null, yet a zero resource needs its value. With a null model, the null set
                    // earlier stays.
                    viewModelBackground = viewModel.getBackground();
                }
                updateLiveDataRegistration(1, viewModelBackground);
                if (viewModelBackground != null) {
                    viewModelBackgroundValue = viewModelBackground.getValue();
                }
        }
        // read viewModel?.backgroundImageResource.getValue() == 0 ? viewModel?.background.getValue() : null
        Background viewModelBackgroundImageResourceIsZeroBackground = (dirtyFlags & 0x2a2L) != 0 && viewModelBackgroundImageResourceIsZero ? viewModelBackgroundValue : null;
        // batch finished
        if ((dirtyFlags & 0x300L) != 0) {

                // One listener is shared by three views and the fab binding; a null listener is
                // passed on as null.
                avatarView.setOnClickListener(onClickListener);
                titleView.setOnClickListener(onClickListener);
                fabMenu.setOnClickListener(onClickListener);
                toolbar.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x284L) != 0) {

                // Receives null when the model is null or its currentUser LiveData has no value.
                com.quadaro.meistertask.view.BindingAdapters.setPerson(avatarView, viewModelCurrentUserValue);
        }
        if ((dirtyFlags & 0x290L) != 0) {

                com.quadaro.meistertask.view.BannerView.bind(bannerView, viewModelBannerStateValue);
        }
    if ((dirtyFlags & 0x2a0L) != 0) {

            // Both icons get the same resource id, 0 when the model or value is missing.
            leftIcon.setImageResource(viewModelBackgroundImageResourceValue);
            rightIcon.setImageResource(viewModelBackgroundImageResourceValue);
    }
        if ((dirtyFlags & 0x2a2L) != 0) {

                // Receives the background only when the resource is 0, otherwise null. Example:
                // resource 0 with a set background passes that background, while any non-zero
                // resource passes null.
                com.quadaro.meistertask.view.BindingAdapters.loadBackgroundImage(leftIcon, viewModelBackgroundImageResourceIsZeroBackground);
        }
    if ((dirtyFlags & 0x282L) != 0) {

            // Uses whatever owner was given to setLifecycleOwner; the call also runs when the
            // background value is null.
            com.quadaro.meistertask.view.BindingAdapters.blurBackgroundImage(rightIcon, getLifecycleOwner(), viewModelBackgroundValue);
    }
        if ((dirtyFlags & 0x200L) != 0) {

                // Attached only on a full rebind (0x200), since mFabClickListener is final and
                // never changes after construction.
                leftContainer.setOnClickListener(mFabClickListener);
        }
        // batch finished
        if ((dirtyFlags & 0x2c0L) != 0 && getBuildSdkInt() >= 11) {

                // An empty dimmingViewAlpha or a null model unboxes to 0, leaving the overlay
                // fully transparent.
                overlayView.setAlpha(viewModelDimmingViewAlphaValue);
        }
        if ((dirtyFlags & 0x280L) != 0) {

                // Receives 0 as the tab resource when the model is null.
                com.quadaro.meisterkit.views.MeisterBottomBarExtensionsKt.setTabResource(bottomBar, viewModelThemeColor);
        }
        // fabMenu is bound after this layout's own views.
        executeBindingsOn(fabMenu);
    }
    // Listener Stub Implementations

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // viewModel
        com.quadaro.meistertask.features.dashboard.viewmodel.DashboardViewModel viewModel = this.viewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;



        // The model is copied to a local first, so a concurrent setViewModel cannot null it
        // between the check and the call; with no model, the click does nothing. sourceId is not
        // consulted here.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.consumeBusyState();
        }
    }
}
