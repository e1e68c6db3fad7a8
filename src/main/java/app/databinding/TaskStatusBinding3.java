/*
 * Binds a selection flag and a string resource id onto a task-status row: isSelected drives the
 * checkbox and taskStatusNameRes drives the label. The setters record bits 0x1 and 0x2, and
 * invalidateAll sets 0x4. executeBindings takes the bits under the lock and applies only the parts
 * whose mask matches.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import androidx.databinding.adapters.CompoundButtonBindingAdapter;

public class TaskStatusBinding3 extends TaskStatusBinding2 {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

  // Bit set of bindings that still have to be executed.
  private long mDirtyFlags = -1;
  @Override
  protected void executeBindings() {
        long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean isSelected = this.isSelected;
    java.lang.Integer taskStatusNameRes = this.taskStatusNameRes;

    int taskStatusNameResSafeUnboxInt = 0;
    // Mask 0x5 is isSelected or invalidate. Outside that mask the false default is never applied,
    // because the setChecked call has the same guard.
    boolean isSelectedSafeUnbox = ((dirtyFlags & 0x5L) != 0) ? safeUnbox(isSelected) : false;

    if ((dirtyFlags & 0x6L) != 0) {
        // read taskStatusNameRes.intValue()
        taskStatusNameResSafeUnboxInt = safeUnbox(taskStatusNameRes);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        // CompoundButtonBindingAdapter.setChecked calls setChecked only when the state differs, so
        // an unchanged value fires no check-change listener.
        CompoundButtonBindingAdapter.setChecked(this.taskCheckBox, isSelectedSafeUnbox);
    }
    if ((dirtyFlags & 0x6L) != 0) {
        // The int overload of setText treats the value as a string resource id, not as text to
        // show.
        this.taskStatusName.setText(taskStatusNameResSafeUnboxInt);
    }
  }
  public TaskStatusBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The three slots are 0 for the root ConstraintLayout, 1 for taskStatusName and 2 for
      // taskCheckBox, with no includes and no id lookups.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private TaskStatusBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (com.google.android.material.checkbox.MaterialCheckBox) bindings[2]
      , (android.widget.TextView) bindings[1]
      );
    this.taskCheckBox.setTag(null);
    this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.taskStatusName.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // 0x4 falls in both masks, so the call from the constructor makes the first pass set
            // both the checkbox and the label.
            mDirtyFlags = 0x4L;
    }
    requestRebind();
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
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 108 and 228 match the ids the setters notify; any other id returns false.
    if (108 == variableId) {
      setIsSelected((java.lang.Boolean) variable);
    }
    else if (228 == variableId) {
      setTaskStatusNameRes((java.lang.Integer) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsSelected(@Nullable Boolean IsSelected) {
    this.isSelected = IsSelected;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(108);
    super.requestRebind();
  }
  @Override
  public void setTaskStatusNameRes(@Nullable Integer TaskStatusNameRes) {
    this.taskStatusNameRes = TaskStatusNameRes;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(228);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super call declares 0 observed fields, so no field change is ever delivered here.
    return false;
  }
}
