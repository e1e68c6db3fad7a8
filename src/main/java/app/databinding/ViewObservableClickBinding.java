/*
 * Renders a SectionItem as a clickable row with an icon and a label, and keeps the row in step
 * with the item. setViewObservable registers the item as observed slot 0, so its property changes
 * reach onFieldChange and become dirty bits. executeBindings then reads the item. It rebinds the
 * icon on any change, and the label and click listener only when the item is replaced or the whole
 * binding is invalidated. Clicks pass through one reused ClickHandler that forwards to the current
 * item's onClick.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.databinding.adapters.TextViewBindingAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import section.ui.SectionItem;

public class ViewObservableClickBinding extends ViewObservableBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;

    private static final SparseIntArray viewsWithIds = null;

    // cached listener, rebound to the current observable
    private ClickHandler clickHandler;

    private final LinearLayout rootLayout;

    private final LinearLayout actionLayout;
    private final ImageView iconView;
    private final TextView labelView;

    /**
     * Bits: 0x1 item replaced or whole-object change, 0x2 field 191, 0x4 field 87, 0x8 full
     * invalidation set by invalidateAll.
     */
    private long dirtyFlags = -1L;

    public ViewObservableClickBinding(DataBindingComponent bindingComponent, View root) {
        // Maps four tagged slots: the root, the action row, the icon and the label.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }

    private ViewObservableClickBinding(DataBindingComponent bindingComponent,
            View root, Object[] bindings) {
        // The 1 reserves observed-object slot 0, which setViewObservable registers the item into.
        super(bindingComponent, root, 1
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.actionLayout = (LinearLayout) bindings[1];
        this.actionLayout.setTag(null);
        this.iconView = (ImageView) bindings[2];
        this.iconView.setTag(null);
        this.labelView = (TextView) bindings[3];
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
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
        // Only id 253 is accepted; every other id returns false and leaves the item unchanged.
        if (253 == variableId) {
            setViewObservable((SectionItem) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewObservable(SectionItem ViewObservable) {
        // Swaps the observed item, so notifications from the old item stop and those from the new
        // one start.
        updateRegistration(0, ViewObservable);
        this.viewObservable = ViewObservable;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return markObservableDirty(
                        (SectionItem) object, fieldId);
        }
        return false;
    }

    /**
     * Field id 0 sets the same bit as setViewObservable. Ids 191 and 87 set their own bits, and
     * any other id returns false.
     */
    private boolean markObservableDirty(
            SectionItem ViewObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 191) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        } else if (fieldId == 87) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        SectionItem viewModel = this.viewObservable;
        int drawableColor = 0;
        java.lang.String observableText = null;
        int drawableDrawableRes = 0;
        ClickHandler viewModelClickHandler = null;

        // 0xf covers every bit, so any pending change enters this block.
        if ((dirtyFlags & 0xfL) != 0) {


            // Icon data is read whenever any bit is set. Example: a change to field 191 sets 0x2.
            // Since 0x2 & 0xf is nonzero, the color and icon are reread and bindIcon runs. Since
            // 0x2 & 0x9 is zero, the label and listener keep their values.
            if (viewModel != null) {
                // read viewModel.drawableColor
                drawableColor = viewModel.getColor();
                // read viewModel.iconResId
                drawableDrawableRes = viewModel.getIconRes();
            }
            // Needs bit 0x1 or 0x8 and a non-null item. With a null item the label is set to null
            // and the row's listener is cleared below.
            if ((dirtyFlags & 0x9L) != 0 && viewModel != null) {
                // read viewModel.name
                observableText = viewModel.getName();
                // The handler is built once per binding and then reused; withObservable retargets
                // it to this item, so repeated rebinds allocate no new listener.
                ClickHandler handler = this.clickHandler;
                if (handler == null) {
                    handler = new ClickHandler();
                    this.clickHandler = handler;
                }
                viewModelClickHandler = handler.withObservable(viewModel);
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {

            this.actionLayout.setOnClickListener(viewModelClickHandler);
            TextViewBindingAdapter.setText(this.labelView, observableText);
        }
        if ((dirtyFlags & 0xfL) != 0) {

            // With a null item, bindIcon receives resource 0 and color 0.
            SectionItem.bindIcon(this.iconView, drawableDrawableRes, drawableColor);
        }
    }

    /**
     * Forwards clicks to whichever SectionItem withObservable last stored, so one instance serves
     * every rebind of this row.
     */
    public static class ClickHandler implements android.view.View.OnClickListener {

        private SectionItem observable;

        /**
         * Returns null for a null item, so setOnClickListener clears the row's listener instead of
         * installing a handler that has no target.
         */
        public ClickHandler withObservable(SectionItem observable) {
            this.observable = observable;
            return (observable == null) ? null : this;
        }

        @Override
        public void onClick(android.view.View arg0) {
            this.observable.onClick(arg0);
        }
    }
}
