/*
 * Fills a notification row from a UsernotificationAdapterViewModel: an icon image, date, title and
 * task-name texts, a CommentView, and a click listener on an inner LinearLayout. setViewModel
 * registers the model in observer slot 0 and sets dirty bit 0x1. invalidateAll sets 0x2, and any
 * property change of the model sets 0x1 again. executeBindings clears the flags under lock and, if
 * either bit is set, reads every value from the model and writes them all in one pass. The comment
 * text is read only when the model reports a comment, and the comment view is hidden otherwise.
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
 * Binding of layout/adapter_usernotification: a notification's icon, title, task and date, with
 * its comment when it has one; a tap on the title opens it.
 */
public class AdapterUsernotificationBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The card view is found by id into slot 7. It has no field here, and nothing is bound to
        // it.
        sViewsWithIds.put(com.quadaro.meistertask.R.id.notification_card_view, 7);
    }

    // views
    @NonNull
    public final android.widget.LinearLayout userNotificationRoot;
    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final com.quadaro.meistertask.view.CommentView mboundView6;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mOnClickListenerImpl;

    // General
    private long mDirtyFlags = -1L;

    public AdapterUsernotificationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Eight slots: 0 to 6 hold the root and the bound views stored below, and 7 holds the card
        // view.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds);
        // Unlike the other views, the root is a public field, so code holding the binding can
        // reach it.
        this.userNotificationRoot = (android.widget.LinearLayout) bindings[0];
        this.userNotificationRoot.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (com.quadaro.meistertask.view.CommentView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites all flags with 0x2. Because 0x2 passes the 0x3 test, a full rebind
                // follows.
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
        // Only id 162 is handled. A different id returns false, and a value of the wrong type
        // fails the cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel ViewModel) {
        // Shifts the slot-0 observer from the previous model to the new one. With null it only
        // unregisters, and the next pass resets the row to its defaults.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // ORed so a pending 0x2 is kept. Either bit leads to the same full rebind.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every property change of the model lands in slot 0 and sets 0x1 regardless of fieldId,
        // so all values are read again on the next pass.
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
            // Taking and zeroing the flags under lock lets a change during the pass set a new bit
            // for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel viewModel = mViewModel;
        int viewModelIcon = 0;
        java.lang.String viewModelFormattedDate = null;
        java.lang.String viewModelTitle = null;
        java.lang.String viewModelTaskName = null;
        boolean viewModelWithComment = false;
        android.text.Spanned viewModelCommentText = null;
        android.view.View.OnClickListener viewModelOnClick = null;
        // Example: flags of 0x1 after setViewModel give 0x1 & 0x3 = 1, so the row is bound. Flags
        // of 0 after a finished pass skip the block.
        if ((dirtyFlags & 0x3L) != 0) {
            // Without a model the defaults stay: icon 0, null texts, no comment and no listener.
            if (viewModel != null) {
                viewModelIcon = viewModel.getIcon();
                viewModelFormattedDate = viewModel.getFormattedDate();
                viewModelTitle = viewModel.getTitle();
                viewModelTaskName = viewModel.getTaskName();
                viewModelWithComment = viewModel.isWithComment();
                // getCommentText is called only when isWithComment is true. Otherwise the comment
                // view receives null.
                viewModelCommentText = viewModelWithComment ? viewModel.getCommentText() : null;
                // A single listener instance is created on first need and retargeted at the
                // current model on each pass.
                viewModelOnClick = (mOnClickListenerImpl == null ? (mOnClickListenerImpl = new OnClickListenerImpl()) : mOnClickListenerImpl).setValue(viewModel);
            }
            // loadImage is static on the view model class, so it runs even with no model, then
            // receiving icon 0.
            com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel.loadImage(this.mboundView1, viewModelIcon);
            // The listener goes on the inner layout at slot 2, not on the root. A null listener
            // clears any earlier one.
            this.mboundView2.setOnClickListener(viewModelOnClick);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, viewModelFormattedDate);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, viewModelTitle);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, viewModelTaskName);
            this.mboundView6.setComment(viewModelCommentText);
            // GONE rather than INVISIBLE, so a row without a comment reserves no space for the
            // comment view.
            this.mboundView6.setVisibility(viewModelWithComment ? android.view.View.VISIBLE : android.view.View.GONE);
        }
    }
    /**
     * Holds the model and forwards taps to its onClick. Being static, it keeps no reference to the
     * binding.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.UsernotificationAdapterViewModel value) {
            this.value = value;
            // A null model yields null, so no listener is installed.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the tapped view straight to the model.
            this.value.onClick(arg0);
        }
    }

    @NonNull
    public static AdapterUsernotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<AdapterUsernotificationBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_usernotification, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterUsernotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotificationBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent or attaching, then validates and binds through bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_usernotification, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterUsernotificationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterUsernotificationBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // A view not inflated from adapter_usernotification carries another tag, or none, and
        // makes this throw a RuntimeException showing that tag.
        if (!"layout/adapter_usernotification_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterUsernotificationBinding(bindingComponent, view);
    }
}
