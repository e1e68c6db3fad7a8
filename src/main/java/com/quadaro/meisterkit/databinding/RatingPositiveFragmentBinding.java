/*
 * Looks up the two buttons of the positive rating page once, in the constructor, and keeps them in
 * public fields for the caller's click handling. Every rebind method is empty or returns false,
 * because the layout binds no values.
 */
package com.quadaro.meisterkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_rating_positive: the store button and the "later" button. No variables; nothing to rebind.
 */
public class RatingPositiveFragmentBinding extends ViewDataBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 1 and 2 must match the indexes cast in the constructor.
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.send_feedback_button, 1);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.maybe_later_button, 2);
    }

    @NonNull
    public final android.widget.Button sendFeedbackButton;
    @NonNull
    public final android.widget.TextView maybeLaterButton;

    public RatingPositiveFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Three slots, indexes 0 to 2, cover the highest slot in the table.
        final Object[] bindings = mapBindings(bindingComponent, root, 3, null, sViewsWithIds);
        this.sendFeedbackButton = (android.widget.Button) bindings[1];
        this.maybeLaterButton = (android.widget.TextView) bindings[2];
        setRootTag(root);
    }

    /**
     * Empty, because no value in this layout is bound and so there is nothing to mark dirty.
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
