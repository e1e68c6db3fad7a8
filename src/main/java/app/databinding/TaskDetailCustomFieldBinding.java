/*
 * Binds one custom field row of a task detail: either a text or number edit field, or a dropdown
 * inside a text input layout, followed by a divider. setViewModel registers the
 * TaskDetailAdapterCustomFieldViewModel as observed local field 0, and onChangeViewModel turns
 * each property change id into its own dirty bit, with 0x1 for a new or wholly changed model and
 * 0x200 for invalidateAll. executeBindings reads only the properties whose bit group is dirty and
 * writes them to the views. Text typed into the edit field flows back into the model through the
 * textWatcher inverse listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.textfield.TextInputLayout;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapterCustomFieldViewModel;
import com.quadaro.meistertask.features.task.detail.adapter.TaskTitleViewModel;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.FocusControlEditText;

public class TaskDetailCustomFieldBinding extends CustomFieldBinding  {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout container;
    private final TextInputLayout inputLayout;
    private final View divider;
    // dirty flags of the bound variables
    private long flags = 0xffffffffffffffffL;

    /**
     * Instantiates a new task detail custom field binding.
     *
     * @param bindingComponent the binding component
     * @param root the root
     * @param bindings the bindings
     */
    private TaskDetailCustomFieldBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are used as 0 container, 1 input layout, 2 dropdown, 3 edit text and 4 divider,
        // all found without an id map.
        super(bindingComponent, root, 1
                , (FocusControlEditText) bindings[3]
                , (AutoCompleteTextView) bindings[2]
        );
        this.customFieldText.setTag(null);
        this.dropdownView.setTag(null);
        this.container = (LinearLayout) bindings[0];
        this.container.setTag(null);
        this.inputLayout = (TextInputLayout) bindings[1];
        this.inputLayout.setTag(null);
        this.divider = (View) bindings[4];
        this.divider.setTag(null);
        this.setRootTag(root);
        // Flags become 0x200, a bit contained in every mask of executeBindings, so the first pass
        // writes every view.
        invalidateAll();
    }

    /**
     * Checks for pending bindings.
     *
     * @return true, if successful
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (flags != 0) { return true; }
        }
        return false;
    }

    /**
     * On change view model.
     *
     * @param observable       the observable
     * @param fieldId         the field id
     * @return true, if successful
     */
    private boolean onChangeViewModel(TaskDetailAdapterCustomFieldViewModel observable, int fieldId) {
        // Each field id gets its own bit: 0 gives 0x1, 35 gives 0x2, 38 gives 0x4, 248 gives 0x8,
        // 40 gives 0x10, 48 gives 0x20, 139 gives 0x40, 145 gives 0x80 and 214 gives 0x100.
        // executeBindings combines these with 0x1 and 0x200 into per-property masks, for example
        // 0x209 for the field value.
        if (fieldId == 0) {
            synchronized(this) {
                this.flags = this.flags | 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                this.flags = this.flags | 0x2L;
            }
            return true;
        }
        else if (fieldId == 38) {
            synchronized(this) {
                this.flags = this.flags | 0x4L;
            }
            return true;
        }
        else if (fieldId == 248) {
            synchronized(this) {
                this.flags = this.flags | 0x8L;
            }
            return true;
        }
        else if (fieldId == 40) {
            synchronized(this) {
                this.flags = this.flags | 0x10L;
            }
            return true;
        }
        else if (fieldId == 48) {
            synchronized(this) {
                this.flags = this.flags | 0x20L;
            }
            return true;
        }
        else if (fieldId == 139) {
            synchronized(this) {
                this.flags = this.flags | 0x40L;
            }
            return true;
        }
        else if (fieldId == 145) {
            synchronized(this) {
                this.flags = this.flags | 0x80L;
            }
            return true;
        }
        else if (fieldId == 214) {
            synchronized(this) {
                this.flags = this.flags | 0x100L;
            }
            return true;
        }
        // Unknown field ids return false, so they trigger no rebind.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observable, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        return onChangeViewModel((TaskDetailAdapterCustomFieldViewModel) observable, fieldId);
    }

    /**
     * Executes pending bindings.
     */
    @Override
    protected void executeBindings() {
        long flags = 0;
        synchronized(this) {
            flags = this.flags;
            this.flags = 0;
        }

        TaskDetailAdapterCustomFieldViewModel viewModel = this.viewModel;
        // viewModel.displayText != null
        boolean viewModelDisplayTextNotNull = false;
        int autoCompleteTextColor;
        int customFieldTextVisibility;
        boolean viewModelNumber;
        java.lang.String viewModelValue;
        android.view.View.OnFocusChangeListener viewModelFocusChangeListener;
        int inputLayoutVisibility;
        boolean viewModelNotLastEntry = false;
        int customFieldTextInputType;
        boolean viewModelEditable;
        android.widget.TextView.OnEditorActionListener viewModelEditorActionListener;
        java.lang.String viewModelDisplayText;
        java.lang.String viewModelDescription;

        // 0x3ff covers every bit that a change or an invalidation can set. When none is set, all
        // locals take neutral defaults and no view is touched.
        if ((flags & 0x3ffL) != 0) {

            // 0x241 combines 0x200, 0x40 (field 139) and 0x1. A null view model counts as not a
            // number, which selects the multi-line text input type.
            if ((flags & 0x241L) != 0) {

                if (viewModel != null) {
                    viewModelNumber = viewModel.isNumber();
                } else {
                    viewModelNumber = false;
                }
                if((flags & 0x241L) != 0) {
                    if(viewModelNumber) {
                            flags |= 0x200000L;
                    }
                    else {
                            flags |= 0x100000L;
                    }
                }

                // signed decimal number input, otherwise multi-line text
                customFieldTextInputType = viewModelNumber ? 12290 : 131073;
            } else {
                customFieldTextInputType = 0;
                viewModelNumber = false;
            }
            // 0x209 adds bit 0x8 (field 248): the field value and the dropdown text color are
            // re-read together.
            if ((flags & 0x209L) != 0) {

                if (viewModel != null) {
                    viewModelValue = viewModel.getFieldValue();
                } else {
                    viewModelValue = null;
                }

                boolean viewModelValueNotNull = (viewModelValue) != (null);
                if((flags & 0x209L) != 0) {
                    if(viewModelValueNotNull) {
                            flags |= 0x800L;
                    }
                    else {
                            flags |= 0x400L;
                    }
                }

                // For example, a field value of "12" gives black dropdown text, while a null value
                // gives the placeholder color.
                if (viewModelValueNotNull) {
                    autoCompleteTextColor = ViewDataBinding.getColorFromResource(this.dropdownView, android.R.color.black);
                } else {
                    autoCompleteTextColor = ViewDataBinding.getColorFromResource(this.dropdownView, R.color.placeholderText);
                }
            } else {
                autoCompleteTextColor = 0;
                viewModelValue = null;
            }
            if ((flags & 0x205L) != 0) {

                boolean viewModelDropdown;
                if (viewModel != null) {
                    viewModelDropdown = viewModel.isDropdown();
                } else {
                    viewModelDropdown = false;
                }
                if((flags & 0x205L) != 0) {
                    if(viewModelDropdown) {
                            flags |= 0x22000L;
                    }
                    else {
                            flags |= 0x11000L;
                    }
                }

                // A dropdown shows the input layout and hides the edit text. Otherwise, including
                // for a null view model, the edit text shows and the input layout is GONE.
                inputLayoutVisibility = ((viewModelDropdown) ? (View.VISIBLE) : (View.GONE));
                customFieldTextVisibility = ((viewModelDropdown) ? (View.GONE) : (View.VISIBLE));
            } else {
                customFieldTextVisibility = 0;
                inputLayoutVisibility = 0;
            }
            // With a null view model the listener stays null, and that null is passed on to the
            // view.
            if ((flags & 0x201L) != 0 && viewModel != null) {
                viewModelFocusChangeListener = viewModel.getFocusChangeListener();
            } else {
                viewModelFocusChangeListener = null;
            }
            // 0x301 adds bit 0x100 (field 214). notLastEntry keeps its false default for a null
            // view model.
            if ((flags & 0x301L) != 0) {

                if (viewModel != null) {
                    viewModelNotLastEntry = viewModel.isNotLastEntry();
                }
                if((flags & 0x301L) != 0) {
                    if(viewModelNotLastEntry) {
                            flags |= 0x8000L;
                    }
                    else {
                            flags |= 0x4000L;
                    }
                }
            }
            // Description and enabled state share the mask 0x223 (fields 35 and 48). The blocks
            // that apply them use 0x221 and 0x203, both subsets of 0x223, so the values are always
            // read whenever they are written.
            if ((flags & 0x223L) != 0 && viewModel != null) {
                viewModelDescription = viewModel.getDescription();
                viewModelEditable = viewModel.getEnabled();
            } else {
                viewModelEditable = false;
                viewModelDescription = null;
            }
            // 0x211 adds bit 0x10 (field 40) for the dropdown's display text.
            if ((flags & 0x211L) != 0) {

                if (viewModel != null) {
                    viewModelDisplayText = viewModel.getDisplayText();
                } else {
                    viewModelDisplayText = null;
                }

                if (viewModelDisplayText != null) {
                    viewModelDisplayTextNotNull = true;
                }
                if((flags & 0x211L) != 0) {
                    if(viewModelDisplayTextNotNull) {
                            flags |= 0x80000L;
                    }
                    else {
                            flags |= 0x40000L;
                    }
                }
            } else {
                viewModelDisplayText = null;
            }
            if ((flags & 0x281L) != 0 && viewModel != null) {
                viewModelEditorActionListener = viewModel.getEditorActionListener();
            } else {
                viewModelEditorActionListener = null;
            }
        } else {
            viewModelEditable = false;
            customFieldTextInputType = 0;
            viewModelNumber = false;
            inputLayoutVisibility = 0;
            autoCompleteTextColor = 0;
            customFieldTextVisibility = 0;
            viewModelEditorActionListener = null;
            viewModelFocusChangeListener = null;
            viewModelValue = null;
            viewModelDisplayText = null;
            viewModelDescription = null;
        }
        // For example, a null display text ends with the dropdown showing the hint string, while a
        // non-null text is shown as it is.
        if ((flags & 0x211L) != 0) {
            // fall back to the hint text when there is no display text
            if (!viewModelDisplayTextNotNull) {
                viewModelDisplayText = dropdownView.getResources().getString(R.string.hint);
            }
        } else {
            viewModelDisplayText = null;
        }

        // Arrow-key movement and the text watcher are attached only on a full rebind (bit 0x200). The
        // watcher reads the current view model at each edit, so it needs no reattaching when the
        // view model changes.
        if ((flags & 0x200L) != 0) {
            BindingAdapters.setArrowKeyMovement(this.customFieldText, true);
            TextViewBindingAdapter.setTextWatcher(this.customFieldText, null, null, null, textWatcher);
        }
        // One boolean drives clickability, cursor and both focus modes, so a non-editable field is
        // made neither clickable nor focusable.
        if ((flags & 0x221L) != 0) {
            this.customFieldText.setClickable(viewModelEditable);
            this.customFieldText.setCursorVisible(viewModelEditable);
            this.customFieldText.setFocusable(viewModelEditable);
            this.customFieldText.setFocusableInTouchMode(viewModelEditable);
        }
        if ((flags & 0x241L) != 0) {
            // The input type is set behind a platform API level check, and the digits-only watcher
            // is toggled by the same number flag.
            if (ViewDataBinding.getBuildSdkInt() >= 3) {
                this.customFieldText.setInputType(customFieldTextInputType);
            }
            TaskDetailAdapterCustomFieldViewModel.setDigitsOnlyWatcher(this.customFieldText, viewModelNumber);
        }
        if ((flags & 0x281L) != 0) {
            this.customFieldText.setOnEditorActionListener(viewModelEditorActionListener);
        }
        // Value and color are applied under the same 0x209 mask they were read with, so text and
        // color always change together.
        if ((flags & 0x209L) != 0) {
            TextViewBindingAdapter.setText(this.customFieldText, viewModelValue);
            this.dropdownView.setTextColor(autoCompleteTextColor);
        }
        if ((flags & 0x205L) != 0) {
            this.customFieldText.setVisibility(customFieldTextVisibility);
            this.inputLayout.setVisibility(inputLayoutVisibility);
        }
        // Both run only for a new or wholly changed model (0x1) or on full invalidation, since no
        // single property bit covers them.
        if ((flags & 0x201L) != 0) {
            TaskTitleViewModel.bindFocusListener(this.customFieldText, viewModelFocusChangeListener);
            TaskDetailAdapterCustomFieldViewModel.setupDropdown(this.dropdownView, viewModel);
        }
        // The edit text's hint depends on both description and editability, so it uses the wider
        // 0x223 mask.
        if ((flags & 0x223L) != 0) {
            TaskDetailAdapterCustomFieldViewModel.setHint(this.customFieldText, viewModelDescription, viewModelEditable);
        }
        if ((flags & 0x211L) != 0) {
            BindingAdapters.setTextNoFilter(this.dropdownView, viewModelDisplayText);
        }
        // The input layout's hint uses only the description, so bit 0x20 alone does not refresh
        // it.
        if ((flags & 0x203L) != 0) {
            this.inputLayout.setHint(viewModelDescription);
        }
        if ((flags & 0x301L) != 0) {
            // With notLastEntry false the divider is INVISIBLE rather than GONE, so it still keeps
            // its layout space.
            this.divider.setVisibility(viewModelNotLastEntry ? View.VISIBLE : View.INVISIBLE);
        }
    }
    /**
     * As a field, the same listener instance is passed each time the watcher is attached.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener(){
        @Override
        public void onChange() {
            // Inverse of viewModel.value
            //         is viewModel.setInitialValue((java.lang.String) callbackArg_0)
            String callbackArg_0 = TextViewBindingAdapter.getTextString(customFieldText);
            TaskDetailAdapterCustomFieldViewModel viewModel = TaskDetailCustomFieldBinding.this.viewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            // When no view model is set, the typed text is dropped; otherwise the string is handed
            // on unchanged.
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {



                viewModel.setInitialValue(((java.lang.String) callbackArg_0));
            }
        }
    };

    /**
     * Mark all the properties whether changed or not.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x200 replaces pending bits, and because 0x200 is in every mask the
                // next pass refreshes all views.
                flags = 0x200L;
        }
        requestRebind();
    }

    /**
     * Sets the variable.
     *
     * @param variableId the variable id
     * @param variable   the variable
     * @return true, if successful
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 251 is the only one accepted; other ids return false.
        if (251 == variableId) {
            setViewModel((TaskDetailAdapterCustomFieldViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets the view model.
     *
     * @param viewModel The new view model
     */
    @Override
    public void setViewModel(TaskDetailAdapterCustomFieldViewModel viewModel) {
        // Registration as local field 0 routes the model's property notifications to
        // onFieldChange, replacing any earlier model's registration.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            flags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    /**
     * mapBindings fills the five slots from root without includes or an id map.
     */
    public TaskDetailCustomFieldBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
}
