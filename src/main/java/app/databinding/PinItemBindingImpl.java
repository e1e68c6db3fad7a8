/*
 * Resolves the pin row's views, takes a Pin and an isBasicUser flag, and turns the flag into the
 * action button's visibility. setIsBasicUser marks bit 0x2 dirty and requests a rebind.
 * executeBindings later consumes the flags under the lock and shows the button only when the flag
 * unboxes to true. setPin only stores its value, and no observable slots are registered, so
 * onFieldChange handles no slot.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.shared.model.Pin;

public class PinItemBindingImpl extends PinItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.pin_icon, 2);
    sViewsWithIds.put(R.id.pin_title, 3);
  }

  /**
   * Bits of pending work: 0x2 means isBasicUser changed and 0x4 a full invalidation. The field
   * starts at -1 to keep everything dirty until invalidateAll runs in the constructor.
   */
  private long mDirtyFlags = -1L;

  public PinItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private PinItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Uses 0 observable slots. The bindings array holds the root at index 0, the action button at
    // 1, the icon at 2 and the title at 3.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[0]
        , (ImageView) bindings[2]
        , (TextView) bindings[3]
        , (MaterialButton) bindings[1]
        );
    this.rootLayout.setTag(null);
    this.actionButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Id 155 routes to setPin and id 97 to setIsBasicUser. Any other id returns false.
    if (155 == variableId) {
      setPin((Pin) variable);
    }
    else if (97 == variableId) {
      setIsBasicUser((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setPin(@Nullable Pin Pin) {
    this.mPin = Pin;
  }

  @Override
  public void setIsBasicUser(@Nullable java.lang.Boolean IsBasicUser) {
    this.mIsBasicUser = IsBasicUser;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // The flags are snapshotted and cleared under the lock, so flags set during this pass are kept
    // for the next one.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean isBasicUser = mIsBasicUser;
    int isBasicUserViewVISIBLEViewGONE = 0;

    // Mask 0x6 covers a flag change (0x2) and a full invalidation (0x4). Example: a null flag
    // unboxes to false, so the button becomes GONE, while true makes it VISIBLE.
    if ((dirtyFlags & 0x6L) != 0) {
      // read safeUnbox(isBasicUser)
      boolean isBasicUserSafeUnbox = androidx.databinding.ViewDataBinding.safeUnbox(isBasicUser);
      if ((dirtyFlags & 0x6L) != 0) {
        if (isBasicUserSafeUnbox) {
          dirtyFlags |= 0x10L;
        }
        else {
          dirtyFlags |= 0x8L;
        }
      }

      // read safeUnbox(isBasicUser) ? View.VISIBLE : View.GONE
      isBasicUserViewVISIBLEViewGONE = ((isBasicUserSafeUnbox) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      this.actionButton.setVisibility(isBasicUserViewVISIBLEViewGONE);
    }
  }
}
