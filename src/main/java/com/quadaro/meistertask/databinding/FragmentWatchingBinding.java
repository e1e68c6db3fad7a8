/*
 * Binds a WatchingListViewModel to the RecyclerView that forms the whole fragment_watching layout.
 * setViewModel, or setVariable with id 162, stores the model, observes it and marks dirty bit 0x1.
 * invalidateAll marks bit 0x2. Each request schedules a rebind. executeBindings then takes and
 * clears the bits under the lock and passes the current model to
 * ViewModelBindings.setRecyclerViewViewModel. The static inflate and bind methods build an
 * instance only from a view that carries this layout's tag.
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
import com.quadaro.meistertask.viewmodel.WatchingListViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class FragmentWatchingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    public final RecyclerView recyclerView;
    @Nullable
    private WatchingListViewModel mViewModel;
    /**
     * Bit 0x1 means the view model was set or reported a change, and bit 0x2 means a full refresh.
     * The value starts at -1 so that every bit counts as pending until the constructor's
     * invalidateAll replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;
    
    public FragmentWatchingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, which setViewModel fills with the view model as
        // local id 0.
        super(bindingComponent, root, 1);
        Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        // The layout root is the RecyclerView itself, so it comes back at index 0. Clearing its
        // tag removes the layout marker that bind checked.
        this.recyclerView = (RecyclerView) bindings[0];
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs because 0x2 alone already passes the 0x3 test in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    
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
        // Any other id returns false so the caller learns this layout has no such variable. A
        // value of the wrong type under id 162 fails the cast.
        if (162 == variableId) {
            setViewModel((WatchingListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable WatchingListViewModel viewModel) {
        // This watches the new model under local id 0 and drops the old one, so the model's
        // notifications reach onFieldChange case 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public WatchingListViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WatchingListViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(WatchingListViewModel viewModel, int fieldId) {
        // Only field id 0, the whole-object notification, marks the binding dirty. Single-property
        // ids return false because no expression here reads a property.
        if (fieldId == 0) {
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
        // The flags are copied and cleared under the lock, so a change that arrives during binding
        // sets fresh bits for a later pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        WatchingListViewModel viewModel = mViewModel;
        // Either bit passes the current model on, and a null model is passed as null.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewModelBindings.setRecyclerViewViewModel(this.recyclerView, viewModel);
        }
    }
    @NonNull
    public static FragmentWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil locates this class through the inflated view's layout tag, and attaches
        // the view to root only when attachToRoot is true.
        return (FragmentWatchingBinding)DataBindingUtil.<FragmentWatchingBinding>inflate(inflater, R.layout.fragment_watching, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentWatchingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWatchingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent, then goes through bind so that the tag check
        // still applies.
        return bind(inflater.inflate(R.layout.fragment_watching, null, false), bindingComponent);
    }
    @NonNull
    public static FragmentWatchingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentWatchingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The tag check rejects views inflated from any other layout before the constructor casts
        // bindings[0] to RecyclerView.
        if (!"layout/fragment_watching_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new FragmentWatchingBinding(bindingComponent, view);
    }
}
