/*
 * Drives a header row from an observed view model: the name text, the row's visibility and the
 * text colour. setViewModel observes the model in slot 0, and onFieldChange turns a changed field
 * id into a dirty bit. executeBindings reads the model's values on every pass but updates only the
 * views whose bits are set.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterHeaderViewModel;
import com.quadaro.meistertask.viewmodel.adapter.ProjectAdapterViewModel;

/**
 * Binds a project folder header row (layout adapter_project_header) to a
 * ProjectAdapterHeaderViewModel: the folder name in the project rows' text colour, and the row
 * hidden when the folder has no name. Dirty bits: 0x1 view model, 0x2 darkText, 0x4 everything.
 */
public class AdapterProjectHeaderBinding extends android.databinding.ViewDataBinding {
    @NonNull
    private final View mboundView0;
    @NonNull
    public final TextView projectHeaderName;
    @Nullable
    private ProjectAdapterHeaderViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public AdapterProjectHeaderBinding(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One observable object, the view model, and two tagged views: the root at index 0 and the
        // name text at index 1.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 2, null, null);
        this.mboundView0 = (View) bindings[0];
        this.mboundView0.setTag(null);
        this.projectHeaderName = (TextView) bindings[1];
        this.projectHeaderName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x4 is the full-invalidate bit; both masks in executeBindings include it, so every
            // view is refreshed after this call.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (162 == variableId) {
            setViewModel((ProjectAdapterHeaderViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable ProjectAdapterHeaderViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so only its property changes reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public ProjectAdapterHeaderViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 maps to 0x1 and 19 to 0x2. Any other id gives 0 and returns false, so changes
        // to properties that are not bound do not trigger a rebind.
        long flag = fieldId == 0 ? 0x1L : fieldId == 19 ? 0x2L : 0;
        if (flag == 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ProjectAdapterHeaderViewModel viewModel = mViewModel;
        String name = null;
        boolean visible = false;
        boolean darkText = false;
        // The values are read whenever a pass runs, whatever bits are set. With a null model the
        // name is cleared, the row is hidden and darkText is false.
        if (viewModel != null) {
            name = viewModel.getName();
            visible = viewModel.isHeaderVisible();
            darkText = viewModel.isDarkText();
        }
        // 0x5 is 0x1 | 0x4, so a change to darkText alone skips this block. Example: dirtyFlags
        // 0x2 gives 0x2 & 0x5 = 0, so only the colour branch below runs.
        if ((dirtyFlags & 0x5L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.projectHeaderName, name);
            this.mboundView0.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
        // 0x7 covers all three bits, so the colour is reapplied on any change.
        if ((dirtyFlags & 0x7L) != 0) {
            ProjectAdapterViewModel.setTextColor(this.projectHeaderName, darkText);
        }
    }

    @NonNull
    public static AdapterProjectHeaderBinding bind(@NonNull View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag; any other view throws instead of being bound.
        if (!"layout/adapter_project_header_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterProjectHeaderBinding(bindingComponent, view);
    }
}
