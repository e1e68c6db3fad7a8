/*
 * Binds a task-detail status row to a TaskDetailAdapterStatusViewModel. The row holds a status
 * text and icon, a completion-info text, an action button and the layout around them. The view
 * model arrives through setViewModel, or setVariable with id 162, and is observed in slot 0; each
 * property notification that onFieldChange recognises sets its own dirty bit. executeBindings
 * copies and clears the bits, reads only the values whose bits are set, then applies each group to
 * its views, so a change to one property leaves the others untouched. Static inflate and bind
 * methods build instances from the layout.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel;

public class AdapterTaskDetailStatusBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.Button actionButton;
    @NonNull
    private final android.widget.TextView completeInfoText;
    @NonNull
    private final android.widget.ImageView statusIcon;
    @NonNull
    private final android.widget.LinearLayout statusLayout;
    @NonNull
    private final android.widget.TextView statusText;
    // variables
    @Nullable
    private TaskDetailAdapterStatusViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnActionClickedAndroidViewViewOnClickListener;

    /**
     * Bits: 0x1 is a new view model or field 0, 0x2 field 154, 0x4 field 169, 0x8 field 148, 0x10
     * field 18, 0x20 field 144, and 0x40 a full invalidation. -1 sets all of them until
     * invalidateAll narrows the value.
     */
    private long mDirtyFlags = -1L;

    public AdapterTaskDetailStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        // Five slots: 0 the root LinearLayout, 1 the icon, 2 the status text, 3 the
        // completion-info text, 4 the action button.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.actionButton = (android.widget.Button) bindings[4];
        this.actionButton.setTag(null);
        this.completeInfoText = (android.widget.TextView) bindings[3];
        this.completeInfoText.setTag(null);
        this.statusIcon = (android.widget.ImageView) bindings[1];
        this.statusIcon.setTag(null);
        this.statusLayout = (android.widget.LinearLayout) bindings[0];
        this.statusLayout.setTag(null);
        this.statusText = (android.widget.TextView) bindings[2];
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x40 is part of every mask in executeBindings, so this refreshes every view.
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 162 is accepted. Other ids return false, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel ViewModel) {
        // Moves the slot-0 observer from the previous view model to the new one; null only drops
        // the old registration.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel ViewModel, int fieldId) {
        // Field 0 behaves like setting a new view model. Each other recognised field maps to one
        // bit (154 to 0x2, 169 to 0x4, 148 to 0x8, 18 to 0x10, 144 to 0x20). Any other field
        // returns false, so no rebind is asked for.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 154) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 169) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        } else if (fieldId == 148) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 18) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        } else if (fieldId == 144) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and clearing under the lock means a change made during the update sets new
            // bits for the next pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelWithCompleteInfo = false;
        int viewModelBackgroundColorStatusTextGetColor0 = 0;
        int viewModelBackgroundColor = 0;
        java.lang.String viewModelTaskStatusString = null;
        com.quadaro.shared.model.Task viewModelTask = null;
        int viewModelWithCompleteInfoViewVISIBLEViewGONE = 0;
        java.lang.String viewModelCompleteInfo = null;
        com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel viewModel = mViewModel;
        android.view.View.OnClickListener viewModelOnActionClickedAndroidViewViewOnClickListener = null;

        // 0x7f is the union of all seven bits. Every mask below is 0x41 (view model plus full
        // invalidation) with one field bit added.
        if ((dirtyFlags & 0x7fL) != 0) {

            // Mask 0x45 adds field 169, the completion-info flag. For example, dirtyFlags 0x4
            // passes this mask and no other field mask.
            if ((dirtyFlags & 0x45L) != 0) {
                if (viewModel != null) {
                    viewModelWithCompleteInfo = viewModel.isWithCompleteInfo();
                }
                if ((dirtyFlags & 0x45L) != 0) {
                    if (viewModelWithCompleteInfo) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }


                // One visibility value is shared by the completion-info text and the status icon.
                // False, including when there is no view model, hides both with GONE so they take
                // no space.
                viewModelWithCompleteInfoViewVISIBLEViewGONE = ((viewModelWithCompleteInfo) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x49L) != 0) {
                if (viewModel != null) {
                    viewModelTaskStatusString = viewModel.getTaskStatusString();
                }
            }
            // Mask 0x43 adds field 154. The timetracking flag picks both the layout background and
            // the status text colour in the same pass, so the two always change together.
            if ((dirtyFlags & 0x43L) != 0) {
                boolean viewModelTimetrackingActive = false;
                if (viewModel != null) {
                    viewModelTimetrackingActive = viewModel.isTimetrackingActive();
                }
                if ((dirtyFlags & 0x43L) != 0) {
                    if (viewModelTimetrackingActive) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x1000L;
                    } else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x800L;
                    }
                }

                // Active timetracking gives a red background with white text. Otherwise the
                // background is transparent and the text uses the light font colour. Each colour
                // is resolved through the given view.
                viewModelBackgroundColor = getColorFromResource(this.statusLayout, ((viewModelTimetrackingActive) ? (com.quadaro.meistertask.R.color.MT_red) : (com.quadaro.meistertask.R.color.MT_transparent)));
                viewModelBackgroundColorStatusTextGetColor0 = getColorFromResource(this.statusText, ((viewModelTimetrackingActive) ? (com.quadaro.meistertask.R.color.MT_white) : (com.quadaro.meistertask.R.color.MT_font_color_light)));
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (viewModel != null) {
                    viewModelCompleteInfo = viewModel.getCompleteInfo();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (viewModel != null) {
                    viewModelTask = viewModel.getTask();
                }
            }
            // The click listener is retargeted only for a new view model or a full invalidation,
            // never for a field change.
            if ((dirtyFlags & 0x41L) != 0) {

                if (viewModel != null) {
                    if (mViewModelOnActionClickedAndroidViewViewOnClickListener == null) {
                        mViewModelOnActionClickedAndroidViewViewOnClickListener = new OnClickListenerImpl();
                    }
                    viewModelOnActionClickedAndroidViewViewOnClickListener = mViewModelOnActionClickedAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The resolved colour int is wrapped in a ColorDrawable before being set as the
            // background.
            android.databinding.adapters.ViewBindingAdapter.setBackground(this.statusLayout, android.databinding.adapters.Converters.convertColorToDrawable(viewModelBackgroundColor));
            this.statusText.setTextColor(viewModelBackgroundColorStatusTextGetColor0);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            this.completeInfoText.setVisibility(viewModelWithCompleteInfoViewVISIBLEViewGONE);
            this.statusIcon.setVisibility(viewModelWithCompleteInfoViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, viewModelTaskStatusString);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            android.databinding.adapters.TextViewBindingAdapter.setText(this.completeInfoText, viewModelCompleteInfo);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            // Null when there is no view model, which removes any listener set earlier.
            this.actionButton.setOnClickListener(viewModelOnActionClickedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // The button is set up from the task object through the view model's static helper;
            // the task is null when there is no view model.
            com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel.setActionButton(this.actionButton, viewModelTask);
        }
    }

    /**
     * Forwards clicks on the action button to onActionClicked of the view model it was last given.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {
        private com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel value;

        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.TaskDetailAdapterStatusViewModel value) {
            this.value = value;
            // Returning null for a null value means no listener gets installed. executeBindings
            // only calls this with a non-null view model.
            return value == null ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClicked(arg0);
        }
    }

	@NonNull
    public static AdapterTaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
			boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil creates the binding class that matches this layout id, which is why the
        // cast holds.
        return (AdapterTaskDetailStatusBinding) DataBindingUtil.inflate(inflater, R.layout.adapter_task_detail_status,
                root, attachToRoot, bindingComponent);
    }

	@NonNull
    public static AdapterTaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailStatusBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached and without a parent, then goes through bind so the root tag is still
        // checked.
        return bind(inflater.inflate(R.layout.adapter_task_detail_status, null, false), bindingComponent);
    }

	@NonNull
    public static AdapterTaskDetailStatusBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

	@NonNull
    public static AdapterTaskDetailStatusBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Only the root of this layout carries this tag. Any other view throws before its children
        // are cast into the five fields.
        if (!"layout/adapter_task_detail_status_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterTaskDetailStatusBinding(bindingComponent, view);
    }
}
