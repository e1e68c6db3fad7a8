/*
 * Binds a TaskDetailViewModel and a click listener to a detail screen with an error container, a
 * list, a circular progress indicator and an included attachments-toggle layout. The view model's
 * loading and error StateFlows and its attachments and mentions LiveData are registered as
 * observed local fields, so a new value sets a dirty bit and requests a rebind. executeBindings
 * reads a source only when a dirty bit needs it, re-registers it against the current view model
 * and derives visibilities. It writes each view only when that view's mask is hit, then binds the
 * included layout.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.ViewDataBindingKtx;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel;

public class TaskDetailBinding2 extends TaskDetailBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 4 of the six-slot mapped array receives the binding of the included
        // view_extensions_layout found under the root, slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0, new String[]{"view_extensions_layout"}, new int[]{4}, new int[] { LayoutIds.view_extensions_layout });
        sViewsWithIds = new SparseIntArray();
        // The view with id task_detail_text lands in slot 5 and is handed to the parent as its
        // TextView.
        sViewsWithIds.put(ViewIds.task_detail_text, 5);
    }
    /**
     * Bits 0x1 to 0x40 mirror observed local fields 0 to 6, 0x80 is the click listener and 0x100 a
     * full rebind. executeBindings sets higher bits, from 0x200 up, on its local copy to record
     * which way each boolean went.
     */
    private long mDirtyFlags = -1L;

    private TaskDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 7
            , (LinearLayout) bindings[3]
            , (AttachmentsToggleBinding) bindings[4]
            , (CircularProgressIndicator) bindings[2]
            , (RecyclerView) bindings[1]
            , (ConstraintLayout) bindings[0]
            , (TextView) bindings[5]
            );
        this.linearLayout.setTag(null);
        // Makes this binding the container of the included one, so rebind requests from the
        // included binding are routed through this binding.
        setContainedBinding(this.attachmentsToggle);
        this.progressIndicator.setTag(null);
        this.itemsList.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TaskDetailBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field id picks the handler. A true return means a dirty bit was set, which
        // leads to a rebind; false leaves the views alone.
        switch (localFieldId) {
            case 0: {
                return onChangeLoadingFlag((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            }
            case 1: {
                return onChangeLoadingVisibility((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            }
            case 2: {
                return onChangeViewExtensions((AttachmentsToggleBinding) object, fieldId);
            }
            case 3: {
                return onChangeIsError((kotlinx.coroutines.flow.StateFlow<java.lang.Boolean>) object, fieldId);
            }
            case 4: {
                return onChangeTaskHasAttachments((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 5: {
                return onChangeShowMentionsExtensions((androidx.lifecycle.LiveData<java.lang.Boolean>) object, fieldId);
            }
            case 6: {
                return onChangeViewModel((com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel) object, fieldId);
            }
        }
        return false;
    }

    /**
     * Each handler sets the bit for its local field only when fieldId is 0 and returns false for
     * any other id, so other property notifications from these sources are ignored.
     */
    private boolean onChangeLoadingFlag(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> LoadingFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeLoadingVisibility(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> LoadingVisibility, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewExtensions(AttachmentsToggleBinding ViewExtensions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeIsError(kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> IsError, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeTaskHasAttachments(androidx.lifecycle.LiveData<java.lang.Boolean> TaskHasAttachments, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeShowMentionsExtensions(androidx.lifecycle.LiveData<java.lang.Boolean> ShowMentionsExtensions, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    /**
     * This is the same bit setViewModel sets, and the loading, list, error, attachments and
     * mentions masks all include 0x40, so one whole-object change refreshes every derived source.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 143 and 251 route to the click listener and view model setters; any other id returns
        // false and is left unset.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(View.OnClickListener OnClick) {
        this.onClickListener = OnClick;
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(TaskDetailViewModel ViewModel) {
        // Moves local field 6 from the old model to the new one before storing it, so callbacks
        // come only from the current model; null just drops the registration.
        updateRegistration(6, ViewModel);
        this.viewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are taken and cleared under the lock, so changes arriving during this pass queue
        // another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener onClick = onClickListener;
        com.quadaro.meistertask.features.task.detail.viewmodel.TaskDetailViewModel viewModel = TaskDetailBinding2.this.viewModel;
        int goneVisibility = android.view.View.GONE;
        java.lang.Boolean noValue = null;
        kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsError = null;
        boolean viewModelIsLoadingValue;
        int itemsListVisibility;
        java.lang.Boolean viewModelIsErrorValue;
        int errorVisibility;
        androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelTaskHasAttachments;
        int ViewModelShowMentionsExtensionsVis;

        // 0x17b is the union of the masks 0x149, 0x142, 0x148, 0x150 and 0x160. If none of them is
        // hit, every derived value takes its default in the else branch.
        if ((dirtyFlags & 0x17bL) != 0) {
            // 0x149 combines the full-rebind, view-model, error (0x8) and loading-flag (0x1) bits;
            // any of them means the progress indicator's visibility must be recomputed.
            long loadingFlags = dirtyFlags & 0x149L;
            if (loadingFlags != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                // isLoading is registered as local field 0, so a new value sets 0x1. With no view
                // model the flow is null and the value unboxes to false.
                ViewDataBindingKtx.updateStateFlowRegistration(this, 0, viewModelIsLoading);
                viewModelIsLoadingValue = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (loadingFlags != 0) {
                    // 0x40000 records loading true and 0x20000 loading false. 0x40000 is tested
                    // below to decide whether isError must be read for the progress indicator.
                    if (viewModelIsLoadingValue) {
                        dirtyFlags |= 0x40000L;
                    } else {
                        dirtyFlags |= 0x20000L;
                    }
                }
            } else {
                viewModelIsLoadingValue = false;
            }
            // The same isLoading flow is also registered as local field 1, so the list's
            // visibility (mask 0x142) refreshes on its own bit 0x2.
            long listFlags = dirtyFlags & 0x142L;
            if (listFlags != 0) {
                kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> viewModelIsLoading;
                if (viewModel != null) {
                    viewModelIsLoading = viewModel.isLoading();
                } else {
                    viewModelIsLoading = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 1, viewModelIsLoading);
                boolean listLoading = ViewDataBinding.safeUnbox(viewModelIsLoading != null ? viewModelIsLoading.getValue() : null);
                if (listFlags != 0) {
                    dirtyFlags |= listLoading ? 0x10000L : 0x8000L;
                }
                // Loading true gives INVISIBLE, so the list keeps its layout space; false or a
                // null flow gives VISIBLE.
                if (listLoading) {
                    itemsListVisibility = android.view.View.INVISIBLE;
                } else {
                    itemsListVisibility = android.view.View.VISIBLE;
                }
            } else {
                itemsListVisibility = 0;
            }
            long errorFlags = dirtyFlags & 0x148L;
            if (errorFlags != 0) {
                if (viewModel != null) {
                    viewModelIsError = viewModel.isError();
                } else {
                    viewModelIsError = null;
                }
                ViewDataBindingKtx.updateStateFlowRegistration(this, 3, viewModelIsError);
                if (viewModelIsError != null) {
                    viewModelIsErrorValue = viewModelIsError.getValue();
                } else {
                    viewModelIsErrorValue = null;
                }
                boolean isError = ViewDataBinding.safeUnbox(viewModelIsErrorValue);
                if (errorFlags != 0) {
                    if (isError) {
                        dirtyFlags |= 0x400L;
                    } else {
                        dirtyFlags |= 0x200L;
                    }
                }
                // The error container shows only when isError is true; a null view model, flow or
                // value unboxes to false and hides it with GONE.
                if (!isError) {
                    errorVisibility = android.view.View.GONE;
                } else {
                    errorVisibility = android.view.View.VISIBLE;
                }
            } else {
                viewModelIsError = null;
                viewModelIsErrorValue = null;
                errorVisibility = 0;
            }
            // For mask 0x150 the attachments LiveData is registered as local field 4 and is later
            // handed whole to the included binding rather than as a value.
            if ((dirtyFlags & 0x150L) != 0) {
                if (viewModel != null) {
                    ViewModelTaskHasAttachments = viewModel.getTaskHasAttachments();
                } else {
                    ViewModelTaskHasAttachments = null;
                }
                updateLiveDataRegistration(4, ViewModelTaskHasAttachments);
                if (ViewModelTaskHasAttachments != null) {
                    java.lang.Boolean taskHasAttachmentsValue = ViewModelTaskHasAttachments.getValue();
                }
            } else {
                ViewModelTaskHasAttachments = null;
            }
            long extensionsFlags = dirtyFlags & 0x160L;
            // The mentions LiveData is local field 5 (bit 0x20). True maps to VISIBLE; false, null
            // or no view model maps to GONE for the included layout's root.
            if (extensionsFlags != 0) {
                androidx.lifecycle.LiveData<java.lang.Boolean> ViewModelShowMentionsExtensions;
                if (viewModel != null) {
                    ViewModelShowMentionsExtensions = viewModel.getShowMentionsExtensions();
                } else {
                    ViewModelShowMentionsExtensions = null;
                }
                updateLiveDataRegistration(5, ViewModelShowMentionsExtensions);
                boolean androidxDatabindingViewDataBindingSafeUnboxViewModelShowMentionsExtensions = ViewDataBinding.safeUnbox(ViewModelShowMentionsExtensions != null ? ViewModelShowMentionsExtensions.getValue()
                        : noValue);
                if (extensionsFlags != 0) {
                    dirtyFlags |= androidxDatabindingViewDataBindingSafeUnboxViewModelShowMentionsExtensions ? 0x1000L : 0x800L;
                }
                ViewModelShowMentionsExtensionsVis = androidxDatabindingViewDataBindingSafeUnboxViewModelShowMentionsExtensions ? android.view.View.VISIBLE : android.view.View.GONE;
            } else {
                ViewModelShowMentionsExtensionsVis = 0;
            }
        } else {
            ViewModelTaskHasAttachments = null;
            viewModelIsErrorValue = null;
            itemsListVisibility = 0;
            errorVisibility = 0;
            viewModelIsLoadingValue = false;
            ViewModelShowMentionsExtensionsVis = 0;
        }
        // the progress indicator shows only while loading without an error
        boolean ViewModelLoadingFlagVisibleLoadi;
        // Reached only when isLoading read true this pass. If only 0x1 changed, the error block
        // above was skipped, so isError is fetched again and re-registered on field 3 for the
        // progress indicator.
        if ((dirtyFlags & 0x40000L) != 0) {
            kotlinx.coroutines.flow.StateFlow<java.lang.Boolean> isErrorFlow = viewModel != null ? viewModel.isError() : viewModelIsError;
            ViewDataBindingKtx.updateStateFlowRegistration(this, 3, isErrorFlow);
            boolean isError = ViewDataBinding.safeUnbox(isErrorFlow != null ? isErrorFlow.getValue() : viewModelIsErrorValue);
            if ((dirtyFlags & 0x148L) != 0) {
                dirtyFlags |= isError ? 0x400L : 0x200L;
            }
            ViewModelLoadingFlagVisibleLoadi = !isError;
        } else {
            ViewModelLoadingFlagVisibleLoadi = false;
        }
        long progressFlags = dirtyFlags & 0x149L;
        int viewModelIsLoadingInvisibleVisibl;
        // Worked case: loading true with error false gives VISIBLE. Loading true with error true,
        // or loading false (the flag is forced false here), gives GONE.
        if (progressFlags != 0) {
            if (!viewModelIsLoadingValue) {
                ViewModelLoadingFlagVisibleLoadi = false;
            }
            if (progressFlags != 0) {
                dirtyFlags |= ViewModelLoadingFlagVisibleLoadi ? 0x4000L : 0x2000L;
            }
            viewModelIsLoadingInvisibleVisibl = ViewModelLoadingFlagVisibleLoadi ? android.view.View.VISIBLE : goneVisibility;
        } else {
            viewModelIsLoadingInvisibleVisibl = 0;
        }

        // Each view write is guarded by the same mask its value was computed under, so views whose
        // inputs did not change keep their current state.
        if ((dirtyFlags & 0x148L) != 0) {

            this.linearLayout.setVisibility(errorVisibility);
        }
        if ((dirtyFlags & 0x160L) != 0) {

            this.attachmentsToggle.getRoot().setVisibility(ViewModelShowMentionsExtensionsVis);
        }
        // Mask 0x180: a new listener or a full rebind passes the listener to the included binding,
        // not to a view in this layout.
        if ((dirtyFlags & 0x180L) != 0) {

            this.attachmentsToggle.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x150L) != 0) {

            this.attachmentsToggle.setShowAttachments(ViewModelTaskHasAttachments);
        }
        if ((dirtyFlags & 0x149L) != 0) {

            this.progressIndicator.setVisibility(viewModelIsLoadingInvisibleVisibl);
        }
        if ((dirtyFlags & 0x142L) != 0) {

            this.itemsList.setVisibility(itemsListVisibility);
        }
        // Runs the included binding's pending work in this same pass, after its inputs above have
        // been set.
        executeBindingsOn(attachmentsToggle);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask in executeBindings contains 0x100, so this forces all views here to be
            // rewritten; the included binding is invalidated as well.
            mDirtyFlags = 0x100L;
        }
        attachmentsToggle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Also reports pending work when only the included binding has some, since that binding is
        // run from this one's executeBindings.
        if (attachmentsToggle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding can observe LiveData with the same lifecycle owner.
        attachmentsToggle.setLifecycleOwner(lifecycleOwner);
    }
}
