/*
 * Binds a task-detail notes row, a single EditText, to a TaskDetailAdapterNotesViewModel. The view
 * model arrives through setViewModel, or setVariable with id 162, and is observed in slot 0.
 * onFieldChange turns its property notifications into dirty bits. executeBindings then reads and
 * clears those bits and refreshes only the matching groups of EditText properties: listeners and
 * movement method, editability and hint, and the note text. The text watcher taken from the view
 * model is tracked, so a later rebind can remove it before adding its replacement. The static
 * inflate and bind methods create instances from the layout.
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
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel;

public class AdapterTaskDetailNoteBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.EditText noteEditText;
    // variables
    @Nullable
    private TaskDetailAdapterNotesViewModel mViewModel;

    /**
     * Bit 0x1 is a new view model or a change to field 0, 0x2 field 31, 0x4 field 147, and 0x8 a
     * full invalidation. The -1 start sets every bit until invalidateAll narrows it.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private android.text.TextWatcher mOldTextWatcherNotes;

    public AdapterTaskDetailNoteBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // One slot: the root EditText at index 0.
        final Object[] bindings = mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds);
        this.noteEditText = (android.widget.EditText) bindings[0];
        this.noteEditText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 lies in every mask that executeBindings tests (0x9, 0xb, 0xd), so this alone
            // refreshes every property.
            mDirtyFlags = 0x8L;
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
        // Only id 162 is accepted. Other ids return false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel ViewModel) {
        // Moves the slot-0 observer from the old view model to the new one; null only drops the
        // old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel ViewModel, int fieldId) {
        // Field 0 counts as a whole new view model. Field 31 marks editability and the hint, and
        // field 147 marks the note text. Unknown fields return false and request nothing.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 31) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 147) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during the update sets new
            // bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelIsEditable = false;
        java.lang.CharSequence viewModelGetTaskNotes = null;
        android.text.TextWatcher viewModelGetTextWatcherNotes = null;
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel viewModel = mViewModel;
        boolean androidStringviewModelIsEditableAdapterItemNotesNoteEditTextEnabled = false;
        android.view.View.OnFocusChangeListener viewModelFocusListener = null;
        java.lang.String adapterItemNotesNoteEditTextAndroidStringviewModelIsEditableTrueTapToAddNoFalseNoNotes = null;

        // 0xf is the union of all four bits, so nothing is read from the view model when no bit is
        // set.
        if ((dirtyFlags & 0xfL) != 0) {
            // The focus listener and text watcher are re-read only for a new view model or a full
            // invalidation (0x9). Field changes never replace them.
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    viewModelFocusListener = viewModel.getFocusListener();
                }
            }
            // Mask 0xd adds field 147, so a change there re-reads only the notes. For example,
            // dirtyFlags 0x4 passes 0xd but fails 0x9 and 0xb.
            if ((dirtyFlags & 0xdL) != 0) {
                if (viewModel != null) {
                    viewModelGetTaskNotes = viewModel.getTaskNotes();
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (viewModel != null) {
                    viewModelGetTextWatcherNotes = viewModel.getTextWatcherNotes();
                }
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (viewModel != null) {
                    // With a null view model this stays false, so the field ends up read-only with
                    // the no-notes hint.
                    viewModelIsEditable = viewModel.isEditable();
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    if (viewModelIsEditable) {
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
                androidStringviewModelIsEditableAdapterItemNotesNoteEditTextEnabled = viewModelIsEditable;

                // The hint follows the editable flag. Editable gets the tap-to-add string and
                // read-only gets the no-notes string, both read from the EditText's resources.
                if (viewModelIsEditable) {
                    adapterItemNotesNoteEditTextAndroidStringviewModelIsEditableTrueTapToAddNoFalseNoNotes = this.noteEditText.getResources().getString(R.string.Tap_to_add_notes___);
                } else {
                    adapterItemNotesNoteEditTextAndroidStringviewModelIsEditableTrueTapToAddNoFalseNoNotes = this.noteEditText.getResources().getString(R.string.No_Notes);
                }
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Removing the previous watcher first keeps a watcher from an old view model from
            // staying on the EditText and receiving text typed after the swap.
            if (mOldTextWatcherNotes != null) {
                this.noteEditText.removeTextChangedListener(mOldTextWatcherNotes);
            }
            if (viewModelGetTextWatcherNotes != null) {
                this.noteEditText.addTextChangedListener(viewModelGetTextWatcherNotes);
            }
            // Stored even when null, so the next rebind only removes a watcher that was actually
            // added.
            mOldTextWatcherNotes = viewModelGetTextWatcherNotes;
            // The focus listener goes through a static helper on TaskDetailAdapterTitleViewModel.
            // The movement method is set from the whole view model, which may be null.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterTitleViewModel.bindFocusListener(this.noteEditText, viewModelFocusListener);
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel.bindMovementMethod(this.noteEditText, viewModel);
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // One flag drives clickability, cursor and both kinds of focusability, so a read-only
            // note cannot take focus for editing.
            this.noteEditText.setClickable(androidStringviewModelIsEditableAdapterItemNotesNoteEditTextEnabled);
            this.noteEditText.setCursorVisible(androidStringviewModelIsEditableAdapterItemNotesNoteEditTextEnabled);
            this.noteEditText.setFocusable(androidStringviewModelIsEditableAdapterItemNotesNoteEditTextEnabled);
            this.noteEditText.setFocusableInTouchMode(androidStringviewModelIsEditableAdapterItemNotesNoteEditTextEnabled);
            this.noteEditText.setHint(adapterItemNotesNoteEditTextAndroidStringviewModelIsEditableTrueTapToAddNoFalseNoNotes);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // The notes go through the view model's static setText helper, and they are null when
            // no view model is set.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterNotesViewModel.setText(this.noteEditText, viewModelGetTaskNotes);
        }
    }

	@NonNull
    public static AdapterTaskDetailNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding class that matches this layout id, which is why the
        // cast holds.
        return (AdapterTaskDetailNoteBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_task_detail_note,
                root, attachToRoot, bindingComponent);
    }

	@NonNull
    public static AdapterTaskDetailNoteBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailNoteBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then goes through bind so the root tag is still
        // checked.
        return bind(inflater.inflate(R.layout.adapter_task_detail_note, null, false), bindingComponent);
    }

	@NonNull
    public static AdapterTaskDetailNoteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailNoteBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view throws before the
        // constructor can cast the wrong view to EditText.
        if (!"layout/adapter_task_detail_note_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailNoteBinding(bindingComponent, view);
    }
}
