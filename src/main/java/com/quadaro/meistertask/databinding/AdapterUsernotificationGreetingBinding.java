/*
 * Writes a quote and the person it is attributed to from a NotificationGreetingViewModel into two
 * text views under a LinearLayout root. The model set through setViewModel or setVariable is
 * observed in slot 0. Setting it, or any change to its properties, raises dirty bit 0x1, while
 * invalidateAll sets bit 0x2. Each change schedules executeBindings, which takes and clears the
 * flags under lock and rewrites both texts when either bit was set. The inflate and bind methods
 * build the binding only for views tagged as this layout.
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
 * Binding of layout/adapter_usernotification_greeting: the quote above the notifications and its author.
 */
public class AdapterUsernotificationGreetingBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Both statics are null: nothing is included and no view is found by id, so only tagged views
     * are mapped.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    public final android.widget.LinearLayout userNotificationRoot;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.NotificationGreetingViewModel mViewModel;

    // General
    private long mDirtyFlags = -1L;

    public AdapterUsernotificationGreetingBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Three slots: 0 is the root layout, 1 the quote text, and 2 the person text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.userNotificationRoot = (android.widget.LinearLayout) bindings[0];
        // Clears the tag that mapBindings used to locate the root's child views, so the tag is
        // free again.
        this.userNotificationRoot.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x2 discards other bits, but 0x2 & 0x3 is nonzero, so both texts are
                // still rewritten.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero flags mean a requested pass has not run yet.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 162 is accepted. Other ids return false, and an object of another type fails the
        // cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.NotificationGreetingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.NotificationGreetingViewModel ViewModel) {
        // Moves the slot-0 observer to the new model. Passing null removes it, and the next pass
        // then clears both texts.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so that a pending 0x2 from invalidateAll is kept.
            mDirtyFlags |= 0x1L;
        }
        // Reports the variable change, then schedules a pass instead of binding now.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.NotificationGreetingViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only observed object. Any of its property changes sets 0x1, whatever
        // fieldId it carries.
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
            // The copy is taken and zeroed together, so a change during the pass sets a new bit
            // and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.NotificationGreetingViewModel viewModel = mViewModel;
        java.lang.String viewModelQuote = null;
        java.lang.String viewModelQuotePerson = null;
        // Example: after the constructor the flags are 0x2, and 0x2 & 0x3 = 0x2, so the first pass
        // writes both texts, as null if no model is set yet.
        if ((dirtyFlags & 0x3L) != 0) {
            if (viewModel != null) {
                viewModelQuote = viewModel.getQuote();
                viewModelQuotePerson = viewModel.getQuotePerson();
            }
            // The quote goes to the view at slot 1 and its author to slot 2.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, viewModelQuote);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelQuotePerson);
        }
    }

    @NonNull
    public static AdapterUsernotificationGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotificationGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterUsernotificationGreetingBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_usernotification_greeting, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterUsernotificationGreetingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotificationGreetingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and no attach, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_usernotification_greeting, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterUsernotificationGreetingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotificationGreetingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Rejects any view lacking the tag layout/adapter_usernotification_greeting_0 with a
        // RuntimeException showing the tag found.
        if (!"layout/adapter_usernotification_greeting_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterUsernotificationGreetingBinding(bindingComponent, view);
    }
}
