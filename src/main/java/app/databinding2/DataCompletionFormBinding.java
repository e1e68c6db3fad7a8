/*
 * Binds the data-completion form's two visibility flags to its two text input layouts. A new view
 * model, invalidateAll, or a change in either ObservableBoolean sets a bit in mDirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits under the lock and updates
 * only the layouts whose masks match. Bit 1 is the first flag, bit 2 the second, bit 4 a new view
 * model and bit 8 a full invalidate. The two flags are watched as local fields 0 and 1.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.onboarding.datacompletion.DataCompletionViewModel;

public class DataCompletionFormBinding extends DataCompletionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputLayout mboundView2;
    @NonNull
    private final ScrollView mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Views with ids take slots 3 to 5. Slots 0 to 2 are the root and the two layouts, whose
        // tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.secondInput, 3);
        sViewsWithIds.put(DialogViewIds.firstInput, 4);
        sViewsWithIds.put(DialogViewIds.actionButton, 5);
    }

    public DataCompletionFormBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private DataCompletionFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 matches the two ObservableBoolean registrations in executeBindings.
        // Slot 5 is the button, 4 the first input and 3 the second.
        super(bindingComponent, root, 2, (android.widget.Button) bindings[5], (android.widget.EditText) bindings[4], (android.widget.EditText) bindings[3]);
        // All bits stay set until invalidateAll narrows them to 8, so the binding never reads as
        // clean before its first pass.
        this.mDirtyFlags = -1;
        this.mboundView1 = (TextInputLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextInputLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone satisfies both the 13 and 14 masks, so a full pass recomputes both
            // visibilities.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean setLocal;
        if (BR.viewModel == variableId) {
            setViewModel((DataCompletionViewModel) variable);
            setLocal = true;
        } else {
            setLocal = false;
        }
        return setLocal;
    }

    @Override
    public void setViewModel(@Nullable DataCompletionViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // Bit 4 is in both masks, so a new or null model refreshes both layouts.
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onFirstVisibilityChanged((ObservableBoolean) object, fieldId);
            case 1:
                return onSecondVisibilityChanged((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Handles local field 0. A whole-value change (BR._all) sets bit 1; any other field id returns
     * false and sets nothing.
     */
    private boolean onFirstVisibilityChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Same as the first handler, for local field 1 and bit 2.
     */
    private boolean onSecondVisibilityChanged(ObservableBoolean flag, int fieldId) {
        if (fieldId == BR._all) {
            synchronized (this) {
                this.mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and clears the bits in one locked step. A change that lands while the views
            // update sets fresh bits and gets its own pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        int viewModelDBooleanIsVisibleIsVisible = 0;
        int viewModelDBooleanIsVisibleIsVisible2 = 0;
        DataCompletionViewModel viewModel = this.viewModel;
        // Mask 15 is any bit. Mask 13 is bits 1, 4 and 8 (first flag); mask 14 is bits 2, 4 and 8
        // (second flag).
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                // With no model, null is registered for field 0 and the flag reads false, so the
                // matching layout is hidden.
                ObservableBoolean firstVisibleInput = viewModel != null ? viewModel.getFullNameVisible() : null;
                updateRegistration(0, firstVisibleInput);
                boolean firstVisible = firstVisibleInput != null && firstVisibleInput.get();
                if ((dirtyFlags & 13) != 0) {
                    if (firstVisible) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE; for example a false first flag gives 8.
                viewModelDBooleanIsVisibleIsVisible2 = firstVisible ? 0 : 8;
            }
            if ((dirtyFlags & 14) != 0) {
                ObservableBoolean secondVisibleInput = viewModel != null ? viewModel.getEmailVisible() : null;
                updateRegistration(1, secondVisibleInput);
                boolean secondVisible = secondVisibleInput != null && secondVisibleInput.get();
                if ((dirtyFlags & 14) != 0) {
                    if (secondVisible) {
                        dirtyFlags |= 32;
                    } else {
                        dirtyFlags |= 16;
                    }
                }
                viewModelDBooleanIsVisibleIsVisible = secondVisible ? 0 : 8;
            }
        }
        if ((dirtyFlags & 14) != 0) {
            // mboundView1 takes the value from the second flag (getEmailVisible), and mboundView2
            // the one from the first (getFullNameVisible). A change with only bit 2 set (mask 14)
            // updates only mboundView1.
            this.mboundView1.setVisibility(viewModelDBooleanIsVisibleIsVisible);
        }
        if ((dirtyFlags & 13) != 0) {
            this.mboundView2.setVisibility(viewModelDBooleanIsVisibleIsVisible2);
        }
    }
}
