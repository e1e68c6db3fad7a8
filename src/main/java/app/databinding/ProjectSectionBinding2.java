/*
 * Drives a project section view from a ProjectSectionViewModel that exposes five LiveData values,
 * and forwards a click listener and header entity to an included header binding. When its mask
 * fires, each LiveData is fetched again from the view model and re-registered under its own local
 * field. So a new view model swaps every observer, while a single emission rebinds only the views
 * that depend on it. executeBindings computes drawables, colours and visibilities first, applies
 * each group under its mask, and then runs the included binding. Invalidation, pending checks and
 * the lifecycle owner are also passed to the included binding.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;
import com.quadaro.meistertask.ColorResources;
import com.quadaro.meistertask.DrawableResources;
import com.quadaro.meistertask.LayoutIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.model.SectionHeaderViewEntity;
import com.quadaro.meistertask.features.project.section.viewmodel.ProjectSectionViewModel;
import com.quadaro.meistertask.view.recyclerview.DragDropRecyclerView;

import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.ImageViewBindingAdapter;

public class ProjectSectionBinding2 extends ProjectSectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        // The root layout at index 0 includes section_header, whose binding is placed at array
        // slot 7 and handed to the superclass as itemBinding.
        includedLayouts =
                new ViewDataBinding.IncludedLayouts(9);
        includedLayouts.setIncludes(
                0,
                new String[] {"section_header"},
                new int[] {7},
                new int[] {LayoutIds.section_header});
        viewsWithIds = new SparseIntArray();
        // The guideline has no binding tag, so it is found by id and stored at slot 8, making 9
        // slots in all.
        viewsWithIds.put(ViewIds.section_guideline, 8);
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids match the updateLiveDataRegistration slots in executeBindings: 0 section
        // info, 1 background colour, 2 light-font flag, 3 empty-state flag and 5 loading flag. Id
        // 4 is the view model itself and id 6 the included binding.
        switch (localFieldId) {
            case 0 :
                return onEntityChanged((LiveData<SectionHeaderViewEntity>) object, fieldId);
            case 1 :
                return onTitleChanged((LiveData<Integer>) object, fieldId);
            case 2 :
                return onExpandedChanged((LiveData<Boolean>) object, fieldId);
            case 3 :
                return onHiddenChanged((LiveData<Boolean>) object, fieldId);
            case 4 :
                return onViewModelChanged((ProjectSectionViewModel) object, fieldId);
            case 5 :
                return onLoadingChanged((LiveData<Boolean>) object, fieldId);
            case 6 :
                return onHeaderChanged((EntityOverviewBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Bits 0 to 5 follow the local field ids, bit 6 is the included binding, bit 7 the click
     * listener and bit 8 (0x100) a full invalidation. Each LiveData mask below is that value's own
     * bit plus 0x10 and 0x100.
     */
    private long mDirtyFlags = -1L;
    public ProjectSectionBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewsWithIds));
    }
    private ProjectSectionBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the count of observed local fields, ids 0 to 6.
        super(bindingComponent, root, 7
            , (Group) bindings[6]
            , (ImageView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (Guideline) bindings[8]
            , (MaterialCardView) bindings[1]
            , (DragDropRecyclerView) bindings[2]
            , (EntityOverviewBinding) bindings[7]
            );
        this.group.setTag(null);
        this.image.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.card.setTag(null);
        this.recyclerView.setTag(null);
        // Links the included binding to this one; executeBindings runs its pending work at the end
        // of every pass.
        setContainedBinding(this.itemBinding);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // the highest dirty bit forces every binding to be re-evaluated
                mDirtyFlags = 256L;
        }
        // The included binding keeps its own dirty flags, so it must be invalidated separately;
        // hasPendingBindings checks both.
        this.itemBinding.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.itemBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the included binding uses the same lifecycle owner as this one.
        this.itemBinding.setLifecycleOwner(lifecycleOwner);
    }
    /**
     * Only fieldId 0 marks a change. Bit 0 lies only in the section-info mask 0x111 (and the outer
     * 0x13f), so just the header entity is pushed again.
     */
    private boolean onEntityChanged(LiveData<SectionHeaderViewEntity> ProjectSectionViewModelSectionInfo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, the background-colour LiveData; bit 0x2 refreshes only the recycler view
     * background.
     */
    private boolean onTitleChanged(LiveData<Integer> ProjectSectionViewModelProjectBackgroundColor, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, the light-font flag; bit 0x4 refreshes the section icon and both text
     * colours.
     */
    private boolean onExpandedChanged(LiveData<Boolean> ProjectSectionViewModelUseLightFont, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the empty-state flag; bit 0x8 refreshes only the group visibility.
     */
    private boolean onHiddenChanged(LiveData<Boolean> ProjectSectionViewModelIsEmptyStateVisible, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    /**
     * A fieldId 0 change on the view model sets the same bit as setViewModel, so every LiveData is
     * fetched again from it.
     */
    private boolean onViewModelChanged(ProjectSectionViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 5, the loading flag; bit 0x20 refreshes only the card visibility.
     */
    private boolean onLoadingChanged(LiveData<Boolean> ProjectSectionViewModelShouldShowProjectLoading, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }
    private boolean onHeaderChanged(EntityOverviewBinding sectionHeader, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setOnClick(@Nullable View.OnClickListener OnClick) {
        this.mOnClick = OnClick;
        synchronized(this) {
            // Bit 0x80 lies outside the outer 0x13f mask, so this rebind skips all view model work
            // and only forwards the listener under 0x180.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Id 142 sets the click listener and id 251 the view model; any other id returns
            // false.
            if (142 == variableId) {
                setOnClick((View.OnClickListener) variable);
            }
            else if (251 == variableId) {
                setViewModel((ProjectSectionViewModel) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }
    @Override
    public void setViewModel(@Nullable ProjectSectionViewModel ViewModel) {
        // Registers the new view model as slot 4 and drops the old one's listener. Its LiveData
        // are re-registered in the next executeBindings, because 0x10 is in every LiveData mask.
        updateRegistration(4, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(251);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        View.OnClickListener onClick = this.mOnClick;
        ProjectSectionViewModel viewModel = this.mViewModel;
        SectionHeaderViewEntity sectionInfoValue;
        Drawable iconDrawable;
        int titleTextColor;
        int subtitleTextColor;
        int cardVisibility;
        int projectBackgroundColor;
        int groupVisibility;
        // 0x13f covers bits 0 to 5 plus the full-invalidation bit, which is every case that needs
        // a value from the view model. A change to the click listener alone skips straight to
        // applying.
        if ((dirtyFlags & 0x13fL) != 0L) {
            if ((dirtyFlags & 0x111L) != 0L) {
                LiveData<SectionHeaderViewEntity> viewModelSectionInfo;
                if (viewModel != null) {
                    viewModelSectionInfo = viewModel.getSectionInfo();
                } else {
                    viewModelSectionInfo = null;
                }
                // Registering the freshly fetched LiveData, or null when there is no view model,
                // moves the observer to the current instance, so a replaced view model no longer
                // drives this view.
                updateLiveDataRegistration(0, viewModelSectionInfo);
                if (viewModelSectionInfo != null) {
                    sectionInfoValue = viewModelSectionInfo.getValue();
                } else {
                    sectionInfoValue = null;
                }
            } else {
                sectionInfoValue = null;
            }
            if ((dirtyFlags & 0x112L) != 0L) {
                LiveData<Integer> viewModelProjectBackgroundColor;
                if (viewModel != null) {
                    viewModelProjectBackgroundColor = viewModel.getProjectBackgroundColor();
                } else {
                    viewModelProjectBackgroundColor = null;
                }
                updateLiveDataRegistration(1, viewModelProjectBackgroundColor);
                // safeUnbox turns a missing value into 0, so a null view model or an unset
                // LiveData gives colour 0, a transparent background.
                projectBackgroundColor = ViewDataBinding.safeUnbox(viewModelProjectBackgroundColor != null ? viewModelProjectBackgroundColor.getValue() : null);
            } else {
                projectBackgroundColor = 0;
            }
            long useLightFontFlags = dirtyFlags & 0x114L;
            if (useLightFontFlags != 0L) {
                LiveData<Boolean> viewModelUseLightFont;
                if (viewModel != null) {
                    viewModelUseLightFont = viewModel.getShouldUseLightFont();
                } else {
                    viewModelUseLightFont = null;
                }
                updateLiveDataRegistration(2, viewModelUseLightFont);
                boolean useLightFont = ViewDataBinding.safeUnbox(viewModelUseLightFont != null ? viewModelUseLightFont.getValue() : null);
                if (useLightFontFlags != 0L) {
                    dirtyFlags |= useLightFont ? 267264L : 133632L;
                }
                // Example: useLightFont true selects ic_section_light and text_light for both
                // title and subtitle. False, or a missing value, selects ic_section_dark and
                // text_dark.
                iconDrawable = androidx.appcompat.content.res.AppCompatResources.getDrawable(this.image.getContext(),
                        useLightFont ? DrawableResources.ic_section_light : DrawableResources.ic_section_dark);
                titleTextColor = useLightFont ? ViewDataBinding.getColorFromResource(this.title, ColorResources.text_light)
                        : ViewDataBinding.getColorFromResource(this.title, ColorResources.text_dark);
                subtitleTextColor = ViewDataBinding.getColorFromResource(this.subtitle,
                        useLightFont ? ColorResources.text_light : ColorResources.text_dark);
            } else {
                iconDrawable = null;
                titleTextColor = 0;
                subtitleTextColor = 0;
            }
            long emptyStateFlags = dirtyFlags & 0x118L;
            if (emptyStateFlags != 0L) {
                LiveData<Boolean> viewModelIsEmptyStateVisible;
                if (viewModel != null) {
                    viewModelIsEmptyStateVisible = viewModel.isEmptyStateVisible();
                } else {
                    viewModelIsEmptyStateVisible = null;
                }
                updateLiveDataRegistration(3, viewModelIsEmptyStateVisible);
                boolean emptyStateVisible = ViewDataBinding.safeUnbox(viewModelIsEmptyStateVisible != null ? viewModelIsEmptyStateVisible.getValue() : null);
                if (emptyStateFlags != 0L) {
                    dirtyFlags |= emptyStateVisible ? 65536L : 32768L;
                }
                // A visible empty state maps the group to 0 (View.VISIBLE), otherwise 8
                // (View.GONE). A missing value counts as false and hides the group.
                if (!emptyStateVisible) {
                    groupVisibility = 8;
                } else {
                    groupVisibility = 0;
                }
            } else {
                groupVisibility = 0;
            }
            long loadingFlags = dirtyFlags & 0x130L;
            if (loadingFlags != 0L) {
                LiveData<Boolean> viewModelShouldShowProjectLoading;
                if (viewModel != null) {
                    viewModelShouldShowProjectLoading = viewModel.getShouldShowProjectLoading();
                } else {
                    viewModelShouldShowProjectLoading = null;
                }
                updateLiveDataRegistration(5, viewModelShouldShowProjectLoading);
                boolean showProjectLoading = ViewDataBinding.safeUnbox(viewModelShouldShowProjectLoading != null ? viewModelShouldShowProjectLoading.getValue() : null);
                if (loadingFlags != 0L) {
                    dirtyFlags |= showProjectLoading ? 16384L : 8192L;
                }
                // The card is shown only while loading is true; null or false gives 8 (View.GONE).
                cardVisibility = showProjectLoading ? 0 : 8;
            } else {
                cardVisibility = 0;
            }
        } else {
            // These defaults are used when no bit in 0x13f is set. In that case none of the masked
            // setters below that read them can fire.
            cardVisibility = 0;
            sectionInfoValue = null;
            groupVisibility = 0;
            iconDrawable = null;
            titleTextColor = 0;
            subtitleTextColor = 0;
            projectBackgroundColor = 0;
        }
        if ((dirtyFlags & 0x118L) != 0L) {
            this.group.setVisibility(groupVisibility);
        }
        if ((dirtyFlags & 0x114L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.image, iconDrawable);
            this.title.setTextColor(titleTextColor);
            this.subtitle.setTextColor(subtitleTextColor);
        }
        if ((dirtyFlags & 0x130L) != 0L) {
            this.card.setVisibility(cardVisibility);
        }
        if ((dirtyFlags & 0x112L) != 0L) {
            // Example: a background emission leaves only bit 0x2 set, so only this setter runs,
            // followed by the unconditional run of the included binding.
            ViewBindingAdapter.setBackground(this.recyclerView, Converters.convertColorToDrawable(projectBackgroundColor));
        }
        if ((dirtyFlags & 0x111L) != 0L) {
            // The entity is pushed when section info changes or the view model is replaced. A null
            // view model passes null.
            this.itemBinding.setEntity(sectionInfoValue);
        }
        if ((dirtyFlags & 0x180L) != 0L) {
            this.itemBinding.setOnClickListener(onClick);
        }
        // This runs unconditionally, so the included binding applies the values set just above in
        // this same pass.
        ViewDataBinding.executeBindingsOn(this.itemBinding);
    }
}
