/*
 * Binds one task detail row: the view model's title goes to one TextView and its Spannable info to
 * another. loadImage fills imageView from the whole view model, and hasLink adjusts the info text
 * from isClickable. Clicks on the root view go to the view model's onItemClicked through one
 * reused listener object. mDirtyFlags gets bit 0x1 when the view model is set or reports a change
 * and 0x2 on invalidateAll; executeBindings clears them under the lock and updates all views if
 * either was set. Static inflate and bind methods create the binding and check the root tag.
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
 * Binding of layout/adapter_task_detail_detail: a task detail's icon, title and text; a tap
 * opens the detail for editing.
 */
public class AdapterTaskDetailDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No lookups by id; all four views are found through their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterTaskDetailDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Four slots: 0 the root, 1 the image, 2 the title, 3 the info text.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        // Tags are cleared once the views are mapped; setRootTag then attaches this binding to the
        // root.
        this.mboundView0.setTag(null);
        this.imageView = (android.widget.ImageView) bindings[1];
        this.imageView.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Replaces the -1 start flags with 0x2 and schedules the first bind; until a view model is
        // set, loadImage gets null and both texts are null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, because 0x2 alone passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True while any dirty bit waits for executeBindings.
     */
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
        // Accepts only id 162, casting the value to the detail view model; other ids give false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel ViewModel) {
        // Shifts observation of local field 0 to the new model so its changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies under id 162 and schedules a rebind.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any change of the view model marks 0x1 and returns true to request a rebind.
        switch (localFieldId) {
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
            // Clearing under the lock keeps changes made during binding for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        android.text.Spannable viewModelInfo = null;
        boolean viewModelClickable = false;
        android.view.View.OnClickListener viewModelOnItemClicked = null;
        // For example, flags 0x1 after setViewModel give 0x1 & 0x3 = 1, so every view is updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null model leaves the title and info null, clickable false and the click listener
            // null.
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelInfo = viewModel.getInfo();
                viewModelClickable = viewModel.isClickable();
                viewModelOnItemClicked = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            // loadImage gets the view model itself, even when it is null, not a value read from
            // it.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel.loadImage(this.imageView, viewModel);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
            // Info is a Spannable, so setText receives its spans along with the text.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelInfo);
            // hasLink is applied to the info view after its text is set, with false when there is
            // no view model.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel.hasLink(this.mboundView3, viewModelClickable);
            // A null listener here removes any earlier one from the root.
            this.mboundView0.setOnClickListener(viewModelOnItemClicked);
        }
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterDetailViewModel value) {
            this.value = value;
            // Null in, null out, so the root is left without a listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's onItemClicked.
            this.value.onItemClicked(arg0);
        }
    }

    @NonNull
    public static AdapterTaskDetailDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root and returns this binding.
     */
    @NonNull
    public static AdapterTaskDetailDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterTaskDetailDetailBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent, then bind checks the root tag.
     */
    @NonNull
    public static AdapterTaskDetailDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_detail, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's _0 tag throws a RuntimeException naming the tag found.
        if (!"layout/adapter_task_detail_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailDetailBinding(bindingComponent, view);
    }
}
