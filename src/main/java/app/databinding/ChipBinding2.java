/*
 * Binds two variables onto a single chip: isVisible chooses VISIBLE or GONE, and text is written
 * through TextViewBindingAdapter. Each setter stores its value, sets its own bit in mDirtyFlags
 * and asks for a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only what the taken bits cover; bit 0x4 from invalidateAll covers both parts.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class ChipBinding2 extends ChipBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = null;

  // Bit set of bindings that still have to be executed.
  private long mDirtyFlags = -1;
  @Override
  protected void executeBindings() {
        long dirtyFlags = 0;
    // Flags are copied and cleared together under the lock, so a setter that runs during this pass
    // leaves its bit for the next pass instead of losing it.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.Boolean isVisible = this.isVisible;
    java.lang.String text = this.text;

    int javaLangObjectNullableIsVisibleViewVISIBLEViewGONE = 0;

    // Mask 0x5 is isVisible (0x1) or a full invalidate (0x4). A setText call alone leaves 0x2,
    // which misses this mask, so the chip's visibility is left as it was.
    if ((dirtyFlags & 0x5L) != 0) {
        // safeUnbox turns a null isVisible into false, so an unset value hides the chip.
        boolean isVisibleUnboxed = safeUnbox(isVisible);
        if ((dirtyFlags & 0x5L) != 0) {
            if (isVisibleUnboxed) {
                    dirtyFlags |= 0x10L;
            }
            else {
                    dirtyFlags |= 0x8L;
            }
        }

        // isVisible ? View.VISIBLE : View.GONE
        javaLangObjectNullableIsVisibleViewVISIBLEViewGONE = (isVisibleUnboxed) ? View.VISIBLE : View.GONE;
    }
    // Mask 0x6 is text (0x2) or invalidate (0x4). For example, flags of 0x1 skip this block and
    // update only the visibility.
    if ((dirtyFlags & 0x6L) != 0) {
        TextViewBindingAdapter.setText(this.chip, text);
    }
    if ((dirtyFlags & 0x5L) != 0) {
        this.chip.setVisibility(javaLangObjectNullableIsVisibleViewVISIBLEViewGONE);
    }
  }
  public ChipBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
      // The chip is the layout's root and its only bound view, so mapBindings is asked for a
      // single-entry array with no includes and no id lookups.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }
  private ChipBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, 0
      , (com.google.android.material.chip.Chip) bindings[0]
      );
    this.chip.setTag(null);
    setRootTag(root);
    // Sets 0x4, which lies in both masks, so the first pass applies both text and visibility.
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
    // Any id other than the two handled here returns false, so the caller can tell that the
    // variable does not belong to this layout.
    if (111 == variableId) {
      setIsVisible((java.lang.Boolean) variable);
    }
    else if (231 == variableId) {
      setText((java.lang.String) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setIsVisible(@Nullable Boolean IsVisible) {
    // The field is stored before the bit is set, so a pass that sees the bit also sees the new
    // value.
    this.isVisible = IsVisible;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(111);
    super.requestRebind();
  }
  @Override
  public void setText(@Nullable String Text) {
    this.text = Text;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(231);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // The super constructor was given 0 observed fields, so no change can ever arrive here.
    return false;
  }
}
