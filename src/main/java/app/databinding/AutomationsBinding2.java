/*
 * Binds an automations screen to an AutomationsViewModel and a click listener. Setters and
 * observable callbacks only set dirty bits under the object's lock and call requestRebind.
 * executeBindings later takes and clears those bits, turns the view model's isEmpty into
 * visibility values for three views, and installs the listener on the add button. The view model
 * is observed through local field slot 0, so its change notifications reach onFieldChange.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel;

public class AutomationsBinding2 extends AutomationsBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * Views found by id go into binding slots 5 to 7. Slot 0 is the root and slots 1 to 4 are
	 * tagged views, so the eight-slot array from mapBindings covers them all.
	 */
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		viewsWithIds.put(ViewIds.automationsIcon, 5);
		viewsWithIds.put(ViewIds.automationsTitle, 6);
		viewsWithIds.put(ViewIds.automationsDescription, 7);
	}
	// views
	private final ConstraintLayout rootLayout;

	public AutomationsBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, includes, viewsWithIds));
	}

	private AutomationsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 reserves the single observable slot that setViewModel registers
		// the view model in.
		super(bindingComponent, root, 1
			, (com.google.android.material.floatingactionbutton.FloatingActionButton) bindings[4]
			, (android.widget.ImageView) bindings[5]
			, (android.widget.TextView) bindings[7]
			, (android.widget.TextView) bindings[6]
			, (android.widget.TextView) bindings[2]
			, (android.widget.LinearLayout) bindings[1]
			, (androidx.recyclerview.widget.RecyclerView) bindings[3]
			);
		// The tags used to find views while mapping are cleared once the views are captured.
		this.addButton.setTag(null);
		this.emptyView.setTag(null);
		this.headerContainer.setTag(null);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.automationsList.setTag(null);
		setRootTag(root);
		// Replaces the all-ones initial flag value with the full-rebind bit and schedules the
		// first bind.
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x8 is part of both masks tested in executeBindings (0xd and 0xa), so every
				// view update runs on the next pass.
				dirtyFlags = 0x8L;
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
		// Variable id 143 sets the click listener and 251 the view model; any other id returns
		// false, so the caller knows the variable was not taken.
		if (143 == variableId) {
			setOnClickListener((android.view.View.OnClickListener) variable);
		}
		else if (251 == variableId) {
			setViewModel((AutomationsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setOnClickListener(android.view.View.OnClickListener onClickListener) {
		this.mOnClickListener = onClickListener;
		synchronized(this) {
			// Bit 0x2 falls only in mask 0xa, so a new listener refreshes the add button and
			// leaves visibility alone.
			dirtyFlags |= 0x2L;
		}
		notifyPropertyChanged(143);
		super.requestRebind();
	}
	@Override
	public void setViewModel(AutomationsViewModel viewModel) {
		// Moves the change listener in slot 0 from the old view model to the new one, so field
		// changes of the new object reach onFieldChange.
		updateRegistration(0, viewModel);
		this.mViewModel = viewModel;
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
				return onChangeViewModel((AutomationsViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(AutomationsViewModel object, int fieldId) {
		// Field id 0 means the whole object changed and is handled like a new view model (bit
		// 0x1); field 51 sets bit 0x4. Both bits fall in mask 0xd and refresh visibility, while
		// other ids return false and cause no rebind.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		if (fieldId == 51) {
			synchronized(this) {
					dirtyFlags |= 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copy and reset under the lock, so a change that arrives while views are being
			// updated sets fresh bits for another pass instead of being lost.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		android.view.View.OnClickListener onClickListener = this.mOnClickListener;
		int viewModelEmptyViewVISIBLEHeaderContainerGONEViewVISIBLEViewGONE1 = 0;
		com.quadaro.meistertask.features.project.automations.viewmodel.AutomationsViewModel viewModel = this.mViewModel;
		int viewModelEmptyViewVISIBLEHeaderContainerGONEViewVISIBLEViewGONE = 0;
		boolean viewModelEmpty = false;

		// Example: after setOnClickListener alone the flags are 0x2, and 0x2 & 0xd is 0, so
		// visibility is not recomputed.
		if ((dirtyFlags & 0xdL) != 0) {

				// With a null view model, viewModelEmpty stays false, so the empty view and the
				// list become visible and the header container gone.
				if (viewModel != null) {
					// read viewModel.isEmpty
					viewModelEmpty = viewModel.isEmpty();
				}
			if((dirtyFlags & 0xdL) != 0) {
				if(viewModelEmpty) {
						dirtyFlags |= 0xa0L;
				}
				else {
						dirtyFlags |= 0x50L;
				}
			}


				// read viewModel.isEmpty ? View.GONE : View.VISIBLE
				viewModelEmptyViewVISIBLEHeaderContainerGONEViewVISIBLEViewGONE = ((viewModelEmpty) ? (View.GONE) : (View.VISIBLE));
				// read viewModel.isEmpty ? View.VISIBLE : View.GONE
				viewModelEmptyViewVISIBLEHeaderContainerGONEViewVISIBLEViewGONE1 = ((viewModelEmpty) ? (View.VISIBLE) : (View.GONE));
		}
		if ((dirtyFlags & 0xaL) != 0) {

			this.addButton.setOnClickListener(onClickListener);
		}
		if ((dirtyFlags & 0xdL) != 0) {

			// When isEmpty is true the header container is shown and the empty view and list are
			// hidden; when it is false the reverse holds.
			this.emptyView.setVisibility(viewModelEmptyViewVISIBLEHeaderContainerGONEViewVISIBLEViewGONE);
			this.headerContainer.setVisibility(viewModelEmptyViewVISIBLEHeaderContainerGONEViewVISIBLEViewGONE1);
			this.automationsList.setVisibility(viewModelEmptyViewVISIBLEHeaderContainerGONEViewVISIBLEViewGONE);
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
}
