/*
 * Keeps a checklist card's checkbox and name field in step with a PersonalChecklistItemViewModel.
 * setViewModel and the model's property notifications set bits in a dirty mask, and requestRebind
 * schedules executeBindings. That pass takes the mask, reads only the model values whose bits are
 * set, and pushes them into the views. Each view setting has its own mask, so a single property
 * change rewrites only the views built from it, while bit 0x1 (new model or all properties) and
 * bit 0x40 (full invalidate) reach every view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.view.adapter.viewmodels.PersonalChecklistItemViewModel;

public class CheckableTaskItemBinding extends CheckableCardBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray();
		// Only the image is looked up by id, into slot 3 of the four-slot array from mapBindings;
		// executeBindings never touches it.
		viewsWithIds.put(ViewIds.checklistItemImage, 3);
	}

	/**
	 * -1 sets every bit, so the binding counts as pending until the constructor's invalidateAll
	 * replaces it with 0x40.
	 */
	private long dirtyFlags = -1;

	/** The name watcher currently added to the edit text, removed again when it is replaced. */
	private android.text.TextWatcher attachedNameWatcher;

	public CheckableTaskItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
	}

	private CheckableTaskItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
				, (androidx.cardview.widget.CardView) bindings[0]
				, (androidx.appcompat.widget.AppCompatCheckBox) bindings[1]
				, (android.widget.ImageView) bindings[3]
				, (com.quadaro.meistertask.view.FocusControlEditText) bindings[2]
		);
		this.cardView.setTag(null);
		this.checkBox.setTag(null);
		this.editText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigns rather than ORs. That is enough because 0x40 lies in every mask in
			// executeBindings, so all views are rewritten on the next pass.
			dirtyFlags = 0x40L;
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
		// Only variable id 251 is known here; any other id returns false, so the caller can tell
		// the variable does not belong to this layout.
		if (251 == variableId) {
			setViewModel((PersonalChecklistItemViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(PersonalChecklistItemViewModel viewModel) {
		// Observed slot 0 makes the model's property changes come back through onFieldChange with
		// localFieldId 0.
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
				return onChangeViewModel((PersonalChecklistItemViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the generated BR constants; 0 means every property changed
	private boolean onChangeViewModel(PersonalChecklistItemViewModel ViewModel, int fieldId) {
		// Each known property id maps to one bit. For example, id 130 sets 0x20, and of the masks
		// in executeBindings only 0x61 contains it, so only the name text is rewritten. Unknown
		// ids return false and set nothing.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= (long) 0x1L;
			}
			return true;
		} else if (fieldId == 23) {
			synchronized (this) {
				dirtyFlags |= (long) 0x2L;
			}
			return true;
		} else if (fieldId == 24) {
			synchronized (this) {
				dirtyFlags |= (long) 0x4L;
			}
			return true;
		} else if (fieldId == 145) {
			synchronized (this) {
				dirtyFlags |= (long) 0x8L;
			}
			return true;
		} else if (fieldId == 148) {
			synchronized (this) {
				dirtyFlags |= (long) 0x10L;
			}
			return true;
		} else if (fieldId == 130) {
			synchronized (this) {
				dirtyFlags |= (long) 0x20L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			// Copying and clearing the mask in one locked step means a change arriving during this
			// pass sets fresh bits and schedules another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		// These defaults apply when the model is null: unchecked box, no listeners and null text,
		// so the views are reset rather than keeping the previous model's state.
		boolean viewModelIsChecked = false;
		android.widget.CompoundButton.OnCheckedChangeListener viewModelCheckedChangeListener = null;
		android.view.View.OnFocusChangeListener viewModelFocusChangeListener = null;
		java.lang.String viewModelName = null;
		android.widget.TextView.OnEditorActionListener viewModelEditorActionListener = null;
		PersonalChecklistItemViewModel viewModel = this.viewModel;
		android.view.View.OnLongClickListener viewModelOnLongClickListener = null;
		android.text.TextWatcher viewModelNameWatcher = null;

		if ((dirtyFlags & 0x7fL) != 0) {

			if ((dirtyFlags & 0x43L) != 0) {
				if (viewModel != null) {
					// read viewModel.isChecked
					viewModelIsChecked = viewModel.isChecked();
				}
			}
			if ((dirtyFlags & 0x45L) != 0) {
				if (viewModel != null) {
					// read viewModel.getCheckedChangeListener()
					viewModelCheckedChangeListener = viewModel.getCheckedChangeListener();
				}
			}
			if ((dirtyFlags & 0x41L) != 0) {
				if (viewModel != null) {
					// read viewModel.getNameWatcher()
					viewModelNameWatcher = viewModel.getNameWatcher();
					// read viewModel.getFocusChangeListener()
					viewModelFocusChangeListener = viewModel.getFocusChangeListener();
				}
			}
			if ((dirtyFlags & 0x61L) != 0) {
				if (viewModel != null) {
					// read viewModel.getName()
					viewModelName = viewModel.getName();
				}
			}
			if ((dirtyFlags & 0x51L) != 0) {
				if (viewModel != null) {
					// read viewModel.getOnLongClickListener()
					viewModelOnLongClickListener = viewModel.getOnLongClickListener();
				}
			}
			if ((dirtyFlags & 0x49L) != 0) {
				if (viewModel != null) {
					// read viewModel.getEditorActionListener()
					viewModelEditorActionListener = viewModel.getEditorActionListener();
				}
			}
		}
		// batch finished
		if ((dirtyFlags & 0x43L) != 0) {
			CompoundButtonBindingAdapter.setChecked(this.checkBox, viewModelIsChecked);
		}
		if ((dirtyFlags & 0x45L) != 0) {
			// No inverse listener is passed, so checking the box reaches the model only through
			// the listener the model supplies.
			CompoundButtonBindingAdapter.setListeners(this.checkBox, viewModelCheckedChangeListener, (androidx.databinding.InverseBindingListener) null);
		}
		if ((dirtyFlags & 0x41L) != 0) {

			// The previous watcher is removed first because text watchers stack; without this,
			// each rebind would leave one more watcher firing on every edit. The field then
			// remembers the new one, even when it is null.
			if (attachedNameWatcher != null) {
				this.editText.removeTextChangedListener(attachedNameWatcher);
			}
			attachedNameWatcher = viewModelNameWatcher;
			if (viewModelNameWatcher != null) {
				this.editText.addTextChangedListener(viewModelNameWatcher);
			}
			this.editText.setOnFocusChangeListener(viewModelFocusChangeListener);
		}
		if ((dirtyFlags & 0x49L) != 0) {

			this.editText.setOnEditorActionListener(viewModelEditorActionListener);
		}
		if ((dirtyFlags & 0x51L) != 0) {

			this.editText.setOnLongClickListener(viewModelOnLongClickListener);
		}
		if ((dirtyFlags & 0x61L) != 0) {

			// This runs after the block that attaches the new watcher, so on a full rebind the
			// model's own watcher can see this text being set.
			TextViewBindingAdapter.setText(this.editText, viewModelName);
		}
	}
}
