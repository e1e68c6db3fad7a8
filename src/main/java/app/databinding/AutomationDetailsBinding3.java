/*
 * Binds an email-automation details screen to an AutomationEmailViewModel and keeps the views in
 * step with it. The view model and four of its observables are registered in slots 0 to 4, and
 * each reported change ORs a bit into mDirtyFlags. executeBindings later takes those bits and
 * updates only the views whose masks match. Three icons switch between a selected and an
 * unselected drawable, the input field shows an observable string, and four views forward clicks
 * to the view model. Text typed into the field is written back through the inverse listener, so
 * edits made while no view model is set are dropped.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationEmailViewModel;

/**
 * Uses the views and the mViewModel field inherited from AutomationDetailsBinding2; this class
 * only adds the views that need no public access and the change-tracking logic.
 */
public class AutomationDetailsBinding3 extends AutomationDetailsBinding2 {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts includes = null;

  /**
   * Maps three view ids to slots 9, 10 and 11 of the bindings array, so mapBindings finds those
   * views by id; they are the three TextViews passed to the superclass constructor.
   */
  @Nullable
  private static final SparseIntArray viewIdMap = new SparseIntArray();
  static {
    viewIdMap.put(ViewIds.titleText, 9);
    viewIdMap.put(ViewIds.subtitleText, 10);
    viewIdMap.put(ViewIds.descriptionText, 11);
  }
  // views
  @NonNull
  private final LinearLayout rootLayout;
  @NonNull
  private final View topDivider;
  @NonNull
  private final View middleDivider;
  @NonNull
  private final View bottomDivider;
  @NonNull
  private final TextView footerText;
  // listeners
  private DoneClickListener doneClickListener;
  private TeamClickListener teamClickListener;
  private OwnerClickListener ownerClickListener;
  private DeleteClickListener deleteClickListener;
  /**
   * The watcher currently attached to mInputField; it is kept so it can be removed before a new
   * one is added.
   */
  private TextWatcher boundTextWatcher;
  // Writes the text edited in the input field back into the view model's title
  private InverseBindingListener textWatcher = new InverseBindingListener() {
    @Override
    public void onChange() {
      // Reads the text currently in the input field as a String.
      java.lang.String callbackArg_0 = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(AutomationDetailsBinding3.this.mInputField);
      AutomationEmailViewModel viewModel = mViewModel;
      // If there is no view model, or its recipient field is null, the edit is not stored
      // anywhere.
      if (viewModel != null) {
        ObservableField<String> viewModelTitle = viewModel.getRecipient();
        if (viewModelTitle != null) {
          viewModelTitle.set(callbackArg_0);
        }
      }
    }
  };

