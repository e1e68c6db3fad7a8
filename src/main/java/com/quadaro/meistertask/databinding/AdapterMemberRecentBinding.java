/*
 * Binds a recent-member row, an avatar, a name and an add icon, to a plain Person and a hideAdd
 * flag. The two setters each set their own dirty bit, invalidateAll sets a third, and
 * executeBindings uses masks so that only the views depending on a changed input are touched.
 * Neither input is observed, so the row changes only when a setter or invalidateAll is called. The
 * static inflate and bind methods build the binding from the layout or from a view already tagged
 * with it.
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
 * Binding of layout/adapter_member_recent: a person's avatar and name; the add icon hides with hideAdd.
 */
public class AdapterMemberRecentBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final com.quadaro.meistertask.view.AvatarView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.ImageView mboundView3;
    // variables
    @Nullable
    private com.quadaro.shared.model.Person mData;
    private boolean mHideAdd;

    // General
    private long mDirtyFlags = -1L;

    /**
     * Super receives 0 observed slots, so nothing is observed and onFieldChange always returns
     * false; the array of 4 holds the avatar, name and add icon at indices 1 to 3.
     */
    public AdapterMemberRecentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.mboundView1 = (com.quadaro.meistertask.view.AvatarView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // The first full bind uses the defaults: a null person and hideAdd false, so the add icon
        // starts visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Here 0x4 is the full-rebind bit, because 0x1 belongs to data and 0x2 to hideAdd.
                mDirtyFlags = 0x4L;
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
        // Id 23 takes a Person and id 50 a Boolean; the Boolean is unboxed for setHideAdd, so null
        // under id 50 throws NullPointerException; other ids return false.
        if (23 == variableId) {
            setData((com.quadaro.shared.model.Person) variable);
        }
        else if (50 == variableId) {
            setHideAdd((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable com.quadaro.shared.model.Person Data) {
        // The person is stored without updateRegistration, so later changes inside it do not
        // refresh the row until setData is called again.
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.shared.model.Person getData() {
        return mData;
    }

    public void setHideAdd(boolean HideAdd) {
        this.mHideAdd = HideAdd;
        synchronized(this) {
            // Bit 0x2 only affects the add icon's visibility in executeBindings.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    public boolean getHideAdd() {
        return mHideAdd;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Bits are copied and cleared under the lock, so a setter called during this pass sets new
        // bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.shared.model.Person data = mData;
        boolean hideAdd = mHideAdd;
        java.lang.String dataDisplayName = null;
        // 0x5 combines the data bit 0x1 with the full bit 0x4: setHideAdd alone leaves flags 0x2,
        // and 0x2 & 0x5 = 0, so the avatar and name are not touched.
        if ((dirtyFlags & 0x5L) != 0) {
            // For a null person the name stays null, and setPerson still receives the null person.
            if (data != null) {
                dataDisplayName = data.getDisplayName();
            }
            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.mboundView1, data);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataDisplayName);
        }
        // 0x6 combines the hideAdd bit 0x2 with the full bit 0x4; hideAdd true gives GONE, so the
        // icon also takes no space, false gives VISIBLE.
        if ((dirtyFlags & 0x6L) != 0) {
            this.mboundView3.setVisibility(hideAdd ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    @NonNull
    public static AdapterMemberRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterMemberRecentBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_member_recent, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterMemberRecentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberRecentBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent and without attaching, then checks the tag and binds.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_member_recent, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterMemberRecentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterMemberRecentBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only a view carrying this layout's tag is accepted; any other tag, or none, throws a
        // RuntimeException naming it.
        if (!"layout/adapter_member_recent_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterMemberRecentBinding(bindingComponent, view);
    }
}
