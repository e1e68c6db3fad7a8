/*
 * Binds one add-subtask row to an AddSubtaskItemViewObservable and a shared click listener; the
 * row holds an image, a layout and an edit text. Setters and property-change callbacks only set
 * bits in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits
 * under the object lock and updates just the views whose bits are set. Text typed into the edit
 * text flows back to the observable through mCallback, which is attached whenever a full rebind
 * runs. The observable is watched through observer slot 0, so its notifications arrive in
 * onFieldChange.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quadaro.meistertask.DimenResources;

import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class AddSubtaskItemBinding2 extends app.databinding.AddSubtaskItemBinding {

    /**
     * Both tables are null because the layout includes no other bound layouts and every view is
     * located by its binding tag rather than by an id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // writes the edited text back to the view observable
    private androidx.databinding.InverseBindingListener mCallback = new androidx.databinding.InverseBindingListener() {
        // Runs on each text change reported by the watcher installed in executeBindings. It reads
        // the field's current string and stores it in the observable, but only when one is bound;
        // with none bound the edit stays in the view and nothing else receives it.
        @Override
        public void onChange() {
            // Inverse of viewObservable.text
            String textValue = TextViewBindingAdapter.getTextString(inputText);
            // viewObservable != null
            boolean viewObservableJavaLangObjectNull = false;
            // viewObservable
            com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable viewObservable = mViewObservable;

            viewObservableJavaLangObjectNull = (viewObservable) != (null);
            if (viewObservableJavaLangObjectNull) {




                viewObservable.setText(((java.lang.String) (textValue)));
            }
        }
    };
        // bit 0: view observable instance, bit 1: click listener, bits 2-5: observable properties, bit 6: full rebind
        private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and collects the 3 tagged views into an array indexed by tag number,
     * which the private constructor then casts to the expected types.
     */
    public AddSubtaskItemBinding2(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private AddSubtaskItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observer slots; slot 0 is the one setViewObservable registers.
        super(bindingComponent, root, 1
                , (android.widget.ImageView) bindings[1]
                , (android.widget.LinearLayout) bindings[0]
                , (android.widget.EditText) bindings[2]
        );
        // Clearing the binding tags after mapping frees each view's tag, and setRootTag links this
        // binding to the root so it can be found again from that view.
        this.addImage.setTag(null);
        this.layout.setTag(null);
        this.inputText.setTag(null);
        setRootTag(root);
        // The first bind is only scheduled here; the views stay unbound until executeBindings
        // runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning instead of OR-ing is enough, because bit 6 alone matches every mask
                // tested in executeBindings, so all views are recomputed.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the setters use, so a bit set on another thread is seen.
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
        // An id that matches neither variable makes the method return false, telling the caller
        // the variable does not belong to this layout.
        if (253 == variableId) {
            setViewObservable((com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable) variable);
        }
        else if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewObservable(@Nullable com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable viewObservable) {
        // updateRegistration moves the property-change listener from the previously bound
        // observable to the new one in slot 0.
        updateRegistration(0, viewObservable);
        this.mViewObservable = viewObservable;
        synchronized(this) {
            // Bit 0 is in every observable mask, so a new instance refreshes the drawable, text,
            // focus mode and margins together.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(253);
        super.requestRebind();
    }
    @Override
    public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
        this.mOnClickListener = onClickListener;
        synchronized(this) {
            // Bit 1 appears only in mask 0x42, so a new listener re-sets both click listeners
            // without rereading the observable.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is registered; any other slot returns false and causes no rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeViewObservable((com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewObservable(com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable ViewObservable, int fieldId) {
        // Returning true makes the base class request a rebind. Field 0 is treated like a new
        // instance (bit 0), each other known field sets one bit from 2 to 5, and an unknown id
        // returns false. Example: fieldId 220 sets 0x4. executeBindings then finds that 0x4
        // matches only 0x7d and 0x45, so it rereads hasNoSubtasks and reapplies the two margins,
        // leaving text, drawable and focus untouched.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 220) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 86) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 130) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 246) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a change arriving during this
        // pass sets new bits and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // observable.titleResId
        int observableTitleResId = 0;
        // onClickListener
        android.view.View.OnClickListener onClickListener = this.mOnClickListener;
        // observable.hasNoSubtasks
        boolean observableHasNoSubtasks = false;
        // Fields are copied to locals so the whole pass uses one snapshot. When observable is null
        // the reads below are skipped and each local keeps its default, giving null text, focus
        // mode off and the margins for hasNoSubtasks false.
        com.quadaro.meistertask.view.subtask.AddSubtaskItemViewObservable observable = this.mViewObservable;
        // observable.text
        java.lang.CharSequence observableText = null;
        float addChecklistItemViewObservableApplyMarginStartAddImageAddImageResourcesGetDimensionObser = 0.0f;
        float addChecklistItemViewObservableApplyMarginStartInputTextInputTextResourcesGetDimensionObser = 0.0f;
        // observable.isProUser
        boolean observableIsProUser = false;
        android.graphics.drawable.Drawable addImageContextGetDrawableObservableTitleResIdRoot = null;

        // 0x7d is bits 0 and 2 to 6, every bit whose update needs an observable read; a pass with
        // only bit 1 skips all reads.
        if ((dirtyFlags & 0x7dL) != 0) {
            // 0x49 is bits 0, 3 and 6, meaning a new instance, a titleResId change or a full
            // rebind; the id read here is resolved as a drawable through the root view's context.
            if ((dirtyFlags & 0x49L) != 0) {

                    if (observable != null) {
                        // read observable.titleResId
                        observableTitleResId = observable.getTitleResId();
                    }

                    // read androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), observable.titleResId)
                    addImageContextGetDrawableObservableTitleResIdRoot = androidx.core.content.ContextCompat.getDrawable(getRoot().getContext(), observableTitleResId);
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (observable != null) {
                    // read observable.text
                    observableText = observable.getText();
                }
            }
            if ((dirtyFlags & 0x61L) != 0) {
                if (observable != null) {
                    // read observable.isProUser
                    observableIsProUser = observable.isProUser();
                }
            }
            // Both margins depend on the same boolean, so they are computed together. Example:
            // hasNoSubtasks true gives addSubtaskMarginStart for the image and
            // addItemDrawablePaddingTop for the text, while false gives addItemDrawablePadding and
            // addItemSubtaskPadding, each converted to pixels by getDimension.
            if ((dirtyFlags & 0x45L) != 0) {

                    if (observable != null) {
                        // read observable.hasNoSubtasks
                        observableHasNoSubtasks = observable.hasNoSubtasks();
                    }
                if((dirtyFlags & 0x45L) != 0) {
                    if(observableHasNoSubtasks) {
                            dirtyFlags |= 0x500L;
                    }
                    else {
                            dirtyFlags |= 0x280L;
                    }
                }


                    // read observable.hasNoSubtasks ? @dimen/addSubtaskMarginStart : @dimen/addItemDrawablePadding
                    addChecklistItemViewObservableApplyMarginStartAddImageAddImageResourcesGetDimensionObser = addImage.getResources().getDimension(((observableHasNoSubtasks) ? (DimenResources.addSubtaskMarginStart) : (DimenResources.addItemDrawablePadding)));
                    // read observable.hasNoSubtasks ? @dimen/addItemDrawablePaddingTop : @dimen/addItemSubtaskPadding
                    addChecklistItemViewObservableApplyMarginStartInputTextInputTextResourcesGetDimensionObser = inputText.getResources().getDimension(((observableHasNoSubtasks) ? (DimenResources.addItemDrawablePaddingTop) : (DimenResources.addItemSubtaskPadding)));
            }
        }
        if ((dirtyFlags & 0x45L) != 0) {

            // Uses the same 0x45 mask as the read block, so the pixel values passed here were
            // always computed in this pass.
            com.quadaro.meistertask.features.task.detail.adapter.AddChecklistItemViewObservable.applyMarginStart(this.addImage, addChecklistItemViewObservableApplyMarginStartAddImageAddImageResourcesGetDimensionObser);
            com.quadaro.meistertask.features.task.detail.adapter.AddChecklistItemViewObservable.applyMarginStart(this.inputText, addChecklistItemViewObservableApplyMarginStartInputTextInputTextResourcesGetDimensionObser);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Both views share the one listener, and a null listener clears it from both.
            this.addImage.setOnClickListener(onClickListener);
            this.inputText.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            ImageViewBindingAdapter.setImageDrawable(this.addImage, addImageContextGetDrawableObservableTitleResIdRoot);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            // TextViewBindingAdapter.setText leaves the view alone when the new text has the same
            // content, so rebinding with text the user just typed does not reset the field.
            TextViewBindingAdapter.setText(this.inputText, observableText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Only a pro user gets touch focus. Otherwise a tap does not place the cursor, and the
            // shared click listener set above still receives it.
            this.inputText.setFocusableInTouchMode(observableIsProUser);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Within this class only invalidateAll sets bit 6, so the watcher feeding mCallback is
            // installed on the first pass and after each full invalidation. Installing it again
            // replaces the previous watcher rather than adding a second one.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null, mCallback);
        }
    }
}
