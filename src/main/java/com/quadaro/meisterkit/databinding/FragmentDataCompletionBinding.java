/*
 * Binds the data completion form to a DataCompletionViewModel by showing or hiding its two input
 * layouts from two ObservableBoolean fields. executeBindings fetches those fields from the current
 * view model and registers listeners on them. When a field toggles, its onChange handler sets a
 * dirty bit, and the next pass recomputes only the affected layout's visibility. The edit texts
 * and continue button are only located by id and exposed, not bound. Static inflate and bind
 * methods create the binding, and bind rejects views without this layout's tag.
 */
package com.quadaro.meisterkit.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TextInputLayout;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;

import com.quadaro.meisterkit.R;
import com.quadaro.meisterkit.onboarding.datacompletion.DataCompletionViewModel;

public class FragmentDataCompletionBinding extends ViewDataBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bits: 1 means the email flag changed, 2 the full name flag changed, 4 the view model was
     * replaced, and 8 a full invalidation. executeBindings combines them into masks: 13 (8|4|1)
     * drives the email layout and 14 (8|4|2) drives the full name layout.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button continueButton;
    @NonNull
    public final EditText emailEditText;
    @NonNull
    public final EditText fullNameEditText;
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final TextInputLayout mboundView1;
    @NonNull
    private final TextInputLayout mboundView2;
    @Nullable
    private DataCompletionViewModel mViewModel;

    public FragmentDataCompletionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Two observable slots: 0 for the email flag and 1 for the full name flag, both registered
        // in executeBindings.
        super(bindingComponent, root, 2);
        Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds);
        this.continueButton = (Button)bindings[5];
        this.emailEditText = (EditText)bindings[4];
        this.fullNameEditText = (EditText)bindings[3];
        this.mboundView0 = (ScrollView)bindings[0];
        this.mboundView0.setTag((Object)null);
        this.mboundView1 = (TextInputLayout)bindings[1];
        this.mboundView1.setTag((Object)null);
        this.mboundView2 = (TextInputLayout)bindings[2];
        this.mboundView2.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
            // Bit 8 falls inside masks 13, 14 and 15, so a full invalidation refreshes both
            // layouts.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (162 == variableId) {
            this.setViewModel((DataCompletionViewModel)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    public void setViewModel(@Nullable DataCompletionViewModel ViewModel) {
        // Only the view model's two fields are observed, not the model itself. Bit 4 makes the
        // next pass re-fetch both fields and re-register their listeners.
        this.mViewModel = ViewModel;
        synchronized(this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public DataCompletionViewModel getViewModel() {
        return this.mViewModel;
    }

    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot numbers match the updateRegistration calls in executeBindings, so each cast
                // receives the object registered in that slot.
                return this.onChangeViewModelEmailVisible((ObservableBoolean)object, fieldId);
            case 1:
                return this.onChangeViewModelFullNameVisible((ObservableBoolean)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeViewModelEmailVisible(ObservableBoolean ViewModelEmailVisible, int fieldId) {
        // Only fieldId 0 counts as a change to the flag; other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
            }

            return true;
        } else {
            return false;
        }
    }

    private boolean onChangeViewModelFullNameVisible(ObservableBoolean ViewModelFullNameVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 2L;
            }

            return true;
        } else {
            return false;
        }
    }

    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during this pass set
            // bits for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // 0 and 8 are View.VISIBLE and View.GONE.
        int viewModelEmailVisibleViewVISIBLEViewGONE = 0;
        int viewModelFullNameVisibleViewVISIBLEViewGONE = 0;
        ObservableBoolean viewModelEmailVisible = null;
        ObservableBoolean viewModelFullNameVisible = null;
        DataCompletionViewModel viewModel = this.mViewModel;
        if ((dirtyFlags & 15L) != 0L) {
            boolean viewModelEmailVisibleGet = false;
            if ((dirtyFlags & 13L) != 0L) {
                if (viewModel != null) {
                    viewModelEmailVisible = viewModel.getEmailVisible();
                }

                // Registering on every email pass points slot 0 at whatever field the current view
                // model now returns, replacing the previous registration.
                this.updateRegistration(0, viewModelEmailVisible);
                // A missing view model or a missing field reads as false, which hides the layout.
                viewModelEmailVisibleGet = viewModelEmailVisible != null ? viewModelEmailVisible.get() : false;
                if ((dirtyFlags & 13L) != 0L) {
                    if (viewModelEmailVisibleGet) {
                        dirtyFlags |= 32L;
                    } else {
                        dirtyFlags |= 16L;
                    }
                }

                // Example: the email flag switching from true to false sets bit 1. Flags 1 pass
                // mask 13 but not mask 14, so only the email value is re-read and becomes 8, and
                // the full name layout is left untouched.
                viewModelEmailVisibleViewVISIBLEViewGONE = viewModelEmailVisibleGet ? 0 : 8;
            }

            boolean viewModelFullNameVisibleGet = false;
            if ((dirtyFlags & 14L) != 0L) {
                if (viewModel != null) {
                    viewModelFullNameVisible = viewModel.getFullNameVisible();
                }

                // Same pattern as the email branch, using slot 1 and bit 2.
                this.updateRegistration(1, viewModelFullNameVisible);
                viewModelFullNameVisibleGet = viewModelFullNameVisible != null ? viewModelFullNameVisible.get() : false;
                if ((dirtyFlags & 14L) != 0L) {
                    if (viewModelFullNameVisibleGet) {
                        dirtyFlags |= 128L;
                    } else {
                        dirtyFlags |= 64L;
                    }
                }

                viewModelFullNameVisibleViewVISIBLEViewGONE = viewModelFullNameVisibleGet ? 0 : 8;
            }
        }

        // mboundView1 follows the full name flag and mboundView2 follows the email flag.
        if ((dirtyFlags & 14L) != 0L) {
            this.mboundView1.setVisibility(viewModelFullNameVisibleViewVISIBLEViewGONE);
        }

        if ((dirtyFlags & 13L) != 0L) {
            this.mboundView2.setVisibility(viewModelEmailVisibleViewVISIBLEViewGONE);
        }

    }

    @NonNull
    public static FragmentDataCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentDataCompletionBinding)DataBindingUtil.inflate(inflater, com.quadaro.shared.R.layout.fragment_data_completion, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentDataCompletionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return bind(inflater.inflate(com.quadaro.shared.R.layout.fragment_data_completion, (ViewGroup)null, false), bindingComponent);
    }

    @NonNull
    public static FragmentDataCompletionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentDataCompletionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root must carry this layout's tag, otherwise a RuntimeException is thrown before any
        // binding exists.
        if (!"layout/fragment_data_completion_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        } else {
            return new FragmentDataCompletionBinding(bindingComponent, view);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The edit texts and button are located by id into slots 3 to 5; slots 0 to 2 are the
        // tagged root and the two input layouts.
        sViewsWithIds.put(R.id.full_name_edit_text, 3);
        sViewsWithIds.put(R.id.email_edit_text, 4);
        sViewsWithIds.put(R.id.continue_button, 5);
    }
}
