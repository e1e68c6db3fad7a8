/*
 * Binds the time tracking overview layout to a TimeTrackingOverviewListViewModel. A ToggleButton
 * mirrors the view model's timeTrackingActive state and forwards clicks to its
 * onStartTimetrackingClick, and the RecyclerView receives the view model through
 * ViewModelBindings. setViewModel, onChangeViewModel and invalidateAll record bits in mDirtyFlags,
 * which executeBindings consumes. A property change only re-checks the toggle, while a new view
 * model also rewires the click listener and the list. One reused OnClickListenerImpl carries the
 * current view model to the click handler.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingOverviewListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class FragmentTimetrackingOverviewBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null here means no view is located by id; all three are found through their layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    /**
     * Toggle whose checked state and click handler both come from the view model.
     */
    private final ToggleButton mboundView2;
    public final RecyclerView recyclerView;
    // variables
    private TimeTrackingOverviewListViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnStartTimetrackingClickListener;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentTimetrackingOverviewBinding(@NonNull DataBindingComponent root, @NonNull View rootView) {
        // One observed-object slot, filled by setViewModel.
        super(root, rootView, 1);

        // Three slots: 0 is the root, 1 the list and 2 the toggle.
        final Object[] bindings = mapBindings(root, rootView, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ToggleButton) bindings[2];
        this.mboundView2.setTag(null);
        this.recyclerView = (RecyclerView) bindings[1];
        this.recyclerView.setTag(null);
        setRootTag(rootView);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 lies in both masks 0x7 and 0x5, so on its own it forces every view to be
            // set.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object viewModel) {
        boolean variableSet = true;
        // Any id other than 162 returns false.
        if (162 == variableId) {
            setViewModel((TimeTrackingOverviewListViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimeTrackingOverviewListViewModel viewModel) {
        // Observes the new view model in slot 0, so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 belongs to both masks, so a new view model refreshes toggle state, listener
            // and list.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public TimeTrackingOverviewListViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeTrackingOverviewListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TimeTrackingOverviewListViewModel viewModel, int fieldId) {
        // Id 0 counts as a replaced view model. Id 153 sets bit 0x2, which only mask 0x7 tests, so
        // that change re-reads the checked state without touching the listener or list. Other ids
        // return false and cause no rebind.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 153) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes arriving during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelTimeTrackingActive = false;
        android.view.View.OnClickListener viewModelOnStartTimetrackingClickAndroidViewViewOnClickListener = null;
        com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingOverviewListViewModel viewModel = mViewModel;

        if (((dirtyFlags & 0x7L) != 0)) {

            // For example, with a view model present, the single cached OnClickListenerImpl is
            // created on first use and pointed at it; with null, the listener local stays null and
            // the toggle loses its click handler.
            if (((dirtyFlags & 0x5L) != 0)
                        && (viewModel != null)) {

                    // read viewModel::onStartTimetrackingClick
                    viewModelOnStartTimetrackingClickAndroidViewViewOnClickListener = (((mOnStartTimetrackingClickListener == null) ? (mOnStartTimetrackingClickListener = new OnClickListenerImpl()) : mOnStartTimetrackingClickListener).setValue(viewModel));
            }
                // A null view model leaves the toggle unchecked.
                if (viewModel != null) {
                    // read viewModel.timeTrackingActive
                    viewModelTimeTrackingActive = viewModel.isTimeTrackingActive();
                }
        }
        if ((dirtyFlags & 0x7L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.mboundView2, viewModelTimeTrackingActive);
        }
        // 0x5 omits bit 0x2, so a timeTrackingActive change keeps the current listener and list
        // binding.
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView2.setOnClickListener(viewModelOnStartTimetrackingClickAndroidViewViewOnClickListener);
            ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * Click target, replaced on each rebind that carries a view model, so one instance serves
         * the binding for its whole life.
         */
        private TimeTrackingOverviewListViewModel value;
        public OnClickListenerImpl setValue(TimeTrackingOverviewListViewModel value) {
            this.value = value;
            // Returning null for a null value gives the toggle no listener, rather than one that
            // would call through null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model.
            this.value.onStartTimetrackingClick(arg0);
        }
    }

    @NonNull
    public static FragmentTimetrackingOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil picks the binding class for the layout; with attachToRoot false, root
        // only supplies layout parameters.
        return (FragmentTimetrackingOverviewBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_timetracking_overview, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTimetrackingOverviewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingOverviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then checks the result's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_timetracking_overview, null, false), component);
    }
    @NonNull
    public static FragmentTimetrackingOverviewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingOverviewBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view without this layout's tag, including one with no tag, throws.
        if (!"layout/fragment_timetracking_overview_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTimetrackingOverviewBinding(component, view);
    }
}
