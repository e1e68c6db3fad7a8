/*
 * Binds an AutomationTagsViewModel to a scroll view holding three checkbox-style icons, two
 * FlexboxLayouts of labels and four clickable rows. Changes arrive through setViewModel, through
 * the observables registered in executeBindings, or through view-model property notifications, and
 * each one ORs a bit into mDirtyFlags and requests a rebind. executeBindings then snapshots and
 * clears those bits and recomputes only the view properties whose mask overlaps them. Bit 0x400,
 * set by invalidateAll, is in every mask, so a full invalidation refreshes everything. The four
 * nested listeners are created once, cached, and re-pointed at the current view model on each
 * pass.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.google.android.flexbox.FlexboxLayout;
import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.automations.view.AutomationLabelView;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTagsViewModel;
import com.quadaro.shared.model.Label;

import java.util.List;

import androidx.databinding.adapters.ImageViewBindingAdapter;

public class AutomationTagsBinding2 extends AutomationTagsBinding  {

    /**
     * No included layouts, so mapBindings works from the id table below alone.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Puts the views with these ids at slots 10 to 15 of the array mapBindings returns; the
     * constructor casts each slot to a fixed view type, so an id and its slot must stay paired.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.selectionHeaderView, 10);
        sViewsWithIds.put(ViewIds.priorityIcon, 11);
        sViewsWithIds.put(ViewIds.removeHeadline, 12);
        sViewsWithIds.put(ViewIds.removeImage, 13);
        sViewsWithIds.put(ViewIds.clearHeadline, 14);
        sViewsWithIds.put(ViewIds.clearImage, 15);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final View mboundView1;
    @NonNull
    private final View mboundView4;
    @NonNull
    private final View mboundView7;
    @NonNull
    private final TextView mboundView9;
    // variables
    private AutomationTagsBinding2.AddTagClickListener mAddTagListener;
    private AutomationTagsBinding2.DeleteTagClickListener mDeleteTagListener;
    private AutomationTagsBinding2.EditTagClickListener mEditTagListener;
    private AutomationTagsBinding2.ToggleClickListener mToggleListener;
    // bit set of the bindings that still have to be evaluated
    private long mDirtyFlags = -1L;

    public AutomationTagsBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 is the length of the bindings array, covering slots 0 to 15 read in the next
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private AutomationTagsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 4 is the number of observable slots, matching local field ids 0 to 3 used by
        // updateRegistration and onFieldChange.
        super(bindingComponent, root, 4
            , (TextView) bindings[10]
            , (FlexboxLayout) bindings[3]
            , (FlexboxLayout) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[5]
            , (ImageView) bindings[8]
            , (View) bindings[12]
            , (View) bindings[14]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[15]
            );
        // Each bound view's tag is reset to null once the view is stored, so the tag no longer
        // holds the layout's binding marker.
        this.tagsLayout.setTag(null);
        this.tagsContainer.setTag(null);
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView4 = (View) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView7 = (View) bindings[7];
        this.mboundView7.setTag(null);
        this.mboundView9 = (TextView) bindings[9];
        this.mboundView9.setTag(null);
        this.addIcon.setTag(null);
        this.removeIcon.setTag(null);
        this.clearIcon.setTag(null);
        // Stores this binding on the root view so DataBindingUtil can return it for that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, because 0x400 alone is in every mask in executeBindings
                // and so forces each view property to be recomputed.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the same lock the writers use, so a bit set on another thread is seen.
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
        // 251 is the variable id for viewModel; any other id returns false to report it as not
        // handled.
        if (251 == variableId) {
            setViewModel((AutomationTagsViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AutomationTagsViewModel ViewModel) {
        // Slot 3 starts watching the new view model for property changes and stops watching the
        // previous one.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x8 is in every mask, so a new view model refreshes all bound properties.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateRegistration: executeBindings puts the removing
        // observable in slot 0, clearing in 1, adding in 2 and the view model in 3. Returning true
        // asks for a rebind.
        switch (localFieldId) {
            case 0 :
                return onChangeAddObservable((ObservableBoolean) object, fieldId);
            case 1 :
                return onChangeEditObservable((ObservableBoolean) object, fieldId);
            case 2 :
                return onChangeToggleObservable((ObservableBoolean) object, fieldId);
            case 3 :
                return onChangeViewModel((AutomationTagsViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeAddObservable(ObservableBoolean AddObservable, int fieldId) {
        // fieldId 0 signals that the whole observable changed.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 is only in mask 0x409, so only the remove icon is redrawn.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeEditObservable(ObservableBoolean EditObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x2 is only in mask 0x40a, so only the clear icon is redrawn.
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeToggleObservable(ObservableBoolean ToggleObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x4 is only in mask 0x40c, so only the add icon is redrawn.
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(AutomationTagsViewModel ViewModel, int fieldId) {
        // fieldId 0 means every property may have changed, so it sets 0x8, the bit every mask
        // shares. Each other id maps to one bit; for example id 8 sets 0x10, which only mask 0x418
        // contains, so only tagsLayout's visibility is recomputed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 121) {
            // Ids 121, 115 and 195 set 0x20, 0x40 and 0x80, all inside mask 0x4e8, so any of them
            // rebinds both label layouts.
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 115) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 195) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 185) {
            // 0x100 feeds mask 0x508, the visibility of tagsContainer.
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 207) {
            // 0x200 feeds mask 0x608, the visibility of mboundView9.
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear under the lock, so a change that arrives during this pass sets fresh
        // bits and leads to another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        AutomationTagsViewModel viewModel = AutomationTagsBinding2.this.viewModel;
        Drawable addIconDrawable = null;
        Drawable removeIconDrawable = null;
        Drawable clearIconDrawable = null;
        List<Label> viewModelLabelsCopy = null;
        List<Long> viewModelLabels = null;
        AutomationLabelView.OnLabelClickedListener viewModelLabelClickListener = null;
        AutomationTagsBinding2.AddTagClickListener viewModelCallBaseAddTag = null;
        AutomationTagsBinding2.DeleteTagClickListener viewModelCallBaseRemoveTag = null;
        AutomationTagsBinding2.EditTagClickListener viewModelCallBaseEditTag = null;
        AutomationTagsBinding2.ToggleClickListener viewModelCallBaseToggleTag = null;
        int viewModelHasMainModelViewModelVisibility = 0;
        int viewModelIsAddingViewModelVisibility = 0;
        int viewModelIsRemovingViewModelVisibility = 0;

        // 0x7ff covers every bit from 0x1 to 0x400. If none is set, this block is skipped, and so
        // is every apply step below, because each of their masks falls inside it.
        if ((dirtyFlags & 0x7ffL) != 0) {
            if ((dirtyFlags & 0x409L) != 0) {
                    ObservableBoolean removingObservable = null;
                    boolean removing = false;

                    // With no view model, the observable stays null, slot 0 holds nothing and
                    // removing stays false, so removeIcon shows CHECKBOX_OFF_BACKGROUND.
                    if (viewModel != null) {
                        removingObservable = viewModel.getRemoving();
                    }
                    // Re-registering on each pass keeps slot 0 on whatever observable getRemoving
                    // returns now, so a replaced observable is followed.
                    updateRegistration(0, removingObservable);

                    if (removingObservable != null) {
                        removing = removingObservable.get();
                    }

                    if((dirtyFlags & 0x409L) != 0) {
                        if(removing) {
                                dirtyFlags |= 0x10000L;
                        }
                        else {
                                dirtyFlags |= 0x8000L;
                        }
                    }

                    removeIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.removeIcon.getContext(), removing ? DrawableResources.CHECKBOX_ON_BACKGROUND : DrawableResources.CHECKBOX_OFF_BACKGROUND);
            }
            if ((dirtyFlags & 0x40aL) != 0) {
                    ObservableBoolean clearingObservable = null;
                    boolean clearing = false;

                    if (viewModel != null) {
                        clearingObservable = viewModel.getClearing();
                    }
                    // Slot 1 follows the clearing observable; its change sets 0x2, which reruns
                    // only this block.
                    updateRegistration(1, clearingObservable);

                    if (clearingObservable != null) {
                        clearing = clearingObservable.get();
                    }

                    if((dirtyFlags & 0x40aL) != 0) {
                        if(clearing) {
                                dirtyFlags |= 0x4000L;
                        }
                        else {
                                dirtyFlags |= 0x2000L;
                        }
                    }

                    clearIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.clearIcon.getContext(), clearing ? DrawableResources.CHECKBOX_ON_BACKGROUND : DrawableResources.CHECKBOX_OFF_BACKGROUND);
            }
            // The three label values are read together because bindLabels takes all of them; a
            // null view model leaves all three null.
            if ((dirtyFlags & 0x4e8L) != 0) {
                    if (viewModel != null) {
                        viewModelLabelsCopy = viewModel.getLabelsCopy();
                        viewModelLabels = viewModel.getSelectedLabelIdList();
                        viewModelLabelClickListener = viewModel.getLabelClickListener();
                    }
            }
            if ((dirtyFlags & 0x408L) != 0) {
                        if (viewModel != null) {
                            // These four run only with a non-null view model; otherwise the locals
                            // stay null and the four rows are given null click listeners below.
                            viewModelCallBaseAddTag = (((mAddTagListener == null) ? (mAddTagListener = new AutomationTagsBinding2.AddTagClickListener()) : mAddTagListener).setValue(viewModel));
                            viewModelCallBaseEditTag = (((mEditTagListener == null) ? (mEditTagListener = new AutomationTagsBinding2.EditTagClickListener()) : mEditTagListener).setValue(viewModel));
                            viewModelCallBaseRemoveTag = (((mDeleteTagListener == null) ? (mDeleteTagListener = new AutomationTagsBinding2.DeleteTagClickListener()) : mDeleteTagListener).setValue(viewModel));
                            viewModelCallBaseToggleTag = (((mToggleListener == null) ? (mToggleListener = new AutomationTagsBinding2.ToggleClickListener()) : mToggleListener).setValue(viewModel));
                        }
            }
            if ((dirtyFlags & 0x608L) != 0) {
                    boolean hasMainModel = false;

                    if (viewModel != null) {
                        hasMainModel = viewModel.hasMainModel();
                    }

                    if((dirtyFlags & 0x608L) != 0) {
                        if(hasMainModel) {
                                dirtyFlags |= 0x40000L;
                        }
                        else {
                                dirtyFlags |= 0x20000L;
                        }
                    }

                        // Example: hasMainModel true gives View.VISIBLE for mboundView9; false
                        // gives View.GONE, removing it from layout.
                        viewModelHasMainModelViewModelVisibility = (hasMainModel) ? View.VISIBLE : View.GONE;
            }
            // isAdding is read from a plain getter, so it refreshes only when property id 8, a new
            // view model or invalidateAll marks it.
            if ((dirtyFlags & 0x418L) != 0) {
                    boolean isAdding = false;

                    if (viewModel != null) {
                        isAdding = viewModel.isAdding();
                    }

                    if((dirtyFlags & 0x418L) != 0) {
                        if(isAdding) {
                                dirtyFlags |= 0x400000L;
                        }
                        else {
                                dirtyFlags |= 0x200000L;
                        }
                    }

                        viewModelIsAddingViewModelVisibility = (isAdding) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x508L) != 0) {
                    boolean isRemoving = false;

                    // isRemoving is likewise re-read only on property id 185, a new view model or
                    // invalidateAll.
                    if (viewModel != null) {
                        isRemoving = viewModel.isRemoving();
                    }

                    if((dirtyFlags & 0x508L) != 0) {
                        if(isRemoving) {
                                dirtyFlags |= 0x100000L;
                        }
                        else {
                                dirtyFlags |= 0x80000L;
                        }
                    }

                        viewModelIsRemovingViewModelVisibility = (isRemoving) ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x40cL) != 0) {
                    ObservableBoolean addingObservable = null;
                    boolean adding = false;

                    if (viewModel != null) {
                        addingObservable = viewModel.getAdding();
                    }
                    // Slot 2 follows the adding observable; its change sets 0x4 and redraws only
                    // addIcon.
                    updateRegistration(2, addingObservable);

                    if (addingObservable != null) {
                        adding = addingObservable.get();
                    }

                    if((dirtyFlags & 0x40cL) != 0) {
                        if(adding) {
                                dirtyFlags |= 0x1000L;
                        }
                        else {
                                dirtyFlags |= 0x800L;
                        }
                    }

                    addIconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.addIcon.getContext(), adding ? DrawableResources.CHECKBOX_ON_BACKGROUND : DrawableResources.CHECKBOX_OFF_BACKGROUND);
            }
        }
        // Each view property is written only when its mask matches, using the value computed above
        // in the block with the same mask.
        if ((dirtyFlags & 0x418L) != 0) {
            this.tagsLayout.setVisibility(viewModelIsAddingViewModelVisibility);
        }
        if ((dirtyFlags & 0x4e8L) != 0) {
            // Both flex layouts receive the same labels, selected ids and click listener.
            AutomationTagsViewModel.bindLabels(this.tagsLayout, viewModelLabelsCopy, viewModelLabels, viewModelLabelClickListener);
            AutomationTagsViewModel.bindLabels(this.tagsContainer, viewModelLabelsCopy, viewModelLabels, viewModelLabelClickListener);
        }
        if ((dirtyFlags & 0x508L) != 0) {
            this.tagsContainer.setVisibility(viewModelIsRemovingViewModelVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0) {
            // mboundView1 calls onAddClicked, mboundView4 onRemoveClicked, mboundView7
            // onClearClicked and mboundView9 onDeleteClicked, through the listener classes below.
            this.mboundView1.setOnClickListener(viewModelCallBaseEditTag);
            this.mboundView4.setOnClickListener(viewModelCallBaseToggleTag);
            this.mboundView7.setOnClickListener(viewModelCallBaseAddTag);
            this.mboundView9.setOnClickListener(viewModelCallBaseRemoveTag);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            this.mboundView9.setVisibility(viewModelHasMainModelViewModelVisibility);
        }
        if ((dirtyFlags & 0x40cL) != 0) {
            // Drawables go through the binding adapter, which sets them on the ImageView.
            ImageViewBindingAdapter.setImageDrawable(this.addIcon, addIconDrawable);
        }
        if ((dirtyFlags & 0x409L) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.removeIcon, removeIconDrawable);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            ImageViewBindingAdapter.setImageDrawable(this.clearIcon, clearIconDrawable);
        }
    }
    // Listener Stub Implementations
    public static class AddTagClickListener implements View.OnClickListener{
        /**
         * Set by setValue. executeBindings installs this listener only when setValue returned it,
         * which happens only for a non-null value.
         */
        private AutomationTagsViewModel value;
        /**
         * Returning null for a null value lets the result go straight to setOnClickListener and
         * clears the handler.
         */
        public AutomationTagsBinding2.AddTagClickListener setValue(AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to onClearClicked on the current view model.
            this.value.onClearClicked(arg0); 
        }
    }
    public static class EditTagClickListener implements View.OnClickListener{
        private AutomationTagsViewModel value;
        /**
         * Same contract as AddTagClickListener.setValue: a null value yields null.
         */
        public AutomationTagsBinding2.EditTagClickListener setValue(AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to onAddClicked on the current view model.
            this.value.onAddClicked(arg0); 
        }
    }
    public static class DeleteTagClickListener implements View.OnClickListener{
        private AutomationTagsViewModel value;
        /**
         * Same contract: a null value yields null, so no listener is installed.
         */
        public AutomationTagsBinding2.DeleteTagClickListener setValue(AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to onDeleteClicked on the current view model.
            this.value.onDeleteClicked(arg0); 
        }
    }
    public static class ToggleClickListener implements View.OnClickListener{
        private AutomationTagsViewModel value;
        /**
         * Same contract: a null value yields null, so no listener is installed.
         */
        public AutomationTagsBinding2.ToggleClickListener setValue(AutomationTagsViewModel value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(View arg0) {
            // Forwards the click to onRemoveClicked on the current view model.
            this.value.onRemoveClicked(arg0); 
        }
    }
}
