/*
 * Binds the "add member" row layout to a ProjectEditAddMemberViewModel, and its only effect on the
 * view is a click handler on the root that calls the view model's onClick. Dirty state uses two
 * bits: 0x1 for a changed view model and 0x2 for a full refresh. setViewModel and the
 * all-properties change notification set 0x1 and request a rebind. executeBindings then installs,
 * retargets or clears the listener.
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
import android.widget.LinearLayout;

import com.quadaro.meistertask.viewmodel.adapter.ProjectEditAddMemberViewModel;

public class AdapterProjectEditAddMemberBinding extends ViewDataBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;
    @Nullable
    private ProjectEditAddMemberViewModel mViewModel;
    private long mDirtyFlags = -1L;

    public AdapterProjectEditAddMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed object, the view model, registered as local field 0.
        super(bindingComponent, root, 1);
        // The layout exposes a single bound view, its root, at slot 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; together with 0x1 it forms the 0x3 mask checked in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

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
            // 162: viewModel variable id
            if (162 == variableId) {
                setViewModel((ProjectEditAddMemberViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    public void setViewModel(@Nullable ProjectEditAddMemberViewModel ViewModel) {
        // Re-registers the property observer on the new view model; passing null just drops the
        // old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public ProjectEditAddMemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((ProjectEditAddMemberViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(ProjectEditAddMemberViewModel ViewModel, int fieldId) {
        // Only the all-properties notification (id 0) marks the binding dirty. Any specific
        // property change returns false and causes no rebind, because the layout reads no
        // properties.
        switch (fieldId) {
            // all properties
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the bits under the lock keeps changes made during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener viewModelOnClickAndroidViewViewOnClickListener = null;

        ProjectEditAddMemberViewModel viewModel = mViewModel;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null view model leaves the local listener null, so the root's click handler is
                // removed.
                if (viewModel != null) {
                    // read (viewModel)::onClick
                    if(mViewModelOnClickAndroidViewViewOnClickListener == null) {
                        mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnClickAndroidViewViewOnClickListener = mViewModelOnClickAndroidViewViewOnClickListener.setValue(viewModel);
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Setting a listener also makes the root clickable, so every bound row responds to
            // taps.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
    }
    @NonNull
    public static AdapterProjectEditAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (AdapterProjectEditAddMemberBinding)DataBindingUtil.<AdapterProjectEditAddMemberBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_project_edit_add_member, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterProjectEditAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflated without a parent, so no parent layout params are applied; bind then validates
        // the root tag.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_project_edit_add_member, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterProjectEditAddMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterProjectEditAddMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A root without this layout's tag is rejected before the constructor casts its children.
        if (!"layout/adapter_project_edit_add_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterProjectEditAddMemberBinding(bindingComponent, view);
    }
    /**
     * Reused across rebinds; only its target view model changes.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ProjectEditAddMemberViewModel value;
        public OnClickListenerImpl setValue(ProjectEditAddMemberViewModel value) {
            this.value = value;
            // Yields null for a null model so the binding clears the handler instead of installing
            // one that would fail on click.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Looks up the current target at click time, so the most recent setValue decides which
            // view model handles the tap.
            this.value.onClick(arg0); 
        }
    }
}
