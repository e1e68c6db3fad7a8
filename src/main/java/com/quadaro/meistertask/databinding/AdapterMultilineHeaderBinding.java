/*
 * Binds one TextView to a MultilineHeaderViewModel's text and text colour. setViewModel, or a
 * change notification from the observed view model, sets bits in mDirtyFlags and asks for a
 * rebind. executeBindings later takes and clears those bits under the object's lock and writes to
 * the view only the values whose bits are set. The static inflate and bind methods build an
 * instance from the adapter_multiline_header layout, and the constructor marks everything for a
 * full first pass.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

public class AdapterMultilineHeaderBinding extends ViewDataBinding {
    
    /**
     * Passed with sViewsWithIds to mapBindings; because both are null, no included layouts and no
     * id-only views are mapped, only the tagged TextView.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    // views
    @NonNull
    private final android.widget.TextView textView;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel mViewModel;
    
    // General
    private long mDirtyFlags = -1L;

    /**
     * Maps the views into the bindings array, where index 0 is the TextView. It then clears that
     * view's tag, tags the root with this binding, and calls invalidateAll so the first
     * executeBindings writes both text and colour.
     */
    public AdapterMultilineHeaderBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observed slot, the slot that setViewModel registers under index 0.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.textView = (android.widget.TextView) bindings[0];
        this.textView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Replaces the whole mask with 0x8, a bit that both masks in executeBindings (0xb and 0xd)
     * contain, so the next pass writes text and colour whatever else was pending.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the 0x8 bit left by the constructor until the
            // first pass runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only id 162 is accepted and routed to setViewModel; any other id returns false and changes
     * nothing. A value of the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel ViewModel) {
        // Registers the new view model in slot 0, so its property notifications reach
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in both masks, so a new or null view model rewrites text and colour.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a property id to its dirty bit: 0 sets 0x1 and refreshes both values, 149 sets 0x2 for
     * the text only, and 150 sets 0x4 for the colour only. Any other id returns false and marks
     * nothing.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 149) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 150) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits: 0x1 view model replaced, 0x2 text, 0x4 colour, 0x8 full invalidation. Example: a
        // notification for id 149 leaves 0x2; 0x2 & 0xb is non-zero, so the text is set, and 0x2 &
        // 0xd is zero, so the colour is untouched.
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so bits set by a notification that arrives during
        // this pass stay in mDirtyFlags for a later pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are written when the view model is null: null text and colour value 0.
        int viewModelTextColor = 0;
        java.lang.String textViewModelText = null;
        com.quadaro.meistertask.viewmodel.adapter.MultilineHeaderViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0xdL) != 0) {
            if (viewModel != null) {
                // read viewModel.textColor
                viewModelTextColor = viewModel.getTextColor();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            if (viewModel != null) {
                // read viewModel.text
                textViewModelText = viewModel.getText();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.textView, textViewModelText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.textView.setTextColor(viewModelTextColor);
        }
    }
    @NonNull
    public static AdapterMultilineHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMultilineHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns it as this binding type.
        return (AdapterMultilineHeaderBinding)android.databinding.DataBindingUtil.<AdapterMultilineHeaderBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_multiline_header, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMultilineHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMultilineHeaderBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_multiline_header, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMultilineHeaderBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMultilineHeaderBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this exact tag is accepted; any other view, including one with no
        // tag, throws before the constructor maps its children.
        if (!"layout/adapter_multiline_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMultilineHeaderBinding(bindingComponent, view);
    }
}
