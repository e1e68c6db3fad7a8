/*
 * Binds one member row to a PersonViewModel: the avatar from the person, the display name, and a
 * row click that the view model's enabled flag switches on or off. The view model is observed at
 * local field 0, and its property ids 48, 151 and 152 each set their own dirty bit, so only the
 * dependent view is refreshed. executeBindings calls the getters needed for the set bits and then
 * applies the results. A MemberClickListener forwards row clicks to the view model. The bits are 1
 * for the whole object, 2, 4 and 8 for those properties in that order, and 16 for a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.task.detail.adapter.PersonViewModel;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Person;

public class TaskMemberBinding extends AvatarItemBinding3 {

    private static final ViewDataBinding.IncludedLayouts INCLUDES;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Null until the first pass that has a view model; it then lives as long as the binding.
     */
    private MemberClickListener viewModelOnPersonClickedListener;
    private long dirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final TextView nameView;

    static {
        INCLUDES = null;
        // Only details_layout is a view with just an id, at slot 3; slots 0 to 2 are the root, the
        // avatar and the name.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.details_layout, 3);
    }

    public TaskMemberBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, INCLUDES, sViewsWithIds));
    }

    private TaskMemberBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the single observed local field, the view model in slot 0.
        super(bindingComponent, root, 1
                , (AvatarView) bindings[1]
                , (LinearLayout) bindings[3]
        );
        this.avatarView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameView = (TextView) bindings[2];
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 lies in masks 21, 19 and 25, so a full rebind refreshes the avatar, the click
            // handling and the name.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (251 == variableId) {
            setViewModel(
                    (PersonViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(PersonViewModel viewModel) {
        // Observes the view model at local field 0, so its property changes reach onChangeMember.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeMember((PersonViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeMember(PersonViewModel Member, int fieldId) {
        // For example, if property 152 changes the flags become 8: 8 & 25 is non-zero while 8 & 21
        // and 8 & 19 are zero, so only the name text is set again.
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 48) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 151) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (fieldId == 152) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Person personViewModelPerson = null;
        String personViewModelDisplayName = null;
        boolean personViewModelSelected = false;
        View.OnClickListener personClickListenerSetMemberViewModel = null;
        PersonViewModel viewModel = this.viewModel;

        // 31 covers bits 1 to 16; the inner masks then pick which getters to call.
        if ((dirtyFlags & 31) != 0) {


            if ((dirtyFlags & 21) != 0) {

                if (viewModel != null) {
                    personViewModelPerson = viewModel.getPerson();
                }
            }
            // The enabled flag and the listener are read together because the adapter below sets
            // both on the root in one call.
            if ((dirtyFlags & 19) != 0) {

                if (viewModel != null) {
                    personViewModelSelected = viewModel.getEnabled();
                    // the click listener is created once and reused for later bindings
                    MemberClickListener personClickListener = viewModelOnPersonClickedListener;
                    if (personClickListener == null) {

                        personClickListener = new MemberClickListener();
                        viewModelOnPersonClickedListener = personClickListener;
                    }
                    // setMember returns the listener itself for a non-null view model, so this is
                    // never null here; with no view model the local stays null and the enabled
                    // flag stays false.
                    personClickListenerSetMemberViewModel = personClickListener.setMember(viewModel);
                }
            }
            if ((dirtyFlags & 25) != 0) {

                if (viewModel != null) {
                    personViewModelDisplayName = viewModel.getDisplayName();
                }
            }
        }

        if ((dirtyFlags & 21) != 0) {

            BindingAdapters.setPerson(this.avatarView, personViewModelPerson);
        }
        if ((dirtyFlags & 19) != 0) {

            // ViewBindingAdapter.setOnClick sets the listener and then the clickable flag, so a
            // person whose enabled flag is false leaves the row not clickable.
            androidx.databinding.adapters.ViewBindingAdapter.setOnClick(this.rootLayout, personClickListenerSetMemberViewModel, personViewModelSelected);
        }
        if ((dirtyFlags & 25) != 0) {

            TextViewBindingAdapter.setText(this.nameView, personViewModelDisplayName);
        }
    }

    /**
     * Holds one PersonViewModel and passes each click, with the clicked view, to its
     * onPersonClicked.
     */
    public static class MemberClickListener implements View.OnClickListener {
        private PersonViewModel member;

        public MemberClickListener setMember(PersonViewModel person) {
            this.member = person;
            // Returning null for a null person lets the caller clear the listener instead of
            // attaching one with nothing to forward to.
            return (person == null) ? null : this;
        }

        @Override
        public void onClick(View view) {

            // member is already set when the listener is attached in executeBindings, because
            // setMember is called there only with a non-null view model.
            this.member.onPersonClicked(view);
        }
    }

}
