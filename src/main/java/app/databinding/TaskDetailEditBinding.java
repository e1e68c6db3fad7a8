/*
 * Binds a task title edit text to its view model. setViewModel and the model's property callbacks
 * only set bits in mDirtyFlags and request a rebind. executeBindings snapshots those bits and
 * applies each group under its own mask: text watcher and focus listener (0x11), enabled state
 * (0x13), hint (0x15) and title text (0x19). The previously added text watcher is kept in
 * mBoundTextWatcher, so a model swap replaces the listener instead of stacking another.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class TaskDetailEditBinding extends TaskDetailTextBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  private static final android.util.SparseIntArray sViewsWithIds = null;

  @androidx.annotation.NonNull
  private final android.widget.LinearLayout mboundView0;

  // bit 0: view model, bits 1-3: its properties, bit 4: full rebind
  private long mDirtyFlags = -1L;

  // Text watcher currently added to the edit text, so it can be removed when the view model changes.
  private android.text.TextWatcher mBoundTextWatcher;

  public TaskDetailEditBinding(@androidx.annotation.NonNull DataBindingComponent bindingComponent,
      @androidx.annotation.NonNull View root) {
    // Two slots hold the root linear layout (0) and the edit text (1), which the base class
    // exposes as editText.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
  }

  private TaskDetailEditBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // One observable slot, index 0, carries the view model.
    super(bindingComponent, root, 1
        , (android.widget.EditText) bindings[1]
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    // Clears the tag mapBindings used to locate the edit text.
    this.editText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Bit 4 alone reaches every mask in executeBindings, so the first pass applies all groups.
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
  public boolean setVariable(int variableId, @androidx.annotation.Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 251 is routed to setViewModel; any other id returns false.
    if (251 == variableId) {
      setViewModel((com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@androidx.annotation.Nullable com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel ViewModel) {
    // Moves the change listener onto the new model so that its property changes arrive as local
    // field 0.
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
        return onViewModelChanged((com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel) object, fieldId);
    }
    return false;
  }

  // fieldId 0 means that every property of the view model changed
  private boolean onViewModelChanged(com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel ViewModel, int fieldId) {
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
    else if (fieldId == 160) {
      synchronized(this) {
        mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 226) {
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
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      // Clearing under the lock lets changes that arrive mid-pass set new bits for the next pass.
      mDirtyFlags = 0;
    }
    com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel viewModel = mViewModel;
    android.text.TextWatcher viewModelTextWatcher = null;
    android.view.View.OnFocusChangeListener viewModelFocusListener = null;
    java.lang.String viewModelTitle = null;
    java.lang.String viewModelHint = null;
    boolean hasViewModelHint = false;
    boolean viewModelEnabled = false;

    if ((dirtyFlags & 0x1fL) != 0) {
      if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
        viewModelTextWatcher = viewModel.getTextWatcher();
        viewModelFocusListener = viewModel.getFocusChangeListener();
      }
      if ((dirtyFlags & 0x19L) != 0 && viewModel != null) {
        viewModelTitle = viewModel.getTitle();
      }
      if ((dirtyFlags & 0x13L) != 0 && viewModel != null) {
        // With a null model, enabled stays false, so the field becomes unclickable and
        // unfocusable.
        viewModelEnabled = viewModel.getEnabled();
      }
      if ((dirtyFlags & 0x15L) != 0) {
        if (viewModel != null) {
          // The model's edited title becomes the hint. With no model or a null edited title,
          // hasViewModelHint stays false.
          viewModelHint = viewModel.getEditedTitle();
        }
        hasViewModelHint = viewModelHint != null;
        dirtyFlags |= hasViewModelHint ? 0x40L : 0x20L;
      }
    }
    // without a hint from the view model the default hint text is shown
    java.lang.String editTextHint = null;
    if ((dirtyFlags & 0x15L) != 0) {
      // For example, if getEditedTitle returns null, the hint falls back to the titleHint string
      // resource.
      editTextHint = hasViewModelHint ? viewModelHint
          : this.editText.getResources().getString(com.quadaro.meistertask.ResourceIds.titleHint);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      // The old watcher must be removed before the new one is added; otherwise each model swap
      // would leave an extra watcher firing on every edit.
      if (mBoundTextWatcher != null) {
        this.editText.removeTextChangedListener(mBoundTextWatcher);
      }
      // Recorded even when null, so a later swap never tries to remove a watcher that was already
      // taken off.
      mBoundTextWatcher = viewModelTextWatcher;
      if (viewModelTextWatcher != null) {
        this.editText.addTextChangedListener(viewModelTextWatcher);
      }
      // Also runs with a null listener after a model is cleared, leaving what the static helper
      // does with null to that helper.
      com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel.bindFocusListener(this.editText, viewModelFocusListener);
    }
    if ((dirtyFlags & 0x13L) != 0) {
      this.editText.setClickable(viewModelEnabled);
      this.editText.setCursorVisible(viewModelEnabled);
      this.editText.setFocusable(viewModelEnabled);
      // All four flags follow the same value, so a disabled field can be neither tapped, focused
      // nor shown with a cursor.
      this.editText.setFocusableInTouchMode(viewModelEnabled);
    }
    if ((dirtyFlags & 0x15L) != 0) {
      this.editText.setHint(editTextHint);
    }
    // Runs after the watcher is attached, so a title that actually changes the text is seen by the
    // current model's watcher.
    if ((dirtyFlags & 0x19L) != 0) {
      TextViewBindingAdapter.setText(this.editText, viewModelTitle);
    }
  }
}
