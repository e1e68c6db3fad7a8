/*
 * Binds the project filter panel to a ProjectFilterViewModel and a shared click listener. Four
 * observer slots feed changes in: slots 0 and 1 for the primary and secondary alpha
 * ObservableFields, slot 2 for the subtasks-visible LiveData, and slot 3 for the view model, whose
 * property ids map to separate dirty bits. executeBindings snapshots the bits and reads only the
 * view-model values whose mask is dirty. It then writes each group of views under the same mask,
 * so a change to one property touches only its own views. Bit 512 is the full rebind set by
 * invalidateAll.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quadaro.meistertask.ResourceIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel;
import com.quadaro.shared.util.ProjectFilter;

public class ProjectFilterBinding2 extends ProjectFilterBinding {


    private static final ViewDataBinding.IncludedLayouts sIncludes  =
        null;

    private static final SparseIntArray sViewsWithIds      = new SparseIntArray();

    static {
        // Slots 12 to 16 are found by view id. Slots 0 to 11 are tagged views.
        sViewsWithIds.put(ViewIds.buttonContainer, 12);
        sViewsWithIds.put(ViewIds.divider, 13);
        sViewsWithIds.put(ViewIds.optionsContainer, 14);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.filterScheduleTab, 15);
        sViewsWithIds.put(com.quadaro.meistertask.R.id.filterSummary, 16);
    }

    /**
     * The scroll view in slot 4 and the root in slot 0 are not handed to the superclass, so this
     * class keeps them itself.
     */
    private final HorizontalScrollView mboundView4;
    private final ConstraintLayout constraintRoot;

    /**
     * Bit map: 1 primary alpha, 2 secondary alpha, 4 subtasks LiveData, 8 view model replaced, 16
     * click listener, 32/64/128/256 view-model property changes, 512 full rebind. All bits start
     * set until the constructor's call to invalidateAll.
     */
    private long mDirtyFlags =
        -1L;

    public ProjectFilterBinding2(DataBindingComponent bindingComponent, View root) {

        // 17 is the size of the bindings array, covering slots 0 to 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ProjectFilterBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observer slots: 0 primary alpha, 1 secondary alpha, 2 subtasks LiveData, 3 view
        // model.
        super(bindingComponent, root, 4
        , (View) bindings[13]
        , (ImageButton) bindings[5]
        , (ImageButton) bindings[8]
        , (ImageButton) bindings[10]
        , (ImageButton) bindings[9]
        , (ImageButton) bindings[11]
        , (LinearLayout) bindings[12]
        , (ImageButton) bindings[6]
        , (ImageButton) bindings[7]
        , (LinearLayout) bindings[14]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        , (ViewPager2) bindings[3]
        , (View) bindings[15]
        , (android.view.ViewGroup) bindings[16]
        );

        this.closeButton.setTag(null);

        this.clearButton.setTag(null);

        this.applyButton.setTag(null);

        this.sortButton.setTag(null);

        this.groupButton.setTag(null);

        this.previousButton.setTag(null);

        this.nextButton.setTag(null);

        this.constraintRoot = (ConstraintLayout) bindings[0]
;
        this.constraintRoot.setTag(null);

        this.mboundView4 = (HorizontalScrollView) bindings[4]
;
        this.mboundView4.setTag(null);

        this.titleText.setTag(null);

        this.subtitleText.setTag(null);

        this.pager.setTag(null);

        // Attaches this binding to the root view once the mapped views have had their tags
        // cleared.
        this.setRootTag(root);


        // Queues the first full pass, so every view group is written once even before any variable
        // is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 512;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 143 routes to the click listener and 251 to the view model; any other id
        // returns false.
        if (143 == variableId) {
            setOnClickListener((android.view.View.OnClickListener) variable);
        }
        else if (251 == variableId) {
            setViewModel((ProjectFilterViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }


    @Override
    public void setOnClickListener(View.OnClickListener OnClickListener) {
        // The listener is stored, not observed, so it reaches the views only on the next rebind
        // through bit 16.
        this.mOnClickListener = OnClickListener;
        synchronized(this) {
            mDirtyFlags |= 16;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ProjectFilterViewModel viewModel) {
        // Registering the model in slot 3 routes its property notifications to onViewModelChanged.
        // A new model also sets bit 8, which every view-model mask includes, so all of its values
        // are reread.
        updateRegistration(3, viewModel);
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 8;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }


    /**
     * fieldId 0 means the whole model changed and sets bit 8. Each listed property id sets its own
     * bit; e.g. 60 sets 32, which only mask 0x228 (search text) includes, so only the title text
     * is rebuilt. Unlisted ids return false and cause no rebind.
     */
    private boolean onViewModelChanged(ProjectFilterViewModel viewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        else if (60 == fieldId) {
            synchronized(this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        else if (223 == fieldId) {
            synchronized(this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        else if (61 == fieldId) {
            synchronized(this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        else if (197 == fieldId) {
            synchronized(this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }
    /**
     * Sets bit 1 when the primary alpha field's value changes; among the inner blocks, only mask
     * 0x209 reads that bit.
     */
    private boolean onFirstAlphaChanged(ObservableField<Float> firstAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }
    private boolean onSecondAlphaChanged(ObservableField<Float> secondAlpha, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }
    /**
     * A change to the subtasks LiveData sets bit 4, so only the group button's visibility is
     * recomputed.
     */
    private boolean onVisibleFlagChanged(LiveData<Boolean> visibleFlag, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Dispatches by observer slot: the slot number picks which handler interprets fieldId.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onFirstAlphaChanged((ObservableField<Float>) object, fieldId);
            case 1 :
                return onSecondAlphaChanged((ObservableField<Float>) object, fieldId);
            case 2 :
                return onVisibleFlagChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onViewModelChanged((ProjectFilterViewModel) object, fieldId);
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock; a change flagged after this point keeps its bit
            // and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener onClickListener = this.mOnClickListener;
        ProjectFilterViewModel viewModel = this.mViewModel;

        Resources root = null;
        // Resources are needed only for the subtitle, so they are fetched only when mask 0x288
        // (full rebind, view model or display mode) is dirty.
        if ((dirtyFlags & 0x288L) != 0) {
            root = getRoot().getContext().getResources();
        }

        ObservableField<Float> firstAlphaValue = null;
        float androidxDatabindingViewDataBindingSafeUnboxFirstAlphaValue = 0;
        float androidxDatabindingViewDataBindingSafeUnboxSecondAlphaValue = 0;
        ObservableField<Float> secondAlphaValue = null;
        int androidxDatabindingViewDataBindingSafeUnboxSecondAlphaValueViewVISIBLEViewGONE = 0;
        String subtitleString = null;
        int resString = 0;
        String titleCommonObjectResValue = null;
        String formatTitleTextStringTitleTextZero = null;
        ProjectFilter selectedFilter = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxViewModelIsFilterActive = false;
        int androidxDatabindingViewDataBindingSafeUnboxViewModelIsFilterActiveViewVISIBLEViewGONE = 0;
        LiveData<Boolean> subtasksVisible = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxSubtasksVisible = false;
        int androidxDatabindingViewDataBindingSafeUnboxSubtasksVisibleViewVISIBLEViewGONE = 0;

        // 0x3ef is every bit except 16, so a change to the listener alone skips reading the view
        // model entirely.
        if ((dirtyFlags & 0x3efL) != 0) {


            // Mask 0x209 is full rebind 512, view model 8 and primary alpha 1.
            if ((dirtyFlags & 0x209L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.primaryAlpha
                            firstAlphaValue = viewModel.getPrimaryAlpha();
                        }
                        // Re-registers slot 0 on whatever field the current model returns, so
                        // replacing the model moves the observer to the new field.
                        updateRegistration(0, firstAlphaValue);

                        // A null model or a null field value unboxes to 0, which makes the title
                        // and pager fully transparent.
                        androidxDatabindingViewDataBindingSafeUnboxFirstAlphaValue = ViewDataBinding.safeUnbox(firstAlphaValue != null ? firstAlphaValue.get() : null);
            }
            if ((dirtyFlags & 0x20aL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.secondaryAlpha
                            secondAlphaValue = viewModel.getSecondaryAlpha();
                        }
                        updateRegistration(1, secondAlphaValue);

                        androidxDatabindingViewDataBindingSafeUnboxSecondAlphaValue = ViewDataBinding.safeUnbox(secondAlphaValue != null ? secondAlphaValue.get() : null);
                        // Exact comparison: only a secondary alpha of exactly 0 hides the scroll
                        // view; e.g. 0.5 keeps it visible at half opacity.
                        boolean secondAlphaZero = androidxDatabindingViewDataBindingSafeUnboxSecondAlphaValue == 0.0f;
                if((dirtyFlags & 0x20aL) != 0) {
                                if(secondAlphaZero) {
                                        dirtyFlags |= 0x800L;
                }
                else {
                                        dirtyFlags |= 0x400L;
                }
                }
                        androidxDatabindingViewDataBindingSafeUnboxSecondAlphaValueViewVISIBLEViewGONE = secondAlphaZero
                 ? View.GONE : View.VISIBLE;
            }
            if ((dirtyFlags & 0x288L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.displayMode
                            resString = viewModel.getDisplayMode();
                        }


                        if(root != null) {
                                    // root is non-null here, because this block and the fetch
                                    // above share mask 0x288.
                                    subtitleString = root.getString(resString);
                        }
            }
            if ((dirtyFlags & 0x228L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.searchText
                            titleCommonObjectResValue = viewModel.getSearchText();
                        }


                        // Formats the search text into the title through the searchTextFormat
                        // string resource.
                        formatTitleTextStringTitleTextZero = titleText.getResources().getString(ResourceIds.searchTextFormat, titleCommonObjectResValue);
            }
            if ((dirtyFlags & 0x308L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.selectedFilter
                            selectedFilter = viewModel.getSelectedFilter();
                        }
            }
            if ((dirtyFlags & 0x20cL) != 0) {
                        if (viewModel != null) {
                            // read viewModel.subtasksVisible
                            subtasksVisible = viewModel.getSubtasksVisible();
                        }
                        // Points observer slot 2 at the current model's subtasks LiveData.
                        updateLiveDataRegistration(2, subtasksVisible);

                        // A missing LiveData or an unset value counts as false, so the group
                        // button is hidden.
                        androidxDatabindingViewDataBindingSafeUnboxSubtasksVisible = ViewDataBinding.safeUnbox(subtasksVisible != null ? subtasksVisible.getValue() : null);
                if((dirtyFlags & 0x20cL) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxSubtasksVisible) {
                                        dirtyFlags |= 0x2000L;
                }
                else {
                                        dirtyFlags |= 0x1000L;
                }
                }
                        androidxDatabindingViewDataBindingSafeUnboxSubtasksVisibleViewVISIBLEViewGONE = androidxDatabindingViewDataBindingSafeUnboxSubtasksVisible
                 ? View.VISIBLE : View.GONE;
            }
            if ((dirtyFlags & 0x248L) != 0) {
                        if (viewModel != null) {
                            // read viewModel.filterActive
                            androidxDatabindingViewDataBindingSafeUnboxViewModelIsFilterActive = viewModel.isFilterActive();
                        }
                if((dirtyFlags & 0x248L) != 0) {
                                if(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFilterActive) {
                                        dirtyFlags |= 0x8000L;
                }
                else {
                                        dirtyFlags |= 0x4000L;
                }
                }
                        androidxDatabindingViewDataBindingSafeUnboxViewModelIsFilterActiveViewVISIBLEViewGONE = ((androidxDatabindingViewDataBindingSafeUnboxViewModelIsFilterActive)
                    ? (View.VISIBLE)
                    : (View.GONE))
                ;
            }
        }
        // Mask 0x308 covers the selected-filter bit 256, the model bit and full rebind; all seven
        // buttons take their selection state from the same filter.
        if ((dirtyFlags & 0x308L) != 0) {

            com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel.updateButtonSelection(this.closeButton, selectedFilter);
            com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel.updateButtonSelection(this.clearButton, selectedFilter);
            com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel.updateButtonSelection(this.applyButton, selectedFilter);
            com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel.updateButtonSelection(this.sortButton, selectedFilter);
            com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel.updateButtonSelection(this.groupButton, selectedFilter);
            com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel.updateButtonSelection(this.previousButton, selectedFilter);
            com.quadaro.meistertask.features.project.filter.viewmodel.ProjectFilterViewModel.updateButtonSelection(this.nextButton, selectedFilter);
        }
        // Mask 0x210 covers the listener bit 16 and full rebind; the subtitle shares one listener
        // with the buttons.
        if ((dirtyFlags & 0x210L) != 0) {

            this.closeButton.setOnClickListener(onClickListener);
            this.clearButton.setOnClickListener(onClickListener);
            this.applyButton.setOnClickListener(onClickListener);
            this.sortButton.setOnClickListener(onClickListener);
            this.groupButton.setOnClickListener(onClickListener);
            this.previousButton.setOnClickListener(onClickListener);
            this.nextButton.setOnClickListener(onClickListener);
            this.subtitleText.setOnClickListener(onClickListener);
        }
        if ((dirtyFlags & 0x20cL) != 0) {

            this.groupButton.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSubtasksVisibleViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x20aL) != 0) {

            // View.setAlpha exists only from API 11, so the alpha write is guarded by the build
            // SDK level while visibility is set regardless.
            if(getBuildSdkInt() >= 11) {

                this.mboundView4.setAlpha(androidxDatabindingViewDataBindingSafeUnboxSecondAlphaValue);
            }
            this.mboundView4.setVisibility(androidxDatabindingViewDataBindingSafeUnboxSecondAlphaValueViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x209L) != 0) {

            // The title and the pager receive the same primary alpha value.
            if(getBuildSdkInt() >= 11) {

                this.titleText.setAlpha(androidxDatabindingViewDataBindingSafeUnboxFirstAlphaValue);
                this.pager.setAlpha(androidxDatabindingViewDataBindingSafeUnboxFirstAlphaValue);
            }
        }
        if ((dirtyFlags & 0x228L) != 0) {

            // Mask 0x228 covers the search-text bit 32, the model bit and full rebind.
            TextViewBindingAdapter.setText(this.titleText, formatTitleTextStringTitleTextZero);
        }
        // Mask 0x248 covers the filter-active bit 64, which drives the title's visibility
        // separately from its text.
        if ((dirtyFlags & 0x248L) != 0) {

            this.titleText.setVisibility(androidxDatabindingViewDataBindingSafeUnboxViewModelIsFilterActiveViewVISIBLEViewGONE);
        }
        // Mask 0x288 covers the display-mode bit 128, the model bit and full rebind.
        if ((dirtyFlags & 0x288L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, subtitleString);
        }
    }
}
