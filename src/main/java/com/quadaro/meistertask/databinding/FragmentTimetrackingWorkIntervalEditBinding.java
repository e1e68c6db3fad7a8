/*
 * Connects the work interval edit layout to a TimeTrackingEditWorkIntervalViewModel. Two text
 * views show the from and to dates and send their clicks to the view model, two show the hours and
 * minutes, and three buttons forward minus, plus and delete taps. The view model is observed at
 * local id 0, so its property changes and invalidateAll set bits in mDirtyFlags and request a
 * rebind. executeBindings reads all values in one pass, wraps the view model in five reused
 * listener objects, and pushes texts, listeners and the delete button's visibility to the views.
 * Each listener class forwards its click to exactly one view model method.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Binding of layout/fragment_timetracking_work_interval_edit: a time slip's start and end (a tap
 * picks them), its length with the buttons that change it, and delete for a saved slip.
 */
public class FragmentTimetrackingWorkIntervalEditBinding extends ViewDataBinding {

    /**
     * Neither included layouts nor id lookups are used; all seven bound views are found by their
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    /**
     * View 2 shows the to date and sends its clicks to onToClick; view 1 does the same for the
     * from date with onFromClick.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Views 3 and 4 show the hours and minutes text and have no listener.
     */
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    /**
     * Buttons 5, 6 and 7 receive the minus, plus and delete listeners, and only button 7 has its
     * visibility bound.
     */
    @NonNull
    private final android.widget.Button mboundView5;
    @NonNull
    private final android.widget.Button mboundView6;
    @NonNull
    private final android.widget.Button mboundView7;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;
    /**
     * Each listener class is instantiated on first need and then kept, so a rebind only swaps the
     * view model inside the existing instance.
     */
    private OnClickListenerImpl1 mOnClickListenerImpl1;
    private OnClickListenerImpl2 mOnClickListenerImpl2;
    private OnClickListenerImpl3 mOnClickListenerImpl3;
    private OnClickListenerImpl4 mOnClickListenerImpl4;

    // General
    private long mDirtyFlags = -1L;

