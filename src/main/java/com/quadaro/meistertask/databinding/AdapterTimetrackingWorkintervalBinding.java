/*
 * Keeps a time-tracking work-interval row in sync with a TimeTrackingWorkIntervalViewModel. The
 * constructor looks up six views, and setViewModel or any observed property notification sets bits
 * in mDirtyFlags and requests a rebind. executeBindings then takes and clears the bits and updates
 * only the views those bits cover. isAddWorkInterval switches the row between two mutually
 * exclusive containers: mboundView1 is shown for a normal interval, mboundView4 for the add entry.
 * One click listener serves both the whole row and the add container. The inflate and bind
 * factories require the view's tag to name this layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingWorkIntervalViewModel;

public class AdapterTimetrackingWorkintervalBinding extends ViewDataBinding {
    
    /**
     * No included layouts and no id-only views exist here, so both lookups are null and
     * mapBindings collects just the six tagged views.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @NonNull
    private final android.view.View mboundView5;
    // variables
    @Nullable
    private TimeTrackingWorkIntervalViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnItemClickedAndroidViewViewOnClickListener;
    /**
     * Bits: 0x1 model replaced, 0x2 isAddWorkInterval, 0x4 duration, 0x8 active, 0x10 date, 0x20
     * separatorVisible, 0x40 full refresh. The initial -1 keeps every bit pending until
     * invalidateAll in the constructor sets 0x40 alone.
     */
    private long mDirtyFlags = -1L;

    public AdapterTimetrackingWorkintervalBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Indices 0 to 5 line up with mboundView0 through mboundView5. Clearing each tag
        // afterwards drops the marker used to find that view.
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.view.View) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // Requests a full first pass, so both containers get a definite visibility before any
        // model arrives.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replacing the flags with 0x40 suffices because every mask checked in
                // executeBindings contains that bit.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than viewModel, so the caller learns the variable is not part
     * of this layout. A model of the wrong type fails at the cast.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // viewModel
        if (162 == variableId) {
            setViewModel((TimeTrackingWorkIntervalViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimeTrackingWorkIntervalViewModel ViewModel) {
        // Registers the new model as local field 0, which is the only id onFieldChange handles, so
        // its property notifications arrive in onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the viewModel variable itself as changed to observers of this binding, then
        // schedules the pass.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public TimeTrackingWorkIntervalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeTrackingWorkIntervalViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Uses the same pattern as the member row, but isAddWorkInterval takes 0x2 and date takes
     * 0x10. Unknown ids return false and change no flags.
     */
    private boolean onChangeViewModel(TimeTrackingWorkIntervalViewModel ViewModel, int fieldId) {
        // whole view model
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // isAddWorkInterval
        else if (fieldId == 65) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // duration
        else if (fieldId == 30) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // active
        else if (fieldId == 1) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // date
        else if (fieldId == 24) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // separatorVisible
        else if (fieldId == 124) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags atomically keeps notifications raised during this pass as
        // new bits for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean activeGetValue = false;
        java.lang.String durationGetValue = null;
        android.view.View.OnClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;
        int workIntervalVisibility = 0;
        int addWorkIntervalVisibility = 0;
        int colorGetValue = 0;
        boolean isAddWorkIntervalGetValue = false;
        boolean separatorVisibleGetValue = false;
        java.lang.String dateGetValue = null;
        com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingWorkIntervalViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x7fL) != 0) {


            // Read null-safely, so a null model counts as false: mboundView1 VISIBLE and
            // mboundView4 GONE.
            if ((dirtyFlags & 0x43L) != 0) {
                    // read viewModel.isAddWorkInterval
                isAddWorkIntervalGetValue = viewModel != null ? viewModel.getIsAddWorkInterval() : false;
                if((dirtyFlags & 0x43L) != 0) {
                    if(isAddWorkIntervalGetValue) {
                            dirtyFlags |= 0x400L;
                                dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                                dirtyFlags |= 0x800L;
                    }
                }
                    // read viewModel.isAddWorkInterval ? View.GONE : View.VISIBLE
                workIntervalVisibility = ((isAddWorkIntervalGetValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.isAddWorkInterval ? View.VISIBLE : View.GONE
                addWorkIntervalVisibility = ((isAddWorkIntervalGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Guarded by the model check, so with no model the listener stays null and both
            // clickable views lose their listener below.
            if (((dirtyFlags & 0x41L) != 0) && (viewModel != null)) {
                    // read viewModel::onItemClicked
                viewModelOnItemClickedAndroidViewViewOnClickListener = (((mViewModelOnItemClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickedAndroidViewViewOnClickListener).setValue(viewModel));
            }
            // Duration and date are read only from a non-null model. Otherwise they stay null and
            // the text views are cleared.
            if (((dirtyFlags & 0x45L) != 0) && (viewModel != null)) {
                    // read viewModel.duration
                durationGetValue = viewModel.getDuration();
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    // read viewModel.active
                activeGetValue = viewModel != null ? viewModel.isActive() : false;
                if((dirtyFlags & 0x49L) != 0) {
                    if(activeGetValue) {
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x2000L;
                    }
                }
                    // active entries are shown in red
                colorGetValue = activeGetValue ? getColorFromResource(mboundView2, R.color.MT_red) : getColorFromResource(mboundView2, R.color.MT_font_color_dark);
            }
            if (((dirtyFlags & 0x51L) != 0) && (viewModel != null)) {
                    // read viewModel.date
                dateGetValue = viewModel.getDate();
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    // read viewModel.separatorVisible
                separatorVisibleGetValue = viewModel != null ? viewModel.isSeparatorVisible() : false;
                if((dirtyFlags & 0x61L) != 0) {
                    if(separatorVisibleGetValue) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
            }
        }
        // The same listener goes on the whole row and on the add container, so a click on either
        // reaches onItemClicked with the clicked view.
        if ((dirtyFlags & 0x41L) != 0) {
            this.mboundView0.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
            this.mboundView4.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
        }
        // Both visibilities are written together under one mask, so the containers cannot disagree
        // after a pass.
        if ((dirtyFlags & 0x43L) != 0) {
            this.mboundView1.setVisibility(workIntervalVisibility);
            this.mboundView4.setVisibility(addWorkIntervalVisibility);
        }
        // Masks select the writes. If only date changes (0x10), the only mask containing it is
        // 0x51, so just the date text is rewritten.
        if ((dirtyFlags & 0x45L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, durationGetValue);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mboundView2.setTextColor(colorGetValue);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, dateGetValue);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // GONE rather than INVISIBLE, so the hidden separator takes no space.
            this.mboundView5.setVisibility(((separatorVisibleGetValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    /**
     * Holds the current view model and forwards each click to its onItemClicked. setValue returns
     * null for a null model, so the caller installs no listener instead of one with no target.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private TimeTrackingWorkIntervalViewModel value;
        public OnClickListenerImpl setValue(TimeTrackingWorkIntervalViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is non-null whenever this listener is installed, because executeBindings only
            // passes a non-null model.
            this.value.onItemClicked(arg0); 
        }
    }
    @NonNull
    public static AdapterTimetrackingWorkintervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls back to the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTimetrackingWorkintervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Delegates to DataBindingUtil, which inflates the layout into root when attachToRoot is
        // true and returns its binding.
        return (AdapterTimetrackingWorkintervalBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_timetracking_workinterval, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTimetrackingWorkintervalBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AdapterTimetrackingWorkintervalBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so nothing is attached, then runs bind and its tag check.
        return bind(inflater.inflate(R.layout.adapter_timetracking_workinterval, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTimetrackingWorkintervalBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTimetrackingWorkintervalBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Any other tag, including none, throws RuntimeException naming the tag found, so a view
        // from a different layout is never bound here.
        if (!"layout/adapter_timetracking_workinterval_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTimetrackingWorkintervalBinding(bindingComponent, view);
    }
}
