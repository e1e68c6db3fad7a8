/*
 * Keeps the new-task widget's views in step with a NewTaskWidgetViewModel and writes edited text
 * back to it. Setters and change callbacks only OR bits into dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits and refreshes just the views whose mask
 * matches. Slot 0 observes the view model's task-name ObservableField and slot 1 the view model
 * itself. Bit 0x40 marks a full invalidation, and only that bit installs the text watcher.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.features.widget.NewTaskWidgetViewModel;
import com.quadaro.meistertask.features.widget.view.EditTextBackEvent;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.ui.icon.Icon;

public class NewTaskWidgetBinding2 extends NewTaskWidgetBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewIds = null;
    @NonNull
    private final FrameLayout containerLayout;
    /**
     * Both click handlers are created lazily in executeBindings, then reused and retargeted to the
     * current view model on later passes.
     */
    @Nullable
    private CloseClickListener closeHandler;
    @Nullable
    private AddClickListener addHandler;
    /**
     * Installed on editText only under bit 0x40, so it is attached once per full invalidation
     * rather than on every rebind.
     */
    private InverseBindingListener textWatcher;
    /**
     * Bit meanings: 0x1 means the task-name field changed and 0x2 means the view model was
     * replaced or fully changed. 0x4, 0x8, 0x10 and 0x20 stand for view-model property ids 247,
     * 167, 171 and 83. 0x40 is a full invalidation.
     */
    private long dirtyFlags;

    public NewTaskWidgetBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the layout's six views into an array indexed 0 to 5, which the
        // private constructor casts and distributes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewIds));
    }

    private NewTaskWidgetBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 2 as the local field count, one slot for the task-name field and one for the view
        // model. Index 0 is kept here as the root container, while the others go to the base
        // class.
        super(bindingComponent, root, 2, (ImageView) bindings[2], (ImageView) bindings[5], (TextView) bindings[3], (EditTextBackEvent) bindings[4], (FrameLayout) bindings[1]);
        // writes the edited text back into the view model's task name
        this.textWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String editTextText = TextViewBindingAdapter.getTextString(NewTaskWidgetBinding2.this.editText);
                NewTaskWidgetViewModel viewModel = NewTaskWidgetBinding2.this.viewModel;
                // With no view model, or no task-name field, the typed text is simply not stored.
                if (viewModel != null) {
                    ObservableField<String> viewModelGetTaskName = viewModel.getTaskName();
                    if (viewModelGetTaskName != null) {
                        viewModelGetTaskName.set(editTextText);
                    }
                }
            }
        };
        // Starts with every bit set; invalidateAll below narrows this to 0x40 before the first
        // pass.
        this.dirtyFlags = -1L;
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.containerLayout = (FrameLayout) bindings[0];
        this.containerLayout.setTag(null);
        this.titleView.setTag(null);
        this.editText.setTag(null);
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // property ids of the view model mark the bindings that depend on them as dirty
    private boolean onChangeViewModel(NewTaskWidgetViewModel viewModel, int fieldId) {
        // Field id 0 shares bit 0x2 with setViewModel, and every mask in executeBindings includes
        // 0x2, so such a notification refreshes every view-model-driven view.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
                return true;
            }
        }
        // Each listed id lands on its own bit. Traced through the masks, 247 reaches only the
        // section visibility, 167 only the left icon, 171 only the title and 83 only the hint.
        if (fieldId == 247) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
                return true;
            }
        }
        if (fieldId == 167) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
                return true;
            }
        }
        if (fieldId == 171) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
                return true;
            }
        }
        if (fieldId == 83) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    private boolean onChangeViewModelTaskName(ObservableField<String> viewModelTaskName, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Snapshots and clears the flags under the lock. A change arriving during this pass then
        // sets fresh bits and schedules another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NewTaskWidgetViewModel viewModel = this.viewModel;
        int viewModelHasSectionContainerVISIBLEViewGONE = 0;
        String viewModelSectionTitle;
        AddClickListener viewModelOnAddClickAndroidxDatabindingViewOnClickListenerNullVmOnAddClick;
        CloseClickListener viewModelOnCancelClickAndroidxDatabindingViewOnClickListenerNullVmOnCancelClick;
        String viewModelTaskName;
        String viewModelProjectName;
        Icon viewModelProjectIcon;

        // 0x7f covers bits 0x1 through 0x40, and each read below checks its own narrower mask. For
        // example, after only a task-name change (0x1), just the 0x43 read runs, and the other
        // values stay null and are not applied.
        if ((dirtyFlags & 0x7fL) != 0) {
            // read viewModel != null ? viewModel.getSectionTitle() : null
            viewModelSectionTitle = (dirtyFlags & 0x62L) != 0 && viewModel != null ? viewModel.getSectionTitle() : null;
            // Listeners are built only when a view model exists; otherwise both stay null, and the
            // click targets receive null handlers.
            if ((dirtyFlags & 0x42L) != 0 && viewModel != null) {
                AddClickListener addListener = this.addHandler;
                if (addListener == null) {
                    addListener = new AddClickListener();
                    this.addHandler = addListener;
                }
                viewModelOnAddClickAndroidxDatabindingViewOnClickListenerNullVmOnAddClick = addListener.setModel(viewModel);
                CloseClickListener closeListener = this.closeHandler;
                if (closeListener == null) {
                    closeListener = new CloseClickListener();
                    this.closeHandler = closeListener;
                }
                viewModelOnCancelClickAndroidxDatabindingViewOnClickListenerNullVmOnCancelClick = closeListener.setModel(viewModel);
            } else {
                viewModelOnAddClickAndroidxDatabindingViewOnClickListenerNullVmOnAddClick = null;
                viewModelOnCancelClickAndroidxDatabindingViewOnClickListenerNullVmOnCancelClick = null;
            }
            if ((dirtyFlags & 0x4aL) != 0 && viewModel != null) {
                // read viewModel.getProjectIcon()
                viewModelProjectIcon = viewModel.getProjectIcon();
            } else {
                viewModelProjectIcon = null;
            }
            if ((dirtyFlags & 0x43L) != 0) {
                // read viewModel != null ? viewModel.getTaskName() : null
                ObservableField<String> viewModelTaskNameField = (viewModel != null) ? viewModel.getTaskName() : null;
                // Moves the slot-0 observer to the current text field, so a replaced view model's
                // old field no longer triggers rebinds.
                updateRegistration(0, viewModelTaskNameField);
                viewModelTaskName = (viewModelTaskNameField != null) ? viewModelTaskNameField.get() : null;
            } else {
                viewModelTaskName = null;
            }
            // With no view model, hasSection reads false and the container is hidden. The int
            // starts at 0, which is View.VISIBLE, and changes only when there is no section.
            if ((dirtyFlags & 0x46L) != 0) {
                // read viewModel != null ? viewModel.getHasSection() : false
                boolean viewModelHasSection = (viewModel != null) ? viewModel.getHasSection() : false;
                if ((dirtyFlags & 0x46L) != 0) {
                    if (viewModelHasSection) {
                        dirtyFlags |= 0x100L;
                    } else {
                        dirtyFlags |= 0x80L;
                    }
                }
                // read viewModel.getHasSection() ? View.VISIBLE : View.GONE
                if (!viewModelHasSection) {
                    viewModelHasSectionContainerVISIBLEViewGONE = View.GONE;
                }
            }
            if ((dirtyFlags & 0x52L) != 0 && viewModel != null) {
                // read viewModel.getProjectName()
                viewModelProjectName = viewModel.getProjectName();
            } else {
                viewModelProjectName = null;
            }
        } else {
            viewModelSectionTitle = null;
            viewModelOnAddClickAndroidxDatabindingViewOnClickListenerNullVmOnAddClick = null;
            viewModelProjectIcon = null;
            viewModelTaskName = null;
            viewModelProjectName = null;
            viewModelOnCancelClickAndroidxDatabindingViewOnClickListenerNullVmOnCancelClick = null;
        }

        if ((dirtyFlags & 0x4aL) != 0) {
            BindingAdapters.setIcon(this.leftIcon, viewModelProjectIcon);
        }
        if ((dirtyFlags & 0x42L) != 0) {
            this.rightIcon.setOnClickListener(viewModelOnAddClickAndroidxDatabindingViewOnClickListenerNullVmOnAddClick);
            this.containerLayout.setOnClickListener(viewModelOnCancelClickAndroidxDatabindingViewOnClickListenerNullVmOnCancelClick);
            // The editor-action and back-key hooks rebind under the same mask as the click
            // listeners and receive the current view model, which may be null.
            NewTaskWidgetViewModel.bindEditorAction(this.editText, viewModel);
            EditTextBackEvent.bindImeBackListener(this.editText, viewModel);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, viewModelProjectName);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            this.editText.setHint(viewModelSectionTitle);
        }
        if ((dirtyFlags & 0x43L) != 0) {
            TextViewBindingAdapter.setText(this.editText, viewModelTaskName);
        }
        if ((dirtyFlags & 0x40L) != 0) {
            // Only the after-change slot is filled, so each text change runs the constructor's
            // listener, which copies the text into the view model.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, textWatcher);
        }
        if ((dirtyFlags & 0x46L) != 0) {
            this.container.setVisibility(viewModelHasSectionContainerVISIBLEViewGONE);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is the task-name field and 1 is the view model; any other id is ignored.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            return onChangeViewModel((NewTaskWidgetViewModel) object, fieldId);
        }
        return onChangeViewModelTaskName((ObservableField) object, fieldId);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all bits with 0x40, which every mask contains, so the next pass refreshes
            // all views and reinstalls the text watcher.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    // 251 is the id of the "viewModel" variable
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        if (251 == variableId) {
            setViewModel((NewTaskWidgetViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable NewTaskWidgetViewModel viewModel) {
        // Moves the slot-1 observer to the new model before storing it. Bit 0x2 then refreshes
        // every bound view except the text watcher, which needs 0x40.
        updateRegistration(1, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    /**
     * setModel returns this handler, or null for a null model so that no listener gets installed;
     * executeBindings only calls it with a non-null view model.
     */
    public static class AddClickListener implements View.OnClickListener {
        private NewTaskWidgetViewModel value;

        public AddClickListener setModel(NewTaskWidgetViewModel model) {
            this.value = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onAddClick(arg0);
        }
    }

    /**
     * Same pattern as AddClickListener, but installed on the outer container and forwarding to
     * onCancelClick.
     */
    public static class CloseClickListener implements View.OnClickListener {
        private NewTaskWidgetViewModel value;

        public CloseClickListener setModel(NewTaskWidgetViewModel model) {
            this.value = model;
            return model == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onCancelClick(arg0);
        }
    }
}
