/*
 * Wraps the add button's image in a binding with no observed fields and no dirty state. The click
 * listener is written straight to the root view when it is set, so rebinding has nothing left to
 * apply.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds adapter_section_overview_add, the section overview's add button: an image with no bound
 * variable but its click listener.
 */
public class ClickableImageBindingImpl extends ClickListenerBinding {

    public ClickableImageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Zero observed fields, so nothing is ever registered to reach onFieldChange.
        super(bindingComponent, root, 0);
        setRootTag(root);
    }

    @Override
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        mClickListener = OnClickListener;
        // Applied at once instead of in executeBindings, which is why hasPendingBindings can
        // report false.
        getRoot().setOnClickListener(OnClickListener);
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable ID is refused; the listener is only set through its setter.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}
