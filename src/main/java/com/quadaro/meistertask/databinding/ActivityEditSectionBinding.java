/*
 * Keeps the views of the edit-section screen in step with an EditSectionViewModel: a toolbar, name
 * and notes text fields, a list, an icon image, a color picker and a delete button. Pending work
 * is recorded as bits in mDirtyFlags by setViewModel, by property-change callbacks routed through
 * onFieldChange and onChangeViewModel, or by invalidateAll. A later rebind runs executeBindings,
 * which takes and clears the flags under a lock and updates only the views whose bits are set. The
 * static inflate and bind methods all end in the constructor, which maps the views and schedules a
 * full first bind.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextWatcher;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.quadaro.meistertask.R;
import com.quadaro.meistertask.customview.ColorPickerView;
import com.quadaro.meistertask.viewmodel.EditSectionViewModel;
import com.quadaro.shared.mvvm.viewmodel.ViewModelBindings;

public class ActivityEditSectionBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final Toolbar mboundView1;
    @NonNull
    private final LinearLayout mboundView2;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final RecyclerView mboundView5;
    @NonNull
    private final ImageView mboundView6;
    @NonNull
    private final ColorPickerView mboundView7;
    @NonNull
    private final Button mboundView8;
    /**
     * Slot 0 of the observed objects; null is allowed, and then every bound value falls back to
     * null, 0 or false in executeBindings.
     */
    @Nullable
    private EditSectionViewModel mViewModel;
    /**
     * Listener objects are cached here and reused on every rebind; only their target view model is
     * swapped through setValue.
     */
    private OnClickListenerImpl1 mViewModelDeleteSectionAndroidViewViewOnClickListener;
    private OnClickListenerImpl mViewModelOpenIconsAndroidViewViewOnClickListener;
    /**
     * The watchers currently attached to the two EditTexts, kept so the next rebind can detach
     * exactly these before attaching new ones.
     */
    private TextWatcher mOldViewModelTextWatcherName;
    private TextWatcher mOldViewModelTextWatcherNotes;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Starts with every bit set, so nothing counts as clean until the first executeBindings has
     * run.
     */
    private long mDirtyFlags = -1;

    /**
     * Forwards icon-image clicks to openIcons on whichever view model was last given to setValue.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener {

        private EditSectionViewModel value;

        @Override
        public void onClick(android.view.View view) {
            this.value.openIcons(view);
        }

        /**
         * Returns null for a null model, so the caller's setOnClickListener then clears the
         * listener instead of installing one that would fail on click.
         */
        public OnClickListenerImpl setValue(EditSectionViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }


    /**
     * Same pattern as OnClickListenerImpl, but forwards delete-button clicks to deleteSection.
     */
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener {

        private EditSectionViewModel value;

        @Override
        public void onClick(android.view.View view) {
            this.value.deleteSection(view);
        }

        public OnClickListenerImpl1 setValue(EditSectionViewModel value) {
            this.value = value;
            return this.value == null ? null : this;
        }
    }


    /**
     * Bit 64 is part of every mask tested in executeBindings, so this one bit forces every view to
     * be refreshed.
     */
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Only the view-model variable id 162 is accepted; any other id returns false and leaves the
     * binding unchanged.
     */
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((EditSectionViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Moves the observation in slot 0 to the new model, marks bit 1 (which every mask in
     * executeBindings includes), announces the change and requests a rebind.
     */
    public void setViewModel(@Nullable EditSectionViewModel ViewModel) {
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public EditSectionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Called when an observed object reports a change; slot 0 is the only slot, so any other id is
     * ignored.
     */
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean objectReadableValue;
        switch (localFieldId) {
            case (0):
                objectReadableValue = onChangeViewModel((EditSectionViewModel) object, fieldId);
                break;
            default:
                objectReadableValue = false;
        }
        return objectReadableValue;
    }

    /**
     * Maps each reported property id to a single dirty bit: 0 to bit 1 (a whole-object change), 82
     * to 2, 87 to 4, 16 to 8, 90 to 16 and 84 to 32. Any other id returns false and marks nothing.
     */
    private boolean onChangeViewModel(EditSectionViewModel ViewModel, int fieldId) {
        boolean viewModelChanged = true;
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
        } else if (fieldId == 82) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
        } else if (fieldId == 87) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
        } else if (fieldId == 16) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
        } else if (fieldId == 90) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
        } else if (fieldId == 84) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
        } else {
            viewModelChanged = false;
        }
        return viewModelChanged;
    }

    /**
     * Reads the flags once and then tests them against masks that each combine one property bit
     * with bits 1 and 64. For example, a change to property 82 leaves flags 2, which hits mask 67
     * (64|2|1), so only the name text is rewritten.
     */
    protected void executeBindings() {
        long dirtyFlags;
        boolean newSectionViewModelIsNewSection = false;
        ColorPickerView.OnColorChangeListener viewModelOnColorChangeListener = null;
        int viewModelColor = 0;
        TextWatcher viewModelTextWatcherNotes = null;
        // Taking and zeroing the flags under the same lock means a change that arrives during this
        // pass sets fresh bits for the next rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        EditSectionViewModel viewModel = mViewModel;
        OnClickListenerImpl viewModelOpenIconsAndroidViewViewOnClickListener = null;
        int viewModelNewSectionViewVISIBLEViewGONE = 0;
        TextWatcher viewModelTextWatcherName = null;
        OnClickListenerImpl1 viewModelDeleteSectionAndroidViewViewOnClickListener = null;
        String viewModelName = null;
        String viewModelNotes = null;
        // 127 covers bits 1 through 64; if none is set, nothing is read from the view model.
        if ((dirtyFlags & 127) != 0) {
            if ((dirtyFlags & 81) != 0) {
                if (viewModel != null) {
                    viewModelOnColorChangeListener = viewModel.getOnColorChangeListener();
                }
            }
            // Mask 65 holds only bits 1 and 64, so the watchers and listeners are fetched again
            // only when the model itself is replaced or everything is invalidated, not on a single
            // property change.
            if ((dirtyFlags & 65) != 0) {
                if (viewModel != null) {
                    viewModelTextWatcherNotes = viewModel.getTextWatcherNotes();
                    if (mViewModelOpenIconsAndroidViewViewOnClickListener == null) {
                        viewModelOpenIconsAndroidViewViewOnClickListener = new OnClickListenerImpl();
                        mViewModelOpenIconsAndroidViewViewOnClickListener = viewModelOpenIconsAndroidViewViewOnClickListener;
                    } else {
                        viewModelOpenIconsAndroidViewViewOnClickListener = mViewModelOpenIconsAndroidViewViewOnClickListener;
                    }
                    viewModelOpenIconsAndroidViewViewOnClickListener = viewModelOpenIconsAndroidViewViewOnClickListener.setValue(viewModel);
                    viewModelTextWatcherName = viewModel.getTextWatcherName();
                    if (mViewModelDeleteSectionAndroidViewViewOnClickListener == null) {
                        viewModelDeleteSectionAndroidViewViewOnClickListener = new OnClickListenerImpl1();
                        mViewModelDeleteSectionAndroidViewViewOnClickListener = viewModelDeleteSectionAndroidViewViewOnClickListener;
                    } else {
                        viewModelDeleteSectionAndroidViewViewOnClickListener = mViewModelDeleteSectionAndroidViewViewOnClickListener;
                    }
                    viewModelDeleteSectionAndroidViewViewOnClickListener = viewModelDeleteSectionAndroidViewViewOnClickListener.setValue(viewModel);
                }
            }
            if ((dirtyFlags & 73) != 0) {
                if (viewModel != null) {
                    viewModelColor = viewModel.getColor();
                }
            }
            if ((dirtyFlags & 67) != 0) {
                if (viewModel != null) {
                    viewModelName = viewModel.getName();
                }
            }
            // Mask 97 is bit 32 together with bits 1 and 64; it decides whether the delete button
            // is shown.
            if ((dirtyFlags & 97) != 0) {
                if (viewModel != null) {
                    newSectionViewModelIsNewSection = viewModel.isNewSection();
                }
                if ((dirtyFlags & 97) != 0) {
                    if (newSectionViewModelIsNewSection) {
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 128L;
                    }
                }
                // 8 and 0 are View.GONE and View.VISIBLE: a new section hides the delete button,
                // and an existing one shows it.
                if (newSectionViewModelIsNewSection) {
                    viewModelNewSectionViewVISIBLEViewGONE = 8;
                } else {
                    viewModelNewSectionViewVISIBLEViewGONE = 0;
                }
            }
            if ((dirtyFlags & 69) != 0) {
                if (viewModel != null) {
                    viewModelNotes = viewModel.getNotes();
                }
            }
        }
        // Toolbar, watchers, list and click listeners are rebound together under mask 65, the same
        // mask that fetched them above.
        if ((dirtyFlags & 65) != 0) {
            ViewModelBindings.setToolbar(this.mboundView1, viewModel);
            // The old watcher is removed before the new one is added; otherwise each rebind would
            // stack another watcher on the same field.
            this.mboundView3.removeTextChangedListener(mOldViewModelTextWatcherName);
            this.mboundView3.addTextChangedListener(viewModelTextWatcherName);
            mOldViewModelTextWatcherName = viewModelTextWatcherName;
            this.mboundView4.removeTextChangedListener(mOldViewModelTextWatcherNotes);
            this.mboundView4.addTextChangedListener(viewModelTextWatcherNotes);
            mOldViewModelTextWatcherNotes = viewModelTextWatcherNotes;
            ViewModelBindings.setRecyclerViewViewModel(this.mboundView5, viewModel);
            // When the model is null, both listeners are still null here, so the clicks are
            // cleared.
            this.mboundView6.setOnClickListener(viewModelOpenIconsAndroidViewViewOnClickListener);
            this.mboundView8.setOnClickListener(viewModelDeleteSectionAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 67) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, viewModelName);
        }
        if ((dirtyFlags & 69) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, viewModelNotes);
        }
        // Color value (bit 8) and color listener (bit 16) are pushed to the picker separately, so
        // a change to one leaves the other untouched.
        if ((dirtyFlags & 73) != 0) {
            EditSectionViewModel.setCurrentColor(this.mboundView7, viewModelColor);
        }
        if ((dirtyFlags & 81) != 0) {
            EditSectionViewModel.setColorListener(this.mboundView7, viewModelOnColorChangeListener);
        }
        if ((dirtyFlags & 97) != 0) {
            this.mboundView8.setVisibility(viewModelNewSectionViewVISIBLEViewGONE);
        }
    }

    /**
     * Index 0 is the root and indices 1 to 8 are the bound views, so the mapBindings count is 9.
     * The superclass is told there is one observed slot, which is used by updateRegistration(0,
     * ...).
     */
    public ActivityEditSectionBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        Object[] bindings = ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Each view's tag is cleared after mapping, so the views carry no binding tags once they
        // are bound.
        this.mboundView0.setTag(null);
        this.mboundView1 = (Toolbar) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (EditText) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (RecyclerView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (ImageView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (ColorPickerView) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView8 = (Button) bindings[8];
        this.mboundView8.setTag(null);
        setRootTag(root);
        // Sets all dirty bits so the first executeBindings fills every view.
        invalidateAll();
    }

    @NonNull
    public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout and creates the binding through its own lookup, so
        // the result is cast.
        return (ActivityEditSectionBinding) DataBindingUtil.inflate(inflater, R.layout.activity_edit_section, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditSectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and then goes through bind, so the same tag check applies.
        return bind(inflater.inflate(R.layout.activity_edit_section, null, false), bindingComponent);
    }

    @NonNull
    public static ActivityEditSectionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityEditSectionBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        Object tag = view.getTag();
        // Only a root tagged with this layout's marker is accepted; any other tag, including null,
        // throws.
        if ("layout/activity_edit_section_0".equals(tag)) {
            return new ActivityEditSectionBinding(bindingComponent, view);
        }
        throw new RuntimeException("view tag isn't correct on view:" + tag);
    }
}
