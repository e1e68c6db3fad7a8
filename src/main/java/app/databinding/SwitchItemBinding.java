/*
 * Concrete SwitchBinding that drives a SwitchCompat's checked state from a boxed isEnabled value.
 * setIsEnabled sets dirty bit 0x1 and requests a rebind. executeBindings takes and clears the
 * flags under the lock, unboxes the value and applies it through
 * CompoundButtonBindingAdapter.setChecked. No observable is registered, so only the setter or a
 * full invalidate updates the switch.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class SwitchItemBinding extends SwitchBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		// Icon and label are found by id in slots 2 and 3; the tagged switch sits in slot 1 and
		// the root in slot 0.
		viewsWithIds.put(ViewIds.switchIcon, 2);
		viewsWithIds.put(ViewIds.switchLabel, 3);
	}
	// views
	private final ConstraintLayout rootLayout;

	public SwitchItemBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
	}

	private SwitchItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		super(bindingComponent, root, 0
			, (ImageView) bindings[2]
			, (androidx.appcompat.widget.SwitchCompat) bindings[1]
			, (android.widget.TextView) bindings[3]
			);
		this.rootLayout = (ConstraintLayout) bindings[0];
		this.rootLayout.setTag(null);
		// Tags used during mapping are cleared after the views are captured.
		this.toggle.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x2 is the full-rebind bit; with 0x1 it makes up mask 0x3, so the first bind
				// always applies the switch state.
				dirtyFlags = 0x2L;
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
		// Only variable id 102 is accepted, and its value must be a Boolean or the cast throws;
		// other ids return false.
		if (102 == variableId) {
			setIsEnabled((Boolean) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	@Override
	public void setIsEnabled(Boolean isEnabled) {
		// The value is stored before the flag is set, so the next bind pass reads the new value.
		this.mIsEnabled = isEnabled;
		synchronized(this) {
			dirtyFlags |= 0x1L;
		}
		notifyPropertyChanged(102);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		long dirtyFlags = 0;
		synchronized(this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		java.lang.Boolean isEnabled = this.mIsEnabled;
		boolean isEnabledB = false;

		if ((dirtyFlags & 0x3L) != 0) {

				// read safeUnbox(isEnabled)
				isEnabledB = ViewDataBinding.safeUnbox(isEnabled);
		}
		if ((dirtyFlags & 0x3L) != 0) {

			// CompoundButtonBindingAdapter.setChecked changes the switch only when its state
			// differs, so its change listener is not fired again for the same value.
			CompoundButtonBindingAdapter.setChecked(this.toggle, isEnabledB);
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
}
