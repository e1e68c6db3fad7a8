/*
 * Connects a ProjectEditSentenceViewModel to four views: an image loaded from a URL, two edit
 * texts for name and notes, and a button. setViewModel observes the model in slot 0 and sets dirty
 * bit 0x1, any property change of the model sets the same bit, and invalidateAll sets 0x2. On
 * either bit, executeBindings reads every value from the model and pushes all of them at once.
 * That pass also hands over both text watchers and routes the button click back to the model
 * through one reused listener object.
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
 * Binding of layout/adapter_project_edit_sentence: the project's picture, name and notes (editable
 * where the user may edit, notes shown when there are any) and the button that adds members.
 */
public class AdapterProjectEditSentenceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.EditText mboundView2;
    @NonNull
    private final android.widget.EditText mboundView3;
    @NonNull
    private final android.widget.Button mboundView4;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterProjectEditSentenceBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable objects this binding may watch, here the view model in
        // slot 0. mapBindings collects five tagged views (the root plus indices 1 to 4) into an
        // array indexed by tag number.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Each bound view's build-time tag is cleared once it has been found, so the tag no longer
        // carries a binding marker.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.EditText) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.Button) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-invalidate bit, one above the view model's 0x1. Assigning it
                // instead of OR-ing is enough because executeBindings treats either bit as a
                // reason to refresh every view.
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
        // 162 is the id this binding accepts for its view model. Any other id leaves the binding
        // unchanged and returns false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel ViewModel) {
        // Moves observation in slot 0 from the previous view model to this one, so only the new
        // model's property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies listeners on this binding that the view model variable changed, then schedules
        // a rebind.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every bound value comes from the one observed model, so a change to any of its
        // properties, whatever the fieldId, sets bit 0x1.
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel viewModel = mViewModel;
        java.lang.String viewModelProjectImageUrl = null;
        java.lang.String viewModelName = null;
        java.lang.String viewModelNotes = null;
        boolean viewModelIsEditable = false;
        boolean viewModelShowNotes = false;
        android.text.TextWatcher viewModelTextWatcherName = null;
        android.text.TextWatcher viewModelTextWatcherNotes = null;
        android.view.View.OnClickListener viewModelOnClick = null;
        // Mask 0x3 matches a new or changed view model (0x1) or a full invalidation (0x2).
        // Example: after setViewModel, dirtyFlags is 0x1, and 0x1 & 0x3 = 1, so the block runs;
        // with both bits clear no view is touched.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null view model the defaults above are pushed: a null URL, null texts, both
            // fields disabled, notes hidden and no click listener on the button.
            if (viewModel != null) {
                viewModelProjectImageUrl = viewModel.getProjectImageUrl();
                viewModelName = viewModel.getName();
                viewModelNotes = viewModel.getNotes();
                // safeUnbox turns a null Boolean into false instead of throwing on unboxing.
                viewModelIsEditable = safeUnbox(viewModel.getIsEditable());
                viewModelShowNotes = safeUnbox(viewModel.getShowNotes());
                viewModelTextWatcherName = viewModel.getTextWatcherName();
                viewModelTextWatcherNotes = viewModel.getTextWatcherNotes();
                // The listener object is created on the first pass and then only retargeted.
                // setValue returns null for a null model, which would clear the button's listener.
                viewModelOnClick = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel.loadImage(this.mboundView1, viewModelProjectImageUrl);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelName);
            // Name and notes both follow isEditable, so they are enabled or disabled together.
            this.mboundView2.setEnabled(viewModelIsEditable);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelNotes);
            this.mboundView3.setEnabled(viewModelIsEditable);
            // GONE instead of INVISIBLE, so hidden notes take up no space.
            this.mboundView3.setVisibility(viewModelShowNotes ? android.view.View.VISIBLE : android.view.View.GONE);
            this.mboundView4.setOnClickListener(viewModelOnClick);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setTextChangeListener(this.mboundView2, viewModelTextWatcherName);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setTextChangeListener(this.mboundView3, viewModelTextWatcherNotes);
        }
    }
    /**
     * Forwards a click to the view model it was last given; this binding keeps one instance and
     * reuses it across rebinds.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.ProjectEditSentenceViewModel value) {
            this.value = value;
            // Returning null for a null model lets the caller clear the click listener in the same
            // expression that sets it.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static AdapterProjectEditSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterProjectEditSentenceBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_project_edit_sentence, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterProjectEditSentenceBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditSentenceBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, so the caller adds the root to a
        // container itself.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_project_edit_sentence, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterProjectEditSentenceBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditSentenceBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view inflated from this layout carries this root tag; anything else throws
        // instead of being cast to the wrong views.
        if (!"layout/adapter_project_edit_sentence_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterProjectEditSentenceBinding(bindingComponent, view);
    }
}
