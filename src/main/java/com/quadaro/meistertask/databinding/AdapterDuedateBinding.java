/*
 * Binds one due-date option row with a dirty bit per tracked value instead of one bit for the
 * whole view model. onFieldChange maps each reported property to its own bit, and executeBindings
 * tests each view against its own mask. A change therefore touches only the views that depend on
 * it. A new view model or a full refresh sets a bit shared by all three masks, and the name is
 * resolved from a string resource through the root's context at bind time.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.CompoundButtonBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.quadaro.meistertask.project.filter.ui.FilterDueDateViewModel;

/**
 * Binds the due-date row layout to one FilterDueDateViewModel: its name (a string resource), its
 * selection on the radio button and its click on the whole row. Flags: 0x1 viewModel, 0x2
 * viewModel.name, 0x4 viewModel.dueDateSelected, 0x8 rebind all.
 */
public class AdapterDuedateBinding extends ViewDataBinding {
    @NonNull
    private final ViewGroup container;
    @NonNull
    private final TextView dueDateName;
    @NonNull
    private final CompoundButton dueDateRadio;
    @Nullable
    private FilterDueDateViewModel mViewModel;
    private OnClickListenerImpl mViewModelOnItemClickedListener;
    private long mDirtyFlags = -1L;

    public AdapterDuedateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three slots with no included layouts or id-only views: the row container, the name text
        // and the radio button.
        final Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null);
        this.container = (ViewGroup) bindings[0];
        this.container.setTag(null);
        this.dueDateName = (TextView) bindings[1];
        this.dueDateName.setTag(null);
        this.dueDateRadio = (CompoundButton) bindings[2];
        this.dueDateRadio.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of every mask in executeBindings, so one full refresh updates all three
            // views.
            mDirtyFlags = 0x8L;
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
            setViewModel((FilterDueDateViewModel) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(@Nullable FilterDueDateViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public FilterDueDateViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Field id 0 stands for a change of the whole object and sets 0x1, like a new view model.
        // 82 sets the name bit 0x2 and 29 the selection bit 0x4.
        long flag = fieldId == 0 ? 0x1L : fieldId == 82 ? 0x2L : fieldId == 29 ? 0x4L : 0;
        // Any other field id is ignored and returns false, so no rebind is scheduled for it.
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
        FilterDueDateViewModel viewModel = mViewModel;
        OnClickListenerImpl clickListener = null;
        int name = 0;
        boolean selected = false;
        if (viewModel != null) {
            if ((dirtyFlags & 0x9L) != 0) {
                clickListener = (mViewModelOnItemClickedListener == null
                        ? (mViewModelOnItemClickedListener = new OnClickListenerImpl()) : mViewModelOnItemClickedListener).setValue(viewModel);
            }
            // Both values are read whenever a view model exists, even in passes that skip their
            // views.
            name = viewModel.getName();
            selected = viewModel.isDueDateSelected();
        }
        // 0x9 means view model or full refresh. A null view model leaves clickListener null and
        // removes the row's listener.
        if ((dirtyFlags & 0x9L) != 0) {
            this.container.setOnClickListener(clickListener);
        }
        // 0xb adds the name bit. A name-only change sets 0x2, which passes here but fails 0x9 and
        // 0xd, so only the text is reset.
        if ((dirtyFlags & 0xbL) != 0) {
            // The name is a string resource id; 0 (no view model) clears the text.
            this.dueDateName.setText(name == 0 ? null : getRoot().getContext().getString(name));
        }
        // 0xd adds the selection bit; a null view model unchecks the button.
        if ((dirtyFlags & 0xdL) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.dueDateRadio, selected);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private FilterDueDateViewModel value;

        public OnClickListenerImpl setValue(FilterDueDateViewModel value) {
            this.value = value;
            // Returns null for a null view model, so the row gets no listener rather than one that
            // calls through null.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.value.onItemClicked(view);
        }
    }
}
