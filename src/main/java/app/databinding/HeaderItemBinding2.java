/*
 * Binds a header row to a HeaderItemViewModel by showing its header item's title in a single
 * TextView. The view model is registered in slot 0, and any property change or invalidation marks
 * one of bits 0x1 to 0x4. Because all three bits share the single 0x7 mask, every change re-reads
 * the whole chain, from getHeaderItem() to getTitle(), and resets the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.model.HeaderItem;
import com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel;

public class HeaderItemBinding2 extends ViewModelListItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final TextView titleView;

  // Bit set of the bindings that changed since the last executeBindings()
  private long mDirtyFlags = -1L;

  public HeaderItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills two slots, the root layout and the title view, found through the layout's
    // binding tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, includes, viewIdMap));
  }

  private HeaderItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
      );
    // initialize variables
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.titleView = (TextView) bindings[1];
    this.titleView.setTag(null);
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
    // Only variable id 251 is accepted; any other id returns false and changes nothing.
    if (251 == variableId) {
      setViewModel((HeaderItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable HeaderItemViewModel ViewModel) {
    // Slot 0 registration makes the view model's property changes arrive at onItemChanged.
    updateRegistration(0, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(251);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onItemChanged((HeaderItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets 0x1 and id 77 sets 0x2. Both fall under the same 0x7 mask, so either one
   * resets the title; other ids are ignored.
   */
  private boolean onItemChanged(HeaderItemViewModel ViewModelItem, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 77) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock means a change during binding is kept for the
    // next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.item.title
    java.lang.String viewModelItemTitle = null;
    // viewModel
    HeaderItemViewModel viewModel = mViewModel;
    // viewModel.item
    HeaderItem viewModelItem = null;


    if ((dirtyFlags & 0x7L) != 0) {



                // A null view model or a null header item leaves the title null, so the TextView
                // is set to null text.
                if (viewModel != null) {
                    // read viewModel.item
                    viewModelItem = viewModel.getHeaderItem();
                }


                if (viewModelItem != null) {
                    // read viewModel.item.title
                    viewModelItemTitle = viewModelItem.getTitle();
                }
    }
    if ((dirtyFlags & 0x7L) != 0) {
        // Uses TextViewBindingAdapter.setText, which skips the update when the text is unchanged.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, viewModelItemTitle);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.item
      flag 2 (0x4L): null
    flag mapping end*/
}
