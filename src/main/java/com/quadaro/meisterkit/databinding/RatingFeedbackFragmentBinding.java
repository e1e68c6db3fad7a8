/*
 * Looks up the seven views of the rating feedback form once, in the constructor: icon, title,
 * subtitle, message field, progress bar, send button and later button. They go into public final
 * fields for the caller to fill and listen to. No variables exist, so the rebind methods are empty
 * or return false, and no rebind is ever requested.
 */
package com.quadaro.meisterkit.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of layout/fragment_rating_feedback: the feedback form. No variables; nothing to rebind.
 */
public class RatingFeedbackFragmentBinding extends ViewDataBinding {
    /**
     * Maps each view id to its slot in the array returned by mapBindings; slots 1 to 7 feed the
     * fields cast in the constructor.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.icon, 1);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.title, 2);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.sub_title, 3);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.message, 4);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.loading, 5);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.send_feedback_button, 6);
        sViewsWithIds.put(com.quadaro.meisterkit.R.id.maybe_later_button, 7);
    }

    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.TextView title;
    @NonNull
    public final android.widget.TextView subTitle;
    @NonNull
    public final android.widget.EditText message;
    @NonNull
    public final android.widget.ProgressBar loading;
    @NonNull
    public final android.widget.Button sendFeedbackButton;
    @NonNull
    public final android.widget.TextView maybeLaterButton;

    public RatingFeedbackFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // Eight slots, indexes 0 to 7, so the table's highest slot, 7, fits.
        final Object[] bindings = mapBindings(bindingComponent, root, 8, null, sViewsWithIds);
        this.icon = (android.widget.ImageView) bindings[1];
        this.title = (android.widget.TextView) bindings[2];
        this.subTitle = (android.widget.TextView) bindings[3];
        // The message field is an EditText, so the caller reads the typed feedback from it
        // directly; the binding never writes or reads its text.
        this.message = (android.widget.EditText) bindings[4];
        this.loading = (android.widget.ProgressBar) bindings[5];
        this.sendFeedbackButton = (android.widget.Button) bindings[6];
        this.maybeLaterButton = (android.widget.TextView) bindings[7];
        // Links the root to this binding so later binding lookups for that view find this
        // instance.
        setRootTag(root);
    }

    /**
     * Empty, because with no flags and no bound values there is nothing to invalidate.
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
