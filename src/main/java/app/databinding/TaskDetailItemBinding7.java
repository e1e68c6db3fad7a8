/*
 * Binds the task detail labels row to a LabelsViewModel: the row's root gets a click listener that
 * forwards to onLabelsClicked, and the view model's label list is passed to its static bindLabels
 * along with the flow layout. Bit 0x1 marks a new or wholly changed view model, 0x2 a change of
 * one observed property and 0x4 a full refresh; executeBindings consumes these bits and updates
 * only what they cover.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;

public class TaskDetailItemBinding7 extends TaskDetailHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @NonNull
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // The icon and container have no binding tags, so they are found by id and put into slots
        // 2 and 3.
        sViewsWithIds.put(ViewIds.labelsIcon, 2);
        sViewsWithIds.put(ViewIds.labelsContainer, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mRoot;

    @NonNull
    private final org.apmem.tools.layouts.FlowLayout mFlowLayout;

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;

    public TaskDetailItemBinding7(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 the root RelativeLayout, 1 the flow layout, 2 the icon and 3 the
        // container.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TaskDetailItemBinding7(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observer slot, used for the view model.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.mRoot = (android.widget.RelativeLayout) bindings[0];
        this.mRoot.setTag(null);
        this.mFlowLayout = (org.apmem.tools.layouts.FlowLayout) bindings[1];
        this.mFlowLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any pending bits with the full-refresh bit, which both masks in
            // executeBindings include.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel ViewModel) {
        // Moves the observer in slot 0 to the new view model; bit 0x1 reruns both the listener and
        // the labels binding.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                return onChangeViewModel((com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeViewModel(com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel ViewModel, int fieldId) {
        // Field id 0 counts as a whole view-model change; id 121 sets 0x2, which only the labels
        // mask 0x7 tests, so the click listener is not rebuilt. Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 121) {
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
            // Read and zeroed under the lock so changes made during the pass are kept for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel viewModel = this.viewModel;
        java.util.List viewModelLabels = null;
        TaskDetailClickListener viewModelOnLabelsClicked = null;

        if ((dirtyFlags & 0x7L) != 0) {



                // Labels are read whenever any bit is set; with no view model they stay null and
                // null is passed to bindLabels.
                if (viewModel != null) {
                    // read viewModel.labels
                    viewModelLabels = viewModel.getLabels();
                }
                if ((dirtyFlags & 0x5L) != 0) {

                        // A single listener is created lazily and pointed at the current view
                        // model on each pass.
                        if (viewModel != null) {
                            // read viewModel::onLabelsClicked
                            viewModelOnLabelsClicked = (((mClickListener == null) ? (mClickListener = new TaskDetailClickListener()) : mClickListener)).withViewModel(viewModel);
                        }
                }
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // A null listener clears the root's click handling.
            this.mRoot.setOnClickListener(viewModelOnLabelsClicked);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            // Example: a change of property 121 leaves dirtyFlags at 0x2, so the 0x5 step is
            // skipped and only this call runs, with freshly read labels.
            com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel.bindLabels(this.mFlowLayout, viewModelLabels);
        }
    }
    // Listener Stub Implementations
    public static class TaskDetailClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel value;
        public TaskDetailClickListener withViewModel(com.quadaro.meistertask.features.task.detail.adapter.LabelsViewModel value) {
            this.value = value;
            // A null view model yields a null listener, so no click reaches a missing target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Passes the clicked view on to the view model's onLabelsClicked.
            this.value.onLabelsClicked(arg0);
        }
    }
    private TaskDetailClickListener mClickListener;
}
