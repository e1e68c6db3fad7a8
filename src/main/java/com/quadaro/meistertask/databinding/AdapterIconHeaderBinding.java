/*
 * Shows the header title of a DefaultHeaderAdapterViewModel in the TextView of the
 * adapter_icon_header layout. The static inflate and bind factories create an instance whose
 * constructor maps the two views and marks the whole binding dirty. After that, setViewModel or an
 * observed property change sets bits in mDirtyFlags and requests a rebind. executeBindings then
 * takes a copy of those bits, clears them, and writes the title. Every read and write of
 * mDirtyFlags happens under a lock on the instance, so bits set while a rebind runs are kept for
 * the next pass.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadaro.meistertask.viewmodel.adapter.DefaultHeaderAdapterViewModel;

public class AdapterIconHeaderBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final android.widget.LinearLayout headerLayout;
    @NonNull
    private final android.widget.TextView titleView;
    // variables
    @Nullable
    private DefaultHeaderAdapterViewModel mViewModel;

    // Dirty bits: 0x1 viewModel, 0x2 viewModel.headerTitle, 0x4 full rebind
    private long mDirtyFlags = -1;

    public AdapterIconHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // The count of 1 is the number of observed slots; only slot 0 is used, and it is filled by
        // setViewModel through updateRegistration.
        super(bindingComponent, root, 1);
        // mapBindings fills a two-element array from the root: index 0 is the LinearLayout and
        // index 1 is the title TextView.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.headerLayout = (android.widget.LinearLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.titleView = (android.widget.TextView) bindings[1];
        this.titleView.setTag(null);
        setRootTag(root);
        // Starting fully dirty makes the first executeBindings write the title even if no view
        // model is ever set; in that case the text is set to null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // This assigns rather than ORs, so any earlier bits are dropped; 0x4 alone still falls
            // inside the 0x7 mask that executeBindings tests, so the title is rewritten.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // The flags stay nonzero from any set bit until executeBindings copies them and resets
            // them to 0.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other id returns false, which tells the caller that this layout has no such
        // variable.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.DefaultHeaderAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable DefaultHeaderAdapterViewModel ViewModel) {
        // Moves property observation from the previous view model to the new one in slot 0;
        // changes then arrive at onFieldChange as localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public DefaultHeaderAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((DefaultHeaderAdapterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 marks the whole object and sets 0x1, and 48 sets the title bit 0x2; any other
     * id returns false, so no rebind is requested for it.
     */
    private boolean onChangeViewModel(DefaultHeaderAdapterViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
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
            // The copy and the clear happen under one lock, so a bit set by another thread lands
            // either in this pass or in the next.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.DefaultHeaderAdapterViewModel viewModel = mViewModel;
        android.text.Spannable viewModelHeaderTitle = null;

        // Any of the three bits leads to reading the title; with a null view model the title stays
        // null. For example, setViewModel(null) sets 0x1, and setText then receives null, which
        // clears the text.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read viewModel.headerTitle
                    viewModelHeaderTitle = viewModel.getHeaderTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelHeaderTitle);
        }
    }
    @NonNull
    public static AdapterIconHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterIconHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout into the optional parent and returns the instance it
        // builds for that layout.
        return android.databinding.DataBindingUtil.<AdapterIconHeaderBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_icon_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterIconHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterIconHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left unattached; bind then checks the root
        // tag.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_icon_header, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterIconHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterIconHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/adapter_icon_header_0" is accepted; any other tag, including
        // none, throws with the tag that was found.
        if (!"layout/adapter_icon_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterIconHeaderBinding(bindingComponent, view);
    }
}
