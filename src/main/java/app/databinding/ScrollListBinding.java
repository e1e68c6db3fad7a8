/*
 * Concrete RecyclerTextBinding for a layout whose root is a NestedScrollView, with the title and
 * item list found by view id. It has no variables and observes nothing, so a bind pass does
 * nothing but clear the pending flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;

public class ScrollListBinding extends RecyclerTextBinding {

	private static final ViewDataBinding.IncludedLayouts includes = null;
	private static final SparseIntArray viewsWithIds;
	static {
		viewsWithIds = new SparseIntArray();
		// Slot 0 holds the root; the title and list land in slots 1 and 2, which the constructor
		// passes on as the TextView and RecyclerView.
		viewsWithIds.put(ViewIds.scrollListTitle, 1);
		viewsWithIds.put(ViewIds.scrollListItems, 2);
	}
	// views
	private final NestedScrollView scrollView;

	public ScrollListBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
	}

	private ScrollListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Zero local fields, since nothing is observed.
		super(bindingComponent, root, 0
			, (androidx.recyclerview.widget.RecyclerView) bindings[2]
			, (android.widget.TextView) bindings[1]
			);
		this.scrollView = (NestedScrollView) bindings[0];
		this.scrollView.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	@Override
	public void invalidateAll() {
		synchronized(this) {
				// Bit 0x1 is the only flag used; the constructor's call replaces the all-ones
				// initial value, and executeBindings clears it.
				dirtyFlags = 0x1L;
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
		return variableSet;
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	protected void executeBindings() {
		synchronized(this) {
			// No view depends on any state, so only the flag is reset, after which
			// hasPendingBindings returns false.
			this.dirtyFlags = 0;
		}
	}
	// dirty flag
	private  long dirtyFlags = 0xffffffffffffffffL;
}
