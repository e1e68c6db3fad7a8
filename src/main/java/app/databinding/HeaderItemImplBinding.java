/*
 * Binds a header row: a title text and a menu button inside a linear layout, driven by a header
 * view model. setViewModel and the model's property callbacks only set bits in mDirtyFlags and
 * request a rebind. executeBindings later takes all pending bits at once and refreshes just the
 * views whose mask they touch. The title follows the header item, the button is hidden when the
 * model has no menu item click listener, and the popup menu is wired with the selected menu id.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.model.HeaderItem;
import com.quadaro.meistertask.view.BindingAdapters;

public class HeaderItemImplBinding extends HeaderItemBinding {
  /**
   * There are no included layouts and no id map, so mapBindings fills its slots only from tagged
   * views.
   */
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout mboundView0;
  @androidx.annotation.NonNull
  private final android.widget.TextView mboundView1;
  @androidx.annotation.NonNull
  private final android.widget.ImageButton mboundView2;

  // bit 0: view model, bits 1-2: its properties, bit 3: full rebind
  private long mDirtyFlags = -1L;

  public HeaderItemImplBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Three slots hold the root layout (0), the title text (1) and the menu button (2), matching
    // the casts below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private HeaderItemImplBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, index 0, is used for the view model by updateRegistration and
    // onFieldChange.
    super(bindingComponent, root, 1
    );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    // Clears the binding tags that mapBindings used to find each view.
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.ImageButton) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    // Sets the full-rebind bit so the first pass fills every view, even before any model is set.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns rather than ORs, since bit 3 alone already satisfies every mask in
        // executeBindings.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 251 is accepted; any other id returns false and changes nothing.
    if (251 == variableId) {
      setViewModel((com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel ViewModel) {
    // Moves the property listener from the old model to the new one, so later changes reach
    // onFieldChange as local field 0.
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
        return onViewModelChanged((com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel) object, fieldId);
    }
    return false;
  }

  // fieldId 0 means that every property of the view model changed
  private boolean onViewModelChanged(com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel ViewModel, int fieldId) {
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
    else if (fieldId == 25) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Taking and clearing the flags under the lock means a change that arrives during this pass
      // sets fresh bits and schedules another pass.
      mDirtyFlags = 0;
    }
    com.quadaro.meistertask.view.adapter.viewmodels.HeaderItemViewModel viewModel = mViewModel;
    int menuButtonVisibility = View.VISIBLE;
    int moreDescriptionRes = (dirtyFlags & 0xdL) != 0 ? com.quadaro.meistertask.StringIds.moreDescription : 0;
    java.lang.Integer viewModelSelectedMenuId = null;
    java.lang.String viewModelHeaderItemTitle = null;

    if ((dirtyFlags & 0xfL) != 0) {
      // Mask 0x9 means a new model or a full rebind. For example, a model whose menu item click
      // listener is null leaves the button GONE, and a null model does the same.
      if ((dirtyFlags & 0x9L) != 0) {
        boolean hasMenuItemClickListener =
            (viewModel != null ? viewModel.getMenuItemClickListener() : null) != null;
        dirtyFlags |= hasMenuItemClickListener ? 0x20L : 0x10L;
        if (!hasMenuItemClickListener) {
          menuButtonVisibility = View.GONE;
        }
      }
      if ((dirtyFlags & 0xbL) != 0) {
        // A null model or a null header item leaves the title null, so the text is cleared.
        HeaderItem viewModelHeaderItem = viewModel != null ? viewModel.getHeaderItem() : null;
        if (viewModelHeaderItem != null) {
          viewModelHeaderItemTitle = viewModelHeaderItem.getTitle();
        }
      }
      if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
        viewModelSelectedMenuId = viewModel.getSelectedMenuId();
      }
    }
    // For example, with only bit 2 pending (0x4), 0x4 & 0xb and 0x4 & 0x9 are both 0, so only
    // setPopupMenu runs.
    if ((dirtyFlags & 0xbL) != 0) {
      TextViewBindingAdapter.setText(this.mboundView1, viewModelHeaderItemTitle);
    }
    if ((dirtyFlags & 0x9L) != 0) {
      this.mboundView2.setVisibility(menuButtonVisibility);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      BindingAdapters.setPopupMenu(this.mboundView2, viewModel, moreDescriptionRes, viewModelSelectedMenuId);
    }
  }
}
