/*
 * Renders a TaskLabelViewObservable's name, color, selection and edit mode, plus a separate
 * isLastSelected flag, into a row with text, icon, action button, separator and divider. Inputs
 * arrive three ways: the two setters, property changes of the registered entity, and value changes
 * of the entity's edit-mode LiveData. Each raises its own dirty bit before a rebind.
 * executeBindings then uses bit masks so that each view is updated only for the inputs it depends
 * on. A text watcher writes edits of the label text back into the entity's Label.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.quadaro.meistertask.StringIds;
import com.quadaro.meistertask.ViewIds;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Label;
import ui.labels.TaskLabelViewObservable;

public class LabelItemBinding2 extends LabelItemBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Bits: 1 is a new or wholly changed entity, 2 an edit-mode LiveData change, 4 a new
     * isLastSelected, 8 entity fieldId 116, 16 entity fieldId 114, and 32 a full invalidation. The
     * constructor's invalidateAll replaces -1 with 32.
     */
    private long dirtyFlags = -1;
    /**
     * Inverse binding for the label text. On each text change it copies the current text into
     * label.name of whatever entity is bound at that moment, and does nothing when the entity or
     * its Label is null. It sets no dirty bit, so the write does not trigger a rebind from here.
     */
    private InverseBindingListener labelNameWatcher = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textString = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(LabelItemBinding2.this.labelText);
            TaskLabelViewObservable viewEntity = LabelItemBinding2.this.mLabelViewEntity;
            if (viewEntity != null) {
                Label label = viewEntity.getLabel();
                if (label != null) {
                    label.name = textString;
                }
            }
        }
    };

    static {
        // The barrier is reached by id at bindings index 7 rather than by a binding tag.
        sViewsWithIds.put(ViewIds.labelBarrier, 7);
    }

    public LabelItemBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private LabelItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two local fields: 0 for the entity and 1 for its edit-mode LiveData.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[0], (ImageButton) bindings[6], (Barrier) bindings[7], (View) bindings[4], (View) bindings[1], (TextView) bindings[2], (ImageView) bindings[5], (View) bindings[3]);
        this.rootLayout.setTag(null);
        this.labelActionButton.setTag(null);
        this.labelSeparator.setTag(null);
        this.labelSelectedIndicator.setTag(null);
        this.labelText.setTag(null);
        this.labelIcon.setTag(null);
        this.labelDivider.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 32;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onLabelViewEntityChanged((TaskLabelViewObservable) object, fieldId);
            case 1:
                return onSelectedChanged((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onLabelViewEntityChanged(TaskLabelViewObservable taskLabelViewObservable, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 1;
            }
            return true;
        } else if (fieldId == 116) {
            synchronized (this) {
                this.dirtyFlags |= 8;
            }
            return true;
        } else if (fieldId != 114) {
            return false;
        } else {
            synchronized (this) {
                this.dirtyFlags |= 16;
            }
            return true;
        }
    }

    private boolean onSelectedChanged(LiveData<Boolean> liveData, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.dirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setIsLastSelected(Boolean isLastSelected) {
        this.mIsLastSelected = isLastSelected;
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(106);
        super.requestRebind();
    }

    @Override
    public void setLabelViewEntity(TaskLabelViewObservable labelViewEntity) {
        // Registering under local field 0 sends the entity's own change notifications to
        // onLabelViewEntityChanged, and replaces any earlier registration.
        updateRegistration(0, labelViewEntity);
        this.mLabelViewEntity = labelViewEntity;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (118 == variableId) {
            setLabelViewEntity((TaskLabelViewObservable) variable);
        } else if (106 != variableId) {
            return false;
        } else {
            setIsLastSelected((Boolean) variable);
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TaskLabelViewObservable labelViewEntity = this.mLabelViewEntity;
        Boolean isLastSelected = this.mIsLastSelected;
        Label label = null;
        int buttonVisibilityDynamic = 0;
        int labelBtnMenuId = 0;
        int buttonVisibility = 0;
        boolean selected = false;
        int color = 0;
        boolean selectedButNotEditing = false;
        boolean noLabelsSelected = false;
        String labelName = null;
        int separatorVisibility = 0;
        int dividerVisibility = 0;
        LiveData<Boolean> labelViewEntityEditModeEnabled = null;
        if ((dirtyFlags & 59) != 0) {
            // Mask 49 (bits 1, 16, 32) reads the name again. A null entity or Label leaves it
            // null.
            if ((dirtyFlags & 49) != 0) {
                if (labelViewEntity != null) {
                    label = labelViewEntity.getLabel();
                }
                if (label != null) {
                    labelName = label.name;
                }
            }
            if ((dirtyFlags & 35) != 0) {
                if (labelViewEntity != null) {
                    selected = labelViewEntity.isSelected();
                    labelViewEntityEditModeEnabled = labelViewEntity.isEditModeEnabled();
                }
                // Subscribes local field 1 to the current entity's edit-mode LiveData, or drops
                // the subscription when there is no entity.
                updateLiveDataRegistration(1, labelViewEntityEditModeEnabled);
                if ((dirtyFlags & 35) != 0) {
                    if (selected) {
                        dirtyFlags |= 512;
                    } else {
                        dirtyFlags |= 256;
                    }
                }
                // A missing LiveData or a null value counts as not editing.
                boolean editModeEnabled = ViewDataBinding.safeUnbox(labelViewEntityEditModeEnabled != null ? labelViewEntityEditModeEnabled.getValue() : null);
                if ((dirtyFlags & 35) != 0) {
                    if (editModeEnabled) {
                        dirtyFlags |= 128;
                    } else {
                        dirtyFlags |= 64;
                    }
                }
                // From here editModeEnabled holds the negation. Example: edit mode off gives true,
                // so the action button gets 8 (View.GONE), the row is clickable and focusable, and
                // the icon becomes visible below if the entity is selected. Edit mode on shows the
                // action button, makes the row unclickable and hides the icon.
                editModeEnabled = !editModeEnabled;
                buttonVisibility = editModeEnabled ? 8 : 0;
                boolean notEditing = editModeEnabled;
                editModeEnabled = ViewDataBinding.safeUnbox(editModeEnabled);
                selectedButNotEditing = notEditing;
                noLabelsSelected = editModeEnabled;
            }
            // Mask 41 (bits 1, 8, 32) reads the color again. With no entity the color stays 0.
            if ((dirtyFlags & 41) != 0 && labelViewEntity != null) {
                color = labelViewEntity.getColor();
            }
        }
        if ((dirtyFlags & 33) != 0) {
            labelBtnMenuId = com.quadaro.meistertask.R.menu.menu_label;
        }
        if ((dirtyFlags & 36) != 0) {
            // A null isLastSelected counts as false. True shows the separator and hides the
            // divider; false does the reverse.
            boolean isLastListLabel = ViewDataBinding.safeUnbox(isLastSelected);
            if ((dirtyFlags & 36) != 0) {
                if (isLastListLabel) {
                    dirtyFlags |= 10240;
                } else {
                    dirtyFlags |= 5120;
                }
            }
            separatorVisibility = isLastListLabel ? 0 : 8;
            dividerVisibility = isLastListLabel ? 8 : 0;
        }
        if ((dirtyFlags & 35) != 0) {
            // The icon needs both selection and no edit mode. When selected is false, it gets 8
            // (View.GONE) whatever the edit mode.
            if (!selected) {
                selectedButNotEditing = false;
            }
            if ((dirtyFlags & 35) != 0) {
                if (selectedButNotEditing) {
                    dirtyFlags |= 32768;
                } else {
                    dirtyFlags |= 16384;
                }
            }
            buttonVisibilityDynamic = selectedButNotEditing ? 0 : 8;
        }
        if ((dirtyFlags & 35) != 0) {
            this.rootLayout.setClickable(noLabelsSelected);
            this.rootLayout.setFocusable(noLabelsSelected);
            this.labelActionButton.setVisibility(buttonVisibility);
            this.labelIcon.setVisibility(buttonVisibilityDynamic);
        }
        if ((dirtyFlags & 33) != 0) {
            // Reattached on bits 1 or 32 with the current entity and the label menu resource.
            BindingAdapters.setPopupMenu(this.labelActionButton, labelViewEntity, labelBtnMenuId, null);
        }
        if ((dirtyFlags & 36) != 0) {
            this.labelSeparator.setVisibility(separatorVisibility);
            this.labelDivider.setVisibility(dividerVisibility);
        }
        // The background tint is only applied on API 21 and later, where
        // View.setBackgroundTintList exists.
        if ((dirtyFlags & 41) != 0 && ViewDataBinding.getBuildSdkInt() >= 21) {
            this.labelSelectedIndicator.setBackgroundTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(color));
        }
        if ((dirtyFlags & 49) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.labelText, labelName);
        }
        // The text watcher is installed only on a full pass, so it is set once and reads
        // mLabelViewEntity afresh each time it fires.
        if ((dirtyFlags & 32) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.labelText, null, null, null, this.labelNameWatcher);
        }
    }
}
