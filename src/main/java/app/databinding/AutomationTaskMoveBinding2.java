/*
 * Binds an AutomationTaskMoveViewModel to a row of two spinners, two labels and a container. It
 * pushes project and section lists, selected positions, selection listeners, visibilities and a
 * delete click handler onto those views. Setters and change callbacks only set bits in dirtyFlags
 * under a lock and request a rebind. executeBindings later snapshots those bits and updates just
 * the views whose mask overlaps them. Every mask includes bit 1 (new model) and bit 512 (full
 * invalidation), so either one refreshes all views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import bindings.SpinnerBindingAdapters;
import com.quadaro.meistertask.features.project.automations.viewmodel.details.AutomationTaskMoveViewModel;
import com.quadaro.shared.model.Section;
import spinner.ProjectSpinnerItem;

import java.util.List;

public class AutomationTaskMoveBinding2 extends AutomationTaskMoveBinding {
    /**
     * With no included layouts and no id-to-index table, mapBindings in the public constructor
     * receives null for both.
     */
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIdToIndex = null;
    /**
     * Kept across rebinds and created in executeBindings the first time a non-null model is bound,
     * so one listener instance is retargeted instead of a new one per pass.
     */
    private ViewModelClickListener deleteClickListener;
    /**
     * Pending-change bits: 1 is a new model, 2 to 256 are single model properties and 512 is a
     * full invalidation. The initial all-ones value is replaced by 512 when the constructor calls
     * invalidateAll.
     */
    private long dirtyFlags = -1;
    private final LinearLayout leftContainer;
    private final TextView leftLabel;
    private final LinearLayout rightContainer;
    private final TextView rightLabel;

    /**
     * Forwards clicks to onDeleteClicked of whichever model was last given to setValue.
     */
    public static class ViewModelClickListener implements View.OnClickListener {
        private AutomationTaskMoveViewModel viewModel;

        public ViewModelClickListener setValue(AutomationTaskMoveViewModel automationTaskMoveViewModel) {
            this.viewModel = automationTaskMoveViewModel;
            // Returning null for a null model makes the bound view drop its listener, so onClick
            // is only reachable while viewModel is non-null.
            return automationTaskMoveViewModel == null ? null : this;
        }

        @Override
        public void onClick(View view) {
            this.viewModel.onDeleteClicked(view);
        }
    }

    /**
     * Indices 3 and 4 are the spinners handed to the base class; 0, 1, 2 and 5 are kept here. The
     * 1 passed to super is the number of observed slots, matching the single slot 0 used by
     * setViewModel.
     */
    private AutomationTaskMoveBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 1, (Spinner) bindings[3], (Spinner) bindings[4]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.leftContainer = linearLayout;
        // Each tag is cleared once its view has been located by mapBindings.
        linearLayout.setTag((Object) null);
        TextView textView = (TextView) bindings[1];
        this.leftLabel = textView;
        textView.setTag((Object) null);
        LinearLayout linearLayout2 = (LinearLayout) bindings[2];
        this.rightContainer = linearLayout2;
        linearLayout2.setTag((Object) null);
        TextView textView2 = (TextView) bindings[5];
        this.rightLabel = textView2;
        textView2.setTag((Object) null);
        this.firstSpinner.setTag((Object) null);
        this.secondSpinner.setTag((Object) null);
        setRootTag(view);
        // Sets bit 512, which every mask contains, so the first executeBindings pushes all values.
        invalidateAll();
    }

    @Override
    public void setViewModel(AutomationTaskMoveViewModel automationTaskMoveViewModel) {
        // Moves the observation in slot 0 to the new model, dropping any earlier one, before bit 1
        // marks every view for refresh.
        updateRegistration(0, automationTaskMoveViewModel);
        this.viewModel = automationTaskMoveViewModel;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        // 251 is the same id setVariable routes here, so observers of this binding learn the
        // variable changed.
        notifyPropertyChanged(251);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int i, Object obj) {
        // Only id 251, the view model, is handled; returning false tells the caller the variable
        // is not part of this layout.
        if (251 != i) {
            return false;
        }
        setViewModel((AutomationTaskMoveViewModel) obj);
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Taking and clearing the bits together means a change that arrives while views are being
        // updated marks a fresh pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        AutomationTaskMoveViewModel automationTaskMoveViewModel = this.viewModel;
        ViewModelClickListener viewModelClickListener = null;
        int deleteVisibility = 0;
        AdapterView.OnItemSelectedListener sectionSelectedListener;
        AdapterView.OnItemSelectedListener projectSelectedListener;
        List<ProjectSpinnerItem> projects;
        int selectedProjectIndex;
        List<Section> sections;
        int selectedSectionIndex;
        int containerVisibility;
        int labelVisibility;
        // 1023 covers bits 1 through 512; if none is set, every local keeps its default and the
        // apply steps below are all skipped.
        if ((1023 & dirtyFlags) != 0) {
            // 641 is 512 + 128 + 1, so a full invalidation, a new model or property change 190
            // rereads the section listener.
            sectionSelectedListener = (dirtyFlags & 641) != 0 && automationTaskMoveViewModel != null
                    ? automationTaskMoveViewModel.getSectionSelectedListener() : null;
            projectSelectedListener = (dirtyFlags & 529) != 0 && automationTaskMoveViewModel != null
                    ? automationTaskMoveViewModel.getProjectSelectedListener() : null;
            // 525 is 512 + 8 + 4 + 1, so property changes 174 and 176 both refresh the project
            // list and its position together.
            if ((dirtyFlags & 525) != 0 && automationTaskMoveViewModel != null) {
                projects = automationTaskMoveViewModel.getAvailableProjects();
                selectedProjectIndex = automationTaskMoveViewModel.getProjectPosition();
            } else {
                projects = null;
                selectedProjectIndex = 0;
            }
            // 609 is 512 + 64 + 32 + 1, fed by property changes 192 and 193.
            if ((dirtyFlags & 609) != 0 && automationTaskMoveViewModel != null) {
                sections = automationTaskMoveViewModel.getAvailableSections();
                selectedSectionIndex = automationTaskMoveViewModel.getSectionPosition();
            } else {
                sections = null;
                selectedSectionIndex = 0;
            }
            // 515 is 512 + 2 + 1; bit 2 comes from property change 1.
            long labelDirty = dirtyFlags & 515;
            if (labelDirty != 0) {
                boolean labelVisible;
                if (automationTaskMoveViewModel != null) {
                    labelVisible = automationTaskMoveViewModel.getProjectNotFound();
                } else {
                    labelVisible = false;
                }
                if (labelDirty != 0) {
                    dirtyFlags |= labelVisible ? 34816 : 17408;
                }
                // 8 and 0 are View.GONE and View.VISIBLE. When the project is not found, the right
                // container hides and the left label shows; otherwise the reverse.
                containerVisibility = labelVisible ? 8 : 0;
                labelVisibility = labelVisible ? 0 : 8;
            } else {
                containerVisibility = 0;
                labelVisibility = 0;
            }
            // 769 is 512 + 256 + 1; bit 256 comes from property change 207.
            long deleteDirty = dirtyFlags & 769;
            if (deleteDirty != 0) {
                boolean deleteVisible;
                if (automationTaskMoveViewModel != null) {
                    deleteVisible = automationTaskMoveViewModel.hasMainModel();
                } else {
                    deleteVisible = false;
                }
                if (deleteDirty != 0) {
                    dirtyFlags |= deleteVisible ? 8192 : 4096;
                }
                // Without a main model the delete label is GONE; otherwise it keeps the initial 0,
                // VISIBLE.
                if (!deleteVisible) {
                    deleteVisibility = 8;
                }
            }
            // 513 reacts only to a new model or full invalidation, since the listener depends on
            // nothing but the model reference. A null model leaves viewModelClickListener null,
            // which clears the click handler.
            if ((dirtyFlags & 513) != 0 && automationTaskMoveViewModel != null) {
                ViewModelClickListener listener = this.deleteClickListener;
                if (listener == null) {
                    listener = new ViewModelClickListener();
                    this.deleteClickListener = listener;
                }
                viewModelClickListener = listener.setValue(automationTaskMoveViewModel);
            }
        } else {
            viewModelClickListener = null;
            projectSelectedListener = null;
            projects = null;
            sectionSelectedListener = null;
            sections = null;
            containerVisibility = 0;
            deleteVisibility = 0;
            labelVisibility = 0;
            selectedProjectIndex = 0;
            selectedSectionIndex = 0;
        }
        // Apply phase: a view is written only when its mask overlaps the snapshot, so defaults
        // computed for clean branches never reach the screen.
        if ((515 & dirtyFlags) != 0) {
            this.leftLabel.setVisibility(labelVisibility);
            this.rightContainer.setVisibility(containerVisibility);
        }
        if ((513 & dirtyFlags) != 0) {
            this.rightLabel.setOnClickListener(viewModelClickListener);
        }
        if ((769 & dirtyFlags) != 0) {
            this.rightLabel.setVisibility(deleteVisibility);
        }
        if ((dirtyFlags & 529) != 0) {
            SpinnerBindingAdapters.setOnItemSelectedListener(this.firstSpinner, projectSelectedListener);
        }
        if ((525 & dirtyFlags) != 0) {
            // With a null model this binds a null project list at position 0.
            AutomationTaskMoveViewModel.bindProjectSpinner(this.firstSpinner, projects, selectedProjectIndex);
        }
        if ((dirtyFlags & 641) != 0) {
            SpinnerBindingAdapters.setOnItemSelectedListener(this.secondSpinner, sectionSelectedListener);
        }
        if ((dirtyFlags & 609) != 0) {
            AutomationTaskMoveViewModel.bindSectionSpinner(this.secondSpinner, sections, selectedSectionIndex);
        }
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the only observed object, the view model.
        if (i != 0) {
            return false;
        }
        return onChangeViewModel((AutomationTaskMoveViewModel) obj, i2);
    }

    /**
     * Turns a property id reported by the model into one dirty bit, with id 0 meaning everything
     * changed (bit 1). For example, 174 sets bit 4, which only mask 525 tests, so just the project
     * spinner is rebound. Unknown ids return false and request no rebind.
     */
    private boolean onChangeViewModel(AutomationTaskMoveViewModel automationTaskMoveViewModel, int i) {
        if (i == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (i == 1) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        } else if (i == 174) {
            synchronized (this) {
                this.dirtyFlags |= 4;
            }
            return true;
        } else if (i == 176) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (i == 166) {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        } else if (i == 192) {
            synchronized (this) {
                this.dirtyFlags |= 32;
            }
            return true;
        } else if (i == 193) {
            synchronized (this) {
                this.dirtyFlags |= 64;
            }
            return true;
        } else if (i == 190) {
            synchronized (this) {
                this.dirtyFlags |= 128;
            }
            return true;
        } else if (i != 207) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 256;
            }
            return true;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // True while any bit still waits for executeBindings.
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing discards individual bits, which loses nothing because
            // 512 is in every mask.
            this.dirtyFlags = 512;
        }
        requestRebind();
    }

    public AutomationTaskMoveBinding2(DataBindingComponent bindingComponent, View view) {
        // Finds the six views of the layout and passes them to the private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, includedLayouts, viewIdToIndex));
    }
}
