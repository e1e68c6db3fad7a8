/*
 * Binds a PersonViewModel to a row made of a root LinearLayout, an AvatarView and a title text.
 * The avatar is set from the model's person through BindingAdapters.setPerson, and the title from
 * the model's title. The model is observed at local slot 0, and onChangeViewModel maps its
 * notifications to dirty bits. executeBindings uses those bits to touch only the affected view. No
 * click handling is bound here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.meistertask.view.adapter.viewmodels.PersonViewModel;
import com.quadaro.shared.model.Person;

public class PersonTitleBinding extends ViewModelItemBinding4  {

    private static final  androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final  SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final AvatarView avatar;
    @NonNull
    private final TextView titleText;
    // dirty flag
    private  long dirtyFlags = -1;
    /**
     * The dirtyFlags bits are 0x1 for a new model or all properties, 0x2 for property 151, 0x4 for
     * property 237 and 0x8 for a full invalidation. The initial -1 keeps every bit set until this
     * constructor's invalidateAll runs.
     */
    public PersonTitleBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private PersonTitleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 1
        );
    this.rootLayout = (LinearLayout) bindings[0];
    this.rootLayout.setTag(null);
    this.avatar = (AvatarView) bindings[1];
    this.avatar.setTag(null);
    this.titleText = (TextView) bindings[2];
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
}

@Override
public void invalidateAll() {
    synchronized(this) {
            dirtyFlags = 0x8L;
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
public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Only variable id 251 is handled; any other id leaves the binding unchanged and reports
    // false.
    if (251 == variableId) {
        setViewModel((PersonViewModel) variable);
    }
    else {
        variableSet = false;
    }
            return variableSet;
}

@Override
public void setViewModel(@Nullable PersonViewModel ViewModel) {
    updateRegistration(0, ViewModel);
    this.viewModel = ViewModel;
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
                return onChangeViewModel((PersonViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(PersonViewModel object, int fieldId) {
        // field id 0 means every property of the view model changed
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 151) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 237) {
            synchronized(this) {
                    dirtyFlags |= 0x4L;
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
        PersonViewModel viewModel = this.viewModel;
        // Read viewModel.person
        Person viewModelPerson = null;
        // Read viewModel.title
        String viewModelTitle = null;

        // 0xf is the union of all four bits, so this outer test passes whenever anything is
        // pending. The inner tests decide which getters are worth calling.
        if ((dirtyFlags & 0xfL) != 0) {

            // 0xb is 0x8, 0x2 and 0x1, so the person is read on a full invalidation, a new model
            // or property 151, but not for property 237.
            if ((dirtyFlags & 0xbL) != 0) {

                if (viewModel != null) {
                    // read viewModel.person
                    viewModelPerson = viewModel.getPerson();
                }
            }
            // 0xd is 0x8, 0x4 and 0x1. Example: dirtyFlags 0x4 from property 237 gives 0x4 & 0xb =
            // 0 and 0x4 & 0xd = 4, so only the title is read and set while the avatar keeps its
            // person.
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.title
                    viewModelTitle = viewModel.getTitle();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // With a null model, the person passed here is null.
            BindingAdapters.setPerson(this.avatar, viewModelPerson);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, viewModelTitle);
        }
    }
}
