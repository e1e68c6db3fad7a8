/*
 * Turns the hideAdd flag and a Person into view state for the person row. Each setter stores its
 * value, sets its dirty bit under the object lock and calls requestRebind. executeBindings later
 * snapshots and clears the bits and touches only the views whose inputs changed. hideAdd drives
 * the name color, the image visibility and the root background, and the Person drives the avatar
 * and the name text.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Person;

public class PersonItemBindingImpl extends PersonItemBinding3 {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    // bit 0: hideAdd, bit 1: data, bit 2: invalidate all
    private long dirtyFlags = -1L;

    public PersonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // mapBindings collects the four tagged views into an array of size 4: index 0 is the root
        // layout, 1 the avatar, 2 the name and 3 the image.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PersonItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.quadaro.meistertask.view.AvatarView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (ConstraintLayout) bindings[0]
            );
        // The tags mapBindings used to find the views are cleared, and setRootTag then stores this
        // binding on the root view.
        this.avatar.setTag(null);
        this.name.setTag(null);
        this.image.setTag(null);
        this.root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with only the invalidate-all bit, which both masks in
        // executeBindings include, so the first pass sets every view.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Stays true from any setter or invalidateAll until executeBindings takes the bits.
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 82 and 31 are the ids this binding also passes to notifyPropertyChanged for hideAdd and
        // data; any other id returns false to show it was not handled.
        if (82 == variableId) {
            setHideAdd((Boolean) variable);
        }
        else if (31 == variableId) {
            setData((Person) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setHideAdd(@Nullable Boolean mHideAdd) {
        // The field is written before the dirty bit, so the pass that reads mHideAdd after taking
        // the bits sees the new value.
        this.mHideAdd = mHideAdd;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }
    @Override
    public void setData(@Nullable Person mData) {
        this.mData = mData;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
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
            // Taking and clearing the bits under the lock means a setter called during this pass
            // sets fresh bits and leads to another pass rather than being lost.
            this.dirtyFlags = 0;
        }
        Boolean hideAdd = mHideAdd;
        Person data = mData;
        java.lang.String dataGetDisplayName = null;
        int nameTextColor = 0;
        int imageVisibility = 0;
        Drawable rootBackground = null;

        // 0x5 means hideAdd changed or all were invalidated. Example: after only setData the flags
        // are 0x2, so this block and the style block at the end are skipped and only the avatar
        // and name text change.
        if ((dirtyFlags & 0x5L) != 0) {
            // safeUnbox turns a null hideAdd into false, so null gives the default color, a
            // visible image and the default background.
            boolean booleanValueOfHideAdd = androidx.databinding.ViewDataBinding.safeUnbox(hideAdd);
            if ((dirtyFlags & 0x5L) != 0) {
                dirtyFlags |= booleanValueOfHideAdd ? 336L : 168L;
            }
            nameTextColor = androidx.databinding.ViewDataBinding.getColorFromResource(name,
                    booleanValueOfHideAdd ? ColorResources.nameHiddenAdd : ColorResources.nameDefault);
            imageVisibility = booleanValueOfHideAdd ? View.GONE : View.VISIBLE;
            rootBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(root.getContext(),
                    booleanValueOfHideAdd ? DrawableResources.backgroundHiddenAdd : DrawableResources.backgroundDefault);
        }
        if ((dirtyFlags & 0x6L) != 0) {

                // A null Person leaves the display name null, so the name text is cleared while
                // the avatar adapter still gets called with null.
                if (data != null) {
                    dataGetDisplayName = data.getDisplayName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setPerson(this.avatar, data);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.name, dataGetDisplayName);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.name.setTextColor(nameTextColor);
            this.image.setVisibility(imageVisibility);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.root, rootBackground);
        }
    }
}
