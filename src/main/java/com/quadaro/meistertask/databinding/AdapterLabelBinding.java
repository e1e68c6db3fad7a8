/*
 * Binds a LabelAdapterViewModel to the adapter_label layout: an icon, an editable title with a
 * focus listener, a selection checkbox with a click handler, and a colour picker with a colour and
 * a change listener. onChangeViewModel maps each observed property to its own dirty bit.
 * executeBindings reads only the properties whose own bit, the view-model bit 0x1 or the
 * full-rebind bit 0x200 is set, and then writes only the matching views. inEdit controls both the
 * edit mode of the text field and the visibility of the colour picker, while inEditMode hides the
 * checkbox. Checkbox clicks reach the view model through one OnClickListenerImpl, which is reused
 * across rebinds and repointed at the current view model.
 */
package com.quadaro.meistertask.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.quadaro.meistertask.viewmodel.adapter.LabelAdapterViewModel;

public class AdapterLabelBinding extends android.databinding.ViewDataBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    public final com.quadaro.sharedUi.view.FocusControlEditText labelEditext;
    @NonNull
    private final android.widget.LinearLayout labelLayout;
    @NonNull
    private final android.widget.ImageView labelIcon;
    @NonNull
    private final android.widget.CheckBox selectedCheckBox;
    @NonNull
    private final com.quadaro.meistertask.customview.ColorPickerView colorPicker;
    // variables
    @Nullable
    private LabelAdapterViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnSelectedChangedAndroidViewViewOnClickListener;

    // Dirty bits: 0x1 viewModel, 0x2 labelDrawable, 0x4 onFocusChangeListener, 0x8 title,
    // 0x10 inEdit, 0x20 selected, 0x40 inEditMode, 0x80 color, 0x100 onColorChangeListener,
    // 0x200 full rebind; higher bits record the branch taken for inEdit and inEditMode
    private long mDirtyFlags = -1;

    public AdapterLabelBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Only slot 0 is observed, for the view model registered in setViewModel.
        super(bindingComponent, root, 1);
        // Five views are mapped from the root by index: 0 is the layout, 1 the icon, 2 the edit
        // text, 3 the checkbox and 4 the colour picker.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds);
        this.labelEditext = (com.quadaro.sharedUi.view.FocusControlEditText) bindings[2];
        this.labelEditext.setTag(null);
        this.labelLayout = (android.widget.LinearLayout) bindings[0];
        this.labelLayout.setTag(null);
        this.labelIcon = (android.widget.ImageView) bindings[1];
        this.labelIcon.setTag(null);
        this.selectedCheckBox = (android.widget.CheckBox) bindings[3];
        this.selectedCheckBox.setTag(null);
        this.colorPicker = (com.quadaro.meistertask.customview.ColorPickerView) bindings[4];
        this.colorPicker.setTag(null);
        setRootTag(root);
        // Because of the full-rebind bit, every view is written on the first pass, even with a
        // null view model.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x200 is part of every mask in executeBindings, so this one bit causes every
            // property to be read and every view to be written.
            mDirtyFlags = 0x200L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The view model can be set only under this id; any other id returns false.
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.LabelAdapterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setViewModel(@Nullable LabelAdapterViewModel ViewModel) {
        // Registering in slot 0 replaces observation of the previous view model, so events from it
        // stop reaching onFieldChange.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }
    @Nullable
    public LabelAdapterViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((LabelAdapterViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * A fieldId of 0 sets 0x1, which every mask in executeBindings includes, so a whole-object
     * notification refreshes all views. Each other id sets exactly one property bit. Unknown ids
     * return false and request no rebind.
     */
    private boolean onChangeViewModel(LabelAdapterViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 71) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 93) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 155) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 60) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 123) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 61) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 90) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelInEdit = false;
        android.graphics.drawable.Drawable viewModelLabelDrawable = null;
        int viewModelColor = 0;
        com.quadaro.meistertask.customview.ColorPickerView.OnColorChangeListener viewModelOnColorChangeListener = null;
        boolean viewModelInEditMode = false;
        android.view.View.OnFocusChangeListener viewModelOnFocusChangeListener = null;
        int viewModelInEditModeViewGONEViewVISIBLE = 0;
        boolean viewModelSelected = false;
        com.quadaro.meistertask.viewmodel.adapter.LabelAdapterViewModel viewModel = mViewModel;
        int viewModelInEditViewVISIBLEViewGONE = 0;
        java.lang.String viewModelTitle = null;
        android.view.View.OnClickListener viewModelOnSelectedChangedAndroidViewViewOnClickListener = null;

        // 0x3ff covers every bit from 0x1 through 0x200, so any pending change enters the read
        // phase.
        if ((dirtyFlags & 0x3ffL) != 0) {


            // Each mask is one property bit plus 0x1 and 0x200; here 0x203 is 0x2 + 0x1 + 0x200.
            // For example, a title change alone sets 0x8: 0x209 matches and this mask does not, so
            // only the title is read and written.
            if ((dirtyFlags & 0x203L) != 0) {

                if (viewModel != null) {
                    // read viewModel.labelDrawable
                    viewModelLabelDrawable = viewModel.getLabelDrawable();
                }
            }

            // With a null view model the colour stays 0, and that value is still passed to
            // setCurrentColor.
            if ((dirtyFlags & 0x281L) != 0) {

                if (viewModel != null) {
                    // read viewModel.color
                    viewModelColor = viewModel.getColor();
                }
            }

            if ((dirtyFlags & 0x301L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onColorChangeListener
                    viewModelOnColorChangeListener = viewModel.getOnColorChangeListener();
                }
            }

            if ((dirtyFlags & 0x205L) != 0) {

                if (viewModel != null) {
                    // read viewModel.onFocusChangeListener
                    viewModelOnFocusChangeListener = viewModel.getOnFocusChangeListener();
                }
            }

            if ((dirtyFlags & 0x209L) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }

            if ((dirtyFlags & 0x221L) != 0) {

                if (viewModel != null) {
                    // read viewModel.selected
                    viewModelSelected = viewModel.isSelected();
                }
            }
            // When inEdit is true the colour picker becomes VISIBLE, otherwise it becomes GONE; a
            // null view model leaves inEdit false, so the picker is hidden.
            if ((dirtyFlags & 0x211L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inEdit
                        viewModelInEdit = viewModel.isInEdit();
                    }
                if((dirtyFlags & 0x211L) != 0) {
                    if(viewModelInEdit) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }


                    // read viewModel.inEdit ? View.VISIBLE : View.GONE
                    viewModelInEditViewVISIBLEViewGONE = ((viewModelInEdit) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // This has the opposite sense from inEdit: inEditMode true hides the checkbox (GONE),
            // and false shows it. A null view model leaves it false, so the checkbox stays
            // visible.
            if ((dirtyFlags & 0x241L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.inEditMode
                        viewModelInEditMode = viewModel.isInEditMode();
                    }
                if((dirtyFlags & 0x241L) != 0) {
                    if(viewModelInEditMode) {
                            dirtyFlags |= 0x2000L;
                    }
                    else {
                            dirtyFlags |= 0x1000L;
                    }
                }


                    // read viewModel.inEditMode ? View.GONE : View.VISIBLE
                    viewModelInEditModeViewGONEViewVISIBLE = ((viewModelInEditMode) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            // The click listener depends only on which view model is bound, so only 0x1 and 0x200
            // trigger this step. One OnClickListenerImpl is created on first need and then
            // repointed. With a null view model the local stays null, so the checkbox's click
            // listener is cleared.
            if ((dirtyFlags & 0x201L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.onSelectedChanged
                        viewModelOnSelectedChangedAndroidViewViewOnClickListener = ((mViewModelOnSelectedChangedAndroidViewViewOnClickListener == null) ? (mViewModelOnSelectedChangedAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mViewModelOnSelectedChangedAndroidViewViewOnClickListener).setValue(viewModel);
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x205L) != 0) {

            // From here each view is written only when its mask matches, using the values read
            // above; views whose bits are clear keep their current state.
            this.labelEditext.setOnFocusChangeListener(viewModelOnFocusChangeListener);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            android.databinding.adapters.TextViewBindingAdapter.setText(this.labelEditext, viewModelTitle);
        }
        if ((dirtyFlags & 0x211L) != 0) {

            // Static setters on the view model classes apply custom attributes: edit mode here,
            // and the icon, colour and colour listener below.
            com.quadaro.meistertask.viewmodel.adapter.LabelAdapterViewModel.setEditMode(this.labelEditext, viewModelInEdit);
            this.colorPicker.setVisibility(viewModelInEditViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x203L) != 0) {

            com.quadaro.meistertask.viewmodel.adapter.LabelAdapterViewModel.setLabelIcon(this.labelIcon, viewModelLabelDrawable);
        }
        if ((dirtyFlags & 0x221L) != 0) {

            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedCheckBox, viewModelSelected);
        }
        if ((dirtyFlags & 0x201L) != 0) {

            // The same listener instance stays attached across rebinds, and its value now points
            // at the current view model.
            this.selectedCheckBox.setOnClickListener(viewModelOnSelectedChangedAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0x241L) != 0) {

            this.selectedCheckBox.setVisibility(viewModelInEditModeViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0x281L) != 0) {

            com.quadaro.meistertask.viewmodel.EditSectionViewModel.setCurrentColor(this.colorPicker, viewModelColor);
        }
        if ((dirtyFlags & 0x301L) != 0) {

            com.quadaro.meistertask.viewmodel.EditSectionViewModel.setColorListener(this.colorPicker, viewModelOnColorChangeListener);
        }
    }
    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        /**
         * This is the view model that clicks are forwarded to; it is replaced on each rebind in
         * which the view model bit was set.
         */
        private LabelAdapterViewModel value;
        public OnClickListenerImpl setValue(LabelAdapterViewModel value) {
            this.value = value;
            // Returning null for a null view model lets the caller clear the view's listener
            // rather than install one with no target.
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Passes the clicked view to onSelectedChanged on the stored view model.
            this.value.onSelectedChanged(view);
        }
    }
    @NonNull
    public static AdapterLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates adapter_label into the optional parent and returns the binding
        // it builds for that layout.
        return android.databinding.DataBindingUtil.<AdapterLabelBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_label, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterLabelBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterLabelBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout is inflated with no parent and left unattached, then passed through the tag
        // check in bind.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_label, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterLabelBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterLabelBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a root tagged "layout/adapter_label_0" is accepted; any other view throws a
        // RuntimeException that names the tag it carried.
        if (!"layout/adapter_label_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterLabelBinding(bindingComponent, view);
    }
}
