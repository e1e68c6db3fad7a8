/*
 * Binds an overlay, a fab, a bottom sheet, a banner, a plain view and a background image to a
 * ProjectDetailViewModel and a click listener. setViewModel sets bit 0x10 and setOnClickListener
 * sets 0x20. Model properties 17, 18, 19 and 204 set 0x80, 0x100, 0x200 and 0x400, LiveData
 * emissions set 0x1 to 0x8, and invalidateAll sets 0x800. executeBindings snapshots the bits,
 * reads only the values whose mask is dirty, registers the LiveData it obtains, then pushes each
 * value to its view or a BindingAdapters helper.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.view.BannerView;
import com.quadaro.meistertask.view.BindingAdapters;

/**
 * Binds the project detail screen to ProjectDetailViewModel. Local field ids are 0 overview open,
 * 1 background, 2 banner state and 3 progress, all LiveData holders, plus 4 for the view model itself.
 * That makes five, which is the 5 passed to the constructor.
 */
public class ProjectDetailBinding2 extends ProjectDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // Eight views are located by id into slots 7 to 14 of the 15-slot bindings array that the
        // public constructor requests.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.coordinatorLayout, 7);
        viewsWithIds.put(ViewIds.appBarLayout, 8);
        viewsWithIds.put(ViewIds.toolbar, 9);
        viewsWithIds.put(ViewIds.contentFrame, 10);
        viewsWithIds.put(ViewIds.listFrame, 11);
        viewsWithIds.put(ViewIds.projectRecyclerView, 12);
        viewsWithIds.put(ViewIds.viewPager, 13);
        viewsWithIds.put(ViewIds.overlayFrame, 14);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    @NonNull
    private final com.quadaro.meistertask.view.BannerView mboundView1;
    @NonNull
    private final android.view.View mboundView3;
    // status bit flags
    private long dirtyFlags = -1;

    public ProjectDetailBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includes, viewsWithIds));
    }
    private ProjectDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts must follow the parameter order of ProjectDetailBinding's constructor. A
        // mismatched slot either throws ClassCastException or hands the wrong view to a field.
        super(bindingComponent, root, 5
            , (com.google.android.material.appbar.AppBarLayout) bindings[8]
            , (android.view.View) bindings[4]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[7]
            , (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[6]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.FrameLayout) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.FrameLayout) bindings[10]
            , (androidx.recyclerview.widget.RecyclerView) bindings[12]
            , (android.widget.FrameLayout) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[9]
            , (androidx.viewpager2.widget.ViewPager2) bindings[13]
            );
        this.overlay.setTag(null);
        this.fab.setTag(null);
        this.bottomSheet.setTag(null);
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Kept as private fields because executeBindings writes the banner state to slot 1 and the
        // overview visibility to slot 3.
        this.mboundView1 = (com.quadaro.meistertask.view.BannerView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.view.View) bindings[3];
        this.mboundView3.setTag(null);
        this.imageView.setTag(null);
        setRootTag(root);
        // Sets bit 0x800 alone. Every mask tested in executeBindings contains it, so the first
        // pass sets every view property.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids 143, 107 and 251 route to the three setters. An unknown id returns false.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (107 == variableId) {
            setIsOverviewOpen((java.lang.Boolean) variable);
        }
        else if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setIsOverviewOpen(@Nullable Boolean IsOverviewOpen) {
        // Stores the value only: it sets no dirty bit and requests no rebind. executeBindings
        // takes overview visibility from viewModel.isSectionOverviewVisible(), not from this
        // field.
        this.isOverviewOpen = IsOverviewOpen;
    }

    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClick) {
        this.onClickListener = OnClick;
        synchronized(this) {
            // Bit 0x20 is read only by the 0x820 mask, so a new listener rebinds the overlay and
            // fab clicks and nothing else.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel ViewModel) {
        // Re-registering local field 4 moves property observation to the new model. Bit 0x10 is in
        // every mask except the listener mask, so all model-derived values refresh.
        updateRegistration(4, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x800L;
        }
        requestRebind();
    }

    /**
     * Reacts to the LiveData from isSectionOverviewVisible(). An emission sets 0x1, which only the
     * 0x811 mask reads, updating the visibility of the view in slot 3.
     */
    private boolean onChangeIsOverviewOpen(LiveData<Boolean> IsOverviewOpen, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel ViewModel, int fieldId) {
        // Field 0 sets the same bit as setViewModel. Ids 17, 18, 19 and 204 each refresh a single
        // value: hideable (0x890), skip collapsed (0x910), bottom sheet state (0xa10) and fab
        // visibility (0xc10).
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 17: {
                synchronized (this) {
                    dirtyFlags |= 0x80L;
                }
                return true;
            }
            case 18: {
                synchronized (this) {
                    dirtyFlags |= 0x100L;
                }
                return true;
            }
            case 19: {
                synchronized (this) {
                    dirtyFlags |= 0x200L;
                }
                return true;
            }
            case 204: {
                synchronized (this) {
                    dirtyFlags |= 0x400L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * 0x2 is read only by the 0x812 mask, so an emission rebinds just the background image.
     */
    private boolean onChangeBackground(LiveData<Background> Background, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x2L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * 0x4 is read only by the 0x814 mask, so an emission rebinds just the banner.
     */
    private boolean onChangeBannerState(LiveData<com.quadaro.meistertask.view.BannerView.BannerState> BannerState, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x4L;
                    }
                    return true;
                }
        }
        return false;
    }
    /**
     * 0x8 is read only by the 0x818 mask, which drives the overlay alpha and fab scale from the
     * emitted offset.
     */
    private boolean onChangeProgress(LiveData<Float> Progress, int fieldId) {
        switch (fieldId) {
            case 0:
                {
                    synchronized(this) {
                        dirtyFlags |= 0x8L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(
            int localFieldId, Object object, int fieldId) {
        // Dispatches by the local field id used at registration. An id outside 0 to 4 returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeIsOverviewOpen((LiveData<Boolean>) object, fieldId);
            case 1 :
                return onChangeBackground((LiveData<Background>) object, fieldId);
            case 2 :
                return onChangeBannerState((LiveData<com.quadaro.meistertask.view.BannerView.BannerState>) object, fieldId);
            case 3 :
                return onChangeProgress((LiveData<Float>) object, fieldId);
            case 4 :
                return onChangeViewModel((com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the bits under the lock, so changes arriving during binding set fresh
        // bits for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        float progressFromFloat = 0.0f;
        boolean viewModelUIProjectDetailHideable = false;
        boolean viewModelBottomSheetSkipCollapsed = false;
        boolean delayGone = false;
        int viewModelProjectDetailBottomSheetState = 0;
        int overviewFragmentMainDelayGoneViewVISIBLEViewGONE = 0;
        int androidViewVisibilityViewVISIBLEViewGONE = 0;
        Background backgroundGet = null;
        com.quadaro.meistertask.view.BannerView.BannerState bannerStateGet = null;
        android.view.View.OnClickListener OnClickListener = ProjectDetailBinding2.this.onClickListener;
        com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel viewModel = ProjectDetailBinding2.this.viewModel;
        LiveData<Boolean> isOverviewOpen = null;
        LiveData<Background> background = null;
        LiveData<Float> progress = null;
        LiveData<com.quadaro.meistertask.view.BannerView.BannerState> bannerState = null;

        // 0xf9f covers every value bit but not the listener bit 0x20, so a listener-only change
        // skips all view model reads.
        if ((dirtyFlags & 0xf9fL) != 0) {
                // the fab stays gone unless the view model asks for it
                androidViewVisibilityViewVISIBLEViewGONE = android.view.View.GONE;

                if ((dirtyFlags & 0x811L) != 0) {
                        if (viewModel != null) {
                                isOverviewOpen = viewModel.isSectionOverviewVisible();
                        }
                    // With a null model, isOverviewOpen stays null and null is registered on local
                    // field 0.
                    updateLiveDataRegistration(0, isOverviewOpen);
                    // Worked example: a LiveData value of true gives VISIBLE for the view in slot
                    // 3; false, a null value or a null LiveData gives GONE.
                    delayGone = ViewDataBinding.safeUnbox((isOverviewOpen != null) ? isOverviewOpen.getValue() : null);
                    if((dirtyFlags & 0x811L) != 0) {
                        if(delayGone) {
                                // Bits 0x1000 to 0x8000 record the branch taken on the local copy
                                // only and never reach this.dirtyFlags.
                                dirtyFlags |= 0x2000L;
                        }
                        else {
                                dirtyFlags |= 0x1000L;
                        }
                    }
                        overviewFragmentMainDelayGoneViewVISIBLEViewGONE = ((delayGone) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }

                if ((dirtyFlags & 0x890L) != 0) {
                        if (viewModel != null) {
                                // hasNoActiveFilters is read twice: here for hideable under bit
                                // 0x80, and again for skip collapsed under 0x100. Each property
                                // change therefore refreshes only its own adapter call.
                                viewModelUIProjectDetailHideable = viewModel.hasNoActiveFilters();
                        }
                }
                if ((dirtyFlags & 0x812L) != 0) {
                        if (viewModel != null) {
                                background = viewModel.getBackground();
                        }
                    updateLiveDataRegistration(1, background);
                        backgroundGet = (background != null) ? background.getValue() : null;
                }

                if ((dirtyFlags & 0xa10L) != 0) {
                        if (viewModel != null) {
                                // The int from getViewMode is handed unchanged to
                                // BindingAdapters.setBottomSheetState; a null model gives 0.
                                viewModelProjectDetailBottomSheetState = viewModel.getViewMode();
                        }
                }
                if ((dirtyFlags & 0x814L) != 0) {
                        if (viewModel != null) {
                                bannerState = viewModel.getBannerState();
                        }
                    updateLiveDataRegistration(2, bannerState);
                        bannerStateGet = (bannerState != null) ? bannerState.getValue() : null;
                }

                if ((dirtyFlags & 0xc10L) != 0) {
                        boolean viewModelUIProjectDetailShouldShowFab = false;
                        if (viewModel != null) {
                                viewModelUIProjectDetailShouldShowFab = viewModel.isCreateTaskAvailable();
                        }
                    if ((dirtyFlags & 0xc10L) != 0) {
                        if(viewModelUIProjectDetailShouldShowFab) {
                                dirtyFlags |= 0x8000L;
                        }
                        else {
                                dirtyFlags |= 0x4000L;
                        }
                    }
                    // The fab is VISIBLE when isCreateTaskAvailable returns true, and GONE when it
                    // returns false or the model is null.
                    androidViewVisibilityViewVISIBLEViewGONE = ((viewModelUIProjectDetailShouldShowFab) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                else {
                    androidViewVisibilityViewVISIBLEViewGONE = android.view.View.VISIBLE;
                }
                if ((dirtyFlags & 0x818L) != 0) {
                        if (viewModel != null) {
                                progress = viewModel.getFilterSheetOffset();
                        }
                    updateLiveDataRegistration(3, progress);
                        // A null LiveData or a null value unboxes to 0.0f.
                        progressFromFloat = ViewDataBinding.safeUnbox((progress != null) ? progress.getValue() : null);
                }

                if ((dirtyFlags & 0x910L) != 0) {
                        if (viewModel != null) {
                                viewModelBottomSheetSkipCollapsed = viewModel.hasNoActiveFilters();
                        }
                }
        }

        if ((dirtyFlags & 0x820L) != 0) {
            this.overlay.setOnClickListener(OnClickListener);
            this.fab.setOnClickListener(OnClickListener);
        }
        if ((dirtyFlags & 0x818L) != 0) {
            // One offset drives both the overlay alpha and the fab scale, so both move together as
            // the filter sheet slides.
            com.quadaro.meistertask.view.BindingAdapters.setAlphaFromSlide(this.overlay, progressFromFloat);
            com.quadaro.meistertask.view.BindingAdapters.scaleFabFromSlide(this.fab, progressFromFloat);
        }
        if ((dirtyFlags & 0xc10L) != 0) {
            // The visibility is pushed to the fab only under 0xc10: a new model, invalidateAll, or
            // property 204.
            this.fab.setVisibility(androidViewVisibilityViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x890L) != 0) {
            com.quadaro.meistertask.view.BindingAdapters.setHideable(this.bottomSheet, viewModelUIProjectDetailHideable);
        }
        if ((dirtyFlags & 0x910L) != 0) {
            com.quadaro.meistertask.view.BindingAdapters.setSkipCollapsed(this.bottomSheet, viewModelBottomSheetSkipCollapsed);
        }
        if ((dirtyFlags & 0xa10L) != 0) {
            com.quadaro.meistertask.view.BindingAdapters.setBottomSheetState(this.bottomSheet, viewModelProjectDetailBottomSheetState);
        }
        if ((dirtyFlags & 0x814L) != 0) {
            // With no model or no emitted value, bannerStateGet is null and is passed to
            // BannerView.bind as is.
            com.quadaro.meistertask.view.BannerView.bind(this.mboundView1, bannerStateGet);
        }
        if ((dirtyFlags & 0x811L) != 0) {
            this.mboundView3.setVisibility(overviewFragmentMainDelayGoneViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x812L) != 0) {
            // A static method on the view model applies the background, receiving null when there
            // is no model or no emitted value.
            com.quadaro.meistertask.features.project.overview.viewmodel.ProjectDetailViewModel.bindBackground(this.imageView, backgroundGet);
        }
    }
}
