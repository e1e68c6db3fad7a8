/*
 * Looks up the four views of the rating question page once, in the constructor, and keeps them in
 * public final fields for the caller to wire up. The page has no variables and observes nothing,
 * so invalidateAll and executeBindings are empty, and hasPendingBindings, setVariable and
 * onFieldChange always return false. Unlike the other binding classes, the constructor never
 * requests a rebind.
 */
package com.quadaro.meisterkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_rating_question: the three answers and the "later" button. No variables; nothing to rebind.
 */
public class FragmentRatingQuestionBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array returned by mapBindings. The slot numbers 1 to 4
     * must match the indexes cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.positive_btn, 1);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.neutral_btn, 2);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.negative_btn, 3);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.maybe_later_button, 4);
    }

    @NonNull
    public final android.widget.Button positiveBtn;
    @NonNull
    public final android.widget.Button neutralBtn;
    @NonNull
    public final android.widget.Button negativeBtn;
    @NonNull
    public final android.widget.TextView maybeLaterButton;

    public FragmentRatingQuestionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Five slots, indexes 0 to 4, so the highest slot in the table, 4, fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 5, null, sViewsWithIds);
        // Each cast must match the view's class in the layout, or construction throws a
        // ClassCastException.
        this.positiveBtn = (android.widget.Button) bindings[1];
        this.neutralBtn = (android.widget.Button) bindings[2];
        this.negativeBtn = (android.widget.Button) bindings[3];
        this.maybeLaterButton = (android.widget.TextView) bindings[4];
        setRootTag(root);
    }

    /**
     * Empty, because with no flags there is nothing to mark dirty or to rebind.
     */
    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Reports every variable id as unknown, since this layout declares none.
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
