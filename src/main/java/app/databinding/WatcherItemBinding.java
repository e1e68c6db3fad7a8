/*
 * Concrete binding for a watcher row driven by a PersonItemViewModel. An AvatarView shows the
 * person, a TextView the title, and a CheckBox the watching state, with its visibility and click
 * handling. setViewModel and property change notifications set bits in dirtyFlags. executeBindings
 * takes and clears those bits under the lock, fetches only the values whose bits are set and
 * applies each to its view. A ClickListener, created on demand and then reused, keeps the current
 * view model and forwards checkbox clicks to it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.features.task.watching.adapter.PersonItemViewModel;
import com.quadaro.shared.model.Person;

public class WatcherItemBinding extends WatchingItemBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewIdMap = null;
    private final LinearLayout mboundView0;
    private final AvatarView person;
    private final TextView titleView;
    private final CheckBox watchingButton;
    /**
     * Bits: 0x1 means the view model was replaced or changed as a whole, 0x2 is property 151, 0x4
     * property 237, 0x8 property 194, 0x10 property 48 and 0x20 a full rebind; -1 sets them all
     * for the first pass.
     */
    private long dirtyFlags = -1L;
    private ClickListener clickListener;
    public WatcherItemBinding(DataBindingComponent bindingComponent, View root) {
        // Four views are mapped at indices 0 to 3: the root, the avatar, the title and the
        // checkbox.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewIdMap));
    }
    private WatcherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.person = (AvatarView) bindings[1];
        this.person.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        this.watchingButton = (CheckBox) bindings[3];
        this.watchingButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is part of every mask in executeBindings, so on its own it reapplies every
            // view.
            dirtyFlags = 0x20L;
        }
        requestRebind();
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 251 is accepted; other ids return false.
        if (251 == variableId) {
            setViewModel((PersonItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PersonItemViewModel ViewModel) {
        // Registering in slot 0 makes the view model's notifications arrive at onFieldChange.
        updateRegistration(0, ViewModel);
        super.mViewModel = ViewModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChange((PersonItemViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChange(PersonItemViewModel ViewModel, int fieldId) {
        // Example: a notification for property 194 sets 0x8, which passes only the 0x29 mask, so
        // just the checkbox's checked state is reapplied.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
            case 151: {
                synchronized(this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 237: {
                synchronized(this) {
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 194: {
                synchronized(this) {
                    dirtyFlags |= 0x8L;
                }
                return true;
            }
            case 48: {
                synchronized(this) {
                    dirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        // Unlisted property ids return false and request no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PersonItemViewModel ViewModel = super.mViewModel;
        Person personPersonGetPerson = null;
        android.view.View.OnClickListener viewModelCallback = null;
        int ViewModelButtonVisibleViewVISIBLEViewGONE = 0;
        boolean ViewModelChecked = false;
        String ViewModelTitle = null;

        if ((dirtyFlags & 0x3fL) != 0) {

                if (ViewModel != null) {
                    // 0x23 covers a full rebind, a new view model or property 151.
                    if ((dirtyFlags & 0x23L) != 0) {
                        personPersonGetPerson = ViewModel.getPerson();
                    }

                    // The listener depends only on the view model object, so no single property
                    // change passes this 0x21 mask.
                    if ((dirtyFlags & 0x21L) != 0) {
                        if (clickListener == null) {
                            clickListener = new ClickListener();
                        }
                        viewModelCallback = clickListener.setValue(ViewModel);
                    }
                }

                boolean ViewModelButtonVisible = false;
                // 0x31 covers property 48; without a view model the value stays false, so the
                // checkbox is GONE.
                if ((dirtyFlags & 0x31L) != 0) {
                    if (ViewModel != null) {
                        ViewModelButtonVisible = ViewModel.isEditable();
                    }
                    if((dirtyFlags & 0x31L) != 0) {
                        if(ViewModelButtonVisible) {
                                dirtyFlags |= 0x80L;
                        } else {
                                dirtyFlags |= 0x40L;
                        }
                    }
                    // the watching checkbox is only shown when the view model allows it
                    ViewModelButtonVisibleViewVISIBLEViewGONE = ((ViewModelButtonVisible) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                }
                // 0x29 covers property 194; a null view model leaves the box unchecked.
                if ((dirtyFlags & 0x29L) != 0) {
                        if (ViewModel != null) {
                            ViewModelChecked = ViewModel.isSelected();
                        }
                }
                // 0x25 covers property 237; a null view model gives a null title.
                if ((dirtyFlags & 0x25L) != 0) {
                        if (ViewModel != null) {
                            ViewModelTitle = ViewModel.getTitle();
                        }
                }
        }
        // Setting a null view model sets bit 0x1, which passes every mask, so setPerson receives
        // null and the title, checked state, listener and visibility are reset as well.
        if ((dirtyFlags & 0x23L) != 0) {

            BindingAdapters.setPerson(this.person, personPersonGetPerson);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, ViewModelTitle);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            CompoundButtonBindingAdapter.setChecked(this.watchingButton, ViewModelChecked);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            // A null callback removes any earlier listener from the checkbox.
            this.watchingButton.setOnClickListener(viewModelCallback);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            this.watchingButton.setVisibility(ViewModelButtonVisibleViewVISIBLEViewGONE);
        }
    }

    /**
     * Reused across rebinds; setValue swaps the view model that clicks are forwarded to.
     */
    public static class ClickListener implements android.view.View.OnClickListener{
        private PersonItemViewModel viewModel;
        // returns null when there is no view model, so the view gets no listener
        public ClickListener setValue(PersonItemViewModel viewModel) {
            this.viewModel = viewModel;
            return viewModel == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // viewModel is non-null whenever the binding has set this listener, because a null
            // view model leads to a null callback instead.
            this.viewModel.onClick(arg0);
        }
    }
}
