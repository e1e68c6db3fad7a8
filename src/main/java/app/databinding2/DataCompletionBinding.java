/*
 * Declares the typed view handle for the data-completion layout: an action button, two text inputs
 * and a nullable view model slot. Every static bind and inflate overload ends in the two-argument
 * bind or the four-argument inflate. Those hand ResourceDefaults.dataCompletionLayout to the data
 * binding library and cast the result back to this type. A concrete subclass supplies setViewModel
 * and fills the view fields through the protected constructor.
 */
package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.ResourceDefaults;
import com.quadaro.meisterkit.onboarding.datacompletion.DataCompletionViewModel;

public abstract class DataCompletionBinding extends ViewDataBinding {
    public final Button actionButton;
    public final EditText firstInput;
    public final EditText secondInput;
    protected DataCompletionViewModel viewModel;

    /**
     * Views after the local field count must come in the order button, first input, second input.
     * The form subclass pulls them from its binding array in that order.
     */
    protected DataCompletionBinding(Object _bindingComponent, View _root, int _localFieldCount, Button actionButton, EditText firstInput, EditText secondInput) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
    }

    @NonNull
    public static DataCompletionBinding bind(@NonNull View root) {
        // Uses the library's default component; the deprecated overloads below take one
        // explicitly.
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DataCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Nullable
    public DataCompletionViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * The form subclass stores the model, sets a dirty bit and schedules a rebind so its flags
     * reach the views.
     */
    public abstract void setViewModel(@Nullable DataCompletionViewModel dataCompletionViewModel);

    @Deprecated
    @NonNull
    public static DataCompletionBinding bind(@NonNull View root, @Nullable Object _bindingComponent) {
        return (DataCompletionBinding) ViewDataBinding.bind(_bindingComponent, root, ResourceDefaults.dataCompletionLayout);
    }

    @NonNull
    public static DataCompletionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DataCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (DataCompletionBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.dataCompletionLayout, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DataCompletionBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Passes a null parent and false, so the inflated root comes back unattached.
        return (DataCompletionBinding) ViewDataBinding.inflateInternal(inflater, ResourceDefaults.dataCompletionLayout, null, false, component);
    }
}
