/*
 * Binds an edit-project screen to an EditProjectViewModel and to one shared click listener.
 * Changes arrive three ways: the two setters, property notifications from the view model in slot
 * 2, and LiveData in slots 0, 1 and 3. Each arrival sets one bit in mDirtyFlags. executeBindings
 * snapshots the bits, reads from the view model only the values whose mask matches, then writes
 * only those views. Two InverseBindingListeners carry the user's edits of the name and notes
 * fields back into the view model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.StringIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.ui.icon.Icon;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class EditProjectBinding2 extends EditProjectBinding {
  private static final IncludedLayouts sIncludes = null;

  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // These views have no binding expression; mapBindings finds them by id and puts them at
    // indexes 15 to 17 of the bindings array.
    sViewsWithIds.put(ViewIds.appBarLayout, 15);
    sViewsWithIds.put(ViewIds.toolbar, 16);
    sViewsWithIds.put(ViewIds.textView, 17);
  }

  @NonNull
  private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

  private final View mboundView12;

  private final View mboundView14;

  private final View mboundView5;

  @NonNull
  private final TextView statusText;

  /**
   * On each edit, pushes the description field's current text into viewModel.setNotes; when there
   * is no view model the edit is dropped.
   */
  private androidx.databinding.InverseBindingListener firstWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.notes
            //         is viewModel.setNotes((java.lang.String) callbackArg)
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(descriptionInput);
            // localize variables for thread safety
            // viewModel
            com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel viewModel = EditProjectBinding2.this.viewModel;
            // viewModel.setNotes
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setNotes(((java.lang.String) (callbackArg)));
            }
        }
    };
  /**
   * Does the same as firstWatcher for the name field, writing through setName.
   */
  private androidx.databinding.InverseBindingListener secondWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.name
            //         is viewModel.setName((java.lang.String) callbackArg)
            java.lang.String callbackArg = TextViewBindingAdapter.getTextString(nameInput);
            // localize variables for thread safety
            // viewModel
            com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel viewModel = EditProjectBinding2.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel != null
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setName(((java.lang.String) (callbackArg)));
            }
        }
    };

  // Bit set of bindings that still have to be executed.
  private long mDirtyFlags = -1;
  @Override
  protected void executeBindings() {
        long dirtyFlags = 0;
    // The snapshot and clear happen under the lock, so bits that setters or observers set during
    // this pass survive for the next one.
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    android.view.View.OnClickListener onClickListener = this.onClickListener;
    com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel viewModel = this.viewModel;
    java.lang.String viewModelName;
    java.lang.String viewModelInitialName;
    int adminVisibility;
    int adminMinLines;
    java.lang.String memberCountText;
    java.lang.String viewModelNotes;
    Icon viewModelIcon;
    int adminVisibility1;
    boolean adminState;
    boolean hasInitialName;

    // 0x3ef covers every bit except the click listener's 0x10. A change of listener alone
    // therefore skips all view-model reads and takes the else branch.
    if ((dirtyFlags & 0x3efL) != 0) {
        // viewModel.name
        viewModelName = ((dirtyFlags & 0x244L) != 0 && viewModel != null) ? viewModel.getName() : null;

        if ((dirtyFlags & 0x205L) != 0) {
            androidx.lifecycle.LiveData<Icon> viewModelIconLiveData = (viewModel != null) ? viewModel.getIconLiveData() : null;
            // Registers the icon LiveData in slot 0 in place of any earlier one, so its later
            // changes return through onFieldChange as bit 0x1.
            updateLiveDataRegistration(0, viewModelIconLiveData);
            viewModelIcon = (viewModelIconLiveData != null) ? viewModelIconLiveData.getValue() : null;
        }
        else {
            viewModelIcon = null;
        }

        if ((dirtyFlags & 0x224L) != 0) {
            // Property id 175 sets 0x20, which falls in mask 0x224 and re-reads only the initial
            // name and the hint derived from it.
            viewModelInitialName = (viewModel != null) ? viewModel.getInitialName() : null;
            hasInitialName = viewModelInitialName != null;
            if ((dirtyFlags & 0x224L) != 0) {
                if (hasInitialName) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
        }
        else {
            viewModelInitialName = null;
            hasInitialName = false;
        }

        if ((dirtyFlags & 0x206L) != 0) {
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdminState = (viewModel != null) ? viewModel.getAdminState() : null;
            // Changes in slot 1 set 0x2. Mask 0x206 then refreshes the duplicate button,
            // mboundView14 and the edit state of both inputs.
            updateLiveDataRegistration(1, viewModelAdminState);
            // A missing LiveData or a null value unboxes to false, which hides the admin views and
            // locks the inputs.
            adminState = safeUnbox((viewModelAdminState != null) ? viewModelAdminState.getValue() : null);
            if ((dirtyFlags & 0x206L) != 0) {
                if (adminState) {
                        dirtyFlags |= 0x22000L;
                }
                else {
                        dirtyFlags |= 0x11000L;
                }
            }
            // viewModel.adminState ? View.VISIBLE : View.GONE
            adminVisibility = (adminState) ? View.VISIBLE : View.GONE;
            // the notes input spans at least four lines while it can be edited
            adminMinLines = (adminState) ? 4 : 0;
        }
        else {
            adminState = false;
            adminVisibility = 0;
            adminMinLines = 0;
        }

        if ((dirtyFlags & 0x304L) != 0) {
            // Property id 170 sets 0x100, which is part of mask 0x304. The count and the root
            // view's context both go to formatMemberCount, and its result becomes the status text.
            int viewModelMemberCount = (viewModel != null) ? viewModel.getMemberCount() : 0;
            memberCountText = (viewModel != null) ? viewModel.formatMemberCount(getRoot().getContext(), viewModelMemberCount) : null;
        }
        else {
            memberCountText = null;
        }

        // viewModel.notes
        viewModelNotes = ((dirtyFlags & 0x284L) != 0 && viewModel != null) ? viewModel.getNotes() : null;

        if ((dirtyFlags & 0x20cL) != 0) {
            // Slot 3 observes getAdminState separately from slot 1. Its changes set bit 0x8, which
            // drives archiveButton, mboundView12, mboundView5 and layoutRoot.
            androidx.lifecycle.LiveData<java.lang.Boolean> viewModelAdminState1 = (viewModel != null) ? viewModel.getAdminState() : null;
            updateLiveDataRegistration(3, viewModelAdminState1);
            boolean adminState1 = safeUnbox((viewModelAdminState1 != null) ? viewModelAdminState1.getValue() : null);
            if ((dirtyFlags & 0x20cL) != 0) {
                if (adminState1) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            adminVisibility1 = (adminState1) ? View.VISIBLE : View.GONE;
        }
        else {
            adminVisibility1 = 0;
        }
    }
    else {
        // These defaults are never written to views: every apply block below, except the
        // click-listener one, needs a bit from 0x3ef, which was absent to reach this branch.
        adminVisibility1 = 0;
        viewModelName = null;
        hasInitialName = false;
        adminState = false;
        viewModelIcon = null;
        memberCountText = null;
        viewModelNotes = null;
        adminVisibility = 0;
        adminMinLines = 0;
        viewModelInitialName = null;
    }
    // falls back to the default hint when there is no initial name
    java.lang.String nameInputHint = ((dirtyFlags & 0x224L) != 0) ? ((hasInitialName) ? viewModelInitialName : nameInput.getResources().getString(StringIds.nameHint)) : null;

    // Mask 0x210 means a new listener or a full invalidate; the same listener goes to all seven
    // clickable views.
    if ((dirtyFlags & 0x210L) != 0) {
        this.saveButton.setOnClickListener(onClickListener);
        this.cancelButton.setOnClickListener(onClickListener);
        this.archiveButton.setOnClickListener(onClickListener);
        this.duplicateButton.setOnClickListener(onClickListener);
        this.leaveButton.setOnClickListener(onClickListener);
        this.layoutRoot.setOnClickListener(onClickListener);
        this.deleteAction.setOnClickListener(onClickListener);
    }
    if ((dirtyFlags & 0x20cL) != 0) {
        this.archiveButton.setVisibility(adminVisibility1);
        this.mboundView12.setVisibility(adminVisibility1);
        this.mboundView5.setVisibility(adminVisibility1);
        this.layoutRoot.setVisibility(adminVisibility1);
    }
    // When adminState is false, both inputs lose clickability, focus and cursor, so they cannot be
    // edited, and the notes field's minimum line count drops to 0.
    if ((dirtyFlags & 0x206L) != 0) {
        this.duplicateButton.setVisibility(adminVisibility);
        this.mboundView14.setVisibility(adminVisibility);
        this.descriptionInput.setClickable(adminState);
        this.descriptionInput.setCursorVisible(adminState);
        this.descriptionInput.setFocusable(adminState);
        this.descriptionInput.setFocusableInTouchMode(adminState);
        this.descriptionInput.setMinLines(adminMinLines);
        this.nameInput.setClickable(adminState);
        this.nameInput.setCursorVisible(adminState);
        this.nameInput.setFocusable(adminState);
        this.nameInput.setFocusableInTouchMode(adminState);
    }
    if ((dirtyFlags & 0x304L) != 0) {
        TextViewBindingAdapter.setText(this.statusText, memberCountText);
    }
    if ((dirtyFlags & 0x205L) != 0) {
        // The icon passed here is null whenever the view model, its LiveData or the LiveData's
        // value is absent.
        BindingAdapters.setIcon(this.logoImage, viewModelIcon);
    }
    if ((dirtyFlags & 0x284L) != 0) {
        // TextViewBindingAdapter.setText leaves the field alone when its text is unchanged, so
        // text that the watchers have written back does not bounce between the view and the view
        // model.
        TextViewBindingAdapter.setText(this.descriptionInput, viewModelNotes);
    }
    // Only 0x200, which invalidateAll sets, attaches the watchers, so ordinary value changes never
    // re-install them.
    if ((dirtyFlags & 0x200L) != 0) {
        TextViewBindingAdapter.setTextWatcher(this.descriptionInput, null, null, null, firstWatcher);
        TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, secondWatcher);
    }
    if ((dirtyFlags & 0x224L) != 0) {
        this.nameInput.setHint(nameInputHint);
    }
    if ((dirtyFlags & 0x244L) != 0) {
        TextViewBindingAdapter.setText(this.nameInput, viewModelName);
    }
  }
  public EditProjectBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
      // The layout yields 18 view slots, and index 0 is the CoordinatorLayout root.
      this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));

  }
  private EditProjectBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The 4 passed here is the number of observation slots, 0 to 3, that the registration calls
      // use.
      super(bindingComponent, root, 4
      , (com.google.android.material.button.MaterialButton) bindings[9]
      , (com.google.android.material.appbar.AppBarLayout) bindings[15]
      , (com.google.android.material.button.MaterialButton) bindings[10]
      , (com.google.android.material.button.MaterialButton) bindings[11]
      , (com.google.android.material.button.MaterialButton) bindings[13]
      , (android.widget.TextView) bindings[17]
      , (com.google.android.material.button.MaterialButton) bindings[6]
      , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
      , (android.widget.ImageView) bindings[4]
      , (android.widget.EditText) bindings[2]
      , (android.widget.EditText) bindings[1]
      , (com.google.android.material.button.MaterialButton) bindings[7]
      , (androidx.appcompat.widget.Toolbar) bindings[16]
      );
    // Each bound view's tag is cleared once mapBindings has collected that view into bindings.
    this.saveButton.setTag(null);
    this.cancelButton.setTag(null);
    this.archiveButton.setTag(null);
    this.duplicateButton.setTag(null);
    this.leaveButton.setTag(null);
    // Bound views that the superclass does not expose are kept as private fields here.
    this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView12 = (android.view.View) bindings[12];
    this.mboundView12.setTag(null);
    this.mboundView14 = (android.view.View) bindings[14];
    this.mboundView14.setTag(null);
    this.mboundView5 = (android.view.View) bindings[5];
    this.mboundView5.setTag(null);
    this.statusText = (android.widget.TextView) bindings[8];
    this.statusText.setTag(null);
    this.layoutRoot.setTag(null);
    this.logoImage.setTag(null);
    this.descriptionInput.setTag(null);
    this.nameInput.setTag(null);
    this.deleteAction.setTag(null);
    setRootTag(root);
    // Sets 0x200, so the first pass reads every value and attaches the watchers.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
            // The flags are replaced rather than ORed, because 0x200 alone matches every mask and
            // earlier bits would add nothing.
            mDirtyFlags = 0x200L;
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
    // 143 and 251 are the same ids the two setters pass to notifyPropertyChanged.
    if (143 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (251 == variableId) {
      setViewModel((EditProjectViewModel) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setOnClickListener(@Nullable android.view.View.OnClickListener OnClickListener) {
    this.onClickListener = OnClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(143);
    super.requestRebind();
  }
  @Override
  public void setViewModel(@Nullable EditProjectViewModel ViewModel) {
    // Registering in slot 2 moves the property-change listener from the old view model to the new
    // one; its notifications then reach onFieldChange.
    updateRegistration(2, ViewModel);
    this.viewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(251);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Returning true makes ViewDataBinding schedule a rebind. The slot numbers match the
    // registration calls in executeBindings and setViewModel.
    switch (localFieldId) {
      case 0 :
        return onChangeViewModelIcon((androidx.lifecycle.LiveData<com.quadaro.shared.model.ui.icon.Icon>) object, fieldId);
      case 1 :
        return onChangeViewModelAdminState((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
      case 2 :
        return onChangeViewModel((EditProjectViewModel) object, fieldId);
      case 3 :
        return onChangeViewModelIsLoading((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
    }
    return false;
  }
  /**
   * LiveData changes are reported with field id 0. That id sets 0x1, so the next pass reloads the
   * icon.
   */
  private boolean onChangeViewModelIcon(androidx.lifecycle.LiveData<com.quadaro.shared.model.ui.icon.Icon> ViewModelIcon, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModelAdminState(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelAdminState, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeViewModel(EditProjectViewModel ViewModel, int fieldId) {
    // Field id 0 means the whole view model changed and sets 0x4, which every view-model mask
    // includes. The other ids mark only the bit of the value they affect, and unknown ids return
    // false, so no rebind follows.
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x4L;
      }
      return true;
    }
    else if (fieldId == 175) {
      synchronized(this) {
              mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 132) {
      synchronized(this) {
              mDirtyFlags |= 0x40L;
      }
      return true;
    }
    else if (fieldId == 131) {
      synchronized(this) {
              mDirtyFlags |= 0x80L;
      }
      return true;
    }
    else if (fieldId == 170) {
      synchronized(this) {
              mDirtyFlags |= 0x100L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets 0x8 for slot 3. Mask 0x20c then rewrites the visibility of archiveButton, mboundView12,
   * mboundView5 and layoutRoot.
   */
  private boolean onChangeViewModelIsLoading(androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelIsLoading, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
              mDirtyFlags |= 0x8L;
      }
      return true;
    }
    return false;
  }

}
