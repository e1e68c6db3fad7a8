/*
 * Binds a greeting card layout in which a text view shows greetingWithUsername and the primary and
 * secondary buttons share one click listener. Neither variable is observable, so changes come only
 * through the two setters. Each setter sets one dirty bit and requests a rebind, and
 * executeBindings then applies only the views whose bits are set. The base GreetingCardBinding
 * holds the buttons, card, avatar image and root layout, while the greeting text view is kept in a
 * private field here.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class GreetingBinding extends app.databinding.GreetingCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Views listed here are found by their id rather than by a binding tag: the avatar image goes
     * to slot 4 and the card view to slot 5 of the mapped array.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.avatarImage, 4);
        sViewsWithIds.put(ViewIds.cardView, 5);
    }

    // bit 0: greeting text, bit 1: click listener, bit 2: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.TextView greetingView;

    public GreetingBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the size of that array, with tagged views filling slots 0 to 3 and the id-mapped
        // ones 4 and 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private GreetingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // With 0 observer slots nothing is watched for property changes, which is why
        // onFieldChange handles no slot.
        super(bindingComponent, root, 0
                , (com.google.android.material.button.MaterialButton) bindings[2]
                , (android.widget.Button) bindings[3]
                , (androidx.cardview.widget.CardView) bindings[5]
                , (android.widget.ImageView) bindings[4]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.greetingView = (TextView) bindings[1];
        this.greetingView.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 lies in both masks, 0x6 and 0x5, so a full rebind sets both the listener
                // and the text.
                mDirtyFlags = 0x4L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (72 == variableId) {
            setGreetingWithUsername((java.lang.String) variable);
        }
        else if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            // Any other id returns false, signalling the variable is not part of this layout.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGreetingWithUsername(@Nullable java.lang.String greetingWithUsername) {
        this.greetingWithUsername = greetingWithUsername;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // greetingWithUsername
        java.lang.String greetingWithUsername = this.greetingWithUsername;
        // onClickListener
        android.view.View.OnClickListener onClickListener = this.onClickListener;

        // A null listener clears click handling on both buttons at once.
        if ((dirtyFlags & 0x6L) != 0) {

            this.primaryButton.setOnClickListener(onClickListener);
            this.secondaryButton.setOnClickListener(onClickListener);
        }
        // Example: after only setGreetingWithUsername the flags are 0x1. 0x1 & 0x6 is 0, so the
        // buttons are skipped, while 0x1 & 0x5 is 1, so only the text is set.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.greetingView, greetingWithUsername);
        }
    }
}
