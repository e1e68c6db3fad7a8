/*
 * Connects the add-task screen's four views to an AddTaskViewModel. The constructor maps the views
 * and marks everything dirty. setViewModel, or a change reported by the view model, sets a dirty
 * bit and asks for a rebind; executeBindings later reads the bits and pushes the view model's
 * listeners and lists into the views. mDirtyFlags is the only state the setters share with the
 * binding pass, and it is guarded by this object's lock.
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
 * Binding of layout/activity_add_task: the new task's name, the project and section to put it in
 * (their names as the spinners' entries) and the button that creates it.
 */
public class ActivityAddTaskBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.EditText mboundView1;
    @NonNull
    private final android.widget.Spinner mboundView2;
    @NonNull
    private final android.widget.Spinner mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.AddTaskViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    /**
     * One local field, the view model, is observed. mapBindings yields five slots, and slots 1 to
     * 4 hold the name field, the project and section spinners and the create button. Clearing each
     * tag afterwards removes the binding markers, and invalidateAll schedules the first full pass.
     */
    public ActivityAddTaskBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.EditText) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.Spinner) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.Spinner) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Bit 0x2 means rebind everything and bit 0x1 means the view model changed; executeBindings
     * acts on either through the mask 0x3. Assigning replaces any earlier bits, since a full
     * rebind covers them.
     */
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
        // Only id 162 is accepted and routed to setViewModel through a cast, so a non-null value
        // of another type throws ClassCastException. Any other id returns false, telling the
        // caller this layout has no such variable.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.AddTaskViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.AddTaskViewModel ViewModel) {
        // Observes the new view model as local field 0, replacing any earlier registration in that
        // slot, so its later property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.AddTaskViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // Any property change of local field 0 sets the same bit, because executeBindings
            // reads every value under one mask.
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
        // Flags are copied and cleared under the lock, so a change arriving during this pass sets
        // a fresh bit and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.AddTaskViewModel viewModel = mViewModel;
        android.text.TextWatcher viewModelNameTextChangeListener = null;
        java.util.ArrayList<java.lang.String> viewModelProjects = null;
        java.util.ArrayList<java.lang.String> viewModelSections = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelProjectClickListener = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelSectionClickListener = null;
        android.view.View.OnClickListener viewModelCreateTask = null;
        // Example: after invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero, so every view
        // is rebound. With flags 0, no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With no view model every local stays null: the spinners lose their adapters, the
            // button loses its click listener, and the ViewModelBindings calls receive null.
            if (viewModel != null) {
                viewModelNameTextChangeListener = viewModel.getNameTextChangeListener();
                viewModelProjects = viewModel.getProjects();
                viewModelSections = viewModel.getSections();
                viewModelProjectClickListener = viewModel.getProjectClickListener();
                viewModelSectionClickListener = viewModel.getSectionClickListener();
                // One listener object is created on first need and reused on later passes, only
                // repointed at the current view model.
                viewModelCreateTask = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setTextChangeListener(this.mboundView1, viewModelNameTextChangeListener);
            setEntries(this.mboundView2, viewModelProjects);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setSpinnerSelectListener(this.mboundView2, viewModelProjectClickListener);
            setEntries(this.mboundView3, viewModelSections);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setSpinnerSelectListener(this.mboundView3, viewModelSectionClickListener);
            this.mboundView4.setOnClickListener(viewModelCreateTask);
        }
    }

    /** android:entries of a spinner: its items as a plain list. */
    private static void setEntries(android.widget.Spinner spinner, java.util.List<java.lang.String> entries) {
        // A null list clears the adapter. Otherwise a fresh ArrayAdapter over the list is set on
        // every pass, with each item drawn in the platform's dropdown row layout.
        spinner.setAdapter(entries == null ? null : new android.widget.ArrayAdapter<>(spinner.getContext(), android.R.layout.simple_spinner_dropdown_item, entries));
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.AddTaskViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.AddTaskViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller set no click listener at all,
            // because onClick would have no model to call createTask on.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.createTask(arg0);
        }
    }

    @NonNull
    public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ActivityAddTaskBinding>inflate(inflater, com.quadaro.meistertask.R.layout.activity_add_task, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddTaskBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, then checked and bound by bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.activity_add_task, null, false), bindingComponent);
    }
    @NonNull
    public static ActivityAddTaskBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static ActivityAddTaskBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root's tag must name this layout's default variant. Any other view, including one
        // with no tag, is rejected with a RuntimeException before a binding is built.
        if (!"layout/activity_add_task_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddTaskBinding(bindingComponent, view);
    }
}
