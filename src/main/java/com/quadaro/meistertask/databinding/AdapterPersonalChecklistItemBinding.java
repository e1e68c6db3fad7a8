/*
 * Binds one checklist entry, made of a card holding a checkbox, an editable text field and an add
 * button, to a PersonalChecklistItemViewModel. Setting the view model, or a property notification
 * from it, sets bits in mDirtyFlags. executeBindings then snapshots and clears those bits, calls
 * only the getters whose bits are set, and writes listeners, text, visibility, colours and
 * elevation to the views. Whether the item is new decides which of the checkbox or the add button
 * is shown, and which colours apply. The static inflate and bind methods build an instance from
 * the adapter_personal_checklist_item layout, and OnClickListenerImpl forwards add-button clicks
 * to the current view model.
 */
package com.quadaro.meistertask.databinding;

import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.R;

public class AdapterPersonalChecklistItemBinding extends ViewDataBinding {
    
    /**
     * Passed with sViewsWithIds to mapBindings; because both are null, only the four tagged views
     * are mapped.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    
    // views
    @NonNull
    public final android.support.v7.widget.CardView cardView;
    @NonNull
    public final android.support.v7.widget.AppCompatCheckBox checkbox;
    @NonNull
    public final com.quadaro.sharedUi.view.FocusControlEditText etChecklist;
    @NonNull
    private final android.widget.ImageButton addButton;
    // variables
    @Nullable
    private com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel mViewModel;
    // listeners
    private OnClickListenerImpl mViewModelOnAddClickListener;
    /**
     * Holds the watcher that the last pass installed on etChecklist, so the next pass can remove
     * exactly that instance; it is null before the first pass.
     */
    @Nullable
    private android.text.TextWatcher mBoundTextWatcher;
    
    // General
    private long mDirtyFlags = -1L;

