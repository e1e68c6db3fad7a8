/*
 * Binds a task-title row to a TaskDetailAdapterTitleViewModel. A single EditText shows the task
 * name, uses the model's text watcher and focus listener, and is switched between editable and
 * read-only by isEditable. setViewModel and onChangeViewModel mark dirty bits and schedule a
 * rebind. executeBindings applies three separate masks so that each property change touches only
 * its own view settings. Construction goes through the tag-checking inflate and bind factories.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class AdapterTaskDetailTitleBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id-only views exist here, so both mapped views are found through binding tags alone.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final android.widget.EditText taskDetailEtTitle;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel mViewModel;
    /**
     * The watcher installed on the previous pass, kept so it can be removed before a new one is
     * added.
     */
    @Nullable
    private android.text.TextWatcher mOldViewModelTextWatcherName;

    // runtime flags
    private long mDirtyFlags = -1L;
    
    /**
     * Bit 0x8 is in every executeBindings mask (0xb, 0x9, 0xd), so it refreshes text, watcher,
     * focus listener and editable state together.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    
    /**
     * True while any dirty bit remains.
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

    /**
     * Accepts only variable id 162, whose value is cast to the title view model and throws if it
     * is another type. Other ids return false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel ViewModel) {
        // Moves observation slot 0 to the new model, or none for null, so its property changes
        // reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in all three masks, so a new model refreshes every setting of the
            // EditText.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // Schedules executeBindings instead of running it now.
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Slot 0, the view model, is the only observed object. A true result asks for a rebind.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel ViewModel, int fieldId) {
        // A whole-object change (_all) marks everything, like a new model.
        if (fieldId == com.quadaro.meistertask.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 146) {
            // Property id 146 sets bit 0x2, which only mask 0xb includes, so just the task name
            // text is reapplied.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 31) {
            // Property id 31 sets bit 0x4, which only mask 0xd includes, so just the four editable
            // settings are reapplied.
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // Other property ids change nothing.
        return false;
    }

    /**
     * Flags are taken and cleared under the lock. Each mask then selects its views: 0xb for text,
     * 0x9 for watcher and focus listener, 0xd for editable state. Example: a property 31 change
     * gives 0x4. 0x4 & 0xb and 0x4 & 0x9 are 0, while 0x4 & 0xd is 4, so only the clickable,
     * focusable and cursor settings change.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field mViewModel
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel ViewModel = mViewModel;
        // Field mViewModel textWatcherName
        android.text.TextWatcher ViewModelTextWatcherName = null;
        // Field mViewModel editable
        boolean ViewModelEditable = false;
        // Field mViewModel taskName
        java.lang.String ViewModelTaskName = null;
        // Field mViewModel focusListener
        android.view.View.OnFocusChangeListener ViewModelFocusListener = null;

        if ((dirtyFlags & 0xfL) != 0) {

            // Each getter is called only when its mask matches and a model exists. Otherwise the
            // locals keep null or false.
            if (((dirtyFlags & 0xbL) != 0) && (ViewModel != null)) {
                // read Field mViewModel taskName
                ViewModelTaskName = ViewModel.getTaskName();
            }
            // Watcher and focus listener are re-read only for a new model or a full rebind, never
            // for a single property change.
            if (((dirtyFlags & 0x9L) != 0) && (ViewModel != null)) {
                // read Field mViewModel textWatcherName
                ViewModelTextWatcherName = ViewModel.getTextWatcherName();
                // read Field mViewModel focusListener
                ViewModelFocusListener = ViewModel.getFocusListener();
            }

            if (((dirtyFlags & 0xdL) != 0) && (ViewModel != null)) {
                // read Field mViewModel editable
                ViewModelEditable = ViewModel.isEditable();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.taskDetailEtTitle, ViewModelTaskName);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            // The old watcher is removed before the new one is added. Without this, a rebind with
            // a new model would leave both watchers on the field. Recording the new one makes the
            // next removal hit it.
            this.taskDetailEtTitle.removeTextChangedListener(mOldViewModelTextWatcherName);
            this.taskDetailEtTitle.addTextChangedListener(ViewModelTextWatcherName);
            mOldViewModelTextWatcherName = ViewModelTextWatcherName;
            // The view model's static helper installs the focus listener on the field.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel.bindFocusListener(this.taskDetailEtTitle, ViewModelFocusListener);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // With a null model or a false isEditable, the field is made non-clickable and
            // non-focusable and hides its cursor, so it acts as read-only text.
            this.taskDetailEtTitle.setClickable(ViewModelEditable);
            this.taskDetailEtTitle.setFocusableInTouchMode(ViewModelEditable);
            this.taskDetailEtTitle.setFocusable(ViewModelEditable);
            this.taskDetailEtTitle.setCursorVisible(ViewModelEditable);
        }
    }
    // Instance Bindings
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public AdapterTaskDetailTitleBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Reserves one observable slot, slot 0, for the view model.
        super(bindingComponent, root, 1);
        // Maps 2 tagged views: slot 0 is the root LinearLayout and slot 1 the title EditText.
        final Object[] bindings = mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.taskDetailEtTitle = (android.widget.EditText) bindings[1];
        // Binding tags are cleared once mapping is done.
        this.taskDetailEtTitle.setTag(null);
        // Records this binding on the root view for later lookup.
        setRootTag(root);
        // Requests the first full bind through bit 0x8.
        invalidateAll();
    }

    @NonNull
    public static AdapterTaskDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Lets DataBindingUtil inflate the layout, optionally attaching it to root, and return its
        // binding.
        return (AdapterTaskDetailTitleBinding)android.databinding.DataBindingUtil.<AdapterTaskDetailTitleBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_title, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent and sends the result through bind, so the tag check applies here
        // too.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_title, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailTitleBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailTitleBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged for this layout is accepted. Any other tag, or a null tag, throws a
        // RuntimeException before any views are cast.
        if (!"layout/adapter_task_detail_title_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailTitleBinding(bindingComponent, view);
    }
}
