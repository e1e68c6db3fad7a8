/*
 * Connects the views of the fragment_filter layout to a FilterViewModel and keeps them in step
 * with it. Four observable values read from the view model, and the view model itself, are each
 * registered in a numbered slot. A change notification sets a matching bit in mDirtyFlags and
 * requests a rebind. executeBindings then takes and clears those bits under the lock, re-reads
 * only the values whose bits are set, and pushes them into the views: pager and summary alpha,
 * summary visibility, title text, pager position, click listeners and the FilterViewModel binding
 * adapters. Instances come from the static inflate and bind factories, which check the root view's
 * layout tag first.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ObservableField;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.project.filter.ui.FilterViewModel;

public class FragmentFilterBinding extends ViewDataBinding {
    /**
     * Null because the layout has no included bindings, so mapBindings creates no child bindings.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps views that have an id but no binding expression to slots 10–15 of the array
        // mapBindings returns; slots 0–9 hold the views the layout tags for binding.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.imageView4, 10);
        sViewsWithIds.put(R.id.textView5, 11);
        sViewsWithIds.put(R.id.filter_assignees, 12);
        sViewsWithIds.put(R.id.filter_tags, 13);
        sViewsWithIds.put(R.id.filter_date, 14);
        sViewsWithIds.put(R.id.divider2, 15);
    }

    @NonNull
    public final View divider;
    @NonNull
    public final View divider2;
    @NonNull
    public final RecyclerView filterAssignees;
    @NonNull
    public final RecyclerView filterDate;
    @NonNull
    public final RecyclerView filterTags;
    @NonNull
    public final LinearLayout filterTitle;
    @NonNull
    public final ImageButton imageButton;
    @NonNull
    public final ImageButton imageButton2;
    @NonNull
    public final ImageButton imageButton3;
    @NonNull
    public final ImageView imageView4;
    @NonNull
    public final TextView textView5;
    @NonNull
    public final TextView textView7;
    @NonNull
    public final ViewPager viewPager;
    /**
     * Root of the layout; kept only so the constructor can clear its binding tag.
     */
    @NonNull
    private final ConstraintLayout mboundView0;
    /**
     * Summary strip whose alpha and visibility both follow filterSummaryAlpha.
     */
    @NonNull
    private final HorizontalScrollView mboundView5;
    /**
     * Handed to FilterViewModel.setFilterInfo together with the view model.
     */
    @NonNull
    private final LinearLayout mboundView6;
    /**
     * Null until setViewModel is called; executeBindings then reads nothing from it and falls back
     * to zero values and null listeners.
     */
    @Nullable
    private FilterViewModel mViewModel;
    /**
     * Both listener objects are created on first need and reused afterwards; setValue re-points
     * them at each new view model.
     */
    private OnClickListenerImpl mViewModelOnFilterClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnTabSelectedAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 filterPagerAlpha, 0x2 viewPagerPosition, 0x4 title, 0x8 filterSummaryAlpha, 0x10
     * view model replaced or notified, 0x20 full rebind. -1 marks everything pending until the
     * constructor's invalidateAll narrows it to 0x20.
     */
    private long mDirtyFlags = -1;

    public FragmentFilterBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 5 is the number of observable slots, 0–4, used by updateRegistration and onFieldChange.
        super(bindingComponent, root, 5);
        // 16 views in total: 10 found through binding tags plus the 6 listed in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.divider2 = (View) bindings[15];
        this.filterAssignees = (RecyclerView) bindings[12];
        this.filterDate = (RecyclerView) bindings[14];
        this.filterTags = (RecyclerView) bindings[13];
        this.filterTitle = (LinearLayout) bindings[1];
        this.filterTitle.setTag(null);
        this.imageButton = (ImageButton) bindings[7];
        // The three buttons share one tab listener but get distinct literal tags "0", "1" and "2".
        this.imageButton.setTag("0");
        this.imageButton2 = (ImageButton) bindings[8];
        this.imageButton2.setTag("1");
        this.imageButton3 = (ImageButton) bindings[9];
        this.imageButton3.setTag("2");
        this.imageView4 = (ImageView) bindings[10];
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView5 = (HorizontalScrollView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (LinearLayout) bindings[6];
        this.mboundView6.setTag(null);
        this.textView5 = (TextView) bindings[11];
        this.textView7 = (TextView) bindings[2];
        this.textView7.setTag(null);
        this.viewPager = (ViewPager) bindings[4];
        this.viewPager.setTag(null);
        // Stores this binding on the root so it can later be looked up from that view.
        setRootTag(root);
        // Schedules the first pass so every view is filled before the fragment shows it.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is included in every mask executeBindings tests, so one pass after this
            // refreshes all views.
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // With no included bindings, only this binding's own bits decide the answer.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 162 is the same id setViewModel passes to notifyPropertyChanged; any other id is refused
        // and false is returned.
        if (162 == variableId) {
            setViewModel((FilterViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable final FilterViewModel ViewModel) {
        // Registers the view model under slot 4, which onFieldChange routes to onChangeViewModel.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x10 is in every mask, so a new model (or null) re-reads all four observables
            // and rebinds listeners and adapters.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public FilterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number given to updateRegistration; an unknown slot returns
        // false and schedules nothing.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelFilterPagerAlpha((ObservableField<Float>) object, fieldId);
            case 1:
                return onChangeViewModelViewPagerPosition((ObservableField<Integer>) object, fieldId);
            case 2:
                return onChangeViewModelTitle((ObservableField<Integer>) object, fieldId);
            case 3:
                return onChangeViewModelFilterSummaryAlpha((ObservableField<Float>) object, fieldId);
            case 4:
                return onChangeViewModel((FilterViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Each onChange method sets its own bit only when fieldId is 0 (the whole value changed);
     * returning true lets the base class schedule a rebind, any other fieldId is ignored.
     */
    private boolean onChangeViewModelFilterPagerAlpha(ObservableField<Float> ViewModelFilterPagerAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelViewPagerPosition(ObservableField<Integer> ViewModelViewPagerPosition, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelTitle(ObservableField<Integer> ViewModelTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModelFilterSummaryAlpha(ObservableField<Float> ViewModelFilterSummaryAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(FilterViewModel ViewModel, int fieldId) {
        // Shares bit 0x10 with setViewModel, so a notification from the model rebinds the same way
        // as replacing it.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change arriving while views are updated
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when the view model or an observable is null:
        // alpha 0, position 0, title 0 and null listeners.
        float viewModelFilterPagerAlphaGet = 0.0f;
        FilterViewModel viewModelFilterBinding = null;
        int viewModelViewPagerPositionGet = 0;
        float viewModelFilterSummaryAlphaGet = 0.0f;
        int viewModelTitleGet = 0;
        ObservableField<Float> viewModelFilterPagerAlpha = null;
        ObservableField<Integer> viewModelViewPagerPosition = null;
        OnClickListenerImpl viewModelOnFilterClickAndroidViewViewOnClickListener = null;
        ObservableField<Float> viewModelFilterSummaryAlpha = null;
        OnClickListenerImpl1 viewModelOnTabSelectedAndroidViewViewOnClickListener = null;
        ObservableField<Integer> viewModelTitle = null;
        boolean viewModelFilterSummaryAlphaIsZero = false;
        int viewModelFilterSummaryAlphaInt0 = 0;

        viewModelFilterBinding = mViewModel;
        // 0x3f is any of the six bits.
        if ((dirtyFlags & 0x3fL) != 0) {
            // Each block re-reads one value only if its own bit, 0x10 or 0x20 is set; e.g. when
            // only the title changed, flags are 0x4, so 0x4 & 0x31 is 0 and the alpha is not read.
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModelFilterBinding != null) {
                    // read viewModel.filterPagerAlpha
                    viewModelFilterPagerAlpha = viewModelFilterBinding.getFilterPagerAlpha();
                }
                // Moves slot 0's listener to the current observable, so a replaced model's old
                // field stops triggering rebinds; a null value leaves the slot unregistered.
                updateRegistration(0, viewModelFilterPagerAlpha);
                // read viewModel.filterPagerAlpha.get()
                viewModelFilterPagerAlphaGet = ViewDataBinding.safeUnbox(viewModelFilterPagerAlpha != null ? viewModelFilterPagerAlpha.get() : null);
            }

            if ((dirtyFlags & 0x32L) != 0) {
                if (viewModelFilterBinding != null) {
                    // read viewModel.viewPagerPosition
                    viewModelViewPagerPosition = viewModelFilterBinding.getViewPagerPosition();
                }
                updateRegistration(1, viewModelViewPagerPosition);
                // read viewModel.viewPagerPosition.get()
                viewModelViewPagerPositionGet = ViewDataBinding.safeUnbox(viewModelViewPagerPosition != null ? viewModelViewPagerPosition.get() : null);
            }

            if ((dirtyFlags & 0x34L) != 0) {
                if (viewModelFilterBinding != null) {
                    // read viewModel.title
                    viewModelTitle = viewModelFilterBinding.getTitle_2();
                }
                updateRegistration(2, viewModelTitle);
                // read viewModel.title.get()
                viewModelTitleGet = ViewDataBinding.safeUnbox(viewModelTitle != null ? viewModelTitle.get() : null);
            }

            // Listeners depend only on which model is bound, so they are refreshed on 0x10 or 0x20
            // alone.
            if ((dirtyFlags & 0x30L) != 0) {
                if (viewModelFilterBinding != null) {
                    // read (viewModel::onFilterClick)
                    viewModelOnFilterClickAndroidViewViewOnClickListener = (((mViewModelOnFilterClickAndroidViewViewOnClickListener == null) ? (mViewModelOnFilterClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnFilterClickAndroidViewViewOnClickListener).setValue(viewModelFilterBinding));
                    // read (viewModel::onTabSelected)
                    viewModelOnTabSelectedAndroidViewViewOnClickListener = (((mViewModelOnTabSelectedAndroidViewViewOnClickListener == null) ? (mViewModelOnTabSelectedAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnTabSelectedAndroidViewViewOnClickListener).setValue(viewModelFilterBinding));
                }
            }
        }
        // Summary rule: alpha exactly 0.0f hides the strip with GONE, any other value keeps it
        // VISIBLE; e.g. 0.5f gives VISIBLE at half opacity, and a null model gives 0.0f and GONE.
        if ((dirtyFlags & 0x38L) != 0) {
                if (viewModelFilterBinding != null) {
                    // read viewModel.filterSummaryAlpha
                    viewModelFilterSummaryAlpha = viewModelFilterBinding.getFilterSummaryAlpha();
                }
                updateRegistration(3, viewModelFilterSummaryAlpha);
                // read viewModel.filterSummaryAlpha.get()
                viewModelFilterSummaryAlphaGet = ViewDataBinding.safeUnbox(viewModelFilterSummaryAlpha != null ? viewModelFilterSummaryAlpha.get() : null);

                // read viewModel.filterSummaryAlpha == 0.0f
                viewModelFilterSummaryAlphaIsZero = viewModelFilterSummaryAlphaGet == 0.0f;
            if((dirtyFlags & 0x38L) != 0) {
                if(viewModelFilterSummaryAlphaIsZero) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
                // read viewModel.filterSummaryAlpha == 0.0f ? View.GONE : View.VISIBLE
                viewModelFilterSummaryAlphaInt0 = ((viewModelFilterSummaryAlphaIsZero) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // View.setAlpha exists from API level 11, so older platforms skip only the alpha.
            if (getBuildSdkInt() >= 11) {

                    this.divider.setAlpha(viewModelFilterPagerAlphaGet);
                    this.viewPager.setAlpha(viewModelFilterPagerAlphaGet);
            }
        }
        if ((dirtyFlags & 0x38L) != 0) {

            if (getBuildSdkInt() >= 11) {

                    this.mboundView5.setAlpha(viewModelFilterSummaryAlphaGet);
            }
                // Visibility is applied on every platform, even where the alpha step was skipped.
                this.mboundView5.setVisibility(viewModelFilterSummaryAlphaInt0);
        }
        // The binding adapters may receive a null view model; listeners are null then, which
        // clears the click handlers.
        if ((dirtyFlags & 0x30L) != 0) {

            this.filterTitle.setOnClickListener(viewModelOnFilterClickAndroidViewViewOnClickListener);
            this.imageButton.setOnClickListener(viewModelOnTabSelectedAndroidViewViewOnClickListener);
            this.imageButton2.setOnClickListener(viewModelOnTabSelectedAndroidViewViewOnClickListener);
            this.imageButton3.setOnClickListener(viewModelOnTabSelectedAndroidViewViewOnClickListener);
            FilterViewModel.setFilterInfo(this.mboundView6, viewModelFilterBinding);
            FilterViewModel.setViewPagerAdapter(this.viewPager, viewModelFilterBinding);
        }
        if ((dirtyFlags & 0x32L) != 0) {

            // One position value goes to all three buttons and the pager so they stay in step.
            FilterViewModel.setViewPagerPosition(this.imageButton, viewModelViewPagerPositionGet);
            FilterViewModel.setViewPagerPosition(this.imageButton2, viewModelViewPagerPositionGet);
            FilterViewModel.setViewPagerPosition(this.imageButton3, viewModelViewPagerPositionGet);
            FilterViewModel.setViewPagerPosition(this.viewPager, viewModelViewPagerPositionGet);
        }
        if ((dirtyFlags & 0x34L) != 0) {

            // The title is an int, so this overload treats it as a string resource id.
            this.textView7.setText(viewModelTitleGet);
        }
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentFilterBinding) DataBindingUtil.<FragmentFilterBinding>inflate(inflater, R.layout.fragment_filter, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and never attaches, then binds the new root directly.
        return bind(inflater.inflate(R.layout.fragment_filter, null, false), bindingComponent);
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentFilterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a root inflated from this layout carries this tag; any other view, including one
        // without a tag, fails here, e.g. with "view tag isn't correct on view:null".
        if (!"layout/fragment_filter_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentFilterBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null model, so the views receive a null listener rather than one
     * that would call into no model; onClick forwards to onFilterClick.
     */
    public static class OnClickListenerImpl implements View.OnClickListener{
        private FilterViewModel value;
        public OnClickListenerImpl setValue(FilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onFilterClick(view);
        }
    }
    /**
     * Same pattern as OnClickListenerImpl, forwarding clicks to onTabSelected.
     */
    public static class OnClickListenerImpl1 implements View.OnClickListener{
        private FilterViewModel value;
        public OnClickListenerImpl1 setValue(FilterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onTabSelected(view);
        }
    }
}
