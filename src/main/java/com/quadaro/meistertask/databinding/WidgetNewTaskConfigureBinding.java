/*
 * Binds the widget configuration layout to a WidgetConfigurationViewModel. Two spinners get
 * adapters and selection listeners from the model, and the button and the root layout get click
 * listeners that call the model's save and cancel handlers. Changes are tracked as bits in
 * mDirtyFlags, which are set by setViewModel, by property notifications routed through
 * onFieldChange, and by invalidateAll. executeBindings later reads and clears those bits and
 * refreshes only the views whose bits are set. Instances come from the static inflate and bind
 * methods, which require the root view to carry this layout's tag.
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel;

public class WidgetNewTaskConfigureBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // widget_container is mapped to slot 4 of the bindings array by its id; slots 0 to 3 are
        // filled by mapBindings without an entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.widget_container, 4);
    }

    /**
     * Cached across rebinds: executeBindings creates each listener once and afterwards only swaps
     * the view model it forwards to.
     */
    private OnClickListenerImpl mViewModelCreateWidgetAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mViewModelOnBackgroundClickAndroidViewViewOnClickListener;
    /**
     * Bit layout: 0x1 is a replaced model or property 0, 0x2 is projects, 0x4 is property 111, 0x8
     * is sections, 0x10 is property 118 and 0x20 is full invalidation. The field starts with all
     * bits set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    public final Button button2;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final Spinner projectSpinner;
    @NonNull
    public final Spinner sectionSpinner;
    @NonNull
    public final LinearLayout widgetContainer;

    @Nullable
    private WidgetConfigurationViewModel mViewModel;

    public WidgetNewTaskConfigureBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // The 1 declares one observable local field, slot 0, which is where setViewModel registers
        // the view model.
        super(bindingComponent, root, 1);
        // Five views are mapped, and each array index matches the cast applied to it below.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.button2 = (Button) bindings[3];
        // Views 0 to 3 have their tags reset to null once found; widgetContainer keeps its tag.
        this.button2.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.projectSpinner = (Spinner) bindings[1];
        this.projectSpinner.setTag(null);
        this.sectionSpinner = (Spinner) bindings[2];
        this.sectionSpinner.setTag(null);
        this.widgetContainer = (LinearLayout) bindings[4];
        setRootTag(root);
        // Schedules a first full bind, so views are set up even before a view model is assigned;
        // with no model, every adapter and listener is bound as null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                // 0x20 is part of every mask tested in executeBindings, so the next pass refreshes
                // every view.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial 0x20, means executeBindings still has work to do.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 162: viewModel
        if (162 == variableId) {
            setViewModel((WidgetConfigurationViewModel) variable);
        }
        else {
            // Other ids are not variables of this layout, so returning false tells the caller that
            // nothing was set.
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable WidgetConfigurationViewModel ViewModel) {
        // Registers the model as observed field 0, so its property change notifications reach
        // onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            // Bit 0x1 is part of every per-view mask, so a new model refreshes all adapters and
            // listeners.
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding itself that the viewModel variable changed.
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public WidgetConfigurationViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the view model, is registered; any other id is ignored and returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((WidgetConfigurationViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view model property id to its dirty bit: BR.projects to 0x2 (project adapter), 111 to 0x4
     * (project listener), BR.sections to 0x8 (section adapter) and 118 to 0x10 (section listener). Id 0
     * sets 0x1, the same bit as a new model, which forces a full rebind. Unknown ids return false,
     * so no rebind is requested.
     */
    private boolean onChangeViewModel(WidgetConfigurationViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == com.quadaro.meistertask.BR.projects) {
            synchronized (this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 111) {
            synchronized (this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == com.quadaro.meistertask.BR.sections) {
            synchronized (this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 118) {
            synchronized (this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a change arriving while bindings
            // run sets new bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        app.ui.dropdown.HintArrayAdapter viewModelProjectAdapter = null;
        com.quadaro.meistertask.features.widget.WidgetConfigurationViewModel viewModel = mViewModel;
        app.ui.dropdown.HintArrayAdapter viewModelSectionAdapter = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelSectionClickListener = null;
        android.widget.AdapterView.OnItemSelectedListener viewModelProjectClickListener = null;
        android.view.View.OnClickListener viewModelCreateWidgetAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener viewModelOnBackgroundClickAndroidViewViewOnClickListener = null;

        // 0x3f is the union of all six bits; when none is set, no model method is called.
        if ((dirtyFlags & 0x3fL) != 0) {


                // Each model method is called only when one of its bits is set. For example, a
                // projects change gives dirtyFlags 0x2: 0x2 & 0x23 is nonzero, so
                // createProjectAdapter runs, while 0x2 & 0x25 is zero, so the project listener is
                // left alone. A null model leaves the local null, and that null is then bound.
                if (((dirtyFlags & 0x23L) != 0) && (viewModel != null)) {
                    // read viewModel.projectAdapter
                    viewModelProjectAdapter = viewModel.createProjectAdapter();
                }
                if (((dirtyFlags & 0x29L) != 0) && (viewModel != null)) {
                    // read viewModel.sectionAdapter
                    viewModelSectionAdapter = viewModel.createSectionAdapter();
                }
                if (((dirtyFlags & 0x31L) != 0) && (viewModel != null)) {
                    // read viewModel.sectionClickListener
                    viewModelSectionClickListener = viewModel.createSectionSelectedListener();
                }
                if (((dirtyFlags & 0x25L) != 0) && (viewModel != null)) {
                    // read viewModel.projectClickListener
                    viewModelProjectClickListener = viewModel.createProjectSelectedListener();
                }
                // Both click listeners share the 0x21 mask because they depend only on which model
                // is bound, not on any of its properties.
                if (((dirtyFlags & 0x21L) != 0) && (viewModel != null)) {
                    // read viewModel::createWidget
                    viewModelCreateWidgetAndroidViewViewOnClickListener = (((mViewModelCreateWidgetAndroidViewViewOnClickListener == null) ? (mViewModelCreateWidgetAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelCreateWidgetAndroidViewViewOnClickListener).setValue(viewModel));
                    // read viewModel::onBackgroundClick
                    viewModelOnBackgroundClickAndroidViewViewOnClickListener = (((mViewModelOnBackgroundClickAndroidViewViewOnClickListener == null) ? (mViewModelOnBackgroundClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mViewModelOnBackgroundClickAndroidViewViewOnClickListener).setValue(viewModel));
                }
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // Button clicks reach onSaveClicked and root layout clicks reach onCancelClicked
            // through the cached listener objects; with no model, both views get a null listener.
            this.button2.setOnClickListener(viewModelCreateWidgetAndroidViewViewOnClickListener);
            this.mboundView0.setOnClickListener(viewModelOnBackgroundClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x23L) != 0) {

            // Adapters and selection listeners are applied through static binding helpers rather
            // than setters on Spinner.
            app.ui.dropdown.SpinnerBindings.bindAdapter(this.projectSpinner, viewModelProjectAdapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setSpinnerSelectListener(this.projectSpinner, viewModelProjectClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            app.ui.dropdown.SpinnerBindings.bindAdapter(this.sectionSpinner, viewModelSectionAdapter);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            com.quadaro.shared.mvvm.viewmodel.ViewModelBindings.setSpinnerSelectListener(this.sectionSpinner, viewModelSectionClickListener);
        }
    }

    @NonNull
    public static WidgetNewTaskConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the app-wide default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetNewTaskConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates this binding from it, attaching the view
        // to root when attachToRoot is true.
        return (WidgetNewTaskConfigureBinding)DataBindingUtil.<WidgetNewTaskConfigureBinding>inflate(inflater, com.quadaro.meistertask.R.layout.widget_new_task_configure, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static WidgetNewTaskConfigureBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetNewTaskConfigureBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates without a parent view, then hands the result to bind for the tag check.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.widget_new_task_configure, null, false), bindingComponent);
    }
    @NonNull
    public static WidgetNewTaskConfigureBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetNewTaskConfigureBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The root tag names the layout the view came from; a view with any other tag, or none,
        // makes this throw.
        if (!"layout/widget_new_task_configure_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new WidgetNewTaskConfigureBinding(bindingComponent, view);
    }
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private WidgetConfigurationViewModel value;
        /**
         * A new model reuses this object; returning null for a null model means the view is given
         * no listener.
         */
        public OnClickListenerImpl setValue(WidgetConfigurationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onSaveClicked(view); 
        }
    }
    /**
     * Follows the same reuse pattern as OnClickListenerImpl, but clicks go to onCancelClicked.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private WidgetConfigurationViewModel value;
        public OnClickListenerImpl1 setValue(WidgetConfigurationViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.value.onCancelClicked(view); 
        }
    }
}
