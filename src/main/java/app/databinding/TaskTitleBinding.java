/*
 * Keeps the title text in step with the header model. setViewModel and title property changes set
 * dirty bits, and requestRebind schedules executeBindings. That pass reads getTitle and writes it
 * with TextViewBindingAdapter.setText; with no model, the text is set to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quadaro.meistertask.features.project.archivedtasks.viewmodel.adapter.ArchivedTasksHeaderViewModel;

/**
 * Binds a ArchivedTasksHeaderViewModel's title to a text view inside a LinearLayout root.
 */
public class TaskTitleBinding extends ViewModelBinding2 {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		viewsWithIds = null;
	}

	private final LinearLayout titleLayout;
	private final TextView titleText;
	/**
	 * -1 keeps the binding pending until the constructor's invalidateAll sets 0x4.
	 */
	private long dirtyFlags = -1;

	public TaskTitleBinding(DataBindingComponent bindingComponent, View root) {
		// Two slots: the root layout at 0 and the title text at 1. No id map is used.
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includedLayouts, viewsWithIds));
	}

	private TaskTitleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 1
		);
		this.titleLayout = (LinearLayout) bindings[0];
		this.titleLayout.setTag(null);
		this.titleText = (TextView) bindings[1];
		this.titleText.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x4 marks a full invalidate. Like the other two bits it falls inside mask 0x7, so it
			// simply re-reads the title.
			dirtyFlags = 0x4L;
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
			setViewModel((ArchivedTasksHeaderViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewModel(ArchivedTasksHeaderViewModel viewModel) {
		// Observed slot 0 sends the model's change notifications to onChangeViewModel.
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
				return onChangeViewModel((ArchivedTasksHeaderViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the generated BR constants; 0 means every property changed
	private boolean onChangeViewModel(ArchivedTasksHeaderViewModel ViewModel, int fieldId) {
		// Id 0 (all properties) sets 0x1 and id 80 sets 0x2; any other id returns false and
		// schedules nothing.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= (long) 0x1L;
			}
			return true;
		} else if (fieldId == 80) {
			synchronized (this) {
				dirtyFlags |= (long) 0x2L;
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
		ArchivedTasksHeaderViewModel viewModel = this.viewModel;
		java.lang.String viewModelTitle = null;

		// All three bits lead to the same single update, so one combined mask serves for every
		// change.
		if ((dirtyFlags & 0x7L) != 0) {

			if (viewModel != null) {
				// read viewModel.getTitle()
				viewModelTitle = viewModel.getTitle();
			}
		}
		// batch finished
		if ((dirtyFlags & 0x7L) != 0) {

			TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
		}
	}
}
