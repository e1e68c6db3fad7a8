/*
 * Binds a recurring-task interval editor to a RecurringEventView.IntervalViewModel in both
 * directions. Model changes set dirty bits, and executeBindings writes the interval number into
 * the edit text and two strings into text views, each guarded by its own mask. Typing flows back
 * through the inverse listener, which parses the text and calls setInterval. A click on the root
 * layout goes through mCallback1 to _internalCallbackOnClick. Setup that does not depend on the
 * model runs only on a full invalidate.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;


import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.recurringtasks.ui.customview.RecurringEventView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.util.extensions.ViewExtensionsKtKt;

public class RecurringTasksBinding2 extends RecurringTasksBinding implements android.databinding.generated.callback.OnClickListener.Listener {

	private static final ViewDataBinding.IncludedLayouts includedLayouts;
	private static final SparseIntArray viewsWithIds;

	static {
		includedLayouts = null;
		viewsWithIds = new SparseIntArray();
		// These eight views are found by id into slots 5 to 12 of the 13-slot array;
		// executeBindings touches none of them.
		viewsWithIds.put(ViewIds.intervalTabLayout, 5);
		viewsWithIds.put(ViewIds.intervalTabTwo, 6);
		viewsWithIds.put(ViewIds.intervalTabOne, 7);
		viewsWithIds.put(ViewIds.intervalTabThree, 8);
		viewsWithIds.put(ViewIds.intervalViewPager, 9);
		viewsWithIds.put(ViewIds.intervalDivider, 10);
		viewsWithIds.put(ViewIds.intervalLabel, 11);
		viewsWithIds.put(ViewIds.intervalBottomDivider, 12);
	}

	private final androidx.core.widget.NestedScrollView scrollView;
	/**
	 * Click listener for the root layout, created once in the constructor with callback id 1 and
	 * this binding as receiver.
	 */
	private final android.view.View.OnClickListener mCallback1;
	private long dirtyFlags = -1;
	/**
	 * Installed on the edit text only when bit 0x10 is set; it runs on text edits and pushes the
	 * new number into the model.
	 */
	private InverseBindingListener editTextandroidTextAttrChanged = new InverseBindingListener() {
		@Override
		public void onChange() {
			// writes the typed interval back to viewObservable, keeping the old value if the text is not a number
			java.lang.String editTextTextValue = TextViewBindingAdapter.getTextString(editText);
			RecurringEventView.IntervalViewModel viewObservable = RecurringTasksBinding2.this.viewObservable;

			// With no model attached, the edit is ignored.
			if (viewObservable != null) {
				viewObservable.setInterval(ViewDataBinding.parse(editTextTextValue, viewObservable.getInterval()));
			}
		}
	};

	public RecurringTasksBinding2(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
	}

	private RecurringTasksBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Only one observed slot is needed, for viewObservable.
		super(bindingComponent, root, 1
				, (android.widget.TextView) bindings[4]
				, (android.widget.EditText) bindings[2]
				, (android.widget.TextView) bindings[11]
				, (android.widget.RelativeLayout) bindings[1]
				, (android.widget.TextView) bindings[3]
				, (android.view.View) bindings[12]
				, (android.view.View) bindings[10]
				, (com.google.android.material.tabs.TabItem) bindings[7]
				, (com.google.android.material.tabs.TabItem) bindings[6]
				, (com.google.android.material.tabs.TabItem) bindings[8]
				, (com.google.android.material.tabs.TabLayout) bindings[5]
				, (com.quadaro.meistertask.view.BetterViewPager) bindings[9]
		);
		this.titleView.setTag(null);
		this.scrollView = (androidx.core.widget.NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		this.editText.setTag(null);
		this.rootLayout.setTag(null);
		this.emptyView.setTag(null);
		setRootTag(root);
		// Assigned in the constructor because the field is final; executeBindings later installs
		// it on the root layout.
		mCallback1 = new android.databinding.generated.callback.OnClickListener(this, 1);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// 0x10 is set only here and is the one bit behind the one-time setup block. It also
			// lies in masks 0x13, 0x15 and 0x19.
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
		// Only variable id 253 is accepted; other ids return false.
		if (253 == variableId) {
			setViewObservable((com.quadaro.meistertask.features.project.recurringtasks.ui.customview.RecurringEventView.IntervalViewModel) variable);
		} else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setViewObservable(RecurringEventView.IntervalViewModel viewObservable) {
		// Observed slot 0 sends the model's property notifications to onChangeViewObservable.
		updateRegistration(0, viewObservable);
		this.viewObservable = viewObservable;
		synchronized (this) {
			dirtyFlags |= (long) 0x1L;
		}
		notifyPropertyChanged(253 /* viewObservable */);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onChangeViewObservable((RecurringEventView.IntervalViewModel) object, fieldId);
		}
		return false;
	}

	// field ids are the generated BR constants; 0 means every property changed
	private boolean onChangeViewObservable(RecurringEventView.IntervalViewModel ViewObservable, int fieldId) {
		// Id 90 sets 0x2 (mask 0x13, the edit text number), id 92 sets 0x4 (mask 0x15, the empty
		// view text) and id 91 sets 0x8 (mask 0x19, the title text). Id 0 sets 0x1, which all
		// three of those masks contain.
		if (fieldId == 0) {
			synchronized (this) {
				dirtyFlags |= (long) 0x1L;
			}
			return true;
		} else if (fieldId == 90) {
			synchronized (this) {
				dirtyFlags |= (long) 0x2L;
			}
			return true;
		} else if (fieldId == 92) {
			synchronized (this) {
				dirtyFlags |= (long) 0x4L;
			}
			return true;
		} else if (fieldId == 91) {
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
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		//         viewObservable != null
		boolean viewObservableJavaLangObjectNull = false;
		java.lang.String viewObservableIntervalText = null;
		RecurringEventView.IntervalViewModel viewObservable = this.viewObservable;
		java.lang.String viewObservableIntervalDescription = null;
		//         viewObservable != null ? viewObservable.getInterval() : 0
		int viewObservableInterval = 0;
		//         viewObservable != null
		boolean viewObservableJavaLangObjectNull1 = false;
		java.lang.String viewObservableIntervalIntervalJavaLangObject = null;

		if ((dirtyFlags & 0x1fL) != 0) {


			if ((dirtyFlags & 0x15L) != 0) {

				// read viewObservable != null
				viewObservableJavaLangObjectNull = (viewObservable) != (null);
				if (viewObservableJavaLangObjectNull) {


					// read viewObservable.getIntervalText()
					viewObservableIntervalText = viewObservable.getIntervalText();
				}
			}
			if ((dirtyFlags & 0x19L) != 0) {

				// read viewObservable != null
				viewObservableJavaLangObjectNull = (viewObservable) != (null);
				if (viewObservableJavaLangObjectNull) {


					// read viewObservable.getIntervalDescriptionText()
					viewObservableIntervalDescription = viewObservable.getIntervalDescriptionText();
				}
			}
			// An interval of 3 becomes the string "3". With no model the default 0 gives "0", so
			// the edit text is never left without a number.
			if ((dirtyFlags & 0x13L) != 0) {

				// read viewObservable != null
				viewObservableJavaLangObjectNull1 = (viewObservable) != (null);
				if (viewObservableJavaLangObjectNull1) {


					// read viewObservable.getInterval()
					viewObservableInterval = viewObservable.getInterval();
				}


				// read (viewObservable != null ? viewObservable.getInterval() : 0) + ("")
				viewObservableIntervalIntervalJavaLangObject = (java.lang.Integer.toString(viewObservableInterval)) + ("");
			}
		}
		// batch finished
		if ((dirtyFlags & 0x19L) != 0) {

			TextViewBindingAdapter.setText(this.titleView, viewObservableIntervalDescription);
		}
		if ((dirtyFlags & 0x13L) != 0) {

			// This runs before the watcher is installed in the setup block below. So on the first
			// pass, setting the initial number cannot call back into the model.
			TextViewBindingAdapter.setText(this.editText, viewObservableIntervalIntervalJavaLangObject);
		}
		if ((dirtyFlags & 0x10L) != 0) {

			// Focusing the field selects the whole number, so typing replaces it.
			this.editText.setSelectAllOnFocus(true);
			// Only the inverse listener is given; the before, on and after callbacks are null.
			TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, editTextandroidTextAttrChanged);
			this.rootLayout.setOnClickListener(mCallback1);
		}
		if ((dirtyFlags & 0x15L) != 0) {

			TextViewBindingAdapter.setText(this.emptyView, viewObservableIntervalText);
		}
	}

	@Override
	public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
		// sourceId is not checked because mCallback1 is the only callback; any click on the root
		// layout passes the edit text to gainFocusWithKeyboard.
		ViewExtensionsKtKt.gainFocusWithKeyboard(this.editText);
	}
}
