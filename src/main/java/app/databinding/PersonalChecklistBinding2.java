/*
 * Shows a personal checklist screen's empty placeholder and refresh spinner from two
 * LiveData<Boolean> values exposed by a MyPersonalChecklistViewModel. Three observed slots are
 * used: 0 for the empty-state LiveData, 1 for the loading LiveData and 2 for the model itself.
 * Each executeBindings pass fetches the LiveData objects from the current model, points slots 0
 * and 1 at them, and then applies their current values. Replacing the model therefore moves
 * observation to the new model's LiveData.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel;
import com.quadaro.meistertask.view.BindingAdapters;

public class PersonalChecklistBinding2 extends PersonalChecklistBinding {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray();
		// The recycler view is found by id into slot 3; executeBindings never touches it.
		viewsWithIds.put(ViewIds.checklistRecyclerView, 3);
	}

	private final FrameLayout frameLayout;
	private final LinearLayout emptyLayout;
	private long dirtyFlags = -1;

	public PersonalChecklistBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includedLayouts, viewsWithIds));
	}

	private PersonalChecklistBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// The three observed slots match the localFieldId cases in onFieldChange.
		super(bindingComponent, root, 3
				, (RecyclerView) bindings[3]
				, (SwipeRefreshLayout) bindings[1]
		);
		this.frameLayout = (android.widget.FrameLayout) bindings[0];
		this.frameLayout.setTag(null);
		this.emptyLayout = (android.widget.LinearLayout) bindings[2];
		this.emptyLayout.setTag(null);
		this.swipeRefreshLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x8 lies in both masks (0xd and 0xe), so a full invalidate refreshes both the
			// placeholder and the spinner.
			dirtyFlags = 0x8L;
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
			setViewModel((com.quadaro.meistertask.features.dashboard.personalchecklist.viewmodel.MyPersonalChecklistViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(MyPersonalChecklistViewModel viewModel) {
		// The model uses slot 2 because slots 0 and 1 belong to its LiveData values.
		updateRegistration(2, viewModel);
		this.viewModel = viewModel;
		synchronized (this) {
			// Bit 0x4 is in both masks, so a new model forces both LiveData objects to be fetched
			// and registered again.
			dirtyFlags |= (long) 0x4L;
		}
		notifyPropertyChanged(251 /* viewModel */);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeEmptyState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
			case 1 :
				return onChangeLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
			case 2 :
				return onChangeViewModel((MyPersonalChecklistViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeEmptyState(androidx.lifecycle.LiveData<java.lang.Boolean> EmptyState, int fieldId) {
		// Only id 0, a changed value, is handled; bit 0x1 then refreshes just the empty layout.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= (long) 0x1L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeLoading(androidx.lifecycle.LiveData<java.lang.Boolean> Loading, int fieldId) {
		// Bit 0x2 feeds only mask 0xe, so a loading change touches just the spinner.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= (long) 0x2L;
			}
			return true;
		}
		return false;
	}

	private boolean onChangeViewModel(MyPersonalChecklistViewModel ViewModel, int fieldId) {
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= (long) 0x4L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		int emptyLayoutVisibility = 0;
		androidx.lifecycle.LiveData<java.lang.Boolean> emptyState = null;
		java.lang.Boolean loadingGetValue = null;
		androidx.lifecycle.LiveData<java.lang.Boolean> loading = null;
		boolean emptyStateIsVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxLoading0 = false;
		MyPersonalChecklistViewModel viewModel = this.viewModel;
		java.lang.Boolean emptyStateGetValue = null;

		if ((dirtyFlags & 0xfL) != 0) {


			if ((dirtyFlags & 0xdL) != 0) {

				if (viewModel != null) {
					// read viewModel.isEmptyStateVisible()
					emptyState = viewModel.isEmptyStateVisible();
				}
				// Registration follows whatever LiveData the current model returns. With a null
				// model or a null LiveData, null is passed for the slot.
				updateLiveDataRegistration(0, emptyState);


				// A null value, including one caused by a missing model, unboxes to false, so the
				// placeholder gets 8 (hidden). A value of true gives 0 (shown).
				if (emptyState != null) {
					// read viewModel.isEmptyStateVisible().getValue()
					emptyStateGetValue = emptyState.getValue();
				}


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyStateVisible().getValue())
				emptyStateIsVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxLoading0 = ViewDataBinding.safeUnbox(emptyStateGetValue);
				if ((dirtyFlags & 0xdL) != 0) {
					if (emptyStateIsVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxLoading0) {
						dirtyFlags |= 0x20L;
					} else {
						dirtyFlags |= 0x10L;
					}
				}


				// read androidx.databinding.ViewDataBinding.safeUnbox(viewModel.isEmptyStateVisible().getValue()) ? View.VISIBLE : View.GONE
				emptyLayoutVisibility = (emptyStateIsVisibleGetValueAndroidxDatabindingViewDataBindingSafeUnboxLoading0) ? (0) : (8);
			}
			if ((dirtyFlags & 0xeL) != 0) {

				if (viewModel != null) {
					// read viewModel.getLoading()
					loading = viewModel.getLoading();
				}
				// This is registered before its value is read, like the empty state, so later
				// emissions of this LiveData set bit 0x2.
				updateLiveDataRegistration(1, loading);


				// Unlike the empty state, this value is passed on boxed and may be null;
				// setRefreshing receives it as is.
				if (loading != null) {
					// read viewModel.getLoading().getValue()
					loadingGetValue = loading.getValue();
				}
			}
		}
		// batch finished
		if ((dirtyFlags & 0xdL) != 0) {

			this.emptyLayout.setVisibility(emptyLayoutVisibility);
		}
		if ((dirtyFlags & 0xeL) != 0) {

			BindingAdapters.setRefreshing(this.swipeRefreshLayout, loadingGetValue);
		}
	}
}