  // Bit set of the bindings that changed since the last executeBindings()
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks the inflated tree and fills a 12-slot array whose indices are the ones cast
   * below.
   */
  public AutomationDetailsBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIdMap));
  }

  private AutomationDetailsBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The count 5 is the number of observable registration slots, 0 to 4, used by onFieldChange.
    super(bindingComponent, root, 5
      , (TextView) bindings[9]
      , (ImageView) bindings[6]
      , (ImageView) bindings[4]
      , (ImageView) bindings[2]
      , (EditText) bindings[7]
      , (TextView) bindings[11]
      , (TextView) bindings[10]
      );
    // initialize variables
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.topDivider = (View) bindings[1];
    this.topDivider.setTag(null);
    this.middleDivider = (View) bindings[3];
    this.middleDivider.setTag(null);
    this.bottomDivider = (View) bindings[5];
    this.bottomDivider.setTag(null);
    this.footerText = (TextView) bindings[8];
    this.footerText.setTag(null);
    this.mIconView.setTag(null);
    this.mEditIcon.setTag(null);
    this.mDeleteIcon.setTag(null);
    this.mInputField.setTag(null);
    // Clears any earlier flags and schedules a first full pass, so even the bindings that run only
    // under bit 0x80 are applied.
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Bit 0x80 is included in every mask in executeBindings, so setting it alone rebinds every
      // view, including the inverse text watcher.
      mDirtyFlags = 0x80L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any bit left set means a change has not yet reached the views.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 251 is accepted; any other id returns false and leaves this binding
    // unchanged.
    if (251 == variableId) {
      setViewModel((AutomationEmailViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(@Nullable AutomationEmailViewModel ViewModel) {
    // Registers the new view model in slot 3 so its property changes come back through
    // onFieldChange; the previous registration in that slot is replaced.
    updateRegistration(3, ViewModel);
    this.mViewModel = ViewModel;
    synchronized(this) {
      // Bit 0x8 is part of every mask except the 0x80-only one, so a new view model re-reads every
      // expression.
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(251);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Sends each change to the handler for the slot it was registered in; for an unknown slot it
    // returns false, which marks nothing dirty.
    switch (localFieldId) {
      case 0 :
        return onEnabledChanged((ObservableBoolean) object, fieldId);
      case 1 :
        return onOpenFlagChanged((ObservableBoolean) object, fieldId);
      case 2 :
        return onTitleChanged((ObservableField<java.lang.String>) object, fieldId);
      case 3 :
        return onViewModelChanged((AutomationEmailViewModel) object, fieldId);
      case 4 :
        return onVisibleChanged((ObservableBoolean) object, fieldId);
    }
    return false;
  }
  /**
   * A change to the boolean in slot 0 sets bit 0x1, which only the 0x89 mask contains, so only the
   * first icon is refreshed.
   */
  private boolean onEnabledChanged(ObservableBoolean ViewModelEnabled, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 0x2, which is matched only by the 0x8a mask for the mDeleteIcon drawable.
   */
  private boolean onOpenFlagChanged(ObservableBoolean ViewModelOpenFlag, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 0x4, which is matched only by the 0x8c mask that reloads the input field text.
   */
  private boolean onTitleChanged(ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x4L;
      }
      return true;
    }
    return false;
  }
  /**
   * Field id 0 marks the whole view model (0x8). Id 49 sets only 0x20, which re-reads the editor
   * action listener. Id 207 sets only 0x40, which re-evaluates the footer visibility. Any other id
   * returns false and triggers nothing.
   */
  private boolean onViewModelChanged(AutomationEmailViewModel ViewModel, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x8L;
      }
      return true;
    }
    else if (fieldId == 49) {
      synchronized(this) {
          mDirtyFlags |= 0x20L;
      }
      return true;
    }
    else if (fieldId == 207) {
      synchronized(this) {
          mDirtyFlags |= 0x40L;
      }
      return true;
    }
    return false;
  }
  /**
   * Sets bit 0x10, which is matched only by the 0x98 mask for the mEditIcon drawable.
   */
  private boolean onVisibleChanged(ObservableBoolean ViewModelVisible, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x10L;
      }
      return true;
    }
    return false;
  }

  @Override
  protected void executeBindings() {
    // Copies and clears the flags under the lock, so a change that arrives while views are being
    // updated sets fresh bits for the next pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // localize variables for thread safety
    AutomationEmailViewModel viewModel = mViewModel;
    Drawable viewModelEnabledDrawable;
    TeamClickListener viewModelOnTeamClickListener;
    Drawable viewModelVisibleDrawable;
    Drawable viewModelOpenFlagDrawable;
    java.lang.String viewModelTitleGet;
    TextWatcher viewModelTextWatcher;
    TextView.OnEditorActionListener viewModelEditorActionListener;
    DeleteClickListener viewModelOnDeleteClickedListener;
    OwnerClickListener viewModelOnOwnerClickListener;
    DoneClickListener viewModelOnDoneClickListener;
    int viewModelDeleteVisibleViewVISIBLEViewGONE;

    // Skips all reads when none of bits 0x1 to 0x80 is set; the else branch then nulls every value
    // and no view setter below fires.
    if ((dirtyFlags & 0xffL) != 0) {
        // Worked example: if only the slot-0 boolean changed, dirtyFlags is 0x1, 0x1 & 0x89 is
        // nonzero, and this block runs. Every other mask (0x88, 0xc8, 0xa8, 0x8a, 0x8c, 0x98)
        // gives zero, so only mIconView is updated.
        long enabledFlags = dirtyFlags & 0x89L;
        if (enabledFlags != 0) {
                ObservableBoolean viewModelEnabled = null;
                if (viewModel != null) {
                    // read viewModel.enabled
                    viewModelEnabled = viewModel.getCustomSelected();
                }
                // Re-registers slot 0 on every pass, so a view model that returns a different
                // observable is tracked from now on, and the old one no longer reports changes.
                updateRegistration(0, viewModelEnabled);
                // A missing observable counts as false, which shows the unselected icon.
                boolean viewModelEnabledGet = false;
                if (viewModelEnabled != null) {
                    // read viewModel.enabled.get()
                    viewModelEnabledGet = viewModelEnabled.get();
                }
                if (enabledFlags != 0) {
                    if(viewModelEnabledGet) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }
                // The drawable is loaded with AppCompatResources using mIconView's context.
                viewModelEnabledDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(mIconView.getContext(), viewModelEnabledGet ? DrawableResources.selectedIcon : DrawableResources.unselectedIcon);
        }
        else {
                viewModelEnabledDrawable = null;
        }
        // Without a view model, all four click listeners and the watcher become null, so the
        // setters below clear them from the views.
        if ((dirtyFlags & 0x88L) != 0 && viewModel != null) {
                // read viewModel.onDoneClick(android.view.View)
                if (doneClickListener == null) {
                    doneClickListener = new DoneClickListener();
                }
                viewModelOnDoneClickListener = doneClickListener.withViewModel(viewModel);
                // read viewModel.onTeamClick(android.view.View)
                if (teamClickListener == null) {
                    teamClickListener = new TeamClickListener();
                }
                viewModelOnTeamClickListener = teamClickListener.withViewModel(viewModel);
                // read viewModel.textWatcher
                viewModelTextWatcher = viewModel.getRecipientWatcher();
                // read viewModel.onOwnerClick(android.view.View)
                if (ownerClickListener == null) {
                    ownerClickListener = new OwnerClickListener();
                }
                viewModelOnOwnerClickListener = ownerClickListener.withViewModel(viewModel);
                // read viewModel.onDeleteClicked(android.view.View)
                if (deleteClickListener == null) {
                    deleteClickListener = new DeleteClickListener();
                }
                viewModelOnDeleteClickedListener = deleteClickListener.withViewModel(viewModel);
        }
        else {
                viewModelOnTeamClickListener = null;
                viewModelOnDoneClickListener = null;
                viewModelOnOwnerClickListener = null;
                viewModelOnDeleteClickedListener = null;
                viewModelTextWatcher = null;
        }
        // The footer is shown only when hasMainModel() is true. With no view model, the value is
        // false and the footer is GONE.
        long deleteVisibleFlags = dirtyFlags & 0xc8L;
        if (deleteVisibleFlags != 0) {
                boolean viewModelDeleteVisible = false;
                if (viewModel != null) {
                    // read viewModel.deleteVisible
                    viewModelDeleteVisible = viewModel.hasMainModel();
                }
                if (deleteVisibleFlags != 0) {
                    if(viewModelDeleteVisible) {
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4000L;
                    }
                }
                // read viewModel.deleteVisible ? View.VISIBLE : View.GONE
                viewModelDeleteVisibleViewVISIBLEViewGONE = viewModelDeleteVisible ? View.VISIBLE : View.GONE;
        }
        else {
                viewModelDeleteVisibleViewVISIBLEViewGONE = 0;
        }
        // The editor action listener is read only under masks 0x80, 0x20 or 0x8, so a field-id-49
        // change updates it alone.
        if ((dirtyFlags & 0xa8L) != 0 && viewModel != null) {
                // read viewModel.editorActionListener
                viewModelEditorActionListener = viewModel.getEditorActionListener();
        }
        else {
                viewModelEditorActionListener = null;
        }
        long openFlagFlags = dirtyFlags & 0x8aL;
        if (openFlagFlags != 0) {
                ObservableBoolean viewModelOpenFlag = null;
                if (viewModel != null) {
                    // read viewModel.openFlag
                    viewModelOpenFlag = viewModel.getOwnerSelected();
                }
                // Registers slot 1 so later changes to this boolean set bit 0x2.
                updateRegistration(1, viewModelOpenFlag);
                boolean viewModelOpenFlagGet = false;
                if (viewModelOpenFlag != null) {
                    // read viewModel.openFlag.get()
                    viewModelOpenFlagGet = viewModelOpenFlag.get();
                }
                if (openFlagFlags != 0) {
                    if(viewModelOpenFlagGet) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                // The selected or unselected drawable chosen here is shown by mDeleteIcon.
                viewModelOpenFlagDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(AutomationDetailsBinding3.this.mDeleteIcon.getContext(), viewModelOpenFlagGet ? DrawableResources.selectedIcon : DrawableResources.unselectedIcon);
        }
        else {
                viewModelOpenFlagDrawable = null;
        }
        // Mask 0x8c covers a change to the string itself (0x4), a new view model or a full
        // invalidation; a null field shows null text.
        if ((dirtyFlags & 0x8cL) != 0) {
                ObservableField<java.lang.String> viewModelTitle = null;
                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getRecipient();
                }
                // Registers slot 2 so changes to the recipient string set bit 0x4.
                updateRegistration(2, viewModelTitle);
                if (viewModelTitle != null) {
                    // read viewModel.title.get()
                    viewModelTitleGet = viewModelTitle.get();
                }
                else {
                    viewModelTitleGet = null;
                }
        }
        else {
                viewModelTitleGet = null;
        }
        long visibleFlags = dirtyFlags & 0x98L;
        if (visibleFlags != 0) {
                ObservableBoolean viewModelVisible = null;
                if (viewModel != null) {
                    // read viewModel.visible
                    viewModelVisible = viewModel.getTeamSelected();
                }
                // Registers slot 4 so later changes to this boolean set bit 0x10.
                updateRegistration(4, viewModelVisible);
                boolean viewModelVisibleGet = false;
                if (viewModelVisible != null) {
                    // read viewModel.visible.get()
                    viewModelVisibleGet = viewModelVisible.get();
                }
                if (visibleFlags != 0) {
                    if(viewModelVisibleGet) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                // The selected or unselected drawable chosen here is shown by mEditIcon.
                viewModelVisibleDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(AutomationDetailsBinding3.this.mEditIcon.getContext(), viewModelVisibleGet ? DrawableResources.selectedIcon : DrawableResources.unselectedIcon);
        }
        else {
                viewModelVisibleDrawable = null;
        }
    }
    else {
        viewModelVisibleDrawable = null;
        viewModelEnabledDrawable = null;
        viewModelOnTeamClickListener = null;
        viewModelDeleteVisibleViewVISIBLEViewGONE = 0;
        viewModelOnDoneClickListener = null;
        viewModelOnOwnerClickListener = null;
        viewModelOnDeleteClickedListener = null;
        viewModelTitleGet = null;
        viewModelOpenFlagDrawable = null;
        viewModelTextWatcher = null;
        viewModelEditorActionListener = null;
    }
    // Team, owner, done and delete clicks go to the top, middle and bottom dividers and the
    // footer, in that order.
    if ((dirtyFlags & 0x88L) != 0) {
        this.topDivider.setOnClickListener(viewModelOnTeamClickListener);
        this.middleDivider.setOnClickListener(viewModelOnOwnerClickListener);
        this.bottomDivider.setOnClickListener(viewModelOnDoneClickListener);
        this.footerText.setOnClickListener(viewModelOnDeleteClickedListener);
        // The old watcher is removed before the new one is added, so at most one view-model
        // watcher is ever attached across rebinds.
        if (boundTextWatcher != null) {
            this.mInputField.removeTextChangedListener(boundTextWatcher);
        }
        if (viewModelTextWatcher != null) {
            this.mInputField.addTextChangedListener(viewModelTextWatcher);
        }
        boundTextWatcher = viewModelTextWatcher;
    }
    // The footer visibility is applied only when the 0xc8 bits are set, because the value computed
    // in the else branch above is only a placeholder.
    if ((dirtyFlags & 0xc8L) != 0) {
        this.footerText.setVisibility(viewModelDeleteVisibleViewVISIBLEViewGONE);
    }
    if ((dirtyFlags & 0x89L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mIconView, viewModelEnabledDrawable);
    }
    if ((dirtyFlags & 0x98L) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mEditIcon, viewModelVisibleDrawable);
    }
    if ((dirtyFlags & 0x8aL) != 0) {
        androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.mDeleteIcon, viewModelOpenFlagDrawable);
    }
    if ((dirtyFlags & 0xa8L) != 0) {
        this.mInputField.setOnEditorActionListener(viewModelEditorActionListener);
    }
    if ((dirtyFlags & 0x8cL) != 0) {
        // TextViewBindingAdapter.setText is used to push the text, so the same string is not
        // reapplied on every pass.
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mInputField, viewModelTitleGet);
    }
    if ((dirtyFlags & 0x80L) != 0) {
        // Runs only on a full invalidation, which happens at construction. It installs the inverse
        // listener once so that typed text reaches the view model's recipient field.
        androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.mInputField, null, null, null, textWatcher);
    }
  }
      /**
       * Each click listener holds one view model and forwards onClick to one of its methods.
       * withViewModel returns null for a null model, so binding a null clears the view's listener
       * instead of attaching a listener with no target.
       */
      public static class DoneClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;

        public DoneClickListener withViewModel(AutomationEmailViewModel value) {
          this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
          this.value.onDoneClick(arg0);
        }
      }
      public static class TeamClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;

        public TeamClickListener withViewModel(AutomationEmailViewModel value) {
          this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
          this.value.onTeamClick(arg0);
        }
      }
      public static class OwnerClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;

        public OwnerClickListener withViewModel(AutomationEmailViewModel value) {
          this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
          this.value.onOwnerClick(arg0);
        }
      }
      public static class DeleteClickListener implements android.view.View.OnClickListener{
        private AutomationEmailViewModel value;

        public DeleteClickListener withViewModel(AutomationEmailViewModel value) {
          this.value = value;
            return (value == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
          this.value.onDeleteClicked(arg0);
        }
      }
  /* flag mapping
      flag 0 (0x1L): viewModel.enabled
      flag 1 (0x2L): viewModel.openFlag
      flag 2 (0x4L): viewModel.title
      flag 3 (0x8L): viewModel
      flag 4 (0x10L): viewModel.visible
      flag 5 (0x20L): viewModel.editorActionListener
      flag 6 (0x40L): viewModel.deleteVisible
      flag 7 (0x80L): null
      flag 8 (0x100L): viewModel.openFlag ? selectedIcon : unselectedIcon
      flag 9 (0x200L): viewModel.openFlag ? selectedIcon : unselectedIcon
      flag 10 (0x400L): viewModel.visible ? selectedIcon : unselectedIcon
      flag 11 (0x800L): viewModel.visible ? selectedIcon : unselectedIcon
      flag 12 (0x1000L): viewModel.enabled ? selectedIcon : unselectedIcon
      flag 13 (0x2000L): viewModel.enabled ? selectedIcon : unselectedIcon
      flag 14 (0x4000L): viewModel.deleteVisible ? View.VISIBLE : View.GONE
      flag 15 (0x8000L): viewModel.deleteVisible ? View.VISIBLE : View.GONE
    flag mapping end*/
}
