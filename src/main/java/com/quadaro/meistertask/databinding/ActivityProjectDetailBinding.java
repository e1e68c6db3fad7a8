/*
 * Connects the project detail screen's layout to a SectionsViewPagerViewModel: it finds the
 * layout's views once, copies view-model properties into them and sends clicks back to the view
 * model. Property changes reported by the view model, and by its mBottomSheetSlideOffset
 * observable, set bits in mDirtyFlags and request a rebind. executeBindings later takes and clears
 * those bits and updates only the views whose masks they hit. Assigning a view model or calling
 * invalidateAll marks everything dirty, so the first pass after construction fills every bound
 * view. The static inflate and bind methods create instances from the activity_project_detail
 * layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.ObservableFloat;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.FloatingActionButton;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.model.background.Background;
import com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel;
import com.quadaro.shared.model.Project;

public class ActivityProjectDetailBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These four views are found by resource ID and placed at indices 9 to 12 of the array
        // mapBindings returns, after the tagged views at indices 0 to 8.
        sViewsWithIds.put(R.id.frameLayout2, 9);
        sViewsWithIds.put(R.id.app_bar_layout, 10);
        sViewsWithIds.put(R.id.section_overview_container, 11);
        sViewsWithIds.put(R.id.board_view, 12);
    }
    // views
    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    public final com.woxthebox.draglistview.BoardView boardView;
    @NonNull
    public final FloatingActionButton fab;
    @NonNull
    public final FrameLayout filterContainer;
    @NonNull
    public final FrameLayout frameLayout2;
    /**
     * These private views are reached only through this binding. Index 0 is the root, 1 shows the
     * project background image and 2 the project name. Index 4 follows the
     * showProjectBackgroundDimmingView visibility, and 6 takes the bottom-sheet background click
     * and the dim offset.
     */
    @NonNull
    private final android.support.design.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.view.View mboundView4;
    @NonNull
    private final android.view.View mboundView6;
    @NonNull
    public final RecyclerView sectionOverview;
    @NonNull
    public final LinearLayout sectionOverviewContainer;
    @NonNull
    public final Toolbar toolbar;
    // variables
    @Nullable
    private SectionsViewPagerViewModel mViewModel;
    /**
     * Stored only for getProject. executeBindings never reads it, so changing it causes no view
     * update.
     */
    @Nullable
    private Project mProject;
    /**
     * Each listener is created on the first bind that has a non-null view model. It is then
     * reused, and setValue points it at the current view model.
     */
    private OnClickListenerImpl mViewModelShowProjectTitleAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelAddTaskAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mViewModelOnBottomSheetBackgroundClickAndroidViewViewOnClickListener;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public ActivityProjectDetailBinding(android.databinding.DataBindingComponent bindingComponent, View root) {
        // The last argument is the number of observable slots. Slot 0 watches
        // mBottomSheetSlideOffset and slot 1 the view model, matching the cases in onFieldChange.
        super(bindingComponent, root, 2);
        // Walks the hierarchy once to collect 13 views, using binding tags for indices 0 to 8 and
        // sViewsWithIds for the rest.
        final Object[] bindings = mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds);
        this.appBarLayout = (android.support.design.widget.AppBarLayout) bindings[10];
        this.boardView = (com.woxthebox.draglistview.BoardView) bindings[12];
        this.fab = (android.support.design.widget.FloatingActionButton) bindings[8];
        // Clears the binding tag that mapBindings used to find this view; the ID-mapped views at
        // indices 9 to 12 keep their tags.
        this.fab.setTag(null);
        this.filterContainer = (android.widget.FrameLayout) bindings[7];
        this.filterContainer.setTag(null);
        this.frameLayout2 = (android.widget.FrameLayout) bindings[9];
        this.mboundView0 = (android.support.design.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView6 = (android.view.View) bindings[6];
        this.mboundView6.setTag(null);
        this.sectionOverview = (androidx.recyclerview.widget.RecyclerView) bindings[5];
        this.sectionOverview.setTag(null);
        this.sectionOverviewContainer = (android.widget.LinearLayout) bindings[11];
        this.toolbar = (android.support.v7.widget.Toolbar) bindings[3];
        this.toolbar.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings pass fills all bound views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x800 is enough because every update mask in executeBindings
                // includes that bit. It also replaces any bits set earlier, since a full pass
                // covers them.
                mDirtyFlags = 0x800L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any non-zero bit, including 0x800 from invalidateAll, means executeBindings still
            // has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Dispatches by variable id: 162 goes to setViewModel and 107 to setProject. Any other id
     * returns false, so the caller knows this layout has no such variable.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((SectionsViewPagerViewModel) variable);
        }
        else if (107 == variableId) {
            setProject((Project) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable SectionsViewPagerViewModel ViewModel) {
        // Moves the slot 1 listener from any previous view model to this one, so the new model's
        // property changes arrive through onFieldChange.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in every update mask, so a new view model refreshes all bound views, and
            // the slide offset observable is registered again.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public SectionsViewPagerViewModel getViewModel() {
        return mViewModel;
    }
    public void setProject(@Nullable Project Project) {
        this.mProject = Project;
    }
    @Nullable
    public Project getProject() {
        return mProject;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelMBottomSheetSlideOffset((ObservableFloat) object, fieldId);
            case 1 :
                return onChangeViewModel((SectionsViewPagerViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelMBottomSheetSlideOffset(ObservableFloat MBottomSheetSlideOffset, int fieldId) {
        // Only a general change (fieldId 0) marks the offset dirty. Bit 0x1 feeds just the 0x803
        // block, which moves the fab and the dim view.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(SectionsViewPagerViewModel ViewModel, int fieldId) {
        // A general change (fieldId 0) sets 0x2 and so refreshes everything, while each specific
        // property id sets only its own bit. For example, a projectName change (112) sets 0x10.
        // That bit hits mask 0x812 but not 0x802, so only the title text is read again and the
        // listeners are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // projectBackground
        else if (fieldId == 110) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // projectName
        else if (fieldId == 112) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // useLightFont
        else if (fieldId == 160) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        // showProjectBackgroundDimmingView
        else if (fieldId == 134) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        // bottomSheetSkipCollapsed
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        // bottomSheetHideable
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        // bottomSheetState
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // showAddButton
        else if (fieldId == 125) {
            synchronized(this) {
                    mDirtyFlags |= 0x400L;
            }
            return true;
        }
        // Any unlisted property id returns false and causes no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the pending bits under the lock. A change that arrives while this pass
        // runs then sets new bits and is handled by the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These are the values used when the view model or observable is null: offset 0f, null
        // listeners, text and background, false flags and state 0.
        float MBottomSheetSlideOffsetGet = 0f;
        android.databinding.ObservableFloat MBottomSheetSlideOffset = null;
        android.view.View.OnClickListener viewModelShowProjectTitleAndroidViewViewOnClickListener = null;
        Background mboundView1AndroidAttrSrc = null;
        java.lang.String projectName = null;
        int mboundView6VISIBLEMboundView6GONE = 0;
        boolean bottomSheetHideable = false;
        int colorFont_light = 0;
        int showAddButtonFabVISIBLEFabGONE = 0;
        boolean bottomSheetSkipCollapsed = false;
        int bottomSheetState = 0;
        android.view.View.OnClickListener viewModelAddTaskAndroidViewViewOnClickListener = null;
        SectionsViewPagerViewModel ViewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnBottomSheetBackgroundClickAndroidViewViewOnClickListener = null;

        // 0xffb covers every bit that invalidateAll or the change handlers can set; when none is
        // set, no view-model value is read.
        if ((dirtyFlags & 0xffbL) != 0) {


            // With a null view model this block is skipped and the listeners stay null, so the
            // views' click handlers are set to null further down.
            if (((dirtyFlags & 0x802L) != 0) && ViewModel != null) {
                // read ViewModel::showProjectTitle(View)
                viewModelShowProjectTitleAndroidViewViewOnClickListener = (((mViewModelShowProjectTitleAndroidViewViewOnClickListener == null) ? (mViewModelShowProjectTitleAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelShowProjectTitleAndroidViewViewOnClickListener).setValue(ViewModel));
                // read ViewModel::addTask(View)
                viewModelAddTaskAndroidViewViewOnClickListener = (((mViewModelAddTaskAndroidViewViewOnClickListener == null) ? (mViewModelAddTaskAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelAddTaskAndroidViewViewOnClickListener).setValue(ViewModel));
                // read ViewModel::onBottomSheetBackgroundClick(View)
                viewModelOnBottomSheetBackgroundClickAndroidViewViewOnClickListener = (((mViewModelOnBottomSheetBackgroundClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBottomSheetBackgroundClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mViewModelOnBottomSheetBackgroundClickAndroidViewViewOnClickListener).setValue(ViewModel));
            }
            if ((dirtyFlags & 0x803L) != 0) {


                    // read ViewModel.mBottomSheetSlideOffset
                    MBottomSheetSlideOffset = (ViewModel != null) ? ViewModel.mBottomSheetSlideOffset : null;
                    // Registers slot 0 again on each pass that reaches here, so after a view-model
                    // swap only the new model's offset observable notifies this binding. A null
                    // observable leaves MBottomSheetSlideOffsetGet at 0f.
                    updateRegistration(0, MBottomSheetSlideOffset);


                    if (MBottomSheetSlideOffset != null) {
                        // read ViewModel.mBottomSheetSlideOffset.get()
                        MBottomSheetSlideOffsetGet = MBottomSheetSlideOffset.get();
                    }
            }
            if (((dirtyFlags & 0x812L) != 0) && ViewModel != null) {
                // read ViewModel.projectName
                projectName = ViewModel.getProjectName();
            }
            if ((dirtyFlags & 0x842L) != 0) {

                    // read ViewModel.showProjectBackgroundDimmingView
                    boolean viewModelShowProjectBackgroundDimmingView = false;
                    if (ViewModel != null) {
                        viewModelShowProjectBackgroundDimmingView = ViewModel.isShowProjectBackgroundDimmingView();
                    }
                if((dirtyFlags & 0x842L) != 0) {
                    if(viewModelShowProjectBackgroundDimmingView) {
                            dirtyFlags |= 0x8000L;
                    } else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                    // true gives View.VISIBLE and false gives View.GONE. The result is applied to
                    // mboundView4 in the 0x842 block.
                    mboundView6VISIBLEMboundView6GONE = viewModelShowProjectBackgroundDimmingView ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlags & 0x902L) != 0) && ViewModel != null) {
                // read ViewModel.bottomSheetHideable
                bottomSheetHideable = ViewModel.getBottomSheetHideable();
            }
            if ((dirtyFlags & 0x822L) != 0) {

                    // read ViewModel.useLightFont
                    boolean viewModelUseLightFont = false;
                    if (ViewModel != null) {
                        viewModelUseLightFont = ViewModel.getUseLightFont();
                    }
                if((dirtyFlags & 0x822L) != 0) {
                    if(viewModelUseLightFont) {
                            dirtyFlags |= 0x20000L;
                    } else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // useLightFont true picks MT_white and false picks MT_font_color_light, both
                    // resolved through mboundView2.
                    colorFont_light = viewModelUseLightFont ? getColorFromResource(mboundView2, R.color.MT_white) : getColorFromResource(mboundView2, R.color.MT_font_color_light);
            }
            if ((dirtyFlags & 0xc02L) != 0) {

                    // read ViewModel.showAddButton
                    boolean viewModelShowAddButton = false;
                    if (ViewModel != null) {
                        viewModelShowAddButton = ViewModel.isShowAddButton();
                    }
                if((dirtyFlags & 0xc02L) != 0) {
                    if(viewModelShowAddButton) {
                            dirtyFlags |= 0x2000L;
                    } else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                    // The fab shows only when showAddButton is true; otherwise it is GONE, and a
                    // null view model counts as false.
                    showAddButtonFabVISIBLEFabGONE = viewModelShowAddButton ? android.view.View.VISIBLE : android.view.View.GONE;
            }
            if (((dirtyFlags & 0x882L) != 0) && ViewModel != null) {
                // read ViewModel.bottomSheetSkipCollapsed
                bottomSheetSkipCollapsed = ViewModel.getBottomSheetSkipCollapsed();
            }
            if (((dirtyFlags & 0x80aL) != 0) && ViewModel != null) {
                // read ViewModel.projectBackground
                mboundView1AndroidAttrSrc = ViewModel.getProjectBackground();
            }
            if (((dirtyFlags & 0xa02L) != 0) && ViewModel != null) {
                // read ViewModel.bottomSheetState
                bottomSheetState = ViewModel.getBottomSheetState();
            }
        }
        // Bit 0x2 or 0x800 reattaches the listeners and view-model helpers to the fab, the
        // bottom-sheet container, the dim view, the section list and the toolbar. The static
        // helpers receive the view model itself, which may be null.
        if ((dirtyFlags & 0x802L) != 0) {

            this.fab.setOnClickListener(viewModelAddTaskAndroidViewViewOnClickListener);
            com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel.setBottomSheetBehaviorCallback(this.filterContainer, ViewModel);
            this.mboundView6.setOnClickListener(viewModelOnBottomSheetBackgroundClickAndroidViewViewOnClickListener);
            com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel.setRecyclerViewViewModel(this.sectionOverview, ViewModel);
            this.toolbar.setOnClickListener(viewModelShowProjectTitleAndroidViewViewOnClickListener);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setToolbar(this.toolbar, ViewModel);
        }
        // The fab and the dim view get the same slide offset, so both follow one bottom-sheet
        // position.
        if ((dirtyFlags & 0x803L) != 0) {

            com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel.setBottomSheetBehaviorFloatingButtonAnimationOffset(this.fab, MBottomSheetSlideOffsetGet);
            com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel.setBottomSheetBehaviorBackgroundDimAnimationOffset(this.mboundView6, MBottomSheetSlideOffsetGet);
        }
        if ((dirtyFlags & 0xc02L) != 0) {

            this.fab.setVisibility(showAddButtonFabVISIBLEFabGONE);
        }
        // The three bottom-sheet settings on filterContainer are applied separately. A change to
        // one, such as bottomSheetState (bit 0x200, mask 0xa02), therefore does not reapply the
        // others.
        if ((dirtyFlags & 0x882L) != 0) {

            com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel.setBottomSheetBehaviorSkipCollapsed(this.filterContainer, bottomSheetSkipCollapsed);
        }
        if ((dirtyFlags & 0x902L) != 0) {

            com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel.setBottomSheetBehaviorHideable(this.filterContainer, bottomSheetHideable);
        }
        if ((dirtyFlags & 0xa02L) != 0) {

            com.quadaro.meistertask.viewmodel.SectionsViewPagerViewModel.setBottomSheetBehaviorState(this.filterContainer, bottomSheetState);
        }
        if ((dirtyFlags & 0x80aL) != 0) {

            // A null background, as with a null view model, is passed to loadBackgroundImage as it
            // is.
            com.quadaro.meistertask.view.BindingAdapters.loadBackgroundImage(this.mboundView1, mboundView1AndroidAttrSrc);
        }
        if ((dirtyFlags & 0x812L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, projectName);
        }
        if ((dirtyFlags & 0x822L) != 0) {

            this.mboundView2.setTextColor(colorFont_light);
        }
        if ((dirtyFlags & 0x842L) != 0) {

            // The dimming flag sets mboundView4's visibility, while mboundView6 gets the
            // background click listener and the dim offset above.
            this.mboundView4.setVisibility(mboundView6VISIBLEMboundView6GONE);
        }
    }

    @NonNull
    public static ActivityProjectDetailBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the application-wide default DataBindingComponent.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProjectDetailBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.view.ViewGroup root, boolean attachToRoot,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when asked, and builds the
        // binding for that layout; the cast expects that binding to be this class.
        return (ActivityProjectDetailBinding)android.databinding.DataBindingUtil.<ViewDataBinding>inflate(inflater, R.layout.activity_project_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityProjectDetailBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProjectDetailBinding inflate(@NonNull android.view.LayoutInflater inflater,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and then binds, so the root view's tag is checked in bind.
        return bind(inflater.inflate(R.layout.activity_project_detail, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityProjectDetailBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityProjectDetailBinding bind(@NonNull android.view.View view,
        @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root must carry this layout's binding tag; any other tag throws a RuntimeException
        // that shows the tag found.
        if (!"layout/activity_project_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityProjectDetailBinding(bindingComponent, view);
    }

    /**
     * Adapts showProjectTitle to View.OnClickListener. setValue returns null for a null view
     * model, so the caller installs no listener. onClick passes the clicked view to the stored
     * view model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SectionsViewPagerViewModel value;
        public OnClickListenerImpl setValue(SectionsViewPagerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.showProjectTitle(arg0); 
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding the click to addTask on the stored view
     * model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SectionsViewPagerViewModel value;
        public OnClickListenerImpl1 setValue(SectionsViewPagerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.addTask(arg0); 
        }
    }
    /**
     * Same pattern again, forwarding the click to onBottomSheetBackgroundClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private SectionsViewPagerViewModel value;
        public OnClickListenerImpl2 setValue(SectionsViewPagerViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onBottomSheetBackgroundClick(arg0); 
        }
    }
}
