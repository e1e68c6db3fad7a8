/*
 * Wires a MaterialButton, a RecyclerView and a TextView from the inflated tree, and keeps the
 * button's colours and visibility in step with a PinsViewModel. Setters and change callbacks only
 * OR bits into mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the lock, reads only the view-model values the set bits need, and writes the results to
 * addButton. Two observable slots are used: slot 0 holds the view model itself, and slot 1 holds
 * its editing LiveData, which is re-registered on each editing-dependent pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinsViewModel;

public class DashboardPinsBindingImpl extends PinsBinding3 {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps view ids that carry no binding expression to their index in the array that mapBindings
   * fills. Indices 0 and 1 are left for the root and addButton, whose tags the constructor clears.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.pins_title, 2);
    sViewsWithIds.put(R.id.pins_list, 3);
  }

  @NonNull
  private final NestedScrollView mboundView0;

  /**
   * Bits of pending work: 0x1 means the view model was replaced, 0x2 an editing change, 0x4 a
   * change that affects only visibility, and 0x8 a full invalidation. The field starts at -1 so
   * every bit reads as dirty until invalidateAll narrows it.
   */
  private long mDirtyFlags = -1L;

  public DashboardPinsBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings walks the tree and fills 4 slots: the root, the add button, the title and the
    // list.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private DashboardPinsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The 2 passed up is the number of observable slots, one for the view model and one for its
    // editing LiveData.
    super(bindingComponent, root, 2
        , (MaterialButton) bindings[1]
        , (RecyclerView) bindings[3]
        , (TextView) bindings[2]
        );
    this.addButton.setTag(null);
    this.mboundView0 = (NestedScrollView) bindings[0];
    this.mboundView0.setTag(null);
    setRootTag(root);
    // Schedules a first pass so the button gets colours and visibility even with no view model.
    // With a null model it is VISIBLE, with primary text on a secondary background.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 lies in both mask 0xb and mask 0xd, so a full invalidation recomputes both the
        // colour bindings and the visibility binding.
        mDirtyFlags = 0x8L;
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
    // Only variable id 159 is handled. Any other id returns false, so the caller knows this layout
    // has no such variable.
    if (159 == variableId) {
      setPinsViewModel((PinsViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPinsViewModel(@Nullable PinsViewModel PinsViewModel) {
    // Moves the slot-0 observer from any previous view model to the new one before storing it.
    // Changes from the old instance then no longer mark this binding dirty.
    updateRegistration(0, PinsViewModel);
    this.pinsViewModel = PinsViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(159);
    super.requestRebind();
  }

  /**
   * Dispatches by slot index. Returning true tells the base class that a rebind is needed.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onChangePinsViewModel((PinsViewModel) object, fieldId);
      case 1 :
        return onChangePinsViewModelEditing((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 means the whole object changed and sets the same bit as a new view model. Id 47
   * marks only the editing path (mask 0xb), and id 245 marks only the visibility path (mask 0xd).
   */
  private boolean onChangePinsViewModel(PinsViewModel PinsViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 47) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 245) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePinsViewModelEditing(androidx.lifecycle.LiveData<java.lang.Boolean> PinsViewModelEditing, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are copied and cleared under the lock. Changes that arrive during this pass then
    // set fresh bits and trigger another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean pinsViewModelEditingValue = null;
    PinsViewModel pinsViewModel = this.pinsViewModel;
    int pinsViewModelLoggedOutStateViewINVISIBLEViewVISIBLE = 0;
    int addButtonTextColor = 0;
    int addButtonBackgroundColor = 0;
    androidx.lifecycle.LiveData<java.lang.Boolean> pinsViewModelEditing = null;
    boolean pinsViewModelEditingSafeUnbox = false;
    boolean pinsViewModelLoggedOutState = false;

    if ((dirtyFlags & 0xfL) != 0) {

      // Mask 0xd covers bits 0x1, 0x4 and 0x8. A null view model leaves loggedOutState false, so
      // the button stays VISIBLE.
      if ((dirtyFlags & 0xdL) != 0) {
        if (pinsViewModel != null) {
          // read pinsViewModel.loggedOutState
          pinsViewModelLoggedOutState = pinsViewModel.isLoggedOutState();
        }
        if ((dirtyFlags & 0xdL) != 0) {
          if (pinsViewModelLoggedOutState) {
            dirtyFlags |= 0x20L;
          }
          else {
            dirtyFlags |= 0x10L;
          }
        }

        // read pinsViewModel.loggedOutState ? View.INVISIBLE : View.VISIBLE
        pinsViewModelLoggedOutStateViewINVISIBLEViewVISIBLE = ((pinsViewModelLoggedOutState) ? (View.INVISIBLE) : (View.VISIBLE));
      }
      // Mask 0xb covers bits 0x1, 0x2 and 0x8. Example: an editing change alone sets 0x2; 0x2 &
      // 0xd is 0, so visibility is skipped, while 0x2 & 0xb is nonzero, so the colours are
      // recomputed.
      if ((dirtyFlags & 0xbL) != 0) {
        if (pinsViewModel != null) {
          // read pinsViewModel.editing
          pinsViewModelEditing = pinsViewModel.getEditing();
        }
        // This runs even when editing is null, so a LiveData registered on an earlier pass is
        // released from slot 1.
        updateLiveDataRegistration(1, pinsViewModelEditing);

        // A null LiveData or a null value unboxes to false, which gives primary text on a
        // secondary background. True gives inverse text on a primary background.
        if (pinsViewModelEditing != null) {
          // read pinsViewModel.editing.getValue()
          pinsViewModelEditingValue = pinsViewModelEditing.getValue();
        }

        // read safeUnbox(pinsViewModel.editing.getValue())
        pinsViewModelEditingSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(pinsViewModelEditingValue);
        if ((dirtyFlags & 0xbL) != 0) {
          if (pinsViewModelEditingSafeUnbox) {
            dirtyFlags |= 0x280L;
          }
          else {
            dirtyFlags |= 0x140L;
          }
        }

        // editing ? @color/pin_button_inverse : @color/pin_button_primary
        addButtonTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(addButton, ((pinsViewModelEditingSafeUnbox) ? (R.color.pin_button_inverse) : (R.color.pin_button_primary)));
        // editing ? @color/pin_button_primary : @color/pin_button_secondary
        addButtonBackgroundColor = androidx.databinding.ViewDataBinding.getColorFromResource(addButton, ((pinsViewModelEditingSafeUnbox) ? (R.color.pin_button_primary) : (R.color.pin_button_secondary)));
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // The background tint is applied only on API 21 and later. Text colour and icon tint are set
      // on every version.
      if (getBuildSdkInt() >= 21) {
        this.addButton.setBackgroundTintList(Converters.convertColorToColorStateList(addButtonBackgroundColor));
      }
      this.addButton.setTextColor(addButtonTextColor);
      this.addButton.setIconTint(Converters.convertColorToColorStateList(addButtonTextColor));
    }
    if ((dirtyFlags & 0xdL) != 0) {
      this.addButton.setVisibility(pinsViewModelLoggedOutStateViewINVISIBLEViewVISIBLE);
    }
  }
}
