/*
 * Binds the widget configuration screen to a WidgetConfigurationViewModel. Two spinners get
 * adapters and item-selected listeners built by the view model, the save button calls
 * onSaveClicked, and a click on the root layout calls onCancelClicked. Notices from the view
 * model, setViewModel and invalidateAll only OR bits into dirtyFlags and request a rebind.
 * executeBindings snapshots and clears those bits and redoes only the bindings whose masks they
 * hit. Bit 0x1 marks a new or wholly changed view model; 0x2, 0x4, 0x8 and 0x10 mark the four
 * watched field ids in the order they are tested; 0x20 marks a full refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel;
import app.ui.dropdown.HintArrayAdapter;
import app.ui.dropdown.SpinnerBindings;
import bindings.SpinnerBindingAdapters;

public class WidgetConfigurationBinding2 extends WidgetConfigurationBinding  {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Views that have ids but no binding expression are placed in slots 4 to 8; slots 0 to 3 hold
     * the root layout, the two spinners and the save button.
     */
    private static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(ViewIds.widgetImage, 4);
        viewIds.put(ViewIds.fourthLabel, 5);
        viewIds.put(ViewIds.firstLabel, 6);
        viewIds.put(ViewIds.secondLabel, 7);
        viewIds.put(ViewIds.thirdLabel, 8);
    }
    // views
    private final ConstraintLayout rootLayout;
    // variables
    private WidgetConfigurationBinding2.FirstClickListener firstClickListener;
    private WidgetConfigurationBinding2.SecondClickListener secondClickListener;
    /**
     * All bits are set at declaration, but the constructor's invalidateAll narrows this to 0x20.
     */
    private long dirtyFlags = -1L;

    private WidgetConfigurationBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: for example, slot 6 is passed second and
        // slot 5 last. Changing either side would link fields to the wrong views.
        super(bindingComponent, root, 1
                , (MaterialButton) bindings[3]
                , (TextView) bindings[6]
                , (ImageView) bindings[4]
                , (AppCompatSpinner) bindings[1]
                , (TextView) bindings[7]
                , (AppCompatSpinner) bindings[2]
                , (TextView) bindings[8]
                , (TextView) bindings[5]
        );
        this.saveButton.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0] ;
        this.rootLayout.setTag(null);
        this.firstSpinner.setTag(null);
        this.secondSpinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    // BR.projects/166 drive the first spinner, BR.sections/190 the second one
    private boolean onViewModelChanged(WidgetConfigurationViewModel widgetConfigurationViewModel, int fieldId) {
        // Each recognised field id sets its own bit and returns true; any other id returns false
        // and leaves the flags unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.quadaro.meistertask.BR.projects) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.quadaro.meistertask.BR.sections) {
            synchronized(this) {
                    dirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 190) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        WidgetConfigurationViewModel viewModel = mViewModel;
        AdapterView.OnItemSelectedListener sectionSelectedListener = null;
        AdapterView.OnItemSelectedListener projectSelectedListener = null;
        HintArrayAdapter sectionAdapter = null;
        HintArrayAdapter projectAdapter = null;
        FirstClickListener viewModelOnSaveClicked = null;
        SecondClickListener viewModelOnCancelClicked = null;

        // 0x3f is the union of all six bits, so any pending bit enters the block that computes new
        // values.
        if ((dirtyFlags & 0x3fL) != 0) {
            // 0x31 = 0x1 | 0x10 | 0x20, so a notice for field 190 alone rebuilds the section
            // listener, but because 0x10 & 0x29 = 0 it keeps the current section adapter.
            if ((dirtyFlags & 0x31L) != 0 && viewModel != null) {
                sectionSelectedListener = viewModel.createSectionSelectedListener();
            }
            // 0x25 = 0x1 | 0x4 | 0x20 gives the same split for the project spinner with field 166.
            if ((dirtyFlags & 0x25L) != 0 && viewModel != null) {
                projectSelectedListener = viewModel.createProjectSelectedListener();
            }
            // Click listeners depend only on the view model itself (0x1) or a full refresh (0x20),
            // never on field notices.
            if ((dirtyFlags & 0x21L) != 0) {

                // With no view model both listeners stay null, and the setOnClickListener calls
                // below then clear any earlier handlers.
                if (viewModel != null) {
                    // read viewModel::onSaveClicked
                    if (firstClickListener == null) {
                        firstClickListener = new FirstClickListener();
                    }
                    viewModelOnSaveClicked = firstClickListener.withModel(viewModel);
                    if (secondClickListener == null) {
                        secondClickListener = new SecondClickListener();
                    }
                    viewModelOnCancelClicked = secondClickListener.withModel(viewModel);
                }
            }
            // 0x29 = 0x1 | BR.sections (0x8) | 0x20.
            if ((dirtyFlags & 0x29L) != 0 && viewModel != null) {
                sectionAdapter = viewModel.createSectionAdapter();
            }
            // 0x23 = 0x1 | BR.projects (0x2) | 0x20.
            if ((dirtyFlags & 0x23L) != 0 && viewModel != null) {
                projectAdapter = viewModel.createProjectAdapter();
            }
        }
        // Uses the same 0x21 mask under which the listeners were built, so a field-only pass never
        // overwrites them with null.
        if ((dirtyFlags & 0x21L) != 0) {

            this.saveButton.setOnClickListener(viewModelOnSaveClicked);
            this.rootLayout.setOnClickListener(viewModelOnCancelClicked);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // A null adapter is passed through when no view model is bound.
            SpinnerBindings.bindAdapter(this.firstSpinner, projectAdapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            SpinnerBindingAdapters.setOnItemSelectedListener(this.firstSpinner, (AdapterView.OnItemSelectedListener)projectSelectedListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            SpinnerBindings.bindAdapter(this.secondSpinner, sectionAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            SpinnerBindingAdapters.setOnItemSelectedListener(this.secondSpinner, (AdapterView.OnItemSelectedListener)sectionSelectedListener);
        }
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
            // 0x20 is in every mask, so one full pass rebuilds adapters, item listeners and click
            // handlers.
            dirtyFlags = 0x20L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((WidgetConfigurationViewModel) object, fieldId);
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
            // Only variable id 251 is accepted and any other id returns false; a value of the
            // wrong type throws ClassCastException at the cast.
            if (251 == variableId) {
                setViewModel((WidgetConfigurationViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(WidgetConfigurationViewModel viewModel) {
        // Moves the observer registration for local field 0 to the new view model, or removes it
        // for null.
        updateRegistration(0, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            // 0x1 is in every mask, so replacing the view model redoes all bindings on the next
            // pass.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    public WidgetConfigurationBinding2(DataBindingComponent bindingComponent, View root) {
        // Nine slots: root, the two spinners and the button in slots 0 to 3, plus the five views
        // listed in viewIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }
    /**
     * Adapts View.OnClickListener to the view model's onSaveClicked; the same instance is reused
     * across binding passes.
     */
    public static class FirstClickListener implements android.view.View.OnClickListener{
        private WidgetConfigurationViewModel viewModel;
        public FirstClickListener withModel(WidgetConfigurationViewModel viewModel) {
            this.viewModel = viewModel;
            // Returns null for a null model, so the caller sets no listener rather than one with
            // nothing to call.
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onSaveClicked(arg0);
        }
    }
    /**
     * Follows the same pattern but forwards to onCancelClicked; this listener is set on the root
     * layout, not on a button.
     */
    public static class SecondClickListener implements android.view.View.OnClickListener{
        private WidgetConfigurationViewModel viewModel;
        public WidgetConfigurationBinding2.SecondClickListener withModel(WidgetConfigurationViewModel viewModel) {
            this.viewModel = viewModel;
            return (viewModel == null) ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.viewModel.onCancelClicked(arg0);
        }
    }
}
