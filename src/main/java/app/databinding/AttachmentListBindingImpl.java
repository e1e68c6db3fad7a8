/*
 * Feeds a RecyclerView from an attachment view model. setViewModel and change callbacks from the
 * observed view model set bits in dirtyFlags and request a rebind. executeBindings then reads the
 * view model's adapter and attachment list and hands both to AttachmentListViewModel.bind. Any
 * dirty bit leads to the same full re-read, so the flags only decide whether a pass does anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.quadaro.meistertask.features.task.detail.adapter.AttachmentListViewModel;
import com.quadaro.shared.model.Attachment;

import java.util.List;

public class AttachmentListBindingImpl extends TaskDetailListBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both bound views carry binding tags, so no id table is needed.
        sViewsWithIds = null;
    }
    private final LinearLayout attachmentsContainer;
    // Dirty flags
    private  long dirtyFlags = -1L;

    public AttachmentListBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Two slots: 0 is the root container and 1 is the RecyclerView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private AttachmentListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed slot, used for the view model in setViewModel.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[1]
            );
        this.attachmentsContainer = (LinearLayout) bindings[0];
        this.attachmentsContainer.setTag(null);
        this.recyclerView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidate bit and is covered by the 0x7 mask in
                // executeBindings.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((AttachmentListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(AttachmentListViewModel ViewModel) {
        // Observes the view model through slot 0, so its property changes come back through
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeAdapterViewModel((AttachmentListViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAdapterViewModel(AttachmentListViewModel AdapterViewModel, int fieldId) {
        // fieldId 0 is a change of the whole object. fieldId 7 is one specific property and sets
        // its own bit. Other ids are ignored.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        List<Attachment> viewModelAttachments = null;
        AttachmentListViewModel.AttachmentAdapter AdapterViewModelAdapter = null;
        // viewModel
        AttachmentListViewModel viewModel = this.viewModel;

        // Every bit leads to the same reads. With a null view model, both the adapter and the list
        // stay null and are passed on as null.
        if ((dirtyFlags & 0x7L) != 0 && viewModel != null) {
            // read viewModel.getAdapter()
            AdapterViewModelAdapter = viewModel.getAdapter();
            // read viewModel.getAttachments()
            viewModelAttachments = viewModel.getAttachments();
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The adapter and the list are always passed together, even when only one of their
            // sources changed.
            AttachmentListViewModel.bind(this.recyclerView, AdapterViewModelAdapter, viewModelAttachments);
        }
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel attachments
        flag 2 (0x4L): null
    flag mapping end*/
}
