/*
 * Binds one backdrop list item to a BackdropItemViewModel. setViewModel registers the model as
 * observed field 0, so its property changes come back through onFieldChange and set bits in
 * dirtyFlags. executeBindings later reads and clears those bits and updates only the views whose
 * bits are set: the root gets the selected state and the first image the background. The progress
 * bar, second image and toolbarSpace are shown or hidden from isUploading, isLocked and
 * isProRestricted. Every flag write happens under the binding's own lock, so a change made
 * alongside a binding pass either lands in its snapshot or stays set for the next pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.viewmodel.BackdropItemViewModel;
import com.quadaro.meistertask.model.background.Background;

public class BackgroundItemBinding extends ViewModelBinding {
    /**
     * Both tables are null because the layout has no included layouts and no id-only views, so
     * mapBindings finds all five views by their binding tags.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final android.widget.FrameLayout root;
    private final android.widget.ImageView mboundView1;
    private final android.widget.ProgressBar mboundView2;
    private final android.widget.ImageView mboundView3;
    private final android.view.View toolbarSpace;

    public BackgroundItemBinding( DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 5 slots that the private constructor reads by index, with
        // slot 0 as the root FrameLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private BackgroundItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot that setViewModel fills
        // through updateRegistration(0, ...).
        super(bindingComponent, root, 1);
        this.root = (android.widget.FrameLayout) bindings[0];
        // Each setTag(null) removes the binding tag that mapBindings used to locate the view.
        this.root.setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.ImageView) bindings[3];
        this.mboundView3.setTag(null);
        this.toolbarSpace = (android.view.View) bindings[4];
        this.toolbarSpace.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial value of dirtyFlags with 0x40 and schedules the first
        // binding pass.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Returns true from construction until the first executeBindings clears the flags, and
            // again after any setter or observed change.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x40 appears in every mask tested in executeBindings (0x43, 0x45, 0x49, 0x51,
                // 0x61), so one call refreshes all five views.
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 251 is the viewModel id, the same one setViewModel notifies. Any other id returns false,
        // and a value of the wrong type makes the cast throw ClassCastException.
        if (251 == variableId) {
            setViewModel((BackdropItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(BackdropItemViewModel ViewModel) {
        // Registration on slot 0 moves the change listener to the new model, so a replaced model
        // no longer triggers rebinds here.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is part of every view's mask, so a new model, or null, rebinds all views.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((BackdropItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(BackdropItemViewModel ViewModel, int fieldId) {
        // Field id 0 means the whole model changed, so it marks bit 0x1 as a new model would. The
        // other ids each mark one property bit from the flag mapping: 194 selected, 16 background,
        // 243 uploading, 59 locked, 211 pro restricted. Returning true asks for a rebind, and an
        // unknown id returns false so nothing is scheduled.
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 194) {
            synchronized(this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 243) {
            synchronized(this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 59) {
            synchronized(this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 211) {
            synchronized(this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing under the lock means a change that arrives during this pass
            // sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewModelIsLocked = false;
        int viewModelIsLockedViewVISIBLEViewGONE = 0;
        BackdropItemViewModel viewModel = BackgroundItemBinding.this.viewModel;
        boolean viewModelGetSelected = false;
        int viewModelProRestrictedViewVISIBLEViewGONE = 0;
        boolean viewModelProRestricted = false;
        boolean viewModelUploading = false;
        int viewModelUploadingViewVISIBLEViewGONE = 0;
        Background viewModelGetBackground = null;

        // 0x7f covers bits 0 to 6, which are all the bits a setter, an observed change or
        // invalidateAll can set.
        if ((dirtyFlags & 0x7fL) != 0) {


            if ((dirtyFlags & 0x51L) != 0) {
                    // With no model every flag reads false, so both overlay views and the progress
                    // bar end up GONE and the background adapter receives null.
                    viewModelIsLocked = (viewModel != null) ? viewModel.isLocked() : false;
                if((dirtyFlags & 0x51L) != 0) {
                    if(viewModelIsLocked) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
                    viewModelIsLockedViewVISIBLEViewGONE = viewModelIsLocked ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x43L) != 0) {

                    viewModelGetSelected = (viewModel != null) ? viewModel.isSelected() : false;
            }
            if ((dirtyFlags & 0x45L) != 0) {

                    viewModelGetBackground = (viewModel != null) ? viewModel.getBackground() : null;
            }
            if ((dirtyFlags & 0x61L) != 0) {
                    viewModelProRestricted = (viewModel != null) ? viewModel.isProRestricted() : false;
                if((dirtyFlags & 0x61L) != 0) {
                    if(viewModelProRestricted) {
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x200L;
                    }
                }
                    viewModelProRestrictedViewVISIBLEViewGONE = viewModelProRestricted ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x49L) != 0) {
                    viewModelUploading = (viewModel != null) ? viewModel.isUploading() : false;
                if((dirtyFlags & 0x49L) != 0) {
                    if(viewModelUploading) {
                            dirtyFlags |= 0x1000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                    }
                }
                    viewModelUploadingViewVISIBLEViewGONE = viewModelUploading ? View.VISIBLE : View.GONE;
            }
        }
        // Each view is touched only when its own property bit, the model bit or the invalidate bit
        // is set. For example, a change to isUploading alone gives flags 0x8, which matches 0x49
        // but none of 0x43, 0x45, 0x51 or 0x61, so only the progress bar's visibility is written.
        if ((dirtyFlags & 0x43L) != 0) {
            BackdropItemViewModel.bindSelected(this.root, viewModelGetSelected);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            BackdropItemViewModel.bindBackground(this.mboundView1, viewModelGetBackground);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            this.mboundView2.setVisibility(viewModelUploadingViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            this.mboundView3.setVisibility(viewModelIsLockedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.toolbarSpace.setVisibility(viewModelProRestrictedViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): viewModel.isSelected()
        flag 2 (0x4L): viewModel.getBackground()
        flag 3 (0x8L): viewModel.isUploading()
        flag 4 (0x10L): viewModel.isLocked()
        flag 5 (0x20L): viewModel.isProRestricted()
        flag 6 (0x40L): invalidateAll
        flag 7 (0x80L): viewModel.isLocked() ? View.VISIBLE : View.GONE
        flag 8 (0x100L): viewModel.isLocked() ? View.VISIBLE : View.GONE
        flag 9 (0x200L): viewModel.isProRestricted() ? View.VISIBLE : View.GONE
        flag 10 (0x400L): viewModel.isProRestricted() ? View.VISIBLE : View.GONE
        flag 11 (0x800L): viewModel.isUploading() ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): viewModel.isUploading() ? View.VISIBLE : View.GONE
    flag mapping end*/
}
