/*
 * Concrete binding for the store layout that wires one click and otherwise leaves the views as
 * inflated. setViewModel stores the model but does not register it, so property changes on it
 * never cause a rebind. executeBindings acts only on the full-invalidation bit 0x2, which the
 * constructor sets through invalidateAll, so its work runs on the first pass and after later
 * invalidateAll calls. Because the click callback reads the viewModel field at click time, a model
 * set later still takes effect without a rebind.
 */
package app.databinding2;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meisterkit.DialogViewIds;
import com.quadaro.meisterkit.BR;
import com.quadaro.meisterkit.topmindkit.storemind.viewmodel.StoreViewModel;
import com.quadaro.meisterkit.utils.TextViewExtensionsKtKt;

/**
 * Binds the store layout. The only binding is a click on firstText, which calls the model's
 * onClickFindOutMore.
 */
public class StoreItemBinding2 extends StoreBinding implements android.databinding.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Shared callback with source id 1; it ends in _internalCallbackOnClick.
     */
    @NonNull
    private final View.OnClickListener onClickListener;
    /**
     * Bit 0x1 marks a new model and bit 0x2 marks full invalidation.
     */
    private long mDirtyFlags;

    private StoreItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // Slot order: 1 firstText, 4 secondText, 3 thirdText, 2 iconView, matching the static
        // block.
        super(bindingComponent, root, 0, (TextView) bindings[1], (TextView) bindings[4], (TextView) bindings[3], (ImageView) bindings[2]);
        this.mDirtyFlags = -1L;
        // Only firstText carries a binding tag; the other three are found by id.
        this.firstText.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.setRootTag(root);
        this.onClickListener = new android.databinding.generated.callback.OnClickListener(this, 1);
        // Must stay last so the first pass sees the callback and views assigned.
        this.invalidateAll();
    }

    public StoreItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, slots 0 to 4.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x2, the only bit executeBindings tests.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only BR.viewModel is accepted; any other id returns false, and a non-StoreViewModel
        // value fails the cast.
        if (BR.viewModel == variableId) {
            this.setViewModel((StoreViewModel) variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable StoreViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // executeBindings never tests 0x1, so a new model reapplies nothing; the pass only
            // clears the bit.
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(BR.viewModel);
        // Schedules executeBindings; with only 0x1 set it just resets the flags.
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            default:
                return false;
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        StoreViewModel ViewModel = this.viewModel;
        // A click before any model is set does nothing.
        if (ViewModel != null) {
            ViewModel.onClickFindOutMore();
        }

    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Runs only on full invalidation because neither step depends on the model.
        if ((dirtyFlags & 2L) != 0L) {
            this.firstText.setOnClickListener(this.onClickListener);
            TextViewExtensionsKtKt.setUnderlined(this.firstText, true);
        }

    }

    static {
        // Slots 2 to 4 are found by id and must match the constructor casts.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(DialogViewIds.storeIconView, 2);
        sViewsWithIds.put(DialogViewIds.storeThirdText, 3);
        sViewsWithIds.put(DialogViewIds.storeSecondText, 4);
    }
}
