/*
 * Binds the add-attachment row of the task detail list to a
 * TaskDetailAdapterAddAttachmentViewModel. The row container and its image button share one click
 * listener that calls the view model's onClick, and the text view shows the view model's hint.
 * Changes are tracked as bits in mDirtyFlags, and executeBindings applies only what those bits
 * require. The static inflate and bind methods create instances from a layout inflater or from an
 * inflated view whose root tag matches this layout.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.view.View;

public class AdapterTaskDetailAddAttachmentItemBinding extends android.databinding.ViewDataBinding  {

    @android.support.annotation.Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @android.support.annotation.Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Pending-update bits, read and written under synchronized(this): 0x1 means a new view model
     * or all properties, 0x2 the hint, and 0x4 a full refresh. The initial -1 is replaced with 0x4
     * by the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1;
    @android.support.annotation.NonNull
    private final android.widget.LinearLayout mboundView0;
    @android.support.annotation.NonNull
    private final android.widget.ImageButton mboundView1;
    @android.support.annotation.NonNull
    private final android.widget.TextView mboundView2;
    // variables
    @android.support.annotation.Nullable
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel mViewModel;
    /**
     * Created on the first bind that has a view model and reused afterwards; only its target view
     * model changes.
     */
    private OnClickListenerImpl mViewModelOnClickAndroidViewViewOnClickListener;

    public AdapterTaskDetailAddAttachmentItemBinding(@android.support.annotation.NonNull android.databinding.DataBindingComponent bindingComponent, @android.support.annotation.NonNull View root) {
        super(bindingComponent, root, 1);
        // Three views by binding index: 0 is the container, 1 the image button and 2 the hint
        // text.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.ImageButton) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone satisfies both masks used in executeBindings, 0x5 and 0x7.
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

    @Override
    public boolean setVariable(int variableId, @android.support.annotation.Nullable Object variable)  {
        boolean variableSet = true;
        // 162 is the viewModel variable id; any other id returns false.
        if (162 /* viewModel */ == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@android.support.annotation.Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel ViewModel) {
        // Observes the new view model in slot 0 so its hint changes reach onFieldChange; null
        // stops observing.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @android.support.annotation.Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel ViewModel, int fieldId) {
        // fieldId 0 (all properties) is treated like a new view model, and 52 (hint) sets 0x2. Any
        // other id returns false and triggers no rebind.
        if (fieldId == 0 /* _all */) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 52 /* hint */) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes during the write phase queue another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelHint = null;
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOnClickAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {


                // 0x5 is full refresh or new model; a hint change alone (0x2) does not rebuild the
                // listener.
                if ((dirtyFlags & 0x5L) != 0) {

                        if (viewModel != null) {
                            // read viewModel::onClick
                            viewModelOnClickAndroidViewViewOnClickListener = (((mViewModelOnClickAndroidViewViewOnClickListener == null) ? (mViewModelOnClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnClickAndroidViewViewOnClickListener).setValue(viewModel));
                        }
                }
                // Any pending bit rereads the hint, since 0x7 = 0x4 | 0x2 | 0x1. With a null view
                // model, null is passed to setText.
                if ((dirtyFlags & 0x7L) != 0) {

                        if (viewModel != null) {
                            // read viewModel.hint
                            viewModelHint = viewModel.getHint();
                        }
                }
        }

        if ((dirtyFlags & 0x5L) != 0) {

            // The same listener goes on the container and the button, so tapping either calls
            // onClick. It is null when there is no view model, which removes both listeners.
            this.mboundView0.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
            this.mboundView1.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, viewModelHint);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterAddAttachmentViewModel value) {
            this.value = value;
            // Returns null for a null model, so no view is given a listener that would call
            // onClick on null.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the click, with the clicked view, to the view model's onClick.
            this.value.onClick(arg0); 
        }
    }
    @NonNull
    public static AdapterTaskDetailAddAttachmentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailAddAttachmentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates adapter_task_detail_add_attachment_item through DataBindingUtil, attaching it
        // to root only when attachToRoot is true.
        return (AdapterTaskDetailAddAttachmentItemBinding)android.databinding.DataBindingUtil.<AdapterTaskDetailAddAttachmentItemBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_add_attachment_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailAddAttachmentItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailAddAttachmentItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent, then validates and binds through bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_add_attachment_item, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailAddAttachmentItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailAddAttachmentItemBinding bind(@NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Throws if the root tag is not this layout's tag, so the binding is never built over
        // another layout.
        if (!"layout/adapter_task_detail_add_attachment_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailAddAttachmentItemBinding(bindingComponent, view);
    }
}
