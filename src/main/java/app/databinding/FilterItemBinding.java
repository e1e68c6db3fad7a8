/*
 * Binds one filter row to a TagItemViewModel. The row's click goes to the view model, the icon is
 * tinted with the tag color, the name is shown, and a check box is visible only when the tag is
 * selected. The view model is the only registered observable (slot 0). Its property changes map to
 * dirty bits, and executeBindings updates only the views whose masks match. Bit 0x10, set by
 * invalidateAll, forces every view to rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.features.project.filter.ui.TagItemViewModel;
import com.quadaro.meistertask.util.ImageTintUtils;

/**
 * Holds its views privately; only mViewModel comes from FilterBinding.
 */
public class FilterItemBinding extends FilterBinding  {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  @Nullable
  private static final SparseIntArray viewIdMap = null;
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final LinearLayout clickableLayout;
  @NonNull
  private final ImageView iconView;
  @NonNull
  private final TextView nameView;
  @NonNull
  private final CheckBox checkBox;
  // listeners
  private FilterItemBinding.FilterClickListener clickListener;

  // Bit set of the bindings that changed since the last executeBindings()
  private long mDirtyFlags = -1L;

  public FilterItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a five-slot array for the root layout, the clickable layout, the icon, the
    // name and the check box; with no id map, all five are found through the layout's binding
    // tags.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
  }

  private FilterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // One local field: the view model registered in slot 0.
    super(bindingComponent, root, 1
      );
    // initialize variables
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.clickableLayout = (LinearLayout) bindings[1];
    this.clickableLayout.setTag(null);
    this.iconView = (ImageView) bindings[2];
    this.iconView.setTag(null);
    this.nameView = (TextView) bindings[3];
    this.nameView.setTag(null);
    this.checkBox = (CheckBox) bindings[4];
    this.checkBox.setTag(null);
    setRootTag(root);
    // Schedules the first full bind, so the row shows its values before any change is reported.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x10 is part of every mask, so this alone rebinds every view in the row.
      mDirtyFlags = 0x10L;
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
    // Only variable id 251 is accepted; any other id returns false.
    if (251 == variableId) {
      setViewModel((TagItemViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TagItemViewModel ViewModel) {
    // Registering in slot 0 routes the view model's property changes to onViewModelChanged.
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
        return onViewModelChanged((TagItemViewModel) object, fieldId);
    }
    return false;
  }
  /**
   * Field id 0 sets 0x1, which refreshes everything. Id 28 sets 0x2 (tint), 130 sets 0x4 (name)
   * and 225 sets 0x8 (check box). Any other id returns false.
   */
  private boolean onViewModelChanged(TagItemViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 28) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 130) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 225) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Taking and clearing the flags under the lock keeps changes that arrive during binding for
    // the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    // viewModel.selectedState
    boolean viewModelSelectedState = false;
    // viewModel.selectedState ? View.VISIBLE : View.GONE
    int viewModelSelectedStateViewVISIBLEViewGONE = 0;
    // viewModel
    TagItemViewModel viewModel = mViewModel;
    // viewModel.onClick(android.view.View)
    FilterItemBinding.FilterClickListener viewModelOnClickAndroidViewViewOnClickListener = null;
    // viewModel.name
    java.lang.String viewModelName = null;
    // viewModel.tagColor
    int viewModelTagColor = 0;


    // Mask 0x1f is the union of every bit that can be set, so nothing is read when no change is
    // pending.
    if ((dirtyFlags & 0x1fL) != 0) {


            // Worked example: a change with field id 225 sets 0x8. That bit matches only 0x19, so
            // only the selected state is re-read and only the check box visibility changes.
            if (((dirtyFlags & 0x19L) != 0)) {
                if (viewModel != null) {
                    // read viewModel.selectedState
                    viewModelSelectedState = viewModel.getIsSelectedState();
                }
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelSelectedState) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }


                // read viewModel.selectedState ? View.VISIBLE : View.GONE
                viewModelSelectedStateViewVISIBLEViewGONE = viewModelSelectedState ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
                // read viewModel.tagColor
                viewModelTagColor = viewModel.getTagColor();
            }
            // The single cached FilterClickListener is retargeted at the current view model
            // instead of allocating a new one per bind.
            if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                // read viewModel.onClick(android.view.View)
                viewModelOnClickAndroidViewViewOnClickListener = (((clickListener == null) ? (clickListener = new FilterClickListener()) : clickListener).withViewModel(viewModel));
            }
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                // read viewModel.name
                viewModelName = viewModel.getName();
            }
    }
    // With no view model, the listener is null, which clears clicks on the row.
    if ((dirtyFlags & 0x11L) != 0) {
        this.clickableLayout.setOnClickListener(viewModelOnClickAndroidViewViewOnClickListener);
    }
    if ((dirtyFlags & 0x13L) != 0) {
        // The icon tint is applied through ImageTintUtils with the tag color, or with 0 when there
        // is no view model.
        ImageTintUtils.tintImageView(this.iconView, viewModelTagColor);
    }
    if ((dirtyFlags & 0x15L) != 0) {
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameView, viewModelName);
    }
    if ((dirtyFlags & 0x19L) != 0) {
        this.checkBox.setVisibility(viewModelSelectedStateViewVISIBLEViewGONE);
    }
  }
  /**
   * Forwards row clicks to the view model's onClick. withViewModel returns null for a null model,
   * so the row's listener is cleared instead.
   */
  public static class FilterClickListener implements android.view.View.OnClickListener{
    private TagItemViewModel value;

    public FilterItemBinding.FilterClickListener withViewModel(TagItemViewModel value) {
      this.value = value;
        return (value == null) ? null : this;
    }

    @Override
    public void onClick(android.view.View arg0) {
      this.value.onClick(arg0);
    }
  }
  /* flag mapping
      flag 0 (0x1L): viewModel
      flag 1 (0x2L): viewModel.tagColor
      flag 2 (0x4L): viewModel.name
      flag 3 (0x8L): viewModel.selectedState
      flag 4 (0x10L): null
      flag 5 (0x20L): viewModel.selectedState ? View.VISIBLE : View.GONE
      flag 6 (0x40L): viewModel.selectedState ? View.VISIBLE : View.GONE
    flag mapping end*/
}
