/*
 * Applies one click listener to the root LinearLayout through dirty-flag rebinding. setVariable or
 * setOnClickListener stores the listener, marks flag 0x1 and requests a rebind. executeBindings
 * later copies and clears the flags in one locked step and pushes the listener to the view if 0x1
 * or 0x2 was set. invalidateAll, called from the constructor, sets 0x2, so the first pass applies
 * the current listener even when it is null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public class ClickableLayoutBinding extends ViewClickBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // views
  private final LinearLayout root;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    boolean variableSet = true;
    // 143 is the only id this class accepts; any other id leaves state untouched and returns
    // false.
    if (143 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setOnClickListener(View.OnClickListener OnClickListener) {
    this.mOnClickListener = OnClickListener;
    // Flags are changed under the object lock because executeBindings reads and clears them as one
    // locked step.
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener onClickListener = mOnClickListener;
    // Example: after construction the flags are 0x2; setting a listener makes them 0x3, and 0x3 &
    // 0x3 is nonzero, so the listener is applied and the flags drop to 0.
    if ((dirtyFlags & 0x3L) != 0) {
      this.root.setOnClickListener(onClickListener);
    }
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are registered (local field count 0), so no field change can dirty this
    // binding.
    return false;
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of ORing, dropping a pending 0x1, but 0x2 alone still falls inside the
        // 0x3 mask.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
      flag 0 (0x1L): onClickListener
      flag 1 (0x2L): null
    flag mapping end*/
  private ClickableLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        );
    // Slot 0 of the mapped views is the root; its tag is cleared and setRootTag then links the
    // root to this binding.
    this.root = (LinearLayout) bindings[0];
    this.root.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  public ClickableLayoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
}
