/*
 * Binds one checklist item row. A CheckBox shows the checked state, and the FocusControlEditText
 * etChecklist shows the name and takes the view model's focus listener. An ImageView is shown or
 * hidden by isShowDeleteButton and a separator View by isShowSeparator. Clicks on the box go to
 * the view model's onClick and clicks on the image to its onDelete, each through its own reusable
 * listener object. Setting the view model or any change it reports marks bit 0x1 of mDirtyFlags,
 * and invalidateAll marks 0x2; executeBindings clears the flags under the lock and, if either was
 * set, rewrites every view.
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
 * Binding of layout/adapter_task_detail_checklist_item: a checklist item's box and name; the box
 * toggles it, the delete button (shown while the row has focus) deletes it.
 */
public class AdapterTaskDetailChecklistItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No views are found by id; all four bound views come from their tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.CheckBox mboundView1;
    /**
     * Public so callers can reach the text field directly; the other bound views are private.
     */
    @NonNull
    public final com.quadaro.sharedUi.view.FocusControlEditText etChecklist;
    @NonNull
    private final android.widget.ImageView mboundView3;
    /**
     * Separator view, shown only when isShowSeparator is true.
     */
    @NonNull
    private final android.view.View mboundView4;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;
    /**
     * Second listener object, for the delete image; it calls onDelete where the first calls
     * onClick.
     */
    private OnClickListenerImpl1 mOnClickListenerImpl1;

    // General
    private long mDirtyFlags = -1L;

    public AdapterTaskDetailChecklistItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 1 the box, 2 the text field, 3 the delete image, 4 the separator; slot 0 is
        // not read here.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.CheckBox) bindings[1];
        this.mboundView1.setTag(null);
        this.etChecklist = (com.quadaro.sharedUi.view.FocusControlEditText) bindings[2];
        this.etChecklist.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.view.View) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Sets flags to 0x2 and schedules the first bind, so until a view model arrives the box is
        // unchecked, the name is null, the image and separator are gone and no listeners are set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites the flags; 0x2 alone passes the 0x3 test, since 0x2 & 0x3 = 2.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * True from any invalidation or view-model change until executeBindings clears the flags.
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
        // Only id 162 sets the view model; any other id returns false and is ignored, and a wrong
        // type under 162 fails the cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel ViewModel) {
        // Moves the property-change registration on local field 0 to the new view model, or drops
        // it for null.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Announces the new value under id 162, then schedules the bind.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change of the view model, whatever its fieldId, marks 0x1 and returns true,
        // so the next pass rewrites all views.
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
            // The flags are swapped out under the lock; a change during this pass sets them again
            // and is bound on the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel viewModel = mViewModel;
        java.lang.String viewModelCheckListName = null;
        boolean viewModelChecked = false;
        boolean viewModelShowDeleteButton = false;
        boolean viewModelShowSeparator = false;
        android.view.View.OnFocusChangeListener viewModelFocusListener = null;
        android.view.View.OnClickListener viewModelOnClick = null;
        android.view.View.OnClickListener viewModelOnDelete = null;
        // Both bits lead to the same full update, so a change of only the checked state still
        // passes the name to setText again.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a view model every local keeps its default, so the delete image and the
            // separator become GONE and all three listeners are set to null.
            if (viewModel != null) {
                viewModelCheckListName = viewModel.getCheckListName();
                viewModelChecked = viewModel.isChecked();
                viewModelShowDeleteButton = viewModel.isShowDeleteButton();
                viewModelShowSeparator = viewModel.isShowSeparator();
                viewModelFocusListener = viewModel.getFocusListener();
                // The listener objects are made once and reused; setValue only repoints them at
                // the current view model.
                viewModelOnClick = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
                viewModelOnDelete = (mOnClickListenerImpl1 == null ? (mOnClickListenerImpl1 = new OnClickListenerImpl1()) : mOnClickListenerImpl1).setValue(viewModel);
            }
            // CompoundButtonBindingAdapter.setChecked leaves the box alone when its state already
            // matches.
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.mboundView1, viewModelChecked);
            // A click listener, not a checked-change listener, reports the toggle to the view
            // model.
            this.mboundView1.setOnClickListener(viewModelOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etChecklist, viewModelCheckListName);
            this.etChecklist.setOnFocusChangeListener(viewModelFocusListener);
            // GONE rather than INVISIBLE, so the hidden image takes no space in the row.
            this.mboundView3.setVisibility(viewModelShowDeleteButton ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView3.setOnClickListener(viewModelOnDelete);
            this.mboundView4.setVisibility(viewModelShowSeparator ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Forwards box clicks to the view model's onClick.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel value) {
            this.value = value;
            // A null model gives a null listener, which clears the box's listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }
    /**
     * Forwards delete-image clicks to onDelete of the held view model.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel value;
        public OnClickListenerImpl1 setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterChecklistItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onDelete(arg0);
        }
    }

    @NonNull
    public static AdapterTaskDetailChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * DataBindingUtil inflates the layout into root and returns this binding.
     */
    @NonNull
    public static AdapterTaskDetailChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterTaskDetailChecklistItemBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_checklist_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailChecklistItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, then bind checks the tag.
     */
    @NonNull
    public static AdapterTaskDetailChecklistItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_checklist_item, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailChecklistItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailChecklistItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects a root without this layout's _0 tag with a RuntimeException that names the tag
        // found.
        if (!"layout/adapter_task_detail_checklist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailChecklistItemBinding(bindingComponent, view);
    }
}
