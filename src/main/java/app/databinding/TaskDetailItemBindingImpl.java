/*
 * Keeps the RelativeLayout root and the right container of one relations row in sync with an
 * observed TaskRelationshipViewModel. setViewModel and property-change callbacks OR bits into
 * mDirtyFlags and request a rebind. executeBindings consumes those bits under the lock, then does
 * two things: it sets the root's click listener and clickability from the expanded state, and it
 * fills rightContainer from the entity list through TaskRelationshipViewModel.bindEntities. A
 * single reusable TaskDetailClickListener forwards root clicks to the current view model's
 * onAddClicked.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskRelationshipViewModel;

import java.util.List;

public class TaskDetailItemBindingImpl extends TaskDetailItemBinding {

  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.relationship_icon, 2);
    sViewsWithIds.put(R.id.left_container, 3);
  }

  @NonNull
  private final RelativeLayout mboundView0;

  /**
   * Created lazily on the first pass that has a non-null view model, then reused. Only its target
   * is swapped after that.
   */
  private TaskDetailClickListener mAndroidViewViewOnClickListener;

  /**
   * Bits of pending work: 0x1 means the view model was replaced, 0x2 the click path, 0x4 the
   * entity path, and 0x8 a full invalidation. The field starts at -1 to mark everything dirty
   * until the constructor's invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public TaskDetailItemBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TaskDetailItemBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Uses 1 observable slot, for the view model. bindings[1] is rightContainer and bindings[3] is
    // leftContainer.
    super(bindingComponent, root, 1
        , (ImageView) bindings[2]
        , (LinearLayout) bindings[3]
        , (LinearLayout) bindings[1]
        );
    this.mboundView0 = (RelativeLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.rightContainer.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    if (251 == variableId) {
      setViewModel((TaskRelationshipViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable TaskRelationshipViewModel ViewModel) {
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
        return onChangeViewModel((TaskRelationshipViewModel) object, fieldId);
    }
    return false;
  }

  /**
   * Field id 0 means the whole object changed. Id 48 marks only the click path (mask 0xb), and id
   * 56 marks only the entity path (mask 0xd).
   */
  private boolean onChangeViewModel(TaskRelationshipViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    else if (fieldId == 48) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    else if (fieldId == 56) {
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
      mDirtyFlags = 0;
    }
    List viewModelEntities = null;
    boolean viewModelExpanded = false;
    TaskRelationshipViewModel viewModel = mViewModel;
    TaskDetailClickListener androidViewViewOnClickListenerValue = null;

    if ((dirtyFlags & 0xfL) != 0) {

      if ((dirtyFlags & 0xdL) != 0 && viewModel != null) {
        // read viewModel.entities
        viewModelEntities = viewModel.getEntities();
      }
      // Example: a change with field id 48 sets 0x2, which passes mask 0xb but not 0xd, so only
      // the listener and clickability are recomputed. With a null view model the listener stays
      // null and expanded stays false.
      if ((dirtyFlags & 0xbL) != 0 && viewModel != null) {
        // read viewModel.expanded
        viewModelExpanded = viewModel.isExpanded();

        // read (viewModel) -> viewModel.onAddClicked(View)
        androidViewViewOnClickListenerValue = (((mAndroidViewViewOnClickListener == null) ? (mAndroidViewViewOnClickListener = new TaskDetailClickListener()) : mAndroidViewViewOnClickListener).setValue(viewModel));
      }
    }
    if ((dirtyFlags & 0xbL) != 0) {
      // ViewBindingAdapter.setOnClick sets the listener and then sets clickable to
      // viewModelExpanded. The root therefore reacts to taps only while expanded.
      ViewBindingAdapter.setOnClick(this.mboundView0, androidViewViewOnClickListenerValue, viewModelExpanded);
    }
    if ((dirtyFlags & 0xdL) != 0) {
      // Called on every pass whose flags meet mask 0xd, including with a null list when no view
      // model is set.
      TaskRelationshipViewModel.bindEntities(this.rightContainer, viewModelEntities);
    }
  }

  public static class TaskDetailClickListener implements View.OnClickListener{
    private TaskRelationshipViewModel value;
    /**
     * Returns null for a null view model, so setOnClick receives no listener and onClick never
     * runs with a null value.
     */
    public TaskDetailClickListener setValue(TaskRelationshipViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }
    @Override
    public void onClick(View arg0) {
      this.value.onAddClicked(arg0); 
    }
  }
}
