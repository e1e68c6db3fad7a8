/*
 * Binds one automation row to an AutomationRowViewModel: a card with a clickable area, two text
 * views and two icons. Setting the view model, or a change to one of its observed properties, ORs
 * a bit into dirtyFlags and schedules a rebind. executeBindings then takes and clears those bits,
 * recomputes only the values whose masks match, and pushes them into the views. The row is dimmed
 * when the automation is already used, and the subtitle is hidden on the adding screen. One lazily
 * created AutomationRowClickListener forwards taps on rootLayout to the view model's onRowClick.
 */
package app.databinding;

import com.quadaro.meistertask.features.dashboard.usernotifications.adapter.UserNotificationViewObservable;
import com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel;
import com.quadaro.shared.model.ObjectAction;

import androidx.databinding.adapters.ViewBindingAdapter;

public class AutomationRowBinding2 extends AutomationRowBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final android.util.SparseIntArray sViewsWithIds = null;

    /**
     * Created on the first pass that has a view model, then reused; each pass only re-points it at
     * the current view model.
     */
    private AutomationRowClickListener rowClickListener;
    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x40 before any
     * pass runs.
     */
    private long dirtyFlags = -1;

    private final com.google.android.material.card.MaterialCardView cardView;
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * bindings holds the six views from mapBindings, indexed 0 cardView, 1 rootLayout, 2
     * leadingIcon, 3 trailingIcon, 4 titleText, 5 subtitleText. The 1 passed to super reserves
     * local field slot 0, which observes the view model. Each tag is cleared to drop the mapping
     * marker, and invalidateAll makes the first pass bind every view.
     */
    private AutomationRowBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root, final Object[] bindings) {
        super(bindingComponent, root, 1, (android.widget.TextView) bindings[4], (android.widget.TextView) bindings[5], (android.widget.ImageView) bindings[2], (android.widget.ImageView) bindings[3]);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.leadingIcon.setTag(null);
        this.trailingIcon.setTag(null);
        this.cardView = (com.google.android.material.card.MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public AutomationRowBinding2(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    /**
     * Assigns rather than ORs, which is enough because 0x40 is part of every mask in
     * executeBindings and so forces a complete pass.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns false for any id other than 251, so callers can tell this layout has no such
     * variable. A non-null value of the wrong type fails the cast with ClassCastException.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * updateRegistration moves the slot 0 listener to the new view model, so its later property
     * changes arrive in onFieldChange. Bit 0x1 is in every mask, so all derived values are
     * recomputed on the next pass.
     */
    public void setViewModel(com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }


    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Gives each observed property id its own dirty bit, from 0x1 for id 0 (the whole object) up
     * to 0x20 for id 64. Returning true makes the base class schedule a rebind; an unlisted id
     * returns false and marks nothing.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 27) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 11) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 140) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 64) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and zeroes the flags under the lock, so a change that arrives while the views are
        // being updated sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutomationRowViewModel viewModel = this.viewModel;
        AutomationRowClickListener viewModelOnRowClick = null;
        ObjectAction viewModelAction = null;
        boolean viewModelIsAvailable = false;
        float viewModelAlpha = 0f;
        int viewModelTrailingIconRes;
        boolean viewModelIsForAddingScreen;
        int actionDescVisibility;

        // 0x7f covers all seven bits this class sets. Each mask below combines 0x1 and 0x40 with
        // the bit of the property it reads; for example, 0x45 = 0x40|0x4|0x1 for alpha. A null
        // viewModel yields 0, false or null for every value.
        if ((dirtyFlags & 0x7fL) != 0) {
            // The value from getHandlerTitleRes becomes the trailing icon's image. It is 0 when
            // there is no view model.
            viewModelTrailingIconRes = (dirtyFlags & 0x49L) != 0 && viewModel != null ? viewModel.getHandlerTitleRes() : 0;
            long alphaDirtyFlags = dirtyFlags & 0x45L;
            if (alphaDirtyFlags != 0) {
                boolean viewModelIsAlreadyUsed;
                if (viewModel != null) {
                    viewModelIsAlreadyUsed = viewModel.isAlreadyUsed();
                } else {
                    viewModelIsAlreadyUsed = false;
                }
                if (alphaDirtyFlags != 0) {
                    dirtyFlags |= viewModelIsAlreadyUsed ? 0x400L : 0x200L;
                }
                // Example: isAlreadyUsed true gives 0.4f, so the title, the subtitle and both
                // icons draw at 40% opacity; false restores 1f.
                viewModelAlpha = viewModelIsAlreadyUsed ? 0.4f : 1f;
            }
            if ((dirtyFlags & 0x71L) != 0) {
                if (viewModel != null) {
                    viewModelIsForAddingScreen = viewModel.isForAddingScreen();
                    viewModelAction = viewModel.getAutomation();
                } else {
                    viewModelAction = null;
                    viewModelIsForAddingScreen = false;
                }
                if ((dirtyFlags & 0x61L) != 0) {
                    dirtyFlags |= viewModelIsForAddingScreen ? 0x100L : 0x80L;
                }
                // The subtitle is GONE on the adding screen and VISIBLE otherwise. The same flag
                // is also passed to setActionDescText.
                actionDescVisibility = (dirtyFlags & 0x61L) != 0 && viewModelIsForAddingScreen ? android.view.View.GONE : android.view.View.VISIBLE;
            } else {
                viewModelAction = null;
                viewModelIsForAddingScreen = false;
                actionDescVisibility = 0;
            }
            // This runs only with a non-null view model, so setValue always returns the shared
            // listener here. Without a view model, the listener stays null and isAvailable stays
            // false.
            if ((dirtyFlags & 0x43L) != 0 && viewModel != null) {
                viewModelIsAvailable = viewModel.isAvailable();
                AutomationRowClickListener listener = rowClickListener;
                if (listener == null) {
                    listener = new AutomationRowClickListener();
                    rowClickListener = listener;
                }
                viewModelOnRowClick = listener.setValue(viewModel);
            }
        } else {
            viewModelOnRowClick = null;
            actionDescVisibility = 0;
            viewModelIsForAddingScreen = false;
            viewModelTrailingIconRes = 0;
            viewModelIsAvailable = false;
            viewModelAlpha = 0f;
        }

        // View.setAlpha needs API 11, hence the SDK check.
        if ((dirtyFlags & 0x45L) != 0 && getBuildSdkInt() >= 11) {
            this.titleText.setAlpha(viewModelAlpha);
            this.subtitleText.setAlpha(viewModelAlpha);
            this.leadingIcon.setAlpha(viewModelAlpha);
            this.trailingIcon.setAlpha(viewModelAlpha);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            AutomationRowViewModel.setActionText(this.titleText, viewModelAction);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            this.subtitleText.setVisibility(actionDescVisibility);
        }
        if ((dirtyFlags & 0x71L) != 0) {
            AutomationRowViewModel.setActionDescText(this.subtitleText, viewModelAction, viewModelIsForAddingScreen);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            UserNotificationViewObservable.setImage(this.trailingIcon, viewModelTrailingIconRes);
        }
        // Installs the listener and makes rootLayout clickable only when isAvailable is true.
        if ((dirtyFlags & 0x43L) != 0) {
            ViewBindingAdapter.setOnClick(this.rootLayout, viewModelOnRowClick, viewModelIsAvailable);
        }
    }
    // Listener Stub Implementations
    public static class AutomationRowClickListener implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel value;
        public AutomationRowClickListener setValue(com.quadaro.meistertask.features.project.automations.viewmodel.adapter.AutomationRowViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // value is the model passed to the last setValue; a pass only hands this listener out
            // after setting it to a non-null model.
            value.onRowClick(arg0);
        }
    }
}
