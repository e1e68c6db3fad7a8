/*
 * Fills the subscriptions binding's view fields from the inflated layout and keeps the view model,
 * but binds no expressions. setViewModel only stores the model, and onFieldChange reports every
 * change as unhandled. executeBindings only clears the dirty bits. As a result this binding never
 * writes to the tab layout or the pager itself.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.subscriptions.fragments.FeaturesViewModel;

public class SubscriptionsBindingImpl extends SubscriptionsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 and 2; slot 0 is the root constraint layout, whose tag the
        // constructor clears.
        sViewsWithIds.put(DialogViewIds.viewPager, 1);
        sViewsWithIds.put(DialogViewIds.tabLayout, 2);
    }

    public SubscriptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SubscriptionsBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root, @NonNull Object[] bindings) {
        // Local field count 0: nothing observable is ever registered.
        super(bindingComponent, root, 0, (com.google.android.material.tabs.TabLayout) bindings[2], (androidx.viewpager2.widget.ViewPager2) bindings[1]);
        this.mDirtyFlags = -1;
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only bit used. It keeps hasPendingBindings true until executeBindings
            // clears it.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean setLocal;
        if (BR.viewModel == variableId) {
            setViewModel((FeaturesViewModel) variable);
            setLocal = true;
        } else {
            setLocal = false;
        }
        return setLocal;
    }

    @Override
    public void setViewModel(@Nullable FeaturesViewModel ViewModel) {
        // No dirty bit and no rebind request: the model is only held for getViewModel.
        this.viewModel = ViewModel;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are registered, so no change is ever handled.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the bits without touching any view.
            this.mDirtyFlags = 0;
        }
    }
}
