/*
 * Binds one time-tracking row layout to a TaskDetailAdapterTimeTrackingViewModel. The root
 * RelativeLayout forwards clicks to the model's onItemClicked, and a TextView shows the model's
 * duration string. setViewModel and onChangeViewModel record changes as bits in mDirtyFlags and
 * schedule a rebind. executeBindings then takes and clears the bits and updates only the views
 * those bits select. The static inflate and bind factories check the root tag before the
 * constructor maps views and requests the first full bind.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;

public class AdapterTaskDetailTimetrackingBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The id-only views (the image and the content layout) go into slots 2 and 3. The bound
        // root and text view use slots 0 and 1 through their binding tags.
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
    private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnItemClickedAndroidViewViewOnClickListener;

    // runtime flags
    private long mDirtyFlags = -1L;
    
    /**
     * Bit 0x4 forces a full rebind because both executeBindings masks (0x5 and 0x7) contain it.
     * Overwriting other pending bits loses nothing for that reason.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    
    /**
     * Reports pending work while any dirty bit is set.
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
     * Only variable id 162 is accepted, and its value must be a
     * TaskDetailAdapterTimeTrackingViewModel or the cast throws. Other ids return false, meaning
     * this layout has no such variable.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel ViewModel) {
        // Re-points observation slot 0 to the new model, or clears it for null, so that model's
        // property changes arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 marks a replaced model and is in both masks, so the listener and the
            // duration text are both refreshed.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // Schedules executeBindings rather than running it now.
        super.requestRebind();
    }
    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Only slot 0, the view model, is observed. A true result tells the framework a rebind is
     * needed.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel ViewModel, int fieldId) {
        // A change to all properties (_all) is treated like a new model.
        if (fieldId == com.quadaro.meistertask.BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 30) {
            // Property id 30 sets bit 0x2, which only the 0x7 mask includes. The duration text is
            // re-read while the click listener is kept.
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Unknown property ids change nothing and request no rebind.
        return false;
    }

    /**
     * The flags are swapped to zero under the lock, so changes arriving during this pass set bits
     * for the next one. Example: after invalidateAll the flags are 0x4. 0x4 & 0x5 and 0x4 & 0x7
     * are both nonzero, so the listener is rebuilt and the duration is read and set. After a
     * property 30 change the flags are 0x2, and only the text is updated.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Field mViewModel
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel ViewModel = mViewModel;
        // Field mViewModel duration
        java.lang.String ViewModelDuration = null;
        // Field mViewModel onItemClicked
        android.view.View.OnClickListener ViewModelOnItemClickedAndroidViewViewOnClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {

            // When the model is null the listener local stays null, which clears the root's click
            // listener below.
            if (((dirtyFlags & 0x5L) != 0) && (ViewModel != null)) {
                // read Field mViewModel onItemClicked
                if (mViewModelOnItemClickedAndroidViewViewOnClickListener == null) {
                    // Created once on first need; later passes only retarget it with setValue.
                    mViewModelOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                ViewModelOnItemClickedAndroidViewViewOnClickListener = mViewModelOnItemClickedAndroidViewViewOnClickListener.setValue(ViewModel);
            }

            // A null model leaves the duration null, and null is passed on to setText.
            if (ViewModel != null) {
                // read Field mViewModel duration
                ViewModelDuration = ViewModel.getDuration();
            }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.mboundView0.setOnClickListener(ViewModelOnItemClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Routed through TextViewBindingAdapter rather than calling setText on the view
            // directly.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, ViewModelDuration);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * The model that receives clicks. It changes on each pass that has bit 0x1 or 0x4 set and
         * a non-null model.
         */
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTimeTrackingViewModel value) {
            this.value = value;
            // Returns null for a null model, so no listener is installed instead of one with no
            // target.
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
     * The text view that shows the duration.
     */
    @NonNull
    private final android.widget.TextView mboundView1;

    public AdapterTaskDetailTimetrackingBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 is the number of observable slots. Slot 0 holds the view model.
        super(bindingComponent, root, 1);
        // Collects 4 views: the bound root and text view by tag index, and the image and content
        // layout by id through sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.mainContent = (android.widget.LinearLayout) bindings[3];
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared once mapping has used them.
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        // Lets the binding be looked up from its root view later.
        setRootTag(root);
        // Requests the first full bind with bit 0x4.
        invalidateAll();
    }

    @NonNull
    public static AdapterTaskDetailTimetrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailTimetrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout, can attach it to root, and returns the binding for
        // it.
        return (AdapterTaskDetailTimetrackingBinding)android.databinding.DataBindingUtil.<AdapterTaskDetailTimetrackingBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_task_detail_timetracking, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailTimetrackingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailTimetrackingBinding inflate(@NonNull LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates without a parent and reuses bind, so the tag check is kept on this path.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_task_detail_timetracking, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterTaskDetailTimetrackingBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterTaskDetailTimetrackingBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The expected tag marks the root of this layout. Any other view, including one with a
        // null tag, is rejected with a RuntimeException.
        if (!"layout/adapter_task_detail_timetracking_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailTimetrackingBinding(bindingComponent, view);
    }
}
