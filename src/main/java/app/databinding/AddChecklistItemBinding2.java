/*
 * Binds one "add checklist item" row to an AddChecklistItemViewObservable and a click listener,
 * and edits in both directions. The setters and onFieldChange only set bits in dirtyFlags and
 * request a rebind. executeBindings later takes and clears those bits under a lock. It then
 * refreshes only the view properties whose bits are set: icon margins, icon drawable, text, text
 * watcher, button visibility and click listeners. Text typed into mDescriptionEdit goes back
 * through textWatcher into setInputText, and through TextWatcherImpl into notifyTextChanged.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quadaro.meistertask.DimenResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.task.detail.adapter.AddChecklistItemViewObservable;
import com.quadaro.meistertask.view.MeisterSocialEditText;

public class AddChecklistItemBinding2 extends AddChecklistItemBinding {

    /**
     * Null because mapBindings below is given no included layouts to resolve.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps view ids to slots in the array that mapBindings fills, so the constructor can cast slot
     * 4 to the Barrier and slot 5 to the RecyclerView.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Inverse listener installed at the setTextWatcher call: on each edit it copies the current
     * text into the observable, and drops the edit when no observable is set.
     */
    private InverseBindingListener textWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = TextViewBindingAdapter.getTextString(AddChecklistItemBinding2.this.mDescriptionEdit);
            AddChecklistItemViewObservable addChecklistItemViewObservable = AddChecklistItemBinding2.this.mViewObservable;
            if (addChecklistItemViewObservable != null) {
                addChecklistItemViewObservable.setInputText(textString);
            }
        }
    };
    /**
     * Created lazily in executeBindings and then reused, with withObservable pointing it at
     * whichever observable is current.
     */
    private TextWatcherImpl textWatcherImpl;
    // Bits: 1 view observable, 2 click listener, 4/8/16 observable properties, 32 full rebind.
    private long dirtyFlags;

    static {
        sViewsWithIds.put(ViewIds.CHECKLIST_BARRIER, 4);
        sViewsWithIds.put(ViewIds.CHECKLIST_RECYCLER, 5);
    }

    /**
     * Slots 0 to 5 of objArr hold the views that mapBindings found; invalidateAll at the end
     * replaces the -1 flags with the full-rebind bit 32 and schedules the first bind.
     */
    private AddChecklistItemBinding2(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (ImageView) objArr[1], (ConstraintLayout) objArr[0], (Barrier) objArr[4], (RecyclerView) objArr[5], (MeisterSocialEditText) objArr[2], (ImageButton) objArr[3]);
        this.dirtyFlags = -1L;
        this.mIcon.setTag(null);
        this.mLayout.setTag(null);
        this.mDescriptionEdit.setTag(null);
        this.mAddItemButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    /**
     * Turns an observable property id into a dirty bit that executeBindings tests: 26 sets 4
     * (margins, mask 37), 86 sets 8 (icon, mask 41), 130 sets 16 (text, mask 49), and 0 sets 1 for
     * every observable-driven view; any other id returns false and causes no rebind.
     */
    private boolean onChangeViewObservable(AddChecklistItemViewObservable addChecklistItemViewObservable, int i2) {
        if (i2 == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        }
        if (i2 == 26) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        }
        if (i2 == 86) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        }
        if (i2 != 130) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long j2;
        // Snapshotting and zeroing under the lock means a change arriving during this pass sets
        // fresh bits for a later pass instead of being cleared unseen.
        synchronized (this) {
            j2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        AddChecklistItemViewObservable addChecklistItemViewObservable = this.mViewObservable;
        View.OnClickListener onClickListener = this.mOnClickListener;
        float dimension = 0.0f;
        TextWatcherImpl textWatcherImpl;
        int visibility;
        Drawable drawable;
        CharSequence charSequence;
        float endMargin;
        // 61 is 32|16|8|4|1, every bit that depends on the observable; a change of only the click
        // listener (bit 2) skips this block.
        if ((j2 & 61) != 0) {
            // 37 is 32|4|1: full rebind, a new observable, or property 26.
            long j6 = j2 & 37;
            float startMargin;
            if (j6 != 0) {
                boolean z = addChecklistItemViewObservable != null ? addChecklistItemViewObservable.isInputVisible() : false;
                if (j6 != 0) {
                    j2 |= z ? 640L : 320L;
                }
                // Here dimension holds the end margin; it moves to endMargin further down, and
                // dimension is then reused for the start margin. With no observable, input counts
                // as hidden and the hidden dimensions are used.
                dimension = this.mIcon.getResources().getDimension(z ? DimenResources.iconMarginEndInputVisible : DimenResources.iconMarginEndInputHidden);
                startMargin = z ? this.mIcon.getResources().getDimension(DimenResources.iconMarginStartInputVisible) : this.mIcon.getResources().getDimension(DimenResources.iconMarginStartInputHidden);
            } else {
                startMargin = 0.0f;
            }
            // 33 is 32|1, so the watcher and button visibility are redone only on a full rebind or
            // a new observable, not on single property changes.
            long j7 = j2 & 33;
            if (j7 != 0) {
                boolean z2;
                if (addChecklistItemViewObservable != null) {
                    TextWatcherImpl textWatcherImpl2 = this.textWatcherImpl;
                    if (textWatcherImpl2 == null) {
                        textWatcherImpl2 = new TextWatcherImpl();
                        this.textWatcherImpl = textWatcherImpl2;
                    }
                    // withObservable returns the same cached instance, now aimed at the current
                    // observable.
                    textWatcherImpl = textWatcherImpl2.withObservable(addChecklistItemViewObservable);
                    z2 = addChecklistItemViewObservable.isActionDisabled();
                } else {
                    textWatcherImpl = null;
                    z2 = false;
                }
                if (j7 != 0) {
                    j2 |= z2 ? 2048L : 1024L;
                }
                // 0 is View.VISIBLE and 8 is View.GONE, so the add button shows only while
                // isActionDisabled() returns false.
                visibility = z2 ? 8 : 0;
            } else {
                visibility = 0;
                textWatcherImpl = null;
            }
            if ((j2 & 41) != 0) {
                // The value from getHintResId is loaded as a drawable resource for the icon.
                int iconResId = addChecklistItemViewObservable != null ? addChecklistItemViewObservable.getHintResId() : 0;
                drawable = ContextCompat.getDrawable(getRoot().getContext(), iconResId);
            } else {
                drawable = null;
            }
            // 49 is 32|16|1; with no observable the text is set to null.
            charSequence = (j2 & 49) != 0 && addChecklistItemViewObservable != null ? addChecklistItemViewObservable.getInputText() : null;
            endMargin = dimension;
            dimension = startMargin;
        } else {
            // Defaults for the case where no observable bit is set; the apply steps below test the
            // same masks, so these values are never written to views.
            endMargin = 0.0f;
            charSequence = null;
            visibility = 0;
            textWatcherImpl = null;
            drawable = null;
        }
        // 34 is 32|2: full rebind or a new click listener.
        long j8 = j2 & 34;
        if ((j2 & 37) != 0) {
            AddChecklistItemViewObservable.applyMarginStart(this.mIcon, dimension);
            AddChecklistItemViewObservable.applyMarginEnd(this.mIcon, endMargin);
        }
        if (j8 != 0) {
            // One listener serves both the icon and the add button, and a null listener is passed
            // through as is.
            this.mIcon.setOnClickListener(onClickListener);
            this.mAddItemButton.setOnClickListener(onClickListener);
        }
        if ((41 & j2) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.mIcon, drawable);
        }
        if ((49 & j2) != 0) {
            TextViewBindingAdapter.setText(this.mDescriptionEdit, charSequence);
        }
        if ((j2 & 33) != 0) {
            // Before-change and on-change callbacks stay null; textWatcherImpl runs after each
            // change and textWatcher carries the new text back to the observable.
            TextViewBindingAdapter.setTextWatcher(this.mDescriptionEdit, null, null, textWatcherImpl, this.textWatcher);
            this.mAddItemButton.setVisibility(visibility);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment is enough because bit 32 is part of every mask in executeBindings.
            this.dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i2, Object obj, int i3) {
        // Only local field 0, the observable registered in setViewModel, is watched.
        if (i2 != 0) {
            return false;
        }
        return onChangeViewObservable((AddChecklistItemViewObservable) obj, i3);
    }

    @Override
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        // 143 is the variable id that setVariable maps to the click listener.
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i2, Object obj) {
        // 253 selects the observable and 143 the click listener; any other id is rejected with
        // false.
        if (253 == i2) {
            setViewObservable((AddChecklistItemViewObservable) obj);
        } else {
            if (143 != i2) {
                return false;
            }
            setOnClickListener((View.OnClickListener) obj);
        }
        return true;
    }

    @Override
    public void setViewObservable(@Nullable AddChecklistItemViewObservable addChecklistItemViewObservable) {
        // Watches the observable as local field 0, so its property changes reach onFieldChange and
        // onChangeViewObservable.
        updateRegistration(0, addChecklistItemViewObservable);
        this.mViewObservable = addChecklistItemViewObservable;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }

    public static class TextWatcherImpl implements TextViewBindingAdapter.AfterTextChanged {
        private AddChecklistItemViewObservable value;

        /**
         * Returning null for a null observable means setTextWatcher gets no after-change callback,
         * so afterTextChanged is never installed with value null.
         */
        public TextWatcherImpl withObservable(AddChecklistItemViewObservable addChecklistItemViewObservable) {
            this.value = addChecklistItemViewObservable;
            if (addChecklistItemViewObservable == null) {
                return null;
            }
            return this;
        }

        @Override
        public void afterTextChanged(Editable editable) {
            this.value.notifyTextChanged(editable);
        }

    }

    public AddChecklistItemBinding2(DataBindingComponent dataBindingComponent, View view) {
        // 6 is the number of view slots, indices 0 to 5, filled for the constructor.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

}
