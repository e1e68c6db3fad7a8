/*
 * Keeps a mention row, an avatar view and a text view, in step with one observable member view
 * model. Setting the view model, or any property change on it, sets a dirty bit and requests a
 * rebind. executeBindings later copies and clears the bits under the lock and, if a relevant bit
 * is set, passes the person to the avatar and the title to the text. The static inflate and bind
 * methods build the binding either from the layout resource or from a view that already carries
 * this layout's tag.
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
 * Binding of layout/adapter_member_mentions: a mention suggestion's avatar and name.
 */
public class AdapterMemberMentionsBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final com.quadaro.meistertask.view.AvatarView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.MemberViewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    /**
     * The 1 given to super is one observed slot, slot 0, which updateRegistration and
     * onFieldChange use for the view model; mapBindings sizes its array to 3, so indices 1 and 2
     * hold the avatar and the text view.
     */
    public AdapterMemberMentionsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView1 = (com.quadaro.meistertask.view.AvatarView) bindings[1];
        // Clears the tag the view was located by, now that the field holds it.
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // Queues a first full bind, so the views receive the null view model's values, a null
        // person and a null title, before any model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 means rebind everything; assigning it replaces the initial -1, so from
                // here on only known bits are set and the 0x3 mask in executeBindings matches it.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use; any nonzero value, the view-model bit 0x1 or
        // the full bit 0x2, means a bind is still due.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 162 is accepted, cast to MemberViewModel, so a value of another type throws
        // ClassCastException; any other id returns false and changes nothing.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.MemberViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.MemberViewModel ViewModel) {
        // Observes the new model in slot 0 so its property changes reach onFieldChange; passing
        // null stops observing the previous model.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // OR-ing adds the view-model bit 0x1 without dropping a pending full rebind (0x2).
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.MemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object, and any property change on it, whatever fieldId,
        // marks bit 0x1 so the next pass re-reads person and title; other slots return false,
        // meaning no rebind.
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
        // Copying and zeroing the bits under the lock means a change that arrives during this pass
        // sets fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.MemberViewModel viewModel = mViewModel;
        com.quadaro.shared.model.Person viewModelPerson = null;
        java.lang.String viewModelTitle = null;
        // Mask 0x3 covers the view-model bit and the full bit: after setViewModel alone the flags
        // are 0x1, 0x1 & 0x3 = 1, so both views are updated.
        if ((dirtyFlags & 0x3L) != 0) {
            // With a null model both values stay null and are still passed on, so the previous
            // person and title are overwritten.
            if (viewModel != null) {
                viewModelPerson = viewModel.getPerson();
                viewModelTitle = viewModel.getTitle();
            }
            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.mboundView1, viewModelPerson);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelTitle);
        }
    }

    @NonNull
    public static AdapterMemberMentionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberMentionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterMemberMentionsBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_member_mentions, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMemberMentionsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberMentionsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then checks the tag and binds through
        // bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_member_mentions, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMemberMentionsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberMentionsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The view must carry this layout's tag; a view from another layout, or one without a tag,
        // fails with a RuntimeException naming the tag found.
        if (!"layout/adapter_member_mentions_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMemberMentionsBinding(bindingComponent, view);
    }
}
