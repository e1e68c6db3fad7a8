/*
 * Shows a tracked duration and a person's name from a TimeTrackingChartViewModel in two text
 * views. Setting the model registers it in observer slot 0 and sets bit 0x1. invalidateAll sets
 * bit 0x2, and any property change of the model sets 0x1 again. Each of these schedules
 * executeBindings, which clears the flags under lock. When either bit was set, it reads both
 * strings and writes them, or writes null into both when no model is set. The inflate and bind
 * methods construct the binding only for views tagged with this layout.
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
 * Binding of layout/adapter_timetracking_chart: a person's tracked time and name. The layout's
 * chart is the newer chart view (it reads ChartData), which this view model's LineChartModel does not feed.
 */
public class AdapterTimetrackingChartBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Four views are located by id and given slots 4 to 7 of the mapBindings array. None is
        // kept in a field or written by executeBindings.
        sViewsWithIds.put(com.quadaro.meistertask.R.id.timeTrackingTitleText, 4);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.notBillableImage, 5);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.nonBillableText, 6);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.red, 7);
    }

    // views
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingChartViewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    public AdapterTimetrackingChartBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eight slots: 1 and 2 hold the text views bound below, and 4 to 7 hold the views listed
        // in sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        // Clears the tag mapBindings used to find the view, so the tag is free for other use.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets the flags to 0x2 outright. An earlier 0x1 is dropped, but 0x2 still passes
                // the 0x3 test, so both texts are rewritten.
                mDirtyFlags = 0x2L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 162 is stored. Another id returns false, and a value of another type fails the
        // cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingChartViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingChartViewModel ViewModel) {
        // Moves the slot-0 observer to the new model so its property changes reach onFieldChange.
        // A null argument only removes it.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Reports the change of variable 162 and schedules executeBindings instead of running it
        // immediately.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingChartViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Whatever property changed, slot 0 sets bit 0x1, so both texts are reread together.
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
        synchronized(this) {
            // Taking and zeroing the flags under the lock means a change made while binding runs
            // leaves a new bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingChartViewModel viewModel = mViewModel;
        java.lang.String viewModelDuration = null;
        java.lang.String viewModelPersonName = null;
        // Example: a new binding starts at -1L with every bit set, and its constructor's
        // invalidateAll leaves 0x2. Since 0x2 & 0x3 = 0x2, the first pass writes both texts.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                // Both getters are called only when a model exists. Without one, both views
                // receive null and show no text.
                viewModelDuration = viewModel.getDuration();
                viewModelPersonName = viewModel.getPersonName();
            }
            // The duration goes into the view at slot 1 and the person's name into slot 2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelDuration);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelPersonName);
        }
    }

    @NonNull
    public static AdapterTimetrackingChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTimetrackingChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterTimetrackingChartBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_timetracking_chart, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTimetrackingChartBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTimetrackingChartBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent, so no container layout params apply, then passes the view to
        // bind for the tag check.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_timetracking_chart, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTimetrackingChartBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTimetrackingChartBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Views not inflated from adapter_timetracking_chart lack this tag and are rejected with a
        // RuntimeException naming the tag found.
        if (!"layout/adapter_timetracking_chart_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTimetrackingChartBinding(bindingComponent, view);
    }
}
