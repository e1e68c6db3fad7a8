/*
 * Binds one subscribers row layout to a TaskDetailAdapterSubscribersViewModel. The root
 * RelativeLayout gets a click listener that forwards to the model's onItemClicked, and a
 * FlowLayout is filled by the model's static setSubscribers. setViewModel and onChangeViewModel
 * only record what changed as bits in mDirtyFlags and schedule a rebind. executeBindings later
 * takes and clears those bits and pushes only the affected values into the views. Instances come
 * from the static inflate and bind factories, which check the root tag before the constructor maps
 * the views and requests the first full bind.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;

public class AdapterTaskDetailSubscribersBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views that have an id but no binding expression go into slots 2 and 3 of the array
        // mapBindings returns. Slots 0 and 1 hold the bound views, found by their binding tags.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.main_content, 3);
    }
    // views
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout mainContent;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnItemClickedAndroidViewViewOnClickListener;

    // runtime flags
    private long mDirtyFlags = -1L;
    
    /**
     * Bit 0x4 means "rebind everything", since both masks used in executeBindings (0x5 and 0x7)
     * include it. Assigning instead of OR-ing drops other pending bits, but 0x4 already covers
     * them.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    /**
     * True while any dirty bit is set, including the initial -1 before the constructor's
     * invalidateAll replaces it.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * The framework's generic setter. Only variable id 162 is handled here, and its value is cast
     * to the view model type, so an object of another type throws ClassCastException. Any other id
     * returns false, so the caller can tell that the variable is not part of this layout.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel ViewModel) {
        // Moves the observation in slot 0 to the new model, or to none for null, so the model's
        // property changes reach onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a replaced model. It is in both executeBindings masks, so both the
            // click listener and the subscriber list are refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // Schedules an executeBindings pass instead of running it inside this call.
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observed object reports a change. Only slot 0, the view model, is registered.
     * The return value tells the framework whether a rebind is needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel ViewModel, int fieldId) {
        // A whole-object change (_all) is handled like a new model and dirties every view.
        if (fieldId == com.quadaro.meistertask.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 140) {
            // Property id 140 sets bit 0x2, which only the 0x7 mask contains. It therefore
            // refreshes the subscriber list without rebuilding the click listener.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Any other property id leaves the flags unchanged and asks for no rebind.
        return false;
    }

    /**
     * The flags are copied and cleared under the lock. Changes that arrive during the pass then
     * set fresh bits for the next pass instead of being wiped out. Example: if only property 140
     * changed, dirtyFlags is 0x2. 0x2 & 0x5 is 0, so the click listener is left as it is. 0x2 &
     * 0x7 is 2, so getSubscribers is read and setSubscribers runs.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field mViewModel
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel ViewModel = mViewModel;
        // Field mViewModel subscribers
        java.util.List<com.quadaro.shared.model.Person> ViewModelSubscribers = null;
        // Field mViewModel onItemClicked
        android.view.View.OnClickListener ViewModelOnItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // With a null model the local listener stays null, and the root's click listener is
            // cleared below.
            if (((dirtyFlags & 0x5L) != 0) && (ViewModel != null)) {
                // read Field mViewModel onItemClicked
                if (mViewModelOnItemClickedAndroidViewViewOnClickListener == null) {
                    // A single OnClickListenerImpl is created on first need and reused. Later
                    // passes only retarget it through setValue.
                    mViewModelOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ViewModelOnItemClickedAndroidViewViewOnClickListener = mViewModelOnItemClickedAndroidViewViewOnClickListener.setValue(ViewModel);
            }

            // Read on any dirty bit. With a null model the list stays null and is still handed to
            // setSubscribers.
            if (ViewModel != null) {
                // read Field mViewModel subscribers
                ViewModelSubscribers = ViewModel.getSubscribers();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(ViewModelOnItemClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // The view model's static helper fills the FlowLayout from the list. It receives null
            // when no model is bound.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel.setSubscribers(this.mboundView1, ViewModelSubscribers);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that onClick forwards to. It is replaced on every pass that has bit 0x1 or 0x4
         * set and a non-null model.
         */
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterSubscribersViewModel value) {
            this.value = value;
            // Returns null for a null model, so the caller installs no listener at all rather than
            // one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onItemClicked(view); 
        }
    }

    // Instance Bindings
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    /**
     * A FlowLayout from the org.apmem.tools library. setSubscribers writes into it.
     */
    @NonNull
    private final org.apmem.tools.layouts.FlowLayout mboundView1;

    public AdapterTaskDetailSubscribersBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot: slot 0, used by updateRegistration and
        // onFieldChange.
        super(bindingComponent, root, 1);
        // mapBindings walks the view tree into 4 slots. The tagged bound views go in by their tag
        // index, and the two id-only views go in through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.mainContent = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // The binding tags are only needed while mapping, so they are cleared afterwards.
        this.mboundView0.setTag(null);
        this.mboundView1 = (org.apmem.tools.layouts.FlowLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        // Requests the first full bind through bit 0x4.
        invalidateAll();
    }

    @NonNull
    public static AdapterTaskDetailSubscribersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailSubscribersBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (AdapterTaskDetailSubscribersBinding)android.databinding.DataBindingUtil.<AdapterTaskDetailSubscribersBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_subscribers, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailSubscribersBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailSubscribersBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent or attachment, then goes through bind so the tag check still
        // applies.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_subscribers, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailSubscribersBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailSubscribersBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout's root carries this tag. A view from another layout, or one with a null tag,
        // fails here with a RuntimeException rather than with a cast error during mapping.
        if (!"layout/adapter_task_detail_subscribers_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailSubscribersBinding(bindingComponent, view);
    }
}
