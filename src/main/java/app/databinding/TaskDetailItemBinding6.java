/*
 * Binds a task detail row, with an icon, a title and a content text inside a clickable
 * RelativeLayout, to an observed TaskDetailItemViewModel. onChangeViewModel gives each observable
 * field of the view model its own dirty bit. executeBindings calls only the getters whose masks
 * meet the pending bits and updates only those views; 0x1 (new view model) and 0x80 (full rebind)
 * are in every mask. One reusable ClickHandler forwards row clicks to the current view model, and
 * the icon's size switches between two dimension resources depending on isDetailEditable.
 */
package app.databinding;

import android.text.Spannable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.DimenResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailItemViewModel;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskDetailItemBinding6 extends TaskDetailBinding4 {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		// Only the detail container is found by id, in slot 4; the icon, title and content text
		// are tagged views in slots 1 to 3, and the root is slot 0.
		viewsWithIds.put(ViewIds.detailContainer, 4);
	}
	// views
	private final RelativeLayout rootLayout;
	private final TextView titleText;
	private final TextView contentText;
	// listeners
	private TaskDetailItemBinding6.ClickHandler clickHandler;

	public TaskDetailItemBinding6(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
	}

	private TaskDetailItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// One local field slot, used to observe the view model.
		super(bindingComponent, root, 1
			, (ImageView) bindings[1]
			, (LinearLayout) bindings[4]
			);
		// Mapping tags are cleared on each captured view.
		this.icon.setTag(null);
		this.rootLayout = (RelativeLayout) bindings[0];
		this.rootLayout.setTag(null);
		this.titleText = (TextView) bindings[2];
		this.titleText.setTag(null);
		this.contentText = (TextView) bindings[3];
		this.contentText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// 0x80 is the full-rebind bit; every mask in executeBindings includes it, so the
				// first pass sets up all views.
				dirtyFlags = 0x80L;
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
		// Only variable id 251 is accepted; other ids return false.
		if (251 == variableId) {
			setViewModel((TaskDetailItemViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(TaskDetailItemViewModel viewModel) {
		// Moves the observer in slot 0 to the new view model before it is stored, so its field
		// notifications arrive at onFieldChange.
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
				return onChangeViewModel((TaskDetailItemViewModel) object, fieldId);
		}
		return false;
	}

	private boolean onChangeViewModel(TaskDetailItemViewModel object, int fieldId) {
		// Field 0 (whole object) sets 0x1, 186 sets 0x2, 126 sets 0x4, 237 sets 0x8, 232 sets
		// 0x10, 88 sets 0x20 and 36 sets 0x40. Apart from 0x1 and 0x80, each bit appears in
		// exactly one mask in executeBindings, so one field change refreshes only its own view
		// properties.
		if (fieldId == 0) {
			synchronized(this) {
					dirtyFlags |= 0x1L;
			}
			return true;
		}
		if (fieldId == 186) {
			synchronized(this) {
					dirtyFlags |= 0x2L;
			}
			return true;
		}
		if (fieldId == 126) {
			synchronized(this) {
					dirtyFlags |= 0x4L;
			}
			return true;
		}
		if (fieldId == 237) {
			synchronized(this) {
					dirtyFlags |= 0x8L;
			}
			return true;
		}
		if (fieldId == 232) {
			synchronized(this) {
					dirtyFlags |= 0x10L;
			}
			return true;
		}
		if (fieldId == 88) {
			synchronized(this) {
					dirtyFlags |= 0x20L;
			}
			return true;
		}
		if (fieldId == 36) {
			synchronized(this) {
					dirtyFlags |= 0x40L;
			}
			return true;
		}
		// Unknown field ids return false and leave the flags unchanged.
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			// Copy and reset under the lock, so changes made during the pass set new bits and
			// trigger another rebind.
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		float viewModelGetDimenRootLayoutResourcesB = 0f;
		boolean viewModelDetailEditable = false;
		int viewModelShowDividerViewVISIBLEViewGONE = 0;
		Spannable viewModelSpannableDetail = null;
		boolean viewModelHasDetailText = false;
		String viewModelTitle = null;
		boolean viewModelIsDueDateClearable = false;
		TaskDetailItemViewModel viewModel = this.mViewModel;
		boolean viewModelHasDueDateText = false;
		TaskDetailItemBinding6.ClickHandler clickHandlerIsDueDateClearable = null;

		// Example: a change to field 232 sets 0x10; 0x10 & 0x91 is not zero, so hasDueDateText is
		// read again and the content text's interaction flags are updated, while every other mask
		// misses and those views keep their values.
		if ((dirtyFlags & 0x91L) != 0) {

				if (viewModel != null) {
					// read viewModel.hasDueDateText
					viewModelHasDueDateText = viewModel.hasDueDateText();
				}
		}
		if ((dirtyFlags & 0x83L) != 0) {

				// With a null view model, the handler stays null and isDueDateClearable false, so
				// the row gets no listener and is not clickable.
				if (viewModel != null) {
					// the click handler is created once and rebound to the current view model
					clickHandlerIsDueDateClearable = (((clickHandler == null) ? (clickHandler = new TaskDetailItemBinding6.ClickHandler()) : clickHandler).withViewModel(viewModel));
					// read viewModel.isDueDateClearable
					viewModelIsDueDateClearable = viewModel.isDueDateClearable();
				}
		}
		if ((dirtyFlags & 0x89L) != 0) {

				if (viewModel != null) {
					// read viewModel.getTitle
					viewModelTitle = viewModel.getTitle();
				}
		}
		if ((dirtyFlags & 0xc1L) != 0) {

				// With a null view model, hasDetailText stays false, which hides the content text.
				if (viewModel != null) {
					// read viewModel.hasDetailText
					viewModelHasDetailText = viewModel.getHasDetailText();
				}
			if((dirtyFlags & 0xc1L) != 0) {
				if(viewModelHasDetailText) {
						dirtyFlags |= 0x800L;
				}
				else {
						dirtyFlags |= 0x400L;
				}
			}


				// read viewModel.hasDetailText ? View.VISIBLE : View.GONE
				viewModelShowDividerViewVISIBLEViewGONE = ((viewModelHasDetailText) ? (View.VISIBLE) : (View.GONE));
		}
		if ((dirtyFlags & 0xa1L) != 0) {

				if (viewModel != null) {
					// read viewModel.getSpannableDetail
					viewModelSpannableDetail = viewModel.getDetailSpannable();
				}
		}
		if ((dirtyFlags & 0x85L) != 0) {

				if (viewModel != null) {
					// read viewModel.isDetailEditable
					viewModelDetailEditable = viewModel.isDetailEditable();
				}
			if((dirtyFlags & 0x85L) != 0) {
				if(viewModelDetailEditable) {
						dirtyFlags |= 0x200L;
				}
				else {
						dirtyFlags |= 0x100L;
				}
			}


				// Also evaluated for a null view model, in which case isDetailEditable stays false
				// and the default size is used.
				viewModelGetDimenRootLayoutResourcesB = icon.getResources().getDimension(viewModelDetailEditable ? DimenResources.editableIconSize : DimenResources.defaultIconSize);
		}
		// Width and height share mask 0x85 and the same value, so the icon stays square.
		if ((dirtyFlags & 0x85L) != 0) {

			TaskDetailItemViewModel.bindWidth(this.icon, viewModelGetDimenRootLayoutResourcesB);
			TaskDetailItemViewModel.bindHeight(this.icon, viewModelGetDimenRootLayoutResourcesB);
		}
		if ((dirtyFlags & 0x81L) != 0) {

			// The whole view model is passed, so the icon is rebound only for a new model or a
			// full rebind (mask 0x81).
			TaskDetailItemViewModel.bindIconView(this.icon, viewModel);
		}
		if ((dirtyFlags & 0x83L) != 0) {

			// setOnClick installs the handler and sets the row's clickability to
			// isDueDateClearable.
			ViewBindingAdapter.setOnClick(this.rootLayout, clickHandlerIsDueDateClearable, viewModelIsDueDateClearable);
		}
		if ((dirtyFlags & 0x89L) != 0) {

			TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
		}
		if ((dirtyFlags & 0x91L) != 0) {

			// One boolean switches clickability, focus and link handling together, so the content
			// text is interactive only while there is due-date text.
			this.contentText.setClickable(viewModelHasDueDateText);
			this.contentText.setFocusable(viewModelHasDueDateText);
			this.contentText.setFocusableInTouchMode(viewModelHasDueDateText);
			this.contentText.setLinksClickable(viewModelHasDueDateText);
			TaskDetailItemViewModel.bindLinkMovement(this.contentText, viewModelHasDueDateText);
		}
		if ((dirtyFlags & 0xa1L) != 0) {

			// Passing a Spannable keeps its spans in the displayed text.
			TextViewBindingAdapter.setText(this.contentText, viewModelSpannableDetail);
		}
		if ((dirtyFlags & 0xc1L) != 0) {

			// GONE rather than INVISIBLE, so the hidden content text takes no space in the row.
			this.contentText.setVisibility(viewModelShowDividerViewVISIBLEViewGONE);
		}
	}
	// Listener Stub Implementations
	public static class ClickHandler implements android.view.View.OnClickListener{
		/**
		 * The view model that clicks go to; withViewModel replaces it on each rebind, so one
		 * handler serves every model this row shows.
		 */
		private TaskDetailItemViewModel viewModel;

		@Override
		public void onClick(android.view.View view) {
			this.viewModel.onItemClicked(view);
		}
		public ClickHandler withViewModel(TaskDetailItemViewModel viewModel){
			this.viewModel = viewModel;
			// A null model yields a null listener, so none is installed.
			return viewModel == null ? null : this;
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
}
