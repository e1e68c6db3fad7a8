/*
 * Binds a title string and a Person onto a header layout: the person goes to the avatar view
 * through BindingAdapters.setPerson, and the title becomes the text of subtitleText. The setters
 * store a value, set bit 0x1 (title) or 0x2 (person) and request a rebind. executeBindings takes
 * and clears the bits under the lock and writes only a view whose bit, or the full-refresh bit
 * 0x4, is set. The constructor calls invalidateAll so both views are written on the first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.view.AvatarView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Person;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class PersonViewBindingImpl extends PersonHeaderBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These three views are found by id, each with the slot it fills. The other slots are
        // found by binding tag, which is why the constructor clears the tags of those views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.labelText, 3);
        sViewsWithIds.put(ViewIds.trailingIcon, 4);
        sViewsWithIds.put(ViewIds.divider, 5);
    }
    private final ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;

    public PersonViewBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 is the root, 1 the subtitle text, 2 the avatar, and 3 to 5 the id-mapped
        // views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PersonViewBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AvatarView) bindings[2]
            , (ImageView) bindings[4]
            , (View) bindings[5]
            , (TextView) bindings[3]
            , (TextView) bindings[1]
            );
        this.avatarView.setTag(null);
        // The root layout is kept only in this private field, and its binding tag is cleared like
        // those of the other tag-found views.
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is part of both masks tested in executeBindings, so a full refresh rewrites
                // both views.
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
        // An unknown id returns false; a value of the wrong type makes the cast throw
        // ClassCastException.
        boolean variableSet = true;
        if (237 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (151 == variableId) {
            setPerson((Person) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        // Same pattern in both setters: store, mark the bit under the lock, notify with the id
        // setVariable matches, then rebind.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(237);
        super.requestRebind();
    }
    @Override
    public void setPerson(@Nullable Person Person) {
        this.person = Person;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(151);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = PersonViewBindingImpl.this.title;
        Person person = PersonViewBindingImpl.this.person;

        // 0x6 means the person changed or a full refresh; 0x5 means the title changed or a full
        // refresh. A null value is passed to the view as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            BindingAdapters.setPerson(this.avatarView, person);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.subtitleText, title);
        }
    }
}
