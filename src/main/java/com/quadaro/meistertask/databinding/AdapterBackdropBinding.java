/*
 * Connects one backdrop cell to a BackdropAdapterViewModel with the same two-bit cycle as the
 * assignee row: 0x1 for a new or changed view model, 0x2 for a full refresh. Every property change
 * the view model reports lands on 0x1, so any change redraws the whole cell. executeBindings reads
 * background, selection and the overlay flag once. It leaves drawing the picture to the view
 * model's static setBackdrop and toggles the overlay view and the click listener itself.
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
 * Binding of layout/adapter_backdrop: a backdrop's picture, marked when selected, dimmed for a
 * paid backdrop; a tap picks it.
 */
public class AdapterBackdropBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.view.View mboundView4;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterBackdropBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five binding slots; the cell keeps the FrameLayout root, the image at index 1 and the
        // overlay view at index 4.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets 0x2, so the first pass runs with no view model: no click listener, null background,
        // overlay GONE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 162 routes to setViewModel, and other ids return false. A value that is not a
        // BackdropAdapterViewModel throws ClassCastException.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel ViewModel) {
        // Registers the view model in observable slot 0, unhooking the previous one, so its
        // changes come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // The rebind is deferred, so executeBindings reads the view model as it is when the pass
        // runs.
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Any property change of the view model, whatever its fieldId, marks the whole cell
            // dirty.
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
            // Snapshot then clear, both inside the lock, so bits set meanwhile trigger a fresh
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel viewModel = mViewModel;
        com.quadaro.meistertask.model.background.Background viewModelBackground = null;
        boolean viewModelSelected = false;
        boolean viewModelShowProBackgroundOverlay = false;
        android.view.View.OnClickListener viewModelOnClick = null;
        // Runs on 0x1 or 0x2; all three views are refreshed together.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelBackground = viewModel.getBackground();
                viewModelSelected = viewModel.isSelected();
                viewModelShowProBackgroundOverlay = viewModel.isShowProBackgroundOverlay();
                // The single listener is reused across view models; setValue returns null when the
                // view model is null, which clears the click.
                viewModelOnClick = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            this.mboundView0.setOnClickListener(viewModelOnClick);
            // Background and selection go to the view model's static setBackdrop in one call; with
            // no view model it receives null and false.
            com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel.setBackdrop(this.mboundView1, viewModelBackground, viewModelSelected);
            // Visible only while isShowProBackgroundOverlay is true; GONE otherwise and for a null
            // view model.
            this.mboundView4.setVisibility(viewModelShowProBackgroundOverlay ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.BackdropAdapterViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards to onClick of the view model last passed to setValue.
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static AdapterBackdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBackdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout into root, attaching it only if attachToRoot is true.
        return DataBindingUtil.<AdapterBackdropBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_backdrop, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterBackdropBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBackdropBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_backdrop, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterBackdropBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterBackdropBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view still carrying this layout's binding tag can be bound; anything else throws
        // RuntimeException.
        if (!"layout/adapter_backdrop_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterBackdropBinding(bindingComponent, view);
    }
}
