/*
 * Binds a person row to two variables: a Person and a nullable Boolean selection flag. The row
 * holds an AvatarView, a name TextView and a MaterialCheckBox. Each setter records a bit in
 * dirtyFlags and asks for a rebind. executeBindings later takes and clears those bits under the
 * lock and touches only the views whose bits are set. invalidateAll runs from the constructor and
 * sets a bit that every mask in executeBindings includes, so the first pass fills all three views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class PersonItemBinding2 extends PersonSelectBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    private final ConstraintLayout rootLayout;

    /**
     * Bit 0x1 marks isSelected changed, 0x2 marks person changed, and 0x4 marks a full
     * invalidation. The field starts as all ones until the constructor's invalidateAll replaces it
     * with 0x4.
     */
    private long dirtyFlags = -1L;

    public PersonItemBinding2(DataBindingComponent bindingComponent, View root) {
        // Maps four tagged view slots, with no included layouts and no id map: slot 0 is the root,
        // and slots 1 to 3 go to the superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private PersonItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                0
                , (com.quadaro.meistertask.view.AvatarView) bindings[1]
                , (com.google.android.material.checkbox.MaterialCheckBox) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        // The binding tags were only needed so mapBindings could find these views, so each is
        // cleared once the references are held.
        this.avatar.setTag(null);
        this.checkBox.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than adding to them, because 0x4 alone falls inside both
            // the 0x5 and the 0x6 masks and so reruns every branch.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (108 == variableId) {
            setIsSelected((java.lang.Boolean) variable);
        } else if (151 == variableId) {
            setPerson((com.quadaro.shared.model.Person) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setIsSelected(java.lang.Boolean isSelected) {
        this.isSelected = isSelected;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    public void setPerson(com.quadaro.shared.model.Person Person) {
        this.person = Person;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copies the bits and clears them in one locked step, so a setter that runs during
            // this pass leaves its bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.Boolean isSelected = this.isSelected;
        com.quadaro.shared.model.Person person = this.person;
        java.lang.String personDisplayName = null;
        boolean subViewVisible = false;
        int checkBoxVisibility = 0;

        // Example: after setIsSelected(true) only 0x1 is set. Since 0x1 & 0x5 is nonzero, the
        // checkbox branch runs and shows it checked and VISIBLE. Since 0x1 & 0x6 is zero, the
        // avatar and name keep their values.
        if ((dirtyFlags & 0x7L) != 0) {


            // safeUnbox turns a null flag into false, so an unset selection leaves the checkbox
            // unchecked and INVISIBLE, which still keeps its space in the layout.
            if ((dirtyFlags & 0x5L) != 0) {
                // read isSelected
                subViewVisible = ViewDataBinding.safeUnbox(isSelected);
                if ((dirtyFlags & 0x5L) != 0) {
                    if (subViewVisible) {
                        dirtyFlags |= 0x10L;
                    } else {
                        dirtyFlags |= 0x8L;
                    }
                }


                // read isSelected ? View.VISIBLE : View.INVISIBLE
                checkBoxVisibility = ((subViewVisible) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
            }
            // A null person gives a null display name, and BindingAdapters.setPerson below still
            // receives that null person.
            if ((dirtyFlags & 0x6L) != 0) {
                // read person == null
                personDisplayName = ((person) == (null)) ? null : person.getDisplayName();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.quadaro.meistertask.view.BindingAdapters.setPerson(this.avatar, person);
            TextViewBindingAdapter.setText(this.nameText, personDisplayName);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, subViewVisible);
            this.checkBox.setVisibility(checkBoxVisibility);
        }
    }
}
