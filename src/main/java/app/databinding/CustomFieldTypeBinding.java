/*
 * Declares the view references and bindable variables of the custom field type edit screen, and
 * the static ways to get an instance. The constructor only stores views that a subclass has
 * already found in the inflated layout; that subclass implements the setters and the binding work.
 * Every public inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with R.layout.fragment_edit_custom_field_types.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.customfieldtypes.viewmodel.AddEditCustomFieldTypesViewModel;

/**
 * Base binding for R.layout.fragment_edit_custom_field_types, with name and value inputs, their layouts and a
 * save button. The listener and view model setters are left to the generated subclass.
 */
public abstract class CustomFieldTypeBinding extends ViewDataBinding {

    public final MaterialButton saveButton;
    public final TextInputEditText nameInput;
    public final TextInputLayout nameLayout;
    public final TextInputLayout valueLayout;
    public final TextInputEditText valueInput;
    public final View divider;
    public final Guideline guideline;
    /**
     * Read back by getOnClickListener, and null until a subclass setter assigns it; the same holds
     * for viewModel below.
     */
    protected View.OnClickListener onClickListener;
    protected AddEditCustomFieldTypesViewModel viewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass watches; it goes straight
     * to ViewDataBinding.
     */
    protected CustomFieldTypeBinding(Object _bindingComponent, View _root, int _localFieldCount
            , MaterialButton saveButton
            , TextInputEditText nameInput
            , TextInputLayout nameLayout
            , TextInputLayout valueLayout
            , TextInputEditText valueInput
            , View divider
            , Guideline guideline
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.saveButton = saveButton;
        this.nameInput = nameInput;
        this.nameLayout = nameLayout;
        this.valueLayout = valueLayout;
        this.valueInput = valueInput;
        this.divider = divider;
        this.guideline = guideline;
    }

    public View.OnClickListener getOnClickListener() {
        return onClickListener;
    }

    public abstract void setOnClickListener(View.OnClickListener onClickListener);

    public AddEditCustomFieldTypesViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(AddEditCustomFieldTypesViewModel viewModel);

    /**
     * Uses the default component from DataBindingUtil, so any binding adapters it supplies also
     * apply to this layout.
     */
    public static CustomFieldTypeBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CustomFieldTypeBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }


    public static CustomFieldTypeBinding bind(View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomFieldTypeBinding inflate(LayoutInflater inflater,
                                                 ViewGroup root, boolean attachToRoot,
                                                 Object component) {
        // The cast holds only when this layout's binding class extends CustomFieldTypeBinding;
        // attachToRoot follows the LayoutInflater rule of adding the inflated root to the given
        // parent.
        return ((CustomFieldTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_custom_field_types, root, attachToRoot, component));
    }

    @Deprecated
    public static CustomFieldTypeBinding inflate(LayoutInflater inflater,
                                                 Object component) {
        // Inflates with no parent and attachToRoot false, so the caller must add the returned root
        // view itself.
        return ((CustomFieldTypeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_edit_custom_field_types, null, false, component));
    }

    @Deprecated
    public static CustomFieldTypeBinding bind(View view, Object component) {
        // Binds a view of this layout that is already inflated, instead of inflating a new one.
        return (CustomFieldTypeBinding) ViewDataBinding.bind(component, view, R.layout.fragment_edit_custom_field_types);
    }
}
