/*
 * Fills the project-edit screen from an EditProjectViewModel. It shows or hides two pairs of
 * labels according to the model's creator and team flags, and copies four strings from the model's
 * ownership LiveData into labels. Two observed sources feed it: the ownership LiveData as local
 * field 0 and the view model as local field 1. Their change callbacks set bits in mDirtyFlags and
 * ask for a rebind. executeBindings then snapshots and clears those bits and recomputes and
 * applies only the groups whose mask overlaps them. Until a model is supplied, a full pass hides
 * both label pairs and sets all four texts to null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.features.project.edit.viewmodel.EditProjectViewModel;

import project.model.ProjectOwnershipInfo;

public class ProjectEditBindingImpl extends EditProjectBinding3 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    /**
     * Root LinearLayout taken from slot 0 of the bindings array; the constructor uses it only to
     * clear its tag.
     */
    private final LinearLayout containerLayout;
    /**
     * Bit 1 means the ownership LiveData changed. Bit 2 means the view model was replaced or fired
     * a whole-object change. Bits 4 and 8 mark view-model properties with field ids 203 and 202.
     * Bit 16 is set by invalidateAll.
     */
    private long mDirtyFlags;

    public ProjectEditBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 11 slots: slot 0 is the root, slots 1 to 6 are the views whose tags the constructor
        // clears, and slots 7 to 10 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private ProjectEditBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the local field count: one slot for the ownership LiveData (0) and one for the view
        // model (1), matching the ids handled in onFieldChange.
        super(bindingComponent, root, 2, (MaterialButton) bindings[10], (TextView) bindings[5], (TextView) bindings[9], (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[6], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[1], (TextView) bindings[7]);
        mDirtyFlags = -1;
        this.nameLabel.setTag((Object) null);
        this.startDateLabel.setTag((Object) null);
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag((Object) null);
        this.budgetLabel.setTag((Object) null);
        this.statusLabel.setTag((Object) null);
        this.ownerLabel.setTag((Object) null);
        this.createdLabel.setTag((Object) null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets only bit 16. Every mask in executeBindings (31, 26, 22, 19) contains it, so the
            // next pass recomputes every group.
            mDirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the LiveData registered in executeBindings and 1 is the view model
        // registered in setViewModel; any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeTitleData((LiveData<ProjectOwnershipInfo>) object, fieldId);
            case 1:
                return onChangeViewModel((EditProjectViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeTitleData(LiveData<ProjectOwnershipInfo> titleData, int fieldId) {
        // fieldId 0 means the LiveData value itself changed. Returning true tells ViewDataBinding
        // that a rebind is needed.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeViewModel(EditProjectViewModel viewModel, int fieldId) {
        // fieldId 0 is a whole-object change and marks bit 2, which reaches every group. 203 marks
        // bit 4, which only the team mask 22 contains. 202 marks bit 8, which only the creator
        // mask 26 contains. Any other property id is ignored.
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        } else if (fieldId == 203) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        } else if (fieldId != 202) {
            return false;
        } else {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
    }

    @Override
    public void setViewModel(EditProjectViewModel viewModel) {
        // Moves the observer registration for local field 1 to the new model before storing it, so
        // property changes on that model reach onChangeViewModel.
        updateRegistration(1, viewModel);
        this.mViewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        // Notifies observers of this binding that variable 251 changed, then schedules a pass. Bit
        // 2 makes that pass recompute both visibilities and the texts.
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object value) {
        // Only variable id 251 belongs to this layout, and it is forwarded to setViewModel.
        if (251 != variableId) {
            return false;
        }
        setViewModel((EditProjectViewModel) value);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Takes and clears the flags under the lock. A change that arrives during the pass
            // sets fresh bits, which are kept for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        EditProjectViewModel viewModel = this.mViewModel;
        String budgetLabelText = null;
        int startDateLabelVisibility;
        int budgetLabelVisibility;
        String statusLabelText;
        String ownerLabelText;
        String createdLabelText;
        // 31 covers all five change bits. When none are set, every value keeps its default and
        // none of the apply steps below run.
        if ((dirtyFlags & 31) != 0) {
            // Mask 26 is bits 2, 8 and 16. Example: a field-202 change gives flags 8, so 8 & 26 is
            // non-zero and hasCreator is read. Because 8 & 22 and 8 & 19 are both zero, the team
            // and text groups are skipped.
            long creatorFlags = dirtyFlags & 26;
            startDateLabelVisibility = 8;
            if (creatorFlags != 0) {
                boolean hasCreator;
                if (viewModel != null) {
                    hasCreator = viewModel.getHasCreator();
                } else {
                    hasCreator = false;
                }
                if (creatorFlags != 0) {
                    // Bits 64 and 32, and 128 and 256 below, record in the local copy which branch
                    // was taken. None of the later masks include them.
                    dirtyFlags |= hasCreator ? 64 : 32;
                }
                // 0 and 8 are View.VISIBLE and View.GONE. The creator pair shows only when the
                // model reports a creator, and a null model counts as having no creator.
                budgetLabelVisibility = hasCreator ? 0 : 8;
            } else {
                budgetLabelVisibility = 0;
            }
            // Mask 22 is bits 2, 4 and 16, so a field-203 change (bit 4) re-reads hasTeam without
            // touching the creator labels or the texts.
            long teamFlags = dirtyFlags & 22;
            if (teamFlags != 0) {
                boolean hasTeam;
                if (viewModel != null) {
                    hasTeam = viewModel.getHasTeam();
                } else {
                    hasTeam = false;
                }
                if (teamFlags != 0) {
                    dirtyFlags |= hasTeam ? 256 : 128;
                }
                // startDateLabelVisibility was preset to GONE above and becomes VISIBLE only here.
                if (hasTeam) {
                    startDateLabelVisibility = 0;
                }
            } else {
                startDateLabelVisibility = 0;
            }
            // Mask 19 is bits 1, 2 and 16. The LiveData is fetched again when the model changes or
            // is invalidated, and its value is read again when the LiveData itself fires.
            if ((dirtyFlags & 19) != 0) {
                LiveData<ProjectOwnershipInfo> titleData = viewModel != null ? viewModel.getOwnership() : null;
                // Registers local field 0 again on each pass, so a new model's LiveData replaces
                // the old observation; a null LiveData removes it.
                updateLiveDataRegistration(0, titleData);
                ProjectOwnershipInfo titleDataV = titleData != null ? titleData.getValue() : null;
                // A missing model, LiveData or value leaves all four texts null.
                if (titleDataV != null) {
                    statusLabelText = titleDataV.getCreatedOn();
                    budgetLabelText = titleDataV.getCreatedBy();
                    ownerLabelText = titleDataV.getProjectOwner();
                    createdLabelText = titleDataV.getProjectType();
                } else {
                    statusLabelText = null;
                    createdLabelText = null;
                    ownerLabelText = null;
                }
            } else {
                statusLabelText = null;
                createdLabelText = null;
                ownerLabelText = null;
            }
        } else {
            statusLabelText = null;
            ownerLabelText = null;
            startDateLabelVisibility = 0;
            budgetLabelVisibility = 0;
            createdLabelText = null;
        }
        // Applied only when a creator-related bit is set, so a team-only change leaves these two
        // labels untouched.
        if ((dirtyFlags & 26) != 0) {
            this.nameLabel.setVisibility(budgetLabelVisibility);
            this.budgetLabel.setVisibility(budgetLabelVisibility);
        }
        if ((dirtyFlags & 22) != 0) {
            this.startDateLabel.setVisibility(startDateLabelVisibility);
            this.ownerLabel.setVisibility(startDateLabelVisibility);
        }
        // Text is guarded the same way, so a change that only affects visibility does not rewrite
        // any label text.
        if ((19 & dirtyFlags) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.budgetLabel, budgetLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusLabel, statusLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.ownerLabel, ownerLabelText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.createdLabel, createdLabelText);
        }
    }

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(ViewIds.editProjectLabel, 7);
        sViewsWithIds.put(ViewIds.editProjectCaption, 8);
        sViewsWithIds.put(ViewIds.editProjectHeader, 9);
        sViewsWithIds.put(ViewIds.editProjectButton, 10);
    }
}
