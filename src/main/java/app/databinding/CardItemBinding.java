/*
 * Binds a task card in a project list to a ListItemEntity and an alpha value. The setters record
 * bits in dirtyFlags and request a rebind, and executeBindings applies the entity's label and card
 * colour and sets the alpha on the content layout. Nothing is observed for changes, so new data
 * reaches the views only through a setter call or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.projectlist.model.ListItemEntity;

public class CardItemBinding extends TaskCardBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Three views are located by id into slots 3 to 5. The remaining slots 0 to 2 are tagged
     * views, and the constructor clears their tags.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.taskCardTitle, 3);
        sViewsWithIds.put(R.id.taskCardLeftMargin, 4);
        sViewsWithIds.put(R.id.taskCardRightMargin, 5);
    }

    public CardItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CardItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observables are registered, which is why onFieldChange
        // always returns false. The casts must follow the superclass constructor's parameter
        // order.
        super(bindingComponent, root, 0
            , (com.google.android.material.card.MaterialCardView) bindings[1]
            , (android.view.View) bindings[5]
            , (android.view.View) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.view.View) bindings[3]);
        this.cardView.setTag(null);
        this.contentLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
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
                // 0x8 is in both masks, 0x9 and 0xa, so every bound view is refreshed.
                dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 250, 10 and 104 are the ids of viewEntity, alpha and isFirstInList, and an unmatched id
        // returns false.
        if (250 == variableId) {
            setViewEntity((ListItemEntity) variable);
        }
        else if (10 == variableId) {
            setAlpha((java.lang.Float) variable);
        }
        else if (104 == variableId) {
            setIsFirstInList((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewEntity(ListItemEntity ViewEntity) {
        this.viewEntity = ViewEntity;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(250);
        super.requestRebind();
    }
    @Override
    public void setAlpha(java.lang.Float Alpha) {
        this.alpha = Alpha;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setIsFirstInList(java.lang.Boolean IsFirstInList) {
        // Stores the value only: no dirty bit is set, no rebind is requested, and executeBindings
        // does not read it.
        this.isFirstInList = IsFirstInList;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        boolean viewEntityIsFilteredOut = false;
        ListItemEntity viewEntity = CardItemBinding.this.viewEntity;
        java.lang.Float alpha = CardItemBinding.this.alpha;
        int viewEntityIsFilteredOutAttrColorBackgroundAttrColorSurface = 0;
        float alphaViewLAlphaWhenNull = 0f;
        java.lang.String viewEntityTitle = null;

        if ((dirtyFlags & 0x9L) != 0) {



                // A null entity leaves the title null and isFilteredOut false, so the card gets
                // the surface colour and an empty title.
                if (viewEntity != null) {
                    viewEntityTitle = viewEntity.getLabel();
                    viewEntityIsFilteredOut = viewEntity.isFilteredOut();
                }
            if((dirtyFlags & 0x9L) != 0) {
                if(viewEntityIsFilteredOut) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
                // Filtered-out cards take colorBackground and the others colorSurface, resolved as
                // colours against cardView.
                viewEntityIsFilteredOutAttrColorBackgroundAttrColorSurface = ViewDataBinding.getColorFromResource(cardView, viewEntityIsFilteredOut ? R.color.colorBackground : R.color.colorSurface);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // safeUnbox turns a null alpha into 0f, so clearing alpha makes the content layout
            // fully transparent rather than throwing.
            alphaViewLAlphaWhenNull = ViewDataBinding.safeUnbox(alpha);
        }
        // For example, setAlpha(0.5f) sets bit 0x2, which matches 0xa but not 0x9, so only the
        // alpha is updated and the card colour and title keep their values.
        if ((dirtyFlags & 0x9L) != 0) {

            this.cardView.setCardBackgroundColor(viewEntityIsFilteredOutAttrColorBackgroundAttrColorSurface);
            TextViewBindingAdapter.setText(this.titleView, viewEntityTitle);
        }
        // View.setAlpha needs API 11
        if ((dirtyFlags & 0xaL) != 0 && ViewDataBinding.getBuildSdkInt() >= 11) {

            this.contentLayout.setAlpha(alphaViewLAlphaWhenNull);
        }
    }
    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewEntity
        flag 1 (0x2L): alpha
        flag 2 (0x4L): isFirstInList
        flag 3 (0x8L): invalidateAll
        flag 4 (0x10L): viewEntity.isFilteredOut() ? R.color.colorBackground : R.color.colorSurface
        flag 5 (0x20L): viewEntity.isFilteredOut() ? R.color.colorBackground : R.color.colorSurface
    flag mapping end*/
}
