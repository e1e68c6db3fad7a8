/*
 * Binds one person row: a PersonViewModel supplies the avatar person and the name text, a Boolean
 * shows or hides the delete icon, and two listeners serve row and delete clicks. Setters and model
 * property callbacks set bits in mDirtyFlags under the object lock and request a rebind.
 * executeBindings then snapshots and clears those bits and updates only the views whose masks they
 * hit, so changing one input leaves the other views untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.view.adapter.viewmodels.PersonViewModel;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class DashboardItemBinding extends AvatarItemBinding2 {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts and no id-only views, so all four mapped slots are bound views.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Bits: 0x1 model, 0x2 showDeleteItem, 0x4 item listener, 0x8 delete listener, 0x10 and 0x20
     * model properties 151 and 237, and 0x40 full rebind. Every mask tested in executeBindings
     * contains 0x40, so the first pass after construction binds all views.
     */
    private long mDirtyFlags = -1L;

    public DashboardItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DashboardItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A single observable slot, 0, which holds the view model.
        super(bindingComponent, root, 1
            , (com.quadaro.meistertask.view.AvatarView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.imageView.setTag(null);
        // The root ConstraintLayout is kept in its own field because it receives the row click
        // listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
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
        // Unknown ids return false, so a caller can tell the variable does not belong to this
        // layout.
        if (208 == variableId) {
            setShowDeleteItem((java.lang.Boolean) variable);
        }
        else if (144 == variableId) {
            setOnDeleteItemClickListener((android.view.View.OnClickListener) variable);
        }
        else if (251 == variableId) {
            setViewModel((PersonViewModel) variable);
        }
        else if (146 == variableId) {
            setOnItemClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnItemClickListener(@Nullable android.view.View.OnClickListener OnItemClickListener) {
        this.onItemClickListener = OnItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(146);
        super.requestRebind();
    }
    @Override
    public void setShowDeleteItem(@Nullable java.lang.Boolean ShowDeleteItem) {
        this.showDeleteItem = ShowDeleteItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(208);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable PersonViewModel ViewModel) {
        // Slot 0 observes the model, so its property changes reach onChangeViewModel.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    @Override
    public void setOnDeleteItemClickListener(@Nullable android.view.View.OnClickListener OnDeleteItemClickListener) {
        this.onDeleteItemClickListener = OnDeleteItemClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((PersonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PersonViewModel ViewModel, int fieldId) {
        // fieldId 0 marks the whole model; 151 re-reads only the person and 237 only the title, so
        // a title change does not rebind the avatar.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so changes made during the pass schedule another
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showDeleteItem = this.showDeleteItem;
        android.view.View.OnClickListener onItemClickListener = this.onItemClickListener;
        PersonViewModel viewModel = this.viewModel;
        android.view.View.OnClickListener onDeleteItemClickListener = this.onDeleteItemClickListener;
        boolean androidxDatabindingViewDataBindingSafeUnboxShowDeleteItem = false;
        int showDeleteItemViewVISIBLEViewGONE = 0;
        if ((dirtyFlags & 0x42L) != 0) {
            // read safeUnbox(showDeleteItem)
            androidxDatabindingViewDataBindingSafeUnboxShowDeleteItem = androidx.databinding.ViewDataBinding.safeUnbox(showDeleteItem);
            if((dirtyFlags & 0x42L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowDeleteItem) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
            // safeUnbox(showDeleteItem) ? View.VISIBLE : View.GONE
            showDeleteItemViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxShowDeleteItem ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        java.lang.String viewModelTitle = null;
        com.quadaro.shared.model.Person viewModelPerson = null;

        // 0x71 covers both model reads; with a null model, title and person stay null and are
        // still written to the views.
        if ((dirtyFlags & 0x71L) != 0) {

                if ((dirtyFlags & 0x61L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.title
                            viewModelTitle = viewModel.getTitle();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.person
                            viewModelPerson = viewModel.getPerson();
                        }
                }
        }
    // batch finished
        if ((dirtyFlags & 0x51L) != 0) {

                // Runs for a new model, a property-151 change or a full rebind.
                com.quadaro.meistertask.view.BindingAdapters.setPerson(avatarView, viewModelPerson);
        }
        if ((dirtyFlags & 0x48L) != 0) {

                // The delete listener goes on the icon only; a null value is passed through
                // unchanged.
                imageView.setOnClickListener(onDeleteItemClickListener);
        }
        if ((dirtyFlags & 0x42L) != 0) {

                imageView.setVisibility(showDeleteItemViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x44L) != 0) {

                // The row listener goes on the root layout, so a click anywhere on the row reaches
                // it.
                mboundView0.setOnClickListener(onItemClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {

                // Runs for a new model, a property-237 change or a full rebind; a null title is
                // passed on as null.
                TextViewBindingAdapter.setText(nameText, viewModelTitle);
        }
    }
}
