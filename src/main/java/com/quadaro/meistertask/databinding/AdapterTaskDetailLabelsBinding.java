/*
 * Binds a task-detail row showing a flow of labels to a TaskDetailAdapterLabelsViewModel. The view
 * model arrives through setViewModel, or setVariable with id 162, and is observed in slot 0, so
 * its property notifications reach onFieldChange. Every change only ORs a bit into mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and pushes the click
 * listener and the label list into the views, touching only the groups whose bits are set. The
 * static inflate and bind methods are the ways to build an instance from the layout.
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

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel;

public class AdapterTaskDetailLabelsBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Views that have an id but no binding expression are found by id. The value is their slot
        // in the bindings array, so imageView lands at 2 and main_content at 3.
        sViewsWithIds.put(R.id.imageView, 2);
        sViewsWithIds.put(R.id.main_content, 3);
    }

    /**
     * Receives the label list through the static setLabels helper on each rebind that touches the
     * labels.
     */
    @NonNull
    private final org.apmem.tools.layouts.FlowLayout labelsFlow;
    // views
    @NonNull
    private final android.widget.RelativeLayout labelsLayout;
    @NonNull
    public final android.widget.ImageView imageView;
    @NonNull
    public final android.widget.LinearLayout mainContent;
    // variables
    @Nullable
    private TaskDetailAdapterLabelsViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnItemClickedAndroidViewViewOnClickListener;

    /**
     * Bit 0x1 marks a new view model or a change to field 0, 0x2 a change to field 73, and 0x4 a
     * full invalidation. Starting at -1 sets every bit until the constructor's invalidateAll
     * narrows it to 0x4.
     */
    private long mDirtyFlags = -1L;

    public AdapterTaskDetailLabelsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 reserves one observable slot, and slot 0 is the one used for the view model.
        super(bindingComponent, root, 1);
        // Walks the inflated tree into a four-slot array: slot 0 is the root RelativeLayout, slot
        // 1 the FlowLayout, and slots 2 and 3 come from sViewsWithIds.
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.imageView = (android.widget.ImageView) bindings[2];
        this.mainContent = (android.widget.LinearLayout) bindings[3];
        this.labelsLayout = (android.widget.RelativeLayout) bindings[0];
        // The tag was only needed to find the view while mapping, so it is cleared once the view
        // sits in its field.
        this.labelsLayout.setTag(null);
        this.labelsFlow = (org.apmem.tools.layouts.FlowLayout) bindings[1];
        this.labelsFlow.setTag(null);
        setRootTag(root);
        // Makes the first executeBindings run every block, even if no view model is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags rather than ORing into them. 0x4 falls inside both masks that
            // executeBindings tests (0x5 and 0x7), so this one bit is enough to refresh
            // everything.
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
        // Only id 162 is recognised, and any other id returns false so the caller can tell the
        // variable was not applied. A value of the wrong type throws ClassCastException at the
        // cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel ViewModel) {
        // Moves the observer in slot 0 from the previous view model to the new one; a null
        // argument only drops the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        // Schedules a rebind instead of binding at once, so several changes made before the next
        // pass collapse into one executeBindings.
        super.requestRebind();
    }

    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 exists, so any other slot reports no change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel ViewModel, int fieldId) {
        // Field 0 counts as a whole new object and is treated like setting a new view model. Field
        // 73 only marks the labels for refresh. Returning true tells the base class that a rebind
        // is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 73) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock. A change that arrives while the
            // views are being updated sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.util.List<com.quadaro.shared.model.Label> labelsGetLabelsViewModel = null;
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnItemClickedAndroidViewViewOnClickListener = null;

        // Mask 0x5 is the view-model bit plus the full-invalidate bit. A field-73 change alone
        // (0x2) skips this block and leaves the listener as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            if (viewModel != null) {
                // The listener object is created once and reused; setValue only retargets it at
                // the current view model.
                if (mViewModelOnItemClickedAndroidViewViewOnClickListener == null) {
                    mViewModelOnItemClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                }
                viewModelOnItemClickedAndroidViewViewOnClickListener = mViewModelOnItemClickedAndroidViewViewOnClickListener.setValue(viewModel);
            }
            // With a null view model the local listener stays null, so this call clears any
            // listener set earlier.
            this.labelsLayout.setOnClickListener(viewModelOnItemClickedAndroidViewViewOnClickListener);
        }
        // Mask 0x7 covers all three bits, so the labels are pushed again on any change. For
        // example, a field-73 change leaves dirtyFlags at 0x2, which fails 0x5 but passes 0x7.
        if ((dirtyFlags & 0x7L) != 0) {
            labelsGetLabelsViewModel = null;
            if (viewModel != null) {
                labelsGetLabelsViewModel = viewModel.getLabels();
            }
            // With no view model, setLabels is called with a null list.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel.setLabels(this.labelsFlow, labelsGetLabelsViewModel);
        }
    }

    /**
     * Forwards clicks on the labels layout to onItemClicked of the view model it was last given.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel value;

        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterLabelsViewModel value) {
            this.value = value;
            // Returning null for a null value means no listener gets installed. executeBindings
            // only calls this with a non-null view model.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onItemClicked(arg0);
        }
    }

	@NonNull
    public static AdapterTaskDetailLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding class for this layout id,
        // which is why the cast holds.
        return (AdapterTaskDetailLabelsBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_task_detail_labels,
                root, attachToRoot, bindingComponent);
    }

	@NonNull
    public static AdapterTaskDetailLabelsBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailLabelsBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and without attaching, then goes through bind so the root tag is
        // still checked.
        return bind(inflater.inflate(R.layout.adapter_task_detail_labels, null, false), bindingComponent);
    }

	@NonNull
    public static AdapterTaskDetailLabelsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailLabelsBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root of this layout carries this tag. Any other view throws here, before the
        // constructor can map the wrong children into the fields.
        if (!"layout/adapter_task_detail_labels_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailLabelsBinding(bindingComponent, view);
    }
}
