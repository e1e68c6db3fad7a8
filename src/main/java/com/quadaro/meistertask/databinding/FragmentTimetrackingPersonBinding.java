/*
 * Binds a layout whose root is a single RecyclerView to a TimeTrackingPersonListViewModel, handing
 * the view model to the list through ViewModelBindings. setViewModel and invalidateAll set bits in
 * mDirtyFlags, and executeBindings consumes them. Only a new view model, a field-id-0 notification
 * or a full refresh rebinds the list, since no individual property is tracked.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingPersonListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class FragmentTimetrackingPersonBinding extends ViewDataBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Null: the single view is found through its layout tag.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    public final RecyclerView recyclerView;
    // variables
    private TimeTrackingPersonListViewModel mViewModel;

    // runtime
    private long mDirtyFlags = -1L;

    public FragmentTimetrackingPersonBinding(@NonNull DataBindingComponent root, @NonNull View rootView) {
        // One observed-object slot for the view model.
        super(root, rootView, 1);

        // One slot: the RecyclerView is the root view itself, at index 0.
        final Object[] bindings = mapBindings(root, rootView, 1, sIncludes, sViewsWithIds);
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(rootView);
        // Sets bit 0x2 so the first pass binds the list.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 is part of mask 0x3, so on its own it forces the list to be rebound.
            mDirtyFlags = 0x2L;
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
        // Only 162 is recognized; other ids return false.
        if (162 == variableId) {
            setViewModel((TimeTrackingPersonListViewModel) viewModel);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable TimeTrackingPersonListViewModel viewModel) {
        // Registers the view model in slot 0 so its notifications reach onFieldChange.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x1 pairs with 0x2 in mask 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public TimeTrackingPersonListViewModel getViewModel() {
        return mViewModel;
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered object.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((TimeTrackingPersonListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(TimeTrackingPersonListViewModel viewModel, int fieldId) {
        // Only field id 0 marks the binding dirty; a notification with any other field id returns
        // false and triggers no rebind.
        if (fieldId == 0) {
            synchronized (this) {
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
            // Snapshot and clear under the lock, so changes arriving during the pass schedule
            // another one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.timetracking.TimeTrackingPersonListViewModel viewModel = mViewModel;

        // Either bit rebinds the list; a null view model is passed on to ViewModelBindings as
        // null.
        if ((dirtyFlags & 0x3L) != 0) {

            ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
    }

    @NonNull
    public static FragmentTimetrackingPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
        // DataBindingUtil picks the binding class for the layout; with attachToRoot false, root
        // only supplies layout parameters.
        return (FragmentTimetrackingPersonBinding)DataBindingUtil.inflate(inflater, R.layout.fragment_timetracking_person, root, attachToRoot, component);
    }
    @NonNull
    public static FragmentTimetrackingPersonBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingPersonBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent component) {
        // Inflates with no parent, then checks the result's tag through bind.
        return bind(inflater.inflate(R.layout.fragment_timetracking_person, null, false), component);
    }
    @NonNull
    public static FragmentTimetrackingPersonBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentTimetrackingPersonBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
        // A view without this layout's tag, including one with no tag, throws.
        if (!"layout/fragment_timetracking_person_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentTimetrackingPersonBinding(component, view);
    }
}
