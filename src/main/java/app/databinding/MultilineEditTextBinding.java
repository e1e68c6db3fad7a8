/*
 * Drives a multi-line notes edit text from a NotesViewModel, rewriting only the view settings
 * whose dirty bits are set. The model's enabled flag decides clickability, cursor, focusability
 * and which hint string is shown. Notes and focus state are handed together to
 * NotesViewModel.bindNotes. The text watcher is swapped rather than added, and the IME setting is
 * applied only on a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ResourceIds;
import com.quadaro.meistertask.features.task.detail.adapter.NotesViewModel;
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel;
import com.quadaro.meistertask.view.BindingAdapters;

public class MultilineEditTextBinding extends TaskDetailBinding5 {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		// With no id map, the edit text is the only mapped view and fills slot 0 of the one-slot
		// array.
		viewsWithIds = null;
	}

	private final com.quadaro.meistertask.view.MultilineTouchEditText editText;
	private long dirtyFlags = -1;
	/**
	 * This is the watcher attached in the last rebind, kept so it can be removed before the next
	 * one is added.
	 */
	private android.text.TextWatcher oldTextWatcher;

	public MultilineEditTextBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, includedLayouts, viewsWithIds));
	}

	private MultilineEditTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
		);
		this.editText = (com.quadaro.meistertask.view.MultilineTouchEditText) bindings[0];
		this.editText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 is set only here and is the one bit behind setMultilineImeDone. It also lies in
			// masks 0x11, 0x13 and 0x1d, so everything else is rewritten too.
			dirtyFlags = 0x10L;
		}
		requestRebind();
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (dirtyFlags != 0) {
				return true;
			}
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		boolean variableSet = true;
		if (251 == variableId) {
			setViewModel((NotesViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(NotesViewModel viewModel) {
		// Observed slot 0 routes the model's property changes to onChangeViewModel.
		updateRegistration(0, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			dirtyFlags |= (long) 0x1L;
		}
		notifyPropertyChanged(251 /* viewModel */);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewModel((NotesViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the generated BR constants; 0 means every property changed
	private boolean onChangeViewModel(NotesViewModel ViewModel, int fieldId) {
		// Id 48 sets 0x2, which only mask 0x13 contains, so just the enabled-dependent settings
		// and the hint are redone. Ids 62 and 227 set 0x4 and 0x8, both inside 0x1d, so notes and
		// focus are read and passed on together.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= (long) 0x1L;
			}
			return true;
		} else if (fieldId == 48) {
			synchronized (this) {
				dirtyFlags |= (long) 0x2L;
			}
			return true;
		} else if (fieldId == 62) {
			synchronized (this) {
				dirtyFlags |= (long) 0x4L;
			}
			return true;
		} else if (fieldId == 227) {
			synchronized (this) {
				dirtyFlags |= (long) 0x8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Taking and clearing the mask under the lock lets changes made while binding schedule
			// a fresh pass.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		android.view.View.OnFocusChangeListener viewModelFocusChangeListener = null;
		boolean viewModelIsFocusedBoolean = false;
		android.text.TextWatcher viewModelTextWatcher = null;
		java.lang.Boolean viewModelIsFocused = null;
		java.lang.String viewModelHint = null;
		java.lang.CharSequence viewModelNotes = null;
		NotesViewModel viewModel = this.viewModel;

		if ((dirtyFlags & 0x1fL) != 0) {

			if ((dirtyFlags & 0x11L) != 0) {
				if (viewModel != null) {
					// read viewModel.getFocusChangeListener()
					viewModelFocusChangeListener = viewModel.getFocusChangeListener();
					// read viewModel.getTextWatcher()
					viewModelTextWatcher = viewModel.getTextWatcher();
				}
			}
			if ((dirtyFlags & 0x1dL) != 0) {
				if (viewModel != null) {
					// read viewModel.getNotes()
					viewModelNotes = viewModel.getNotes();
					// read viewModel.isFocused()
					viewModelIsFocused = viewModel.isFocused();
				}
			}
			// viewModelIsFocusedBoolean holds the result of getEnabled(), not isFocused().
			if ((dirtyFlags & 0x13L) != 0) {
				if (viewModel != null) {
					// read viewModel.getEnabled()
					viewModelIsFocusedBoolean = viewModel.getEnabled();
				}
				if ((dirtyFlags & 0x13L) != 0) {
					if (viewModelIsFocusedBoolean) {
						dirtyFlags |= 0x40L;
					} else {
						dirtyFlags |= 0x20L;
					}
				}

				// hint text depends on whether the notes can be edited
				viewModelHint = editText.getResources().getString(viewModelIsFocusedBoolean ? ResourceIds.notesHintEditable : ResourceIds.notesHintReadOnly);
			}
		}
		// batch finished
		if ((dirtyFlags & 0x11L) != 0) {

			// Remove comes before add, so only the current model's watcher stays attached.
			// oldTextWatcher is updated even to null, so a null model leaves no watcher behind.
			if (oldTextWatcher != null) {
				this.editText.removeTextChangedListener(oldTextWatcher);
			}
			if (viewModelTextWatcher != null) {
				this.editText.addTextChangedListener(viewModelTextWatcher);
			}
			oldTextWatcher = viewModelTextWatcher;
			TaskTitleViewModel.bindFocusListener(this.editText, viewModelFocusChangeListener);
		}
		if ((dirtyFlags & 0x13L) != 0) {

			// With a null model or getEnabled() false, all four settings are false and the
			// read-only hint shows, so the field cannot be focused or edited by touch.
			this.editText.setClickable(viewModelIsFocusedBoolean);
			this.editText.setCursorVisible(viewModelIsFocusedBoolean);
			this.editText.setFocusable(viewModelIsFocusedBoolean);
			this.editText.setFocusableInTouchMode(viewModelIsFocusedBoolean);
			this.editText.setHint(viewModelHint);
		}
		if ((dirtyFlags & 0x10L) != 0) {

			BindingAdapters.setMultilineImeDone(this.editText, true);
		}
		if ((dirtyFlags & 0x1dL) != 0) {

			// Notes and focus state are both re-read whenever either one changes, because
			// bindNotes takes them as a pair; with no model both arrive as null.
			NotesViewModel.bindNotes(this.editText, viewModelNotes, viewModelIsFocused);
		}
	}
}
