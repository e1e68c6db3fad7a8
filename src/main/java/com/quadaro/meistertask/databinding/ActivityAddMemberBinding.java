/*
 * Connects the activity_add_member layout to an AddMemberViewModel. setViewModel and the view
 * model's change notifications set bits in mDirtyFlags and request a rebind, and executeBindings
 * later consumes those bits in one pass. Bit 0x1 means the view model was replaced or reported
 * field id 0, 0x2 means it reported field id 64, and 0x4 comes from invalidateAll. The invite text
 * watcher is refreshed for any of the three bits. The autocomplete adapter, member list and
 * toolbar are refreshed only for 0x1 or 0x4. Every read or write of mDirtyFlags happens inside
 * synchronized (this).
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.AddMemberViewModel;

public class ActivityAddMemberBinding extends ViewDataBinding {
    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // app_bar_layout is the only view found by id; it fills slot 6 of the bindings array.
        sViewsWithIds.put(R.id.app_bar_layout, 6);
    }

    @NonNull
    public final AppBarLayout appBarLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @Nullable
    private AddMemberViewModel mViewModel;
    /**
     * Watcher attached to inviteEditText by the previous executeBindings, kept so it can be
     * removed before a new one is added.
     */
    @Nullable
    private TextWatcher mOldInviteTextChangeListener;
    @NonNull
    private final AutoCompleteTextView inviteAutoCompleteText;
    @NonNull
    private final EditText inviteEditText;
    @NonNull
    private final RecyclerView membersRecyclerView;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    public final Toolbar toolbar;
    /**
     * Starts with all bits set, so hasPendingBindings reports true until the constructor's
     * invalidateAll replaces the value with 0x4.
     */
    private long mDirtyFlags = -1;

    public ActivityAddMemberBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // One observed slot: local field id 0, the view model.
        super(bindingComponent, root, 1);
        // Seven slots: indexes 0 to 5 for the tagged views, 6 for the app bar found by id.
        final Object[] bindings = mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds);
        // Unlike the other views, the app bar's tag is not cleared here.
        this.appBarLayout = (AppBarLayout) bindings[6];
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        this.contentLayout.setTag(null);
        this.inviteEditText = (EditText) bindings[3];
        this.inviteEditText.setTag(null);
        this.inviteAutoCompleteText = (AutoCompleteTextView) bindings[4];
        this.inviteAutoCompleteText.setTag(null);
        this.membersRecyclerView = (RecyclerView) bindings[5];
        this.membersRecyclerView.setTag(null);
        this.toolbar = (Toolbar) bindings[1];
        this.toolbar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because 0x4 alone passes both the 0x7 and 0x5 masks, so
            // the next pass rebinds every view.
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 162 is the only variable id accepted; any other id returns false and changes nothing.
        if (162 == variableId) {
            setViewModel((AddMemberViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable AddMemberViewModel viewModel) {
        // Registers the new view model in slot 0, so its notifications reach onFieldChange with
        // localFieldId 0.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public AddMemberViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((AddMemberViewModel) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 marks the same bit as replacing the view model; any id other than 0 or 64 is
     * ignored and returns false.
     */
    private boolean onChangeViewModel(AddMemberViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            // Bit 0x2 only passes the 0x7 mask. A change with id 64 therefore re-reads and
            // reattaches the invite watcher, without touching the adapter, list or toolbar.
            case 64: {
                synchronized (this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the flags together under the lock means a change arriving during
            // this pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AddMemberViewModel viewModel = mViewModel;
        TextWatcher viewModelInviteTextChangeListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            if (viewModel != null) {
                // read viewModel.inviteTextChangeListener
                viewModelInviteTextChangeListener = viewModel.getInviteTextChangeListener();
            }
        }
        // The old watcher is removed before the new one is added, so the field never holds both.
        // With a null view model the old watcher is removed and none is added.
        if ((dirtyFlags & 0x7L) != 0) {

            if (mOldInviteTextChangeListener != null) {
                this.inviteEditText.removeTextChangedListener(mOldInviteTextChangeListener);
            }
            if (viewModelInviteTextChangeListener != null) {
                this.inviteEditText.addTextChangedListener(viewModelInviteTextChangeListener);
            }
            // Stored even when null, so the next pass does not try to remove a watcher that was
            // already taken off.
            mOldInviteTextChangeListener = viewModelInviteTextChangeListener;
        }
        // Bit 0x2 alone skips this block; a null view model is passed on to these helpers as is.
        if ((dirtyFlags & 0x5L) != 0) {

            AddMemberViewModel.setAutocompleteAdapter(this.inviteAutoCompleteText, viewModel);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setRecyclerViewViewModel(this.membersRecyclerView, viewModel);
            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setToolbar(this.toolbar, viewModel);
        }
    }

    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (ActivityAddMemberBinding)DataBindingUtil.inflate(inflater, R.layout.activity_add_member, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddMemberBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflating without a parent goes through bind, so the root tag check below still applies.
        return bind(inflater.inflate(R.layout.activity_add_member, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityAddMemberBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityAddMemberBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from this layout fails here with a RuntimeException instead of a
        // cast error later.
        if (!"layout/activity_add_member_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new ActivityAddMemberBinding(bindingComponent, view);
    }
}
