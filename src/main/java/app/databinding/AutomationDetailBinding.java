/*
 * Binds an AutomationDueDateViewModel to a due-date editing layout. It watches the view model and
 * four of its observable fields, and copies their values into three icons, a title text, a
 * subtitle's visibility and four click handlers. Every setter or observed change ORs a bit into
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * lock, then refreshes only the views whose mask overlaps them. Bits 0x10 (view model replaced)
 * and 0x40 (invalidateAll) are in every mask, so either one refreshes everything the view model
 * feeds, and the four listener objects are created once and re-pointed at the current view model
 * on each such rebind.
 */
package app.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;
import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationDueDateViewModel;

public class AutomationDetailBinding extends AutomationDetailsBinding  {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Places the four id-bearing views that have no expressions of their own at slots 9 to 12 of
     * the bindings array, which mapBindings sizes to 13 entries (0 to 12).
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.textView, 9);
        sViewsWithIds.put(ViewIds.textViewIn, 10);
        sViewsWithIds.put(ViewIds.textViewAt, 11);
        sViewsWithIds.put(ViewIds.textViewToday, 12);
    }
    // views
    private final LinearLayout rootLayout;
    private final View firstButton;
    private final View secondButton;
    private final TextView titleText;
    private final View thirdButton;
    private final TextView subtitleText;
    // listeners
    private OnTodayClickListener viewModelListener1;
    private OnRemoveClickListener viewModelListener2;
    private OnSaveClickListener viewModelListener3;
    private OnDeleteClickListener viewModelListener4;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces that with 0x40. The
     * source bits are 0x1 days int, 0x2 in-days flag, 0x4 today flag, 0x8 remove flag, 0x10 the
     * view model itself and 0x20 view model property 207, and 0x40 means refresh all.
     */
    private long dirtyFlags = -1L;

    public AutomationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private AutomationDetailBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 5 is the number of observable slots used with updateRegistration (0 to 4 below); the
        // views passed up become fields of the base class, with slots 9 to 12 being the ones
        // listed in sViewsWithIds.
        super(bindingComponent, root, 5
            , (TextView) bindings[9]
            , (ImageView) bindings[4]
            , (ImageView) bindings[7]
            , (ImageView) bindings[2]
            , (TextView) bindings[11]
            , (TextView) bindings[12]
            , (TextView) bindings[10]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Each looked-up view has its tag cleared, and setRootTag then ties the root to this
        // binding, before the first invalidateAll schedules a full pass.
        this.rootLayout.setTag(null);
        this.firstButton = (View) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (View) bindings[3];
        this.secondButton.setTag(null);
        this.titleText = (TextView) bindings[5];
        this.titleText.setTag(null);
        this.thirdButton = (View) bindings[6];
        this.thirdButton.setTag(null);
        this.subtitleText = (TextView) bindings[8];
        this.subtitleText.setTag(null);
        this.iconView.setTag(null);
        this.trailingIcon.setTag(null);
        this.badgeIcon.setTag(null);
        setRootTag(root);
        // invalidate target to trigger full data binding execution path.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, so right after construction this is true until the
            // first executeBindings clears the field.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough here because 0x40 is part of every refresh
            // mask, so it alone reaches every bound view.
            dirtyFlags = 0x40L;
        }
        requestRebind();
    }

    /**
     * Slot 0 observer for the days ObservableInt; field id 0 means the value changed, and bit 0x1
     * reaches only the title text (mask 0x51).
     */
    private boolean onChangeIntField(ObservableInt ObservableIntField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the in-days ObservableBoolean; bit 0x2 refreshes only iconView (mask 0x52).
     */
    private boolean onChangeBooleanField2(ObservableBoolean ObservableBooleanField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the remove ObservableBoolean; bit 0x8 refreshes only trailingIcon (mask 0x58).
     */
    private boolean onChangeBooleanField3(ObservableBoolean ObservableBooleanField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the today ObservableBoolean; bit 0x4 refreshes only badgeIcon (mask 0x54). The
     * number in each method name does not match its slot, and onFieldChange does the routing.
     */
    private boolean onChangeBooleanField4(ObservableBoolean ObservableBooleanField, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    /**
     * Field id 0 sets 0x10, the same bit a new view model sets, so every view is refreshed;
     * property id 207 sets only 0x20, which reaches nothing but the subtitle visibility. Any other
     * id returns false and causes no rebind.
     */
    private boolean onChangeViewModel(AutomationDueDateViewModel viewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
            case 207: {
                synchronized (this) {
                    dirtyFlags |= 0x20L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Routes by the slot given to updateRegistration: 0 days, 1 in-days, 2 today, 3 remove, 4
        // view model. A true result tells the base class to schedule a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeIntField((ObservableInt) object, fieldId);
            case 1 :
                return onChangeBooleanField2((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeBooleanField4((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeBooleanField3((ObservableBoolean) object, fieldId);
            case 4 :
                return onChangeViewModel((AutomationDueDateViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public void setViewModel(AutomationDueDateViewModel viewModel) {
        // Re-registering slot 4 first moves the observer off any previous view model, so its
        // changes stop reaching this binding; a null view model just unregisters the slot.
        updateRegistration(4, viewModel);
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 251 is recognized, the same id setViewModel announces; other ids return
        // false and change nothing, and a value of the wrong type for 251 fails at the cast.
        if (251 == variableId) {
            setViewModel((AutomationDueDateViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits under the lock means changes that arrive during the rest of
        // this pass set fresh bits and cause another pass, so they are not lost.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AutomationDueDateViewModel viewModel = this.viewModel;
        OnSaveClickListener saveListener;
        OnDeleteClickListener deleteListener;
        Drawable editingDrawable;
        Drawable todayDrawable;
        int subtitleVisibility;
        Drawable repeatingDrawable;
        int dueDays;
        OnTodayClickListener todayListener;
        OnRemoveClickListener removeListener;

        // 0x7f covers every source bit; when none is set, every mask tested below is zero too, so
        // the defaults in the else branch are never written to views.
        if ((dirtyFlags & 0x7fL) != 0L) {
            // Listeners are rebuilt only on 0x10 or 0x40; with a null view model all four stay
            // null, which clears the click handlers on those views.
            if ((dirtyFlags & 0x50L) != 0L && viewModel != null) {
                OnTodayClickListener viewModelListener1 = this.viewModelListener1;
                if (viewModelListener1 == null) {
                    viewModelListener1 = new OnTodayClickListener();
                    this.viewModelListener1 = viewModelListener1;
                }
                // setViewModel returns the listener itself for a non-null model, so the same four
                // instances are reused across rebinds.
                todayListener = viewModelListener1.setViewModel(viewModel);
                OnRemoveClickListener viewModelListener2 = this.viewModelListener2;
                if (viewModelListener2 == null) {
                    viewModelListener2 = new OnRemoveClickListener();
                    this.viewModelListener2 = viewModelListener2;
                }
                removeListener = viewModelListener2.setViewModel(viewModel);
                OnSaveClickListener viewModelListener3 = this.viewModelListener3;
                if (viewModelListener3 == null) {
                    viewModelListener3 = new OnSaveClickListener();
                    this.viewModelListener3 = viewModelListener3;
                }
                saveListener = viewModelListener3.setViewModel(viewModel);
                OnDeleteClickListener viewModelListener4 = this.viewModelListener4;
                if (viewModelListener4 == null) {
                    viewModelListener4 = new OnDeleteClickListener();
                    this.viewModelListener4 = viewModelListener4;
                }
                deleteListener = viewModelListener4.setViewModel(viewModel);
            } else {
                todayListener = null;
                removeListener = null;
                saveListener = null;
                deleteListener = null;
            }
            if ((dirtyFlags & 0x51L) != 0L) {
                // updateRegistration(0, ...) moves the slot-0 observer to whatever ObservableInt
                // the current view model returns, so later changes reach onChangeIntField; with no
                // view model or no field the count is 0.
                ObservableInt dueDaysField = viewModel != null ? viewModel.getDaysValue() : null;
                updateRegistration(0, dueDaysField);
                dueDays = dueDaysField != null ? dueDaysField.get() : 0;
            } else {
                dueDays = 0;
            }
            long visibilityDirty = dirtyFlags & 0x70L;
            if (visibilityDirty != 0L) {
                // hasMainModel is read directly and is not observed, so it is re-read only on
                // 0x10, 0x20 or 0x40; true makes subtitleText VISIBLE, and false or a null view
                // model makes it GONE.
                boolean showSaveButton = viewModel != null ? viewModel.hasMainModel() : false;
                if (visibilityDirty != 0L) {
                    dirtyFlags |= showSaveButton ? 0x100L : 0x80L;
                }
                subtitleVisibility = showSaveButton ? View.VISIBLE : View.GONE;
            } else {
                subtitleVisibility = 0;
            }
            long repeatingDirty = dirtyFlags & 0x52L;
            if (repeatingDirty != 0L) {
                // The in-days flag chooses iconView's drawable: true loads DrawableResources.mica,
                // false or a missing field loads DrawableResources.smash, resolved by
                // AppCompatResources with the icon's own context.
                ObservableBoolean repeatingField = viewModel != null ? viewModel.getInDaysSelected() : null;
                updateRegistration(1, repeatingField);
                boolean repeating = repeatingField != null ? repeatingField.get() : false;
                if (repeatingDirty != 0L) {
                    dirtyFlags |= repeating ? 0x400L : 0x200L;
                }
                Context context = this.iconView.getContext();
                repeatingDrawable = AppCompatResources.getDrawable(context, repeating ? DrawableResources.mica : DrawableResources.smash);
            } else {
                repeatingDrawable = null;
            }
            long todayDirty = dirtyFlags & 0x54L;
            if (todayDirty != 0L) {
                // Same pattern for badgeIcon, driven by the today flag registered in slot 2.
                ObservableBoolean dueDayTodayField = viewModel != null ? viewModel.getTodaySelected() : null;
                updateRegistration(2, dueDayTodayField);
                boolean dueDayToday = dueDayTodayField != null ? dueDayTodayField.get() : false;
                if (todayDirty != 0L) {
                    dirtyFlags |= dueDayToday ? 0x4000L : 0x2000L;
                }
                todayDrawable = AppCompatResources.getDrawable(this.badgeIcon.getContext(), dueDayToday ? DrawableResources.mica : DrawableResources.smash);
            } else {
                todayDrawable = null;
            }
            long editingDirty = dirtyFlags & 0x58L;
            if (editingDirty != 0L) {
                // Same pattern for trailingIcon, driven by the remove flag registered in slot 3.
                ObservableBoolean editingField = viewModel != null ? viewModel.getRemoveSelected() : null;
                updateRegistration(3, editingField);
                boolean editing = editingField != null ? editingField.get() : false;
                if (editingDirty != 0L) {
                    dirtyFlags |= editing ? 0x1000L : 0x800L;
                }
                Context context = this.trailingIcon.getContext();
                editingDrawable = AppCompatResources.getDrawable(context, editing ? DrawableResources.mica : DrawableResources.smash);
            } else {
                editingDrawable = null;
            }
        } else {
            subtitleVisibility = 0;
            removeListener = null;
            dueDays = 0;
            todayListener = null;
            saveListener = null;
            deleteListener = null;
            repeatingDrawable = null;
            editingDrawable = null;
            todayDrawable = null;
        }
        // Each view is written only when its mask overlaps the stored bits; for example a
        // today-flag change (0x4) passes only the 0x54 test, so only badgeIcon is updated.
        // firstButton gets the today handler, secondButton save, thirdButton remove and
        // subtitleText delete.
        if ((dirtyFlags & 0x50L) != 0) {
            this.firstButton.setOnClickListener(todayListener);
            this.secondButton.setOnClickListener(saveListener);
            this.thirdButton.setOnClickListener(removeListener);
            this.subtitleText.setOnClickListener(deleteListener);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            // setDueText is a static method on the view model class that receives titleText and
            // the day count, which is 0 when there is no view model or no days field.
            AutomationDueDateViewModel.setDueText(titleText, dueDays);
        }
        if ((dirtyFlags & 0x70L) != 0) {
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x52L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, repeatingDrawable);
        }
        if ((dirtyFlags & 0x58L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.trailingIcon, editingDrawable);
        }
        if ((dirtyFlags & 0x54L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.badgeIcon, todayDrawable);
        }
    }
    // Listener Stub Implementations
    public static class OnTodayClickListener implements android.view.View.OnClickListener{
        private AutomationDueDateViewModel viewModel;
        /**
         * Returning null for a null model lets executeBindings pass the result straight to
         * setOnClickListener, which clears the handler instead of installing one that has no
         * model.
         */
        public OnTodayClickListener setViewModel(AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            // Relies on the last setViewModel call having had a non-null model, which holds
            // because executeBindings installs this listener only in that case; the other three
            // listeners follow the same pattern.
            this.viewModel.onTodayClick(view);
        }
    }
    public static class OnRemoveClickListener implements android.view.View.OnClickListener{
        private AutomationDueDateViewModel viewModel;
        public OnRemoveClickListener setViewModel(AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onRemoveClick(view);
        }
    }
    public static class OnSaveClickListener implements android.view.View.OnClickListener{
        private AutomationDueDateViewModel viewModel;
        public OnSaveClickListener setViewModel(AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onSaveClick(view);
        }
    }
    public static class OnDeleteClickListener implements android.view.View.OnClickListener{
        private AutomationDueDateViewModel viewModel;
        public OnDeleteClickListener setViewModel(AutomationDueDateViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }
        @Override
        public void onClick(android.view.View view) {
            this.viewModel.onDeleteClicked(view);
        }
    }
}
