/*
 * Mirrors an EditSectionViewModel and a click listener onto the edit-section views and writes the
 * user's text edits back to the model. Each change source raises one bit in mDirtyFlags.
 * setViewModel and setOnClickListener set their bits directly, and observed property changes
 * arrive through onFieldChange and onChangeViewModel. executeBindings then snapshots and clears
 * the bits, calls only the getters whose bits are set, and touches only the matching views.
 * Two-way text binding relies on two InverseBindingListeners, which are attached as text watchers
 * during the full rebind that invalidateAll requests.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.editsection.viewmodel.EditSectionViewModel;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.ColorPickerView;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class EditSectionBinding2 extends EditSectionBinding {

    /**
     * This layout includes no other layouts, so mapBindings only needs viewsWithIds.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps view ids to array slots; slots 8 to 14 are looked up by id when mapBindings walks the
     * hierarchy.
     */
    private static final SparseIntArray viewsWithIds;
    private final NestedScrollView scrollView;

    static {
        includedLayouts = null;
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(ViewIds.appBar, 8);
        viewsWithIds.put(ViewIds.toolbar, 9);
        viewsWithIds.put(ViewIds.divider, 10);
        viewsWithIds.put(ViewIds.countLabel, 11);
        viewsWithIds.put(ViewIds.taskList, 12);
        viewsWithIds.put(ViewIds.sectionNameLabel, 13);
        viewsWithIds.put(ViewIds.emptyLabel, 14);
    }

    /**
     * Pushes the text typed in nameInput to setNotes. This matches executeBindings, which fills
     * nameInput from getNotes. When no view model is bound, the edit is dropped.
     */
    private InverseBindingListener titleTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notes
            String notesInputText = TextViewBindingAdapter.getTextString(nameInput);
            EditSectionViewModel viewModel = EditSectionBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setNotes(notesInputText);
            }
        }
    };
    /**
     * Pushes descriptionInput's text to setName, the reverse of filling descriptionInput from
     * getName.
     */
    private InverseBindingListener descriptionTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            String nameInputText = TextViewBindingAdapter.getTextString(descriptionInput);
            EditSectionViewModel viewModel = EditSectionBinding2.this.viewModel;
            if (viewModel != null) {
                viewModel.setName(nameInputText);
            }
        }
    };
    /**
     * Bit map: 0x1 means the view model was replaced and 0x2 the click listener. 0x4, 0x8, 0x10,
     * 0x20, 0x40 and 0x80 stand for property ids 130, 137, 28, 133, 14 and 50. 0x100 means a full
     * rebind. The field starts as all ones, but the constructor's invalidateAll replaces that with
     * 0x100.
     */
    private long mDirtyFlags = -1L;

    /**
     * Casts each mapped slot to the view type the superclass constructor expects. Slot 0, the root
     * NestedScrollView, is kept only in this class.
     */
    private EditSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (AppBarLayout) bindings[8], (AppCompatTextView) bindings[6], (ColorPickerView) bindings[3],
                (TextView) bindings[13], (TextView) bindings[7], (MaterialButton) bindings[4], (LinearLayout) bindings[5], (TextView) bindings[14],
                (RecyclerView) bindings[12], (TextView) bindings[11], (EditText) bindings[2], (EditText) bindings[1], (View) bindings[10],
                (Toolbar) bindings[9]);
        this.titleLabel.setTag(null);
        this.colorPicker.setTag(null);
        this.colorLabel.setTag(null);
        this.saveButton.setTag(null);
        this.contentLayout.setTag(null);
        this.scrollView = (NestedScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.nameInput.setTag(null);
        this.descriptionInput.setTag(null);
        setRootTag(root);
        // Schedules the first full rebind, so every view gets its value and its listeners.
        invalidateAll();
    }

    /**
     * Any property id other than 0 and the six listed returns false, so that change triggers no
     * rebind.
     */
    private boolean onChangeViewModel(EditSectionViewModel ViewModel, int fieldId) {
        // fieldId 0 signals a change to the whole object and is treated like replacing the view
        // model.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        if (fieldId == 130) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 137) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 28) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 133) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        } else if (fieldId == 14) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        } else if (fieldId == 50) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so changes that arrive during this pass
        // queue up for the next one instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener activityOnClickListener = EditSectionBinding2.this.onClickListener;
        EditSectionViewModel viewModel = EditSectionBinding2.this.viewModel;
        int viewModelIsNewSectionEntryViewGONEViewVISIBLE = 0;
        java.lang.String viewModelGetNotes;
        int viewModelGetAutomationCount;
        java.lang.String viewModelGetEmailAddress;
        int viewModelGetColorPosition;
        java.lang.String viewModelGetName;

        // 0x1fd is the 0x100 full-rebind bit plus every view-model bit. A change to the click
        // listener alone (0x2) therefore skips every getter call.
        if ((dirtyFlags & 0x1fdL) != 0L) {
            // Each getter runs only when its own bit, 0x1 or 0x100 is set. For example, a change
            // to property 137 sets 0x8, which matches 0x109. Only getNotes is read, and nameInput
            // is the only view updated below.
            viewModelGetNotes = (dirtyFlags & 0x109L) != 0L && viewModel != null ? viewModel.getNotes() : null;
            viewModelGetAutomationCount = (dirtyFlags & 0x141L) != 0L && viewModel != null ? viewModel.getAutomationCount() : 0;
            viewModelGetEmailAddress = (dirtyFlags & 0x181L) != 0L && viewModel != null ? viewModel.getEmailAddress() : null;
            viewModelGetColorPosition = (dirtyFlags & 0x111L) != 0L && viewModel != null ? viewModel.getColorValue() : 0;
            viewModelGetName = (dirtyFlags & 0x105L) != 0L && viewModel != null ? viewModel.getName() : null;
            if ((dirtyFlags & 0x121L) != 0L) {
                // A null view model counts as "not new", so the three views stay VISIBLE (the
                // default 0). A true result hides them with GONE.
                boolean viewModelIsNewSectionEntry = viewModel != null ? viewModel.isNewSectionEntry() : false;
                if (viewModelIsNewSectionEntry) {
                    // These bits are set only in the local copy and are never written back to
                    // mDirtyFlags.
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
                if (viewModelIsNewSectionEntry) {
                    viewModelIsNewSectionEntryViewGONEViewVISIBLE = View.GONE;
                }
            }
        } else {
            viewModelGetNotes = null;
            viewModelGetEmailAddress = null;
            viewModelGetName = null;
            viewModelGetColorPosition = 0;
            viewModelGetAutomationCount = 0;
        }

        // The email address becomes both the hint and the text of titleLabel.
        if ((dirtyFlags & 0x181L) != 0L) {
            this.titleLabel.setHint(viewModelGetEmailAddress);
            TextViewBindingAdapter.setText(this.titleLabel, viewModelGetEmailAddress);
        }
        // The same listener object goes to all three views, and a null listener removes their
        // click handling.
        if ((dirtyFlags & 0x102L) != 0L) {
            this.titleLabel.setOnClickListener(activityOnClickListener);
            this.colorLabel.setOnClickListener(activityOnClickListener);
            this.saveButton.setOnClickListener(activityOnClickListener);
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            BindingAdapters.setColorPosition(this.colorPicker, viewModelGetColorPosition);
        }
        if ((dirtyFlags & 0x121L) != 0L) {
            this.colorLabel.setVisibility(viewModelIsNewSectionEntryViewGONEViewVISIBLE);
            this.saveButton.setVisibility(viewModelIsNewSectionEntryViewGONEViewVISIBLE);
            this.contentLayout.setVisibility(viewModelIsNewSectionEntryViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x141L) != 0L) {
            BindingAdapters.setAutomationCount(this.saveButton, viewModelGetAutomationCount);
        }
        if ((dirtyFlags & 0x109L) != 0L) {
            TextViewBindingAdapter.setText(nameInput, viewModelGetNotes);
        }
        // Watchers are attached only on a full rebind, so later partial passes leave them in
        // place.
        if ((dirtyFlags & 0x100L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(nameInput, null, null, null, titleTextListener);
            TextViewBindingAdapter.setTextWatcher(descriptionInput, null, null, null, descriptionTextListener);
        }
        if ((0x105L & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(descriptionInput, viewModelGetName);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((EditSectionViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is pending, including the initial full-rebind bit.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops any other bits, because 0x100 alone already selects every
            // update in executeBindings.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.onClickListener = OnClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // 143 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // An unknown id returns false, so the caller learns the variable does not belong to this
        // layout.
        if (143 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        } else if (251 == variableId) {
            setViewModel((EditSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(EditSectionViewModel ViewModel) {
        // Registering slot 0 makes the new model's property changes reach onFieldChange with
        // localFieldId 0, and it replaces the previous model's registration.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    public EditSectionBinding2(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a 15-slot array from the root hierarchy before the private constructor
        // reads it.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, includedLayouts, viewsWithIds));
    }
}