    /**
     * mapBindings fills four slots: 0 is the card and root, 1 the add button, 2 the checkbox, and
     * 3 the text field. Each view's tag is cleared, the root is tagged with this binding, and
     * invalidateAll queues a full first pass.
     */
    public AdapterPersonalChecklistItemBinding(@NonNull android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 1);
        final Object[] bindings = mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds);
        this.cardView = (android.support.v7.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.checkbox = (android.support.v7.widget.AppCompatCheckBox) bindings[2];
        this.checkbox.setTag(null);
        this.etChecklist = (com.quadaro.sharedUi.view.FocusControlEditText) bindings[3];
        this.etChecklist.setTag(null);
        this.addButton = (android.widget.ImageButton) bindings[1];
        this.addButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x20 is included in every mask that executeBindings tests (0x21, 0x23, 0x25,
                // 0x29, 0x31), so the next pass rewrites every view property.
                mDirtyFlags = 0x20L;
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

    /**
     * Only id 162 is accepted and routed to setViewModel; any other id returns false. A value of
     * the wrong type makes the cast throw ClassCastException.
     */
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (162 == variableId) {
            setViewModel((com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel ViewModel) {
        // Registers the view model in observed slot 0, so its property notifications arrive at
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x1 is also in every mask, so a new or null view model rebinds all four views.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(162);
        super.requestRebind();
    }

    @Nullable
    public com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel getViewModel() {
        return mViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Id 0 sets 0x1 and acts like a new view model. 13 sets 0x2 for the checked-change listener,
     * 92 sets 0x4 for the editor-action listener, 95 sets 0x8 for the long-click listener, and 82
     * sets 0x10 for the name. checked, isNewChecklistItem, the text watcher, the focus listener
     * and the add click are re-read only when 0x1 or 0x20 is set.
     */
    private boolean onChangeViewModel(com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 92) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 95) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 82) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read and clear under the lock, so bits set by notifications during this pass survive for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelChecked = false;
        com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel viewModel = mViewModel;
        boolean viewModelIsNewChecklistItem = false;
        android.view.View.OnFocusChangeListener textViewModelFocusChangeListener = null;
        android.widget.TextView.OnEditorActionListener viewModelOnEditorActionListener = null;
        android.view.View.OnLongClickListener viewModelOnLongClickListener = null;
        java.lang.String textViewModelName = null;
        float cardViewElevationViewModelIsNewChecklistItemTrueCardViewElevationViewModelIsNewChecklistItemFalse0Dp2Dp = 0f;
        OnClickListenerImpl viewModelOnAddClickListener = null;
        android.text.TextWatcher viewModelTextWatcher = null;
        int viewModelIsNewChecklistItemInt8 = 0;
        android.widget.CompoundButton.OnCheckedChangeListener viewModelCheckedChangeListener = null;
        int cardViewAndroidColorColorWhiteCardViewAndroidColorColor20 = 0;
        int viewModelIsNewChecklistItemInt0Int8 = 0;
        int etChecklistTextColor = 0;

        // 0x3f covers all six bits, and the inner checks call only the getters whose bits are set.
        // With a null view model every value keeps its default, and isNewChecklistItem counts as
        // false. That gives a visible checkbox, a hidden add button, dark text and a white card at
        // dimen2dp elevation, with all listeners and the text null.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checked
                    viewModelChecked = viewModel.isChecked();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.isNewChecklistItem
                    viewModelIsNewChecklistItem = viewModel.isNewChecklistItem();
                }
            }
            // Mask 0x23 means this listener is refreshed both on a full pass and on its own
            // notification, id 13.
            if ((dirtyFlags & 0x23L) != 0) {
                if (viewModel != null) {
                    // read viewModel.checkedChangeListener
                    viewModelCheckedChangeListener = viewModel.getCheckedChangeListener();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.textWatcher
                    viewModelTextWatcher = viewModel.getTextWatcher();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if (viewModel != null) {
                    // read viewModel.focusChangeListener
                    textViewModelFocusChangeListener = viewModel.getFocusChangeListener();
                }
            }
            if ((dirtyFlags & 0x25L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onEditorActionListener
                    viewModelOnEditorActionListener = viewModel.getOnEditorActionListener();
                }
            }
            if ((dirtyFlags & 0x29L) != 0) {
                if (viewModel != null) {
                    // read viewModel.onLongClickListener
                    viewModelOnLongClickListener = viewModel.getOnLongClickListener();
                }
            }
            if ((dirtyFlags & 0x31L) != 0) {
                if (viewModel != null) {
                    // read viewModel.name
                    textViewModelName = viewModel.getName();
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                // A single OnClickListenerImpl is created on first use and re-pointed at the
                // current view model on each 0x21 pass. With a null view model this block is
                // skipped, so the add button receives a null listener.
                if (viewModel != null) {
                    // read (viewModel.onAddClick)::viewModel
                    viewModelOnAddClickListener = (((mViewModelOnAddClickListener == null) ? (mViewModelOnAddClickListener = new OnClickListenerImpl()) : mViewModelOnAddClickListener).setValue(viewModel));
                }
            }
            if ((dirtyFlags & 0x21L) != 0) {
                if(viewModelIsNewChecklistItem) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                }
            }
                // 8 and 0 are View.GONE and View.VISIBLE. For a new item the checkbox is gone and
                // the add button is visible, as set two blocks below; for an existing item it is
                // the reverse.
                if ((dirtyFlags & 0x21L) != 0) {
                    // read viewModel.isNewChecklistItem ? 8 : 0
                    viewModelIsNewChecklistItemInt8 = ((viewModelIsNewChecklistItem) ? (8) : (0));
                }
                // A new item gets white text, otherwise dark text; colours are resolved against
                // etChecklist's context.
                if ((dirtyFlags & 0x21L) != 0) {
                    // read viewModel.isNewChecklistItem ? @color/MT_white : @color/MT_font_color_dark
                    etChecklistTextColor = ((viewModelIsNewChecklistItem) ? (getColorFromResource(etChecklist, R.color.MT_white)) : (getColorFromResource(etChecklist, R.color.MT_font_color_dark)));
                }
                if ((dirtyFlags & 0x21L) != 0) {
                    // read viewModel.isNewChecklistItem ? 0 : 8
                    viewModelIsNewChecklistItemInt0Int8 = ((viewModelIsNewChecklistItem) ? (0) : (8));
                }
                // The card background is MT_white_20 for a new item and MT_white otherwise.
                if ((dirtyFlags & 0x21L) != 0) {
                    // read viewModel.isNewChecklistItem ? @color/MT_white_20 : @color/MT_white
                    cardViewAndroidColorColorWhiteCardViewAndroidColorColor20 = ((viewModelIsNewChecklistItem) ? (getColorFromResource(cardView, R.color.MT_white_20)) : (getColorFromResource(cardView, R.color.MT_white)));
                }
                // Elevation comes from dimension resources, converted to pixels by getDimension:
                // dimen0dp for a new item, dimen2dp otherwise.
                if ((dirtyFlags & 0x21L) != 0) {
                    // read viewModel.isNewChecklistItem ? @dimen/dimen0dp : @dimen/dimen2dp
                    cardViewElevationViewModelIsNewChecklistItemTrueCardViewElevationViewModelIsNewChecklistItemFalse0Dp2Dp = ((viewModelIsNewChecklistItem) ? (cardView.getResources().getDimension(R.dimen.dimen0dp)) : (cardView.getResources().getDimension(R.dimen.dimen2dp)));
                }
        }
        // Every value derived from checked and isNewChecklistItem is written together here, so
        // these properties change only on a new view model, an id-0 notification or invalidateAll.
        if ((dirtyFlags & 0x21L) != 0) {
            this.cardView.setCardBackgroundColor(cardViewAndroidColorColorWhiteCardViewAndroidColorColor20);
            this.cardView.setCardElevation(cardViewElevationViewModelIsNewChecklistItemTrueCardViewElevationViewModelIsNewChecklistItemFalse0Dp2Dp);
            android.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkbox, viewModelChecked);
            this.checkbox.setVisibility(viewModelIsNewChecklistItemInt8);
            // The watcher from the previous pass is removed before the current one is added.
            this.etChecklist.removeTextChangedListener(mBoundTextWatcher);
            this.etChecklist.addTextChangedListener(viewModelTextWatcher);
            // Keeping the added watcher lets the next pass remove it; without it, each rebind
            // would leave another watcher on the field.
            mBoundTextWatcher = viewModelTextWatcher;
            this.etChecklist.setOnFocusChangeListener(textViewModelFocusChangeListener);
            this.etChecklist.setTextColor(etChecklistTextColor);
            this.addButton.setOnClickListener(viewModelOnAddClickListener);
            this.addButton.setVisibility(viewModelIsNewChecklistItemInt0Int8);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            // Installs only the view model's listener; the null InverseBindingListener means this
            // binding does not write checkbox changes back to the view model.
            android.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkbox, viewModelCheckedChangeListener, ((android.databinding.InverseBindingListener) null));
        }
        if ((dirtyFlags & 0x25L) != 0) {
            this.etChecklist.setOnEditorActionListener(viewModelOnEditorActionListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            this.etChecklist.setOnLongClickListener(viewModelOnLongClickListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            // The name has its own bit 0x10, so a name notification updates the text without
            // touching the field's listeners or colour.
            android.databinding.adapters.TextViewBindingAdapter.setText(this.etChecklist, textViewModelName);
        }
    }
    @NonNull
    public static AdapterPersonalChecklistItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterPersonalChecklistItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // DataBindingUtil inflates the layout under root and returns it as this binding type.
        return (AdapterPersonalChecklistItemBinding)android.databinding.DataBindingUtil.<AdapterPersonalChecklistItemBinding>inflate(inflater, com.quadaro.meistertask.R.layout.adapter_personal_checklist_item, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static AdapterPersonalChecklistItemBinding inflate(@NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterPersonalChecklistItemBinding inflate(@NonNull android.view.LayoutInflater inflater, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Inflates with no parent, so no parent layout parameters are applied, then passes through
        // bind and its tag check.
        return bind(inflater.inflate(com.quadaro.meistertask.R.layout.adapter_personal_checklist_item, null, false), bindingComponent);
    }
    @NonNull
    public static AdapterPersonalChecklistItemBinding bind(@NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static AdapterPersonalChecklistItemBinding bind(@NonNull android.view.View view, @Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Only a view carrying this exact tag is accepted; any other view, including an untagged
        // one, throws before the constructor maps its children.
        if (!"layout/adapter_personal_checklist_item_0".equals(view.getTag())) {
            throw new RuntimeException("view tag isn't correct on view:" + view.getTag());
        }
        return new AdapterPersonalChecklistItemBinding(bindingComponent, view);
    }
    /**
     * setValue returns null for a null view model, which leaves the button without a listener.
     * onClick calls value without a null check, so it needs setValue to have been given a non-null
     * model.
     */
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel value;
        public OnClickListenerImpl setValue(com.quadaro.meistertask.viewmodel.adapter.PersonalChecklistItemViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onAddClick(arg0); 
        }
    }
}