    /**
     * One observed slot holds the view model, and mapBindings fills an eight-slot array whose
     * indices 1 to 7 are the bound views.
     */
    public FragmentTimetrackingWorkIntervalEditBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.Button) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.Button) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.Button) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // All bits start set, so the first pass runs even before a view model exists: texts and
        // listeners are set to null and the delete button stays visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns 0x2 instead of ORing it in, which overwrites a pending 0x1; that
                // changes nothing, because both bits lead to the same full rebind.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Non-zero flags mean a pass is due, including the initial -1.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 162 sets the view model, and other ids return false; a value of another type
        // throws a ClassCastException at the cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel ViewModel) {
        // Moves the observation to the new view model at local id 0, so its later changes arrive
        // in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // For instance, flags of 0 become 0x1, and the mask 0x3 in executeBindings then
            // selects the full update.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every change reported by the view model sets bit 0x1 without looking at the field id, so
        // all seven views are refreshed together.
        switch (localFieldId) {
            case 0 :
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen under the lock, so a change made while the views are being
        // updated sets a new bit and causes a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel viewModel = mViewModel;
        java.lang.String viewModelFromDate = null;
        java.lang.String viewModelToDate = null;
        java.lang.String viewModelHours = null;
        java.lang.String viewModelMinutes = null;
        // These defaults apply when there is no view model: null texts and listeners, and false,
        // which keeps the delete button visible.
        boolean viewModelIsNewWorkInterval = false;
        android.view.View.OnClickListener viewModelOnFromClick = null;
        android.view.View.OnClickListener viewModelOnToClick = null;
        android.view.View.OnClickListener viewModelOnMinusClick = null;
        android.view.View.OnClickListener viewModelOnPlusClick = null;
        android.view.View.OnClickListener viewModelOnDeleteClick = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelFromDate = viewModel.getFromDate();
                viewModelToDate = viewModel.getToDate();
                viewModelHours = viewModel.getHours();
                viewModelMinutes = viewModel.getMinutes();
                viewModelIsNewWorkInterval = viewModel.getIsNewWorkInterval();
                // setValue returns the listener itself for a non-null view model and null
                // otherwise; the view model is non-null here, so each call yields the reused
                // listener.
                viewModelOnFromClick = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
                viewModelOnToClick = (mOnClickListenerImpl1 == null ? (mOnClickListenerImpl1 = new OnClickListenerImpl1()) : mOnClickListenerImpl1).setValue(viewModel);
                viewModelOnMinusClick = (mOnClickListenerImpl2 == null ? (mOnClickListenerImpl2 = new OnClickListenerImpl2()) : mOnClickListenerImpl2).setValue(viewModel);
                viewModelOnPlusClick = (mOnClickListenerImpl3 == null ? (mOnClickListenerImpl3 = new OnClickListenerImpl3()) : mOnClickListenerImpl3).setValue(viewModel);
                viewModelOnDeleteClick = (mOnClickListenerImpl4 == null ? (mOnClickListenerImpl4 = new OnClickListenerImpl4()) : mOnClickListenerImpl4).setValue(viewModel);
            }
            // Texts and listeners are set on every pass through this branch, so with a null view
            // model the texts become null and the click listeners are removed.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelFromDate);
            this.mboundView1.setOnClickListener(viewModelOnFromClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelToDate);
            this.mboundView2.setOnClickListener(viewModelOnToClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelHours);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelMinutes);
            this.mboundView5.setOnClickListener(viewModelOnMinusClick);
            this.mboundView6.setOnClickListener(viewModelOnPlusClick);
            this.mboundView7.setOnClickListener(viewModelOnDeleteClick);
            // A new interval hides the delete button as GONE, so it takes no space:
            // getIsNewWorkInterval() returning true gives GONE, and false gives VISIBLE.
            this.mboundView7.setVisibility(viewModelIsNewWorkInterval ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }
    /**
     * Holds the view model and forwards a click to onFromClick; the class is static, so it keeps
     * no reference to the binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller pass the result straight to
            // setOnClickListener and so clear the handler.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onFromClick(arg0);
        }
    }
    /**
     * Forwards a click from view 2 to onToClick and is reused in the same way as the first
     * listener.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value;
        public OnClickListenerImpl1 setValue(com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onToClick(arg0);
        }
    }
    /**
     * Forwards a click from button 5 to onMinusClick.
     */
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value;
        public OnClickListenerImpl2 setValue(com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onMinusClick(arg0);
        }
    }
    /**
     * Forwards a click from button 6 to onPlusClick.
     */
    public static class OnClickListenerImpl3 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value;
        public OnClickListenerImpl3 setValue(com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onPlusClick(arg0);
        }
    }
    /**
     * Forwards a click from button 7 to onDeleteClick; that button is hidden for a new interval.
     */
    public static class OnClickListenerImpl4 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value;
        public OnClickListenerImpl4 setValue(com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingEditWorkIntervalViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDeleteClick(arg0);
        }
    }

    @NonNull
    public static FragmentTimetrackingWorkIntervalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingWorkIntervalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, attaches it to root when attachToRoot is true, and
        // returns its binding.
        return DataBindingUtil.<FragmentTimetrackingWorkIntervalEditBinding>inflate(inflater, com.quadaro.meistertask.R.layout.fragment_timetracking_work_interval_edit, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentTimetrackingWorkIntervalEditBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingWorkIntervalEditBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no container's layout params are applied, and then binds
        // through the tag check.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.fragment_timetracking_work_interval_edit, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentTimetrackingWorkIntervalEditBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingWorkIntervalEditBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root from any other layout fails here with its actual tag in the message.
        if (!"layout/fragment_timetracking_work_interval_edit_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTimetrackingWorkIntervalEditBinding(bindingComponent, view);
    }
}
