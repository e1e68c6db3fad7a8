/*
 * Binds an IconAdapterViewModel to a single icon cell: a FrameLayout root that forwards clicks to
 * the view model, and an ImageView drawn by the view model's static setIcon from three values
 * (icon resource, selected state and background color). Setting the view model, or a change it
 * reports, sets bits in mDirtyFlags and requests a rebind. executeBindings copies and clears the
 * bits, then refreshes the icon whenever any bit is set but the click listener only on a view
 * model or full change. The static inflate and bind methods create instances, and bind checks the
 * root tag first.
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
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel;

public class AdapterIconBinding extends ViewDataBinding {
    private static final IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Bit 0x1 marks the view model as replaced or fully changed, while 0x2, 0x4 and 0x8 each mark
     * a single property. 0x10 marks a full invalidation.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final FrameLayout mboundView0;
    @NonNull
    private final ImageView mboundView1;
    @Nullable
    private IconAdapterViewModel mViewModel;
    /**
     * One listener object is kept and given a new target on each view model change, instead of
     * creating a new listener.
     */
    private OnClickListenerImpl mViewModelOnItemClickAndroidViewViewOnClickListener;

    public AdapterIconBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Collects the two views by index and clears the tags used to find them.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        mboundView0 = (FrameLayout) bindings[0];
        mboundView0.setTag(null);
        mboundView1 = (ImageView) bindings[1];
        mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x10 falls in both masks used in executeBindings, 0x1f and 0x11, so the first pass
            // sets both the icon and the listener.
            mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 162 is handled; any other id returns false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel ViewModel) {
        // Moves the change listener to the new view model at local field id 0, so its property
        // notifications come back through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is in both masks, so a new view model redraws the icon and retargets the
            // click listener.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel ViewModel, int fieldId) {
        // Field id 0 marks everything dirty, while 123, 56 and 6 each set one property bit.
        // Unrecognised ids return false and no rebind follows.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 56) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 6) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving during binding
            // is kept for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelBgColor = 0;
        com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel viewModel = mViewModel;
        int viewModelLocalImage = 0;
        boolean viewModelSelected = false;
        OnClickListenerImpl viewModelOnItemClickAndroidViewViewOnClickListener = null;

        // All three icon inputs are read together because setIcon takes them in one call. Example:
        // field id 56 sets 0x4, which hits 0x1f but not 0x11, so setIcon runs with fresh values
        // and the listener is left as it was.
        if ((dirtyFlags & 0x1fL) != 0) {


                // A null view model leaves the defaults 0, false and 0, and these are still passed
                // to setIcon.
                if (viewModel != null) {
                    // read viewModel.iconRes
                    viewModelLocalImage = viewModel.getIconRes();
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                    // read viewModel.bgColor
                    viewModelBgColor = viewModel.getBgColor();
                }
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read viewModel::onItemClick
                        viewModelOnItemClickAndroidViewViewOnClickListener = (((mViewModelOnItemClickAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // Receives null when the view model is null, which clears the click handler.
            this.mboundView0.setOnClickListener(viewModelOnItemClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x1fL) != 0) {

            com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel.setIcon(this.mboundView1, viewModelLocalImage, viewModelSelected, viewModelBgColor);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.IconAdapterViewModel value) {
            this.value = value;
            // A null target gives a null listener, so no click handler is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Each click on the cell root goes to the current view model's onItemClick.
            this.value.onItemClick(view); 
        }
    }
    @NonNull
    public static AdapterIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterIconBinding)DataBindingUtil.<com.quadaro.meistertask.databinding.AdapterIconBinding>inflate(inflater, R.layout.adapter_icon, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterIconBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterIconBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates the layout with no parent, then runs the tag check in bind.
        return bind(inflater.inflate(R.layout.adapter_icon, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterIconBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterIconBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects, with a RuntimeException, any view whose root tag is not this layout's marker.
        if (!"layout/adapter_icon_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterIconBinding(bindingComponent, view);
    }
}
