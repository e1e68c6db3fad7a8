/*
 * Binds one tag row (container, item layout, icon, name and check box) to a FilterTagViewModel.
 * setViewModel and property-change callbacks from the view model set bits in mDirtyFlags and
 * request a rebind. executeBindings then takes a snapshot of those bits, clears them and pushes
 * only the affected values to the views. Clicks on the item layout reach the view model's
 * onItemClicked through a reused OnClickListenerImpl. The static inflate and bind factories build
 * the binding, and bind first checks the root view's tag.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.project.filter.ui.FilterTagViewModel;
import com.quadaro.meistertask.util.TintUtilKt;

public class AdapterTagBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout container;
    @NonNull
    private final LinearLayout itemLayout;
    @NonNull
    private final ImageView tagIcon;
    @NonNull
    private final TextView tagName;
    @NonNull
    private final CheckBox tagCheckBox;
    // variables
    @Nullable
    private FilterTagViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnItemClickedAndroidViewViewOnClickListener;

    /**
     * Bits follow the flag mapping at the end of the class: 0x1 view model, 0x2 color, 0x4 name,
     * 0x8 tagSelected, 0x10 full refresh; starting at -1 marks everything dirty until
     * invalidateAll runs.
     */
    private long mDirtyFlags = -1L;

    public AdapterTagBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observed objects, matching the single registration slot 0 used by
        // setViewModel.
        super(bindingComponent, root, 1);
        // mapBindings fills five slots from the root hierarchy in the same order as the
        // assignments below, and each view's tag is cleared once its reference is taken.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.itemLayout = (LinearLayout) bindings[1];
        this.itemLayout.setTag(null);
        this.tagIcon = (ImageView) bindings[2];
        this.tagIcon.setTag(null);
        this.tagName = (TextView) bindings[3];
        this.tagName.setTag(null);
        this.tagCheckBox = (CheckBox) bindings[4];
        this.tagCheckBox.setTag(null);
        setRootTag(root);
        // Schedules the first complete binding pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning rather than OR-ing is enough, because every mask tested in executeBindings
            // includes 0x10.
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
        // Only id 162, the same id announced by setViewModel, is handled; any other id leaves the
        // binding unchanged and reports false.
        if (162 == variableId) {
            setViewModel((FilterTagViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable FilterTagViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so its property changes arrive
        // through onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Only 0x1 is set, but that bit is in every mask, so a new view model refreshes the
            // listener, tint, text and check box.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public FilterTagViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((FilterTagViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(FilterTagViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole view model dirty, while 16, 82 and 143 set the color, name and
        // tagSelected bits; returning true tells the base class a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 143) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the flags under the lock means a change that arrives during this
        // pass sets fresh bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // With a null view model these defaults are applied: no click listener, color 0, null text
        // and a GONE check box.
        int viewModelColor = 0;
        java.lang.String viewModelName = null;
        boolean viewModelTagSelected = false;
        int viewModelTagSelectedViewVISIBLEViewGONE = 0;
        FilterTagViewModel viewModel = mViewModel;
        com.quadaro.meistertask.databinding.AdapterTagBinding.OnClickListenerImpl viewModelOnItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x1fL) != 0) {

            // The listener is rebuilt only when the view model itself was replaced or a full
            // refresh is due (0x11).
            if ((dirtyFlags & 0x11L) != 0) {

                    if (viewModel != null) {
                        // read (viewModel::onItemClicked)
                        viewModelOnItemClickedAndroidViewViewOnClickListener = (((mViewModelOnItemClickedAndroidViewViewOnClickListener == null) ? (mViewModelOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnItemClickedAndroidViewViewOnClickListener).setValue(viewModel));
                    }
            }
            // Example: a color change sets 0x2; 0x2 & 0x13 is nonzero but 0x2 & 0x15 and 0x2 &
            // 0x19 are zero, so only the tint is reapplied.
            if ((dirtyFlags & 0x13L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.color
                        viewModelColor = viewModel.getColor();
                    }
            }
            if ((dirtyFlags & 0x15L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.name
                        viewModelName = viewModel.getName();
                    }
            }
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.tagSelected
                        viewModelTagSelected = viewModel.isTagSelected();
                    }
                    // the check box is only shown for a selected tag
                    viewModelTagSelectedViewVISIBLEViewGONE = viewModelTagSelected ? View.VISIBLE : View.GONE;
            }
        }
        if ((dirtyFlags & 0x11L) != 0) {

            // A null listener here removes click handling from the row.
            this.itemLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x13L) != 0) {

            TintUtilKt.setTint(this.tagIcon, viewModelColor);
        }
        if ((dirtyFlags & 0x15L) != 0) {

            TextViewBindingAdapter.setText(this.tagName, viewModelName);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            this.tagCheckBox.setVisibility(viewModelTagSelectedViewVISIBLEViewGONE);
        }
    }
    @NonNull
    public static AdapterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates R.layout.adapter_tag into the optional parent and returns this
        // binding type for it.
        return DataBindingUtil.<AdapterTagBinding>inflate(inflater, R.layout.adapter_tag, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTagBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTagBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attachment, then goes through the tag check in bind.
        return bind(inflater.inflate(R.layout.adapter_tag, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTagBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTagBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view whose tag matches this layout's marker is accepted, since the binding slots
        // assume that exact hierarchy; any other view throws.
        if (!"layout/adapter_tag_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTagBinding(bindingComponent, view);
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.color
        flag 2 (0x4L): viewModel.name
        flag 3 (0x8L): viewModel.tagSelected
        flag 4 (0x10L): null
    flag mapping end*/
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private FilterTagViewModel value;

        /**
         * Returns null for a null view model so no listener gets installed; the same instance is
         * reused across rebinds and only its target changes.
         */
        public OnClickListenerImpl setValue(FilterTagViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // value is set whenever this listener is installed, because setValue hands itself out
            // only for a non-null view model.
            this.value.onItemClicked(view);
        }
    }
}
