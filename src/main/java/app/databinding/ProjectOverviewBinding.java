/*
 * Keeps a project section header in step with its data: an icon, a coloured content background, a
 * title, a checkbox that opens or closes the overview, and an action button. The button's text,
 * icon, visibility and click listener depend on the entity's limit, task and admin flags. Setters
 * store a variable, mark a dirty bit and request a rebind; executeBindings later snapshots and
 * clears the bits, recomputes only the derived values those bits affect, and writes them to the
 * views. The checkbox is bound both ways: the overview LiveData drives its checked state, and
 * checkedCallback writes user toggles back into that LiveData.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.quadaro.meistertask.R;
import com.quadaro.meistertask.features.project.model.SectionHeaderViewEntity;

public class ProjectOverviewBinding extends EntityOverviewBinding {

    /**
     * There are no included layouts and no id-only views, so mapBindings fills the five slots only
     * from the tagged views of the layout.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit 0x1 is the overview LiveData, 0x2 the entity, 0x4 the click listener and 0x8 a full
     * invalidate. Higher bits are set only on the local copy inside executeBindings to record
     * branch outcomes. The field starts as all ones and is replaced by 0x8 in the constructor's
     * invalidateAll call.
     */
    private long mDirtyFlags = -1L;

    private ProjectOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root, Object[] bindings) {
        // The mapped views are passed by slot index, with the root content layout in slot 0. The
        // local field count of 1 reserves the single observed slot used for the overview LiveData.
        super(bindingComponent, root, 1
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[0]
                , (AppCompatCheckBox) bindings[4]
                , (MaterialButton) bindings[3]
                , (TextView) bindings[2]
        );
        // Clearing the tags removes the markers mapBindings used to find these views.
        this.icon.setTag(null);
        this.contentLayout.setTag(null);
        this.checkBox.setTag(null);
        this.actionButton.setTag(null);
        this.titleView.setTag(null);

        setRootTag(root);
        // Schedules a first full bind, so every view gets values even before any variable is set.
        invalidateAll();
    }

    public ProjectOverviewBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x8 replaces any partial bits. 0x8 is part of the 0xf, 0xb, 0xa and 0x9
            // masks in executeBindings, so a full invalidate recomputes every view and also
            // installs checkedCallback.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (57 == variableId) {
                setEntity((SectionHeaderViewEntity) variable);
            }
            else if (143 == variableId) {
                setOnClickListener((View.OnClickListener) variable);
            }
            else if (107 == variableId) {
                setIsOverviewOpen((MutableLiveData<Boolean>) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    public void setEntity(@Nullable SectionHeaderViewEntity Entity) {
        this.mEntity = Entity;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }

    @Override
    public void setOnClickListener(@Nullable View.OnClickListener clickListener) {
        this.mOnClickListener = clickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    public void setIsOverviewOpen(@Nullable MutableLiveData<Boolean> IsOverviewOpen) {
        // Registering the LiveData as local field 0 routes its later updates to onFieldChange,
        // which sets bit 0x1 again so the checkbox follows those changes.
        updateLiveDataRegistration(0, IsOverviewOpen);
        this.mIsOverviewOpen = IsOverviewOpen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeIsOverviewOpen((MutableLiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeIsOverviewOpen(MutableLiveData<Boolean> IsOverviewOpen, int fieldId) {
        // Only field id 0 marks the overview bit; any other id returns false and leaves the flags
        // unchanged.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a setter running during binding marks
        // the next pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SectionHeaderViewEntity entity = this.mEntity;
        View.OnClickListener clickListener = this.mOnClickListener;
        MutableLiveData<Boolean> overviewOpen = this.mIsOverviewOpen;
        boolean entityIsOverLimit;
        boolean entityHasTasks;
        boolean entityHasAdminRights;
        int entitySectionColor;
        int entitySectionIcon;
        String entitySectionTitle;

        if ((dirtyFlags & 0xfL) != 0) {
            // 0xb covers the overview, entity and full-invalidate bits; the limit and task flags
            // feed only the action button, which does not depend on the click listener bit.
            long entityFlags = dirtyFlags & 0xbL;
            if (entityFlags != 0) {
                if (entity != null) {
                    entityIsOverLimit = entity.isOverLimit();
                    entityHasTasks = entity.getHasTasks();
                } else {
                    entityIsOverLimit = false;
                    entityHasTasks = false;
                }
                if (entityFlags != 0) {
                    if (entityIsOverLimit) {
                            // 0x200 records over-limit for this pass, and it is the bit the
                            // showWarning step below tests.
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if ((dirtyFlags & 0xbL) != 0) {
                    dirtyFlags |= entityHasTasks ? 0x80L : 0x40L;
                }
            } else {
                entityIsOverLimit = false;
                entityHasTasks = false;
            }
            if (entity != null) {
                entityHasAdminRights = entity.getHasAdminRights();
            } else {
                entityHasAdminRights = false;
            }
            if ((dirtyFlags & 0x4fL) != 0) {
                dirtyFlags |= entityHasAdminRights ? 0x8000L : 0x4000L;
            }
            if ((dirtyFlags & 0xaL) != 0 && entity != null) {
                entitySectionIcon = entity.getSectionIcon();
                entitySectionColor = entity.getSectionColor();
                entitySectionTitle = entity.getSectionTitle();
            } else {
                entitySectionTitle = null;
                entitySectionIcon = 0;
                entitySectionColor = 0;
            }
        } else {
            entitySectionTitle = null;
            entitySectionIcon = 0;
            entityHasAdminRights = false;
            entityIsOverLimit = false;
            entityHasTasks = false;
            entitySectionColor = 0;
        }
        Boolean overviewOpenGetValue;
        boolean isOverviewOpen;
        if ((dirtyFlags & 0x9L) != 0) {
            if (overviewOpen != null) {
                overviewOpenGetValue = overviewOpen.getValue();
            } else {
                overviewOpenGetValue = null;
            }
            // safeUnbox turns a null LiveData value, or a missing LiveData, into false, which
            // leaves the checkbox unchecked.
            isOverviewOpen = ViewDataBinding.safeUnbox(overviewOpenGetValue);
        } else {
            overviewOpenGetValue = null;
            isOverviewOpen = false;
        }
        boolean showWarning;
        // Example: when the entity is over the limit (bit 0x200) and the overview is closed,
        // showWarning becomes true; when the overview is open, it becomes false.
        if ((dirtyFlags & 0x8200L) != 0) {
            isOverviewOpen = ViewDataBinding.safeUnbox(overviewOpen != null ? overviewOpen.getValue() : overviewOpenGetValue);
            if ((dirtyFlags & 0x200L) != 0) {
                showWarning = !isOverviewOpen;
            } else {
                showWarning = false;
            }
        } else {
            showWarning = false;
        }
        long warningFlags = dirtyFlags & 0xbL;
        Drawable actionButtonIcon;
        if (warningFlags != 0) {
            // The warning icon is shown only when over the limit and the overview is closed.
            if (!entityIsOverLimit) {
                showWarning = false;
            }
            if (warningFlags != 0) {
                dirtyFlags |= showWarning ? 0x20000L : 0x10000L;
            }
            if (showWarning) {
                // The drawable is resolved through the button's own context, so it follows that
                // view's theme.
                actionButtonIcon = AppCompatResources.getDrawable(actionButton.getContext(), R.drawable.ic_warning);
            } else {
                actionButtonIcon = null;
            }
        } else {
            actionButtonIcon = null;
        }
        boolean canAddTasks;
        int actionButtonVisibility;
        if ((dirtyFlags & 0x4fL) != 0) {
            // canAddTasks needs both admin rights and an open overview. For example, admin rights
            // with the checkbox unchecked give false, so the button shows the task count and gets
            // no click listener.
            if (entityHasAdminRights) {
                canAddTasks = isOverviewOpen;
            } else {
                canAddTasks = false;
            }
            if ((dirtyFlags & 0xbL) != 0) {
                if (canAddTasks) {
                    dirtyFlags |= 0x20L;
                } else {
                    // 0x10 marks that canAddTasks is false, and only then is the task count label
                    // read at the text step below.
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0xfL) != 0) {
                dirtyFlags |= canAddTasks ? 0x2000L : 0x1000L;
            }
            long visibilityFlags = dirtyFlags & 0xbL;
            if (visibilityFlags != 0) {
                boolean showActionButton;
                // The button is visible when there are tasks or when tasks can be added. With no
                // tasks and no add permission it becomes GONE and takes no layout space.
                if (entityHasTasks) {
                    showActionButton = true;
                } else {
                    showActionButton = canAddTasks;
                }
                if (visibilityFlags != 0) {
                    dirtyFlags |= showActionButton ? 0x800L : 0x400L;
                }
                actionButtonVisibility = showActionButton ? View.VISIBLE : View.GONE;
            } else {
                actionButtonVisibility = 0;
            }
        } else {
            canAddTasks = false;
            actionButtonVisibility = 0;
        }
        // The task count label is the default text; canAddTasks replaces it with the add tasks
        // string, and outside the 0xb bits the text is left null and not applied.
        String actionButtonText = (dirtyFlags & 0x10L) != 0 && entity != null ? entity.getTaskCountLabel() : null;
        long actionButtonFlags = dirtyFlags & 0xbL;
        if (actionButtonFlags != 0) {
            if (canAddTasks) {
                actionButtonText = actionButton.getResources().getString(R.string.add_tasks);
            }
        } else {
            actionButtonText = null;
        }
        long clickFlags = dirtyFlags & 0xfL;
        // The caller's listener is attached only while tasks can be added; otherwise the button
        // gets a null listener, so taps are not forwarded.
        if (clickFlags == 0 || !canAddTasks) {
            clickListener = null;
        }
        // Icon, background colour and title depend only on the entity. A null entity yields icon
        // 0, colour 0 converted to a drawable, and a null title.
        if ((dirtyFlags & 0xaL) != 0) {
            com.quadaro.meisterkit.login.PasswordVisibilityBinding.setToggleIcon(this.icon, entitySectionIcon);
            ViewBindingAdapter.setBackground(this.contentLayout, Converters.convertColorToDrawable(entitySectionColor));
            TextViewBindingAdapter.setText(this.titleView, entitySectionTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            CompoundButtonBindingAdapter.setChecked(this.checkBox, isOverviewOpen);
        }
        // The inverse listener is installed only when bit 0x8 is set, which invalidateAll
        // provides, and not on ordinary variable changes.
        if ((dirtyFlags & 0x8L) != 0) {
            CompoundButtonBindingAdapter.setListeners(this.checkBox, null, this.checkedCallback);
        }
        if (clickFlags != 0) {
            this.actionButton.setOnClickListener(clickListener);
        }
        // Text, visibility and icon are written together whenever the overview, entity or
        // full-invalidate bit is set.
        if (actionButtonFlags != 0) {
            TextViewBindingAdapter.setText(this.actionButton, actionButtonText);
            this.actionButton.setVisibility(actionButtonVisibility);
            this.actionButton.setIcon(actionButtonIcon);
        }
    }

    /**
     * Writes the checkbox state back into the current overview LiveData. With no LiveData set, a
     * toggle changes only the view. After setValue, the registration marks bit 0x1, and the next
     * pass sets the checkbox to the value just written.
     */
    private InverseBindingListener checkedCallback = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean checked = checkBox.isChecked();
            MutableLiveData<Boolean> isOverviewOpen = mIsOverviewOpen;
            if (isOverviewOpen != null) {
                isOverviewOpen.setValue(checked);
            }
        }
    };
}
