/*
 * Binds one project detail row, a clickable root, an icon, an avatar, a title and a details text,
 * to an observable ProjectEditDetailViewModel. setViewModel and property changes on the model set
 * dirty bit 0x1, invalidateAll sets 0x2, and whenever either is set executeBindings reads every
 * value from the model and applies all of them in one pass. The model's avatar flag decides which
 * one of icon and avatar is shown. One lazily created, reused click listener forwards taps on the
 * root to the model's onItemClicked.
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
 * Binding of layout/adapter_project_edit_detail: a project detail row:
 * icon or member avatar, title in its colour and details; a tap hands the item to the listener.
 */
public class AdapterProjectEditDetailBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.view.View mboundView0;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final com.quadaro.meistertask.view.AvatarView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterProjectEditDetailBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot, slot 0, holds the view model; the array of 5 covers indices 0 to 4,
        // the root included, because the root gets a click listener.
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.view.View) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.quadaro.meistertask.view.AvatarView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // The first full bind runs with a null model, applying the defaults set up at the top of
        // executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; the 0x3 mask in executeBindings includes it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit, the model bit 0x1 or the full bit 0x2, means a bind is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 162 is accepted and it must be a ProjectEditDetailViewModel, or the cast throws
        // ClassCastException; other ids return false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel ViewModel) {
        // Moves observation to the new model in slot 0 so its property changes reach
        // onFieldChange; null stops observing the old one.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Any property change on the slot-0 model, whatever its fieldId, marks bit 0x1, so every
        // view is re-applied on the next pass.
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
            // Flags are copied and zeroed under the lock so a change during this pass sets new
            // bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel viewModel = mViewModel;
        java.lang.String viewModelTitle = null;
        // With a null model these defaults are applied: colour 0, which as an ARGB int is fully
        // transparent, both flags false so the icon shows while avatar and details are GONE, and
        // no click listener.
        int viewModelTextColor = 0;
        boolean viewModelShowAvatar = false;
        boolean viewModelShowDetails = false;
        java.lang.String viewModelDetails = null;
        com.quadaro.shared.model.Person viewModelPerson = null;
        android.view.View.OnClickListener viewModelOnItemClicked = null;
        // All values are read together, so a change to any one model property re-applies all five
        // views.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelTitle = viewModel.getTitle();
                viewModelTextColor = viewModel.getTextColor();
                viewModelShowAvatar = viewModel.isShowAvatar();
                viewModelShowDetails = viewModel.isShowDetails();
                viewModelDetails = viewModel.getDetails();
                viewModelPerson = viewModel.getPerson();
                // Reached only with a non-null model, so setValue returns the shared listener now
                // pointing at this model; with a null model the variable stays null and the root's
                // listener is removed.
                viewModelOnItemClicked = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            this.mboundView0.setOnClickListener(viewModelOnItemClicked);
            // loadImage is a static method of the model class and receives the model even when it
            // is null.
            com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel.loadImage(this.mboundView1, viewModel);
            // Icon and avatar test the same flag in opposite ways, so exactly one is visible:
            // showAvatar true gives icon GONE and avatar VISIBLE.
            this.mboundView1.setVisibility(viewModelShowAvatar ? android.view.View.GONE : android.view.View.VISIBLE);
            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.mboundView2, viewModelPerson);
            this.mboundView2.setVisibility(viewModelShowAvatar ? android.view.View.VISIBLE : android.view.View.GONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelTitle);
            // setTextColor takes a colour int, not a resource id.
            this.mboundView3.setTextColor(viewModelTextColor);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelDetails);
            // Details text is set even while hidden; it shows only when isShowDetails is true.
            this.mboundView4.setVisibility(viewModelShowDetails ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Holds the model that taps go to; onClick calls through value, so setValue must first have
     * been given a non-null model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.ProjectEditDetailViewModel value) {
            this.value = value;
            // Returning null for a null model lets the result go straight to setOnClickListener
            // and clear the listener.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }

    @NonNull
    public static AdapterProjectEditDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterProjectEditDetailBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_project_edit_detail, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterProjectEditDetailBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then checks the tag and binds.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_project_edit_detail, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterProjectEditDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditDetailBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; any other tag, or none, throws a RuntimeException
        // naming the tag found.
        if (!"layout/adapter_project_edit_detail_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterProjectEditDetailBinding(bindingComponent, view);
    }
}
