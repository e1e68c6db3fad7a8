/*
 * Concrete binding for a pin row in the my-tasks list that fills MyTasksPinBinding's views from a
 * PinViewObservable and a LiveData holding the selected pin id. Setters and change callbacks only
 * set bits in mDirtyFlags and request a rebind. executeBindings later copies and clears those
 * bits, derives visibility, colour, title and selection state from the current values, and touches
 * only the views whose mask matches. Three observed slots link sources to bits: slot 0 is the
 * getEditEnabled LiveData (0x1), slot 1 the selected id (0x2) and slot 2 the observable (0x4, with
 * property ids mapped to 0x8, 0x10 and 0x20). Text typed into the title is written back through
 * textWatcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.MenuIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.dashboard.mytasks.viewmodel.PinViewObservable;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Pin;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class PinItemBinding2 extends MyTasksPinBinding {
  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();
  static {
    // Divider and barrier are found by ID in slots 5 and 6; slots 0 to 4 come from layout tags,
    // giving the 7 slots requested from mapBindings.
    sViewsWithIds.put(ViewIds.divider, 5);
    sViewsWithIds.put(ViewIds.barrier, 6);
  }
  // Inverse Binding Event Handlers
  private InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(pinTitle);
      boolean pinViewObservableJavaLangObjectNull = false;
      PinViewObservable pinViewObservable = mPinViewObservable;

      pinViewObservableJavaLangObjectNull = (pinViewObservable) != (null);
      if (pinViewObservableJavaLangObjectNull) {
        pinViewObservable.setName(((java.lang.String) callbackArg_0));
      }
    }
  };

  public PinItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }
  private PinItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 3 reserves observed slots 0 to 2 for onFieldChange; only the tagged views have their tags
    // cleared below, because barrier and divider were located by ID.
    super(bindingComponent, root, 3
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageButton) bindings[4]
        , (androidx.constraintlayout.widget.Barrier) bindings[6]
        , (android.widget.ImageView) bindings[1]
        , (android.widget.TextView) bindings[2]
        , (android.widget.ImageView) bindings[3]
        , (android.view.View) bindings[5]
        );
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    this.pinIcon.setTag(null);
    this.pinTitle.setTag(null);
    this.pinPriority.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x40 is the full-refresh bit: every mask in executeBindings (0x45, 0x44, 0x4c, 0x54, 0x67,
      // 0x40) contains it, so this one bit redoes all views and attaches textWatcher.
      mDirtyFlags = 0x40L;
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
    // 196 and 158 are the ids the two setters pass to notifyPropertyChanged; any other id returns
    // false.
    if (196 == variableId) {
      setSelectedPinId((LiveData<java.lang.Long>) variable);
    }
    else if (158 == variableId) {
      setPinViewObservable((PinViewObservable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setSelectedPinId(@Nullable LiveData<java.lang.Long> SelectedPinId) {
    // Registers the new LiveData as local field 1, so its changes set bit 0x2.
    updateLiveDataRegistration(1, SelectedPinId);
    this.mSelectedPinId = SelectedPinId;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(196);
    super.requestRebind();
  }
  @Override
  public void setPinViewObservable(@Nullable PinViewObservable PinViewObservable) {
    // Registers the observable as local field 2, so its property callbacks reach
    // onChangePinViewObservable and set the matching bits.
    updateRegistration(2, PinViewObservable);
    this.mPinViewObservable = PinViewObservable;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(158);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given at registration; returning true tells the runtime to schedule
    // a rebind, and false ignores the change.
    switch (localFieldId) {
      case 0 :
        return onChangePinned((LiveData<java.lang.Boolean>) object, fieldId);
      case 1 :
        return onChangeSelectedPinId((LiveData<java.lang.Long>) object, fieldId);
      case 2 :
        return onChangePinViewObservable((PinViewObservable) object, fieldId);
    }
    return false;
  }
  private boolean onChangePinned(LiveData<java.lang.Boolean> PinnedObj, int fieldId) {
    // A LiveData observer reports fieldId 0 when its value changes, which here marks bit 0x1.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSelectedPinId(LiveData<java.lang.Long> SelectedPinIdObj, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangePinViewObservable(PinViewObservable PinViewObservable, int fieldId) {
    // fieldId 0 is a whole-object change; 156, 157 and 155 set the narrower bits read by the
    // colour (0x4c), name (0x54) and selection (0x67) masks, and 46 reuses 0x1 so the action
    // button is refreshed.
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 156) {
      synchronized(this) {
        mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 157) {
      synchronized(this) {
        mDirtyFlags |= 0x10L;
      }
      return true;
    }
    else if (fieldId == 155) {
      synchronized(this) {
        mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 46) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Take and clear under the lock so changes arriving during this pass set fresh bits for the
    // next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    LiveData<java.lang.Long> selectedPinId = mSelectedPinId;
    PinViewObservable pinViewObservable = mPinViewObservable;
    // A null LiveData or a null value unboxes to 0. Example: with no selected id and no pin, both sides
    // are 0, so isSelectedPin is true.
    long selectedPinIdValue = (dirtyFlags & 0x67L) != 0 ? ViewDataBinding.safeUnbox(selectedPinId != null ? selectedPinId.getValue() : null) : 0L;
    int pinPriorityVisibility = 0;
    // The popup menu resource is needed only when the observable bit or full-refresh bit is set;
    // otherwise it stays 0 and the menu update below is skipped.
    int popupMenuRes = (dirtyFlags & 0x44L) != 0 ? MenuIds.pin_actions : 0;
    LiveData<java.lang.Boolean> pinned;
    java.lang.Boolean pinnedValue;
    int actionButtonVisibility;
    int pinViewObservableColor;
    boolean isSelectedPin;
    java.lang.String pinViewObservableName;

    // 0x7f covers every input bit from 0x1 to 0x40; with none set, all derived values take the
    // defaults in the else branch.
    if ((dirtyFlags & 0x7fL) != 0) {
      // Example: after setPinViewObservable the flags are 0x4, and 0x4 & 0x45 = 0x4, so the
      // getEditEnabled LiveData is fetched again from the new observable.
      long pinnedDirty = dirtyFlags & 0x45L;
      if (pinnedDirty != 0) {
        if (pinViewObservable != null) {
          pinned = pinViewObservable.getEditEnabled();
        } else {
          pinned = null;
        }
        // Re-registering slot 0 keeps the observer on whichever LiveData the current observable
        // returns, so its later value changes set 0x1.
        updateLiveDataRegistration(0, pinned);
        if (pinned != null) {
          pinnedValue = pinned.getValue();
        } else {
          pinnedValue = null;
        }
        // A null LiveData or a null value unboxes to false, which gives the action button
        // View.GONE.
        boolean isPinned = ViewDataBinding.safeUnbox(pinnedValue);
        if (pinnedDirty != 0) {
          if (isPinned) {
            dirtyFlags |= 0x1000L;
          } else {
            dirtyFlags |= 0x800L;
          }
        }
        actionButtonVisibility = isPinned ? View.VISIBLE : View.GONE;
      } else {
        actionButtonVisibility = 0;
        pinned = null;
        pinnedValue = null;
      }
      // The colour depends on bits 0x4, 0x8 and 0x40; with no observable it falls back to 0.
      pinViewObservableColor = (dirtyFlags & 0x4cL) != 0 && pinViewObservable != null ? pinViewObservable.getColorValue() : 0;
      pinViewObservableName = (dirtyFlags & 0x54L) != 0 && pinViewObservable != null ? pinViewObservable.getName() : null;
      long selectionDirty = dirtyFlags & 0x67L;
      if (selectionDirty != 0) {
        Pin pinViewObservablePin;
        if (pinViewObservable != null) {
          pinViewObservablePin = pinViewObservable.getPin();
        } else {
          pinViewObservablePin = null;
        }
        // Example: a selected id of 42 and a pin whose remote id is 42 give true; a pin with
        // remote id 7 gives false.
        isSelectedPin = selectedPinIdValue == (pinViewObservablePin != null ? pinViewObservablePin.getRemoteId() : 0L);
        if (selectionDirty != 0) {
          if (isSelectedPin) {
            dirtyFlags |= 0x100L;
          } else {
            dirtyFlags |= 0x80L;
          }
        }
      } else {
        isSelectedPin = false;
      }
    } else {
      isSelectedPin = false;
      actionButtonVisibility = 0;
      pinViewObservableColor = 0;
      pinned = null;
      pinViewObservableName = null;
      pinnedValue = null;
    }
    // the priority icon is shown only for the selected pin while it is not pinned
    boolean showPriority;
    // 0x100 is set above only when isSelectedPin is true, so the getEditEnabled value is read
    // again only for the selected row.
    if ((dirtyFlags & 0x100L) != 0) {
      if (pinViewObservable != null) {
        pinned = pinViewObservable.getEditEnabled();
      }
      updateLiveDataRegistration(0, pinned);
      boolean isPinned = ViewDataBinding.safeUnbox(pinned != null ? pinned.getValue() : pinnedValue);
      if ((dirtyFlags & 0x45L) != 0) {
        if (isPinned) {
          dirtyFlags |= 0x1000L;
        } else {
          dirtyFlags |= 0x800L;
        }
      }
      showPriority = !isPinned;
    } else {
      showPriority = false;
    }
    long priorityDirty = dirtyFlags & 0x67L;
    // Example: a selected row whose getEditEnabled value is false keeps pinPriorityVisibility at 0
    // (View.VISIBLE); an unselected row, or one whose value is true, gets View.GONE.
    if (priorityDirty != 0) {
      if (!isSelectedPin) {
        showPriority = false;
      }
      if (priorityDirty != 0) {
        dirtyFlags |= showPriority ? 0x400L : 0x200L;
      }
      if (!showPriority) {
        pinPriorityVisibility = View.GONE;
      }
    }

    // A change that touches only the selection (0x2 & 0x45 = 0) leaves the action button's
    // visibility alone.
    if ((dirtyFlags & 0x45L) != 0) {
      this.actionButton.setVisibility(actionButtonVisibility);
    }
    if ((dirtyFlags & 0x44L) != 0) {
      // Refreshed when the observable is replaced or on a full refresh (0x44), so the menu is
      // always handed the current observable.
      BindingAdapters.setPopupMenu(this.actionButton, pinViewObservable, popupMenuRes, null);
    }
    // setBackgroundTintList exists only from API 21, so on older devices the icon keeps its tint.
    if ((dirtyFlags & 0x4cL) != 0 && getBuildSdkInt() >= 21) {
      this.pinIcon.setBackgroundTintList(Converters.convertColorToColorStateList(pinViewObservableColor));
    }
    if ((dirtyFlags & 0x54L) != 0) {
      TextViewBindingAdapter.setText(this.pinTitle, pinViewObservableName);
    }
    if ((dirtyFlags & 0x40L) != 0) {
      // Attached only on a full refresh (0x40), so the watcher is installed once instead of on
      // every text update.
      TextViewBindingAdapter.setTextWatcher(this.pinTitle, null, null, null, textWatcher);
    }
    if ((dirtyFlags & 0x67L) != 0) {
      // The 0x67 mask covers edit state, selected id, the observable, the 0x20 selection property
      // and full refresh, so any of them re-evaluates this image.
      this.pinPriority.setVisibility(pinPriorityVisibility);
    }
  }
  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
}
