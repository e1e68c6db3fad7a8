/*
 * Binds the settings screen layout. The private constructor hands the mapped views to
 * ColorPickerBinding, wrapping two of them in RootViewBinding. The rest of the class follows the
 * usual cycle of setter, dirty bit, requested rebind and executeBindings. Both setOnClickListener
 * and invalidateAll end with the action button receiving the stored listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.R;

/**
 * The only bound expression on this screen is the click listener on the action button. Every other view
 * is looked up once and never updated.
 */
public class SettingsScreenBinding extends ColorPickerBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Ids fill slots 3 to 14. Slots 0 to 2 have no id entry and are found by binding tag: the
     * ScrollView root, the inner ConstraintLayout and the MaterialButton. The constructor clears
     * their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.settingsScroll, 3);
        sViewsWithIds.put(R.id.settingsLinearLayout, 4);
        sViewsWithIds.put(R.id.appBarLayout, 5);
        sViewsWithIds.put(R.id.settingsToolbar, 6);
        sViewsWithIds.put(R.id.version, 7);
        sViewsWithIds.put(R.id.build, 8);
        sViewsWithIds.put(R.id.legal, 9);
        sViewsWithIds.put(R.id.backLegalButton, 10);
        sViewsWithIds.put(R.id.loadingProgressBar, 11);
        sViewsWithIds.put(R.id.recyclerView, 12);
        sViewsWithIds.put(R.id.feedbackImage, 13);
        sViewsWithIds.put(R.id.feedbackContainer, 14);
    }
    // views
    private final android.widget.ScrollView mboundView0;
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView1;

    public SettingsScreenBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the view tree into an array of 15 slots, one past the highest id slot,
        // 14.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private SettingsScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order must match the superclass constructor, so a swapped index casts the wrong
        // view and throws at construction. Slots 3 and 4 become RootViewBinding instances only when
        // present, so those fields may be null.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[5]
            , (com.quadaro.meistertask.view.ColorPickerView) bindings[10]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (android.widget.ProgressBar) bindings[14]
            , (androidx.recyclerview.widget.RecyclerView) bindings[8]
            , (android.widget.TextView) bindings[7]
            , (android.widget.ImageView) bindings[13]
            , bindings[4] != null ? RootViewBinding.bind((View) bindings[4]) : null
            , bindings[3] != null ? RootViewBinding.bind((View) bindings[3]) : null
            , (androidx.appcompat.widget.Toolbar) bindings[6]
            , (com.google.android.material.button.MaterialButton) bindings[2]
            , (android.widget.TextView) bindings[12]);
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.actionButton.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial dirtyFlags with 0x2 and schedules the first pass, which
        // installs whatever clickListener holds at that time.
        invalidateAll();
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
    public void invalidateAll() {
        synchronized (this) {
                // 0x2 is the invalidate bit, and executeBindings tests 0x3, so this call alone
                // reapplies the listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 143 is the onClickListener id. A value that is not a View.OnClickListener makes the cast
        // throw, and any other id returns false.
        if (143 == variableId) {
            setOnClickListener((View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        this.clickListener = OnClickListener;
        synchronized(this) {
            // Bit 0x1 alone is enough to rebind the action button.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable ever reports here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Snapshot and clear under the lock, so a listener set while this pass runs marks a
            // new bit instead of being wiped.
            this.dirtyFlags = 0;
        }
        android.view.View.OnClickListener mOnClickListener = this.clickListener;
        if ((dirtyFlags & 0x3L) != 0) {
            // A null listener is passed to the button unchanged.
            this.actionButton.setOnClickListener(mOnClickListener);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): mOnClickListener
        flag 1 (0x2L): invalidateAll
    flag mapping end*/
}
