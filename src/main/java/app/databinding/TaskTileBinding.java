/*
 * Binds the task tile layout to a TaskTileViewModel plus click and long-click listeners. Two
 * observed slots feed it: slot 0 watches the view model, and slot 1 watches the status text field
 * the view model exposes. The setters and onFieldChange turn each change into a bit in dirtyFlags
 * and request a rebind. executeBindings takes those bits, recomputes only the values whose masks
 * match, and writes them into the card's views. These cover header and frame padding and
 * visibility, pin, parent title, project name and icon, title styling, tags, description and
 * attachment.
 */
package app.databinding;

import android.text.Spannable;
import android.view.View;

import androidx.databinding.ObservableField;

import com.quadaro.meistertask.DimenResources;
import com.quadaro.meistertask.features.task.detail.adapter.AddChecklistItemViewObservable;
import com.quadaro.meistertask.view.AttachmentView;
import com.quadaro.meistertask.view.BindingAdapters;
import com.quadaro.shared.model.Pin;
import com.quadaro.shared.model.ui.avatar.AvatarViewEntity;
import com.quadaro.shared.model.ui.icon.Icon;
import com.quadaro.shared.model.ui.task.TaskTileEntity;
import com.quadaro.shared.model.ui.task.TaskTileHeaderEntity;
import com.quadaro.shared.model.ui.task.TaskTileSettings;

import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import app.tasktile.TaskTileView;
import app.tasktile.TaskTileViewModel;

public class TaskTileBinding extends TaskCardBinding {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Lists the views that are found only by id, at indices 15 to 17. They carry no binding
     * expressions, so the constructor never clears their tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.quadaro.meistertask.ViewIds.startBarrier, 15);
        sViewsWithIds.put(com.quadaro.meistertask.ViewIds.divider, 16);
        sViewsWithIds.put(com.quadaro.meistertask.ViewIds.endBarrier, 17);
    }

    // one bit per observed property; 0x20000 requests a full rebind
    private long dirtyFlags = -1;

    private TaskTileBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View[] views, final Object[] bindings) {
        // views[0] is the root. The 2 reserves local field slots 0 (the view model) and 1 (the
        // status text field), and bindings holds 18 entries, the last three coming from
        // sViewsWithIds.
        super(bindingComponent, views[0], 2, (AttachmentView) bindings[13], (com.quadaro.meistertask.view.AvatarView) bindings[11], (androidx.cardview.widget.CardView) bindings[0], (androidx.constraintlayout.widget.ConstraintLayout) bindings[1], (com.google.android.material.textview.MaterialTextView) bindings[3], (androidx.constraintlayout.widget.Barrier) bindings[15], (androidx.constraintlayout.widget.Group) bindings[2], (android.view.View) bindings[16], (android.widget.TextView) bindings[8], (android.widget.ImageView) bindings[9], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[6], (android.widget.FrameLayout) bindings[5], (android.widget.ImageView) bindings[7], (com.google.android.flexbox.FlexboxLayout) bindings[14], (com.google.android.material.textview.MaterialTextView) bindings[12], (com.google.android.material.textview.MaterialTextView) bindings[10], (androidx.constraintlayout.widget.Barrier) bindings[17]);
        this.attachmentView.setTag(null);
        this.avatarView.setTag(null);
        this.cardView.setTag(null);
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.group.setTag(null);
        this.nameText.setTag(null);
        this.thumbnail.setTag(null);
        this.badgeIcon.setTag(null);
        this.countText.setTag(null);
        this.frame.setTag(null);
        this.dragHandle.setTag(null);
        this.tagLayout.setTag(null);
        this.subtitle.setTag(null);
        this.detailText.setTag(null);
        // Tags every root view in the array; invalidateAll then makes the first pass bind
        // everything.
        setRootTag(views);
        invalidateAll();
    }

    public TaskTileBinding(final androidx.databinding.DataBindingComponent bindingComponent,
            final android.view.View[] views) {
        this(bindingComponent, views, mapBindings(bindingComponent, views, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Assigns rather than ORs, which is enough because 0x20000 is part of every mask in
     * executeBindings.
     */
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x20000L;
        }
        requestRebind();
    }

    /**
     * Any set bit counts as pending, including one left by a property change that arrived during a
     * pass.
     */
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Ids 141, 142 and 147 route to setObservable, setOnClick and setOnLongClick. Any other id
     * returns false, telling callers the layout lacks that variable.
     */
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (141 == variableId) {
            setObservable((app.tasktile.TaskTileViewModel) variable);
        }
        else if (142 == variableId) {
            setOnClick((android.view.View.OnClickListener) variable);
        }
        else if (147 == variableId) {
            setOnLongClick((android.view.View.OnLongClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Re-pointing slot 0 stops listening to the previous view model and sends the new one's
     * changes to onChangeObservable; null just unregisters. Bit 0x1 is in every view-model mask,
     * so the whole tile is recomputed.
     */
    public void setObservable(app.tasktile.TaskTileViewModel Observable) {
        updateRegistration(0, Observable);
        this.observable = Observable;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }


    /**
     * Listeners are not observable, so nothing is registered. Example: calling only this gives
     * dirtyFlags 0x4, which fails the 0x3fff3 test. No value is then recomputed, and only the
     * cardView click step runs.
     */
    public void setOnClick(android.view.View.OnClickListener OnClick) {
        this.onClick = OnClick;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    public void setOnLongClick(android.view.View.OnLongClickListener OnLongClick) {
        this.onLongClick = OnLongClick;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeObservable((app.tasktile.TaskTileViewModel) object, fieldId);
            case 1 :
                return onChangeTitleField((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    /**
     * ObservableField.set reports fieldId 0. That marks bit 0x2, so only the title text is re-read
     * and re-applied.
     */
    private boolean onChangeTitleField(androidx.databinding.ObservableField<java.lang.String> TitleField, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Gives each view-model property id the bit its mask tests. For example, id 135 sets 0x2000,
     * which only the notes mask 0x22001 contains, so only subtitle's text is refreshed.
     */
    private boolean onChangeObservable(app.tasktile.TaskTileViewModel Observable, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 79) {
            synchronized(this) {
                    dirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 78) {
            synchronized(this) {
                    dirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 233) {
            synchronized(this) {
                    dirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 76) {
            synchronized(this) {
                    dirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    dirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 57) {
            synchronized(this) {
                    dirtyFlags |= 0x200L;
            }
            return true;
        }
        else if (fieldId == 171) {
            synchronized(this) {
                    dirtyFlags |= 0x400L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    dirtyFlags |= 0x800L;
            }
            return true;
        }
        else if (fieldId == 229) {
            synchronized(this) {
                    dirtyFlags |= 0x1000L;
            }
            return true;
        }
        else if (fieldId == 135) {
            synchronized(this) {
                    dirtyFlags |= 0x2000L;
            }
            return true;
        }
        else if (fieldId == 136) {
            synchronized(this) {
                    dirtyFlags |= 0x4000L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    dirtyFlags |= 0x8000L;
            }
            return true;
        }
        else if (fieldId == 257) {
            synchronized(this) {
                    dirtyFlags |= 0x10000L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes the bits and zeroes them under the lock; changes arriving during the pass set new
        // bits for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TaskTileViewModel observable = this.observable;
        View.OnClickListener onClick = this.onClick;
        View.OnLongClickListener onLongClick = this.onLongClick;
        float attachmentMarginStart = 0f;
        java.lang.CharSequence observableNotesText = null;
        int attachmentVisibility = 0;
        TaskTileEntity observableTaskCard;
        java.lang.String observableParentTaskTitle;
        java.lang.String titleFieldGet;
        int tagLayoutVisibility;
        int groupVisibility;
        int subtitleVisibility;
        int frameVisibility;
        java.lang.String observableProjectName;
        Icon observableProjectIcon;
        Pin observablePin;
        int pinVisibility;
        AvatarViewEntity observableAssignee;
        TaskTileSettings observableSettings;
        Spannable observableStyledTitle;
        int observableIconRes;
        int observableLabelRes;
        int observableStatusColorRes;
        float frameDimension;
        int parentVisibility;
        float rootDimension;
        int projectNameVisibility;

        // 0x3fff3 is every bit except the listener bits 0x4 and 0x8, which need no derivation.
        // When this test fails, only listener bits can be set, so only the two listener steps run
        // and the else-branch defaults never reach a view.
        if ((dirtyFlags & 0x3fff3L) != 0) {
            // getShouldShowHeader true gives the frame defaultSpacing padding and shows group.
            // False gives noSpacing and hides group with GONE.
            long headerDirtyFlags = dirtyFlags & 0x20021L;
            if (headerDirtyFlags != 0) {
                boolean observableShouldShowHeader = false;
                if (observable != null) {
                    observableShouldShowHeader = observable.getShouldShowHeader();
                }
                if (headerDirtyFlags != 0) {
                    dirtyFlags |= observableShouldShowHeader ? 0x880000L : 0x440000L;
                }
                // getDimension returns pixels for the current configuration, resolved again on
                // each pass that reaches this step.
                frameDimension = frame.getResources().getDimension(observableShouldShowHeader ? DimenResources.defaultSpacing : DimenResources.noSpacing);
                groupVisibility = observableShouldShowHeader ? View.VISIBLE : View.GONE;
            } else {
                frameDimension = 0f;
                groupVisibility = 0;
            }

            // Pin, header, assignee, project icon and settings all come from one getEntity result.
            // A null view model or entity leaves all of them null.
            long taskCardDirtyFlags = dirtyFlags & 0x20201L;
            if (taskCardDirtyFlags != 0) {
                if (observable != null) {
                    observableTaskCard = observable.getEntity();
                } else {
                    observableTaskCard = null;
                }
                TaskTileHeaderEntity observableHeader;
                if (observableTaskCard != null) {
                    observableProjectIcon = observableTaskCard.getProjectIcon();
                    observablePin = observableTaskCard.getPin();
                    observableHeader = observableTaskCard.getHeader();
                    observableAssignee = observableTaskCard.getAssignee();
                    observableSettings = observableTaskCard.getSettings();
                } else {
                    observableProjectIcon = null;
                    observablePin = null;
                    observableHeader = null;
                    observableAssignee = null;
                    observableSettings = null;
                }
                // A non-null pin gives the thumbnail VISIBLE with its tint applied; no pin gives
                // GONE.
                boolean observableHasPin = observablePin != null;
                if (taskCardDirtyFlags != 0) {
                    dirtyFlags |= observableHasPin ? 0x8000000000L : 0x4000000000L;
                }
                if (observableHeader != null) {
                    observableParentTaskTitle = observableHeader.getParentTaskTitle();
                } else {
                    observableParentTaskTitle = null;
                }
                pinVisibility = observableHasPin ? View.VISIBLE : View.GONE;
                boolean observableHasParentTaskTitle = observableParentTaskTitle != null;
                if ((dirtyFlags & 0x20201L) != 0) {
                    dirtyFlags |= observableHasParentTaskTitle ? 0x8000000L : 0x4000000L;
                }
                // A header with a non-null parent task title makes both nameText and dragHandle
                // VISIBLE. A missing header or title makes both GONE.
                parentVisibility = observableHasParentTaskTitle ? View.VISIBLE : View.GONE;
            } else {
                observableParentTaskTitle = null;
                observableTaskCard = null;
                observableProjectIcon = null;
                observablePin = null;
                observableAssignee = null;
                observableSettings = null;
                pinVisibility = 0;
                parentVisibility = 0;
            }

            // getHasProjectName shows or hides badgeIcon and countText. The name text itself is
            // read under a separate property bit, 0x400.
            long projectNameDirtyFlags = dirtyFlags & 0x20801L;
            if (projectNameDirtyFlags != 0) {
                boolean observableHasProjectName = false;
                if (observable != null) {
                    observableHasProjectName = observable.getHasProjectName();
                }
                if (projectNameDirtyFlags != 0) {
                    dirtyFlags |= observableHasProjectName ? 0x80000000L : 0x40000000L;
                }
                projectNameVisibility = observableHasProjectName ? View.VISIBLE : View.GONE;
            } else {
                projectNameVisibility = 0;
            }

            observableStyledTitle = (dirtyFlags & 0x21001L) != 0 && observable != null ? observable.getStyledTitle() : null;

            // getHasHeaderOrProject sets the frame to VISIBLE or GONE. It also picks rootLayout
            // padding: rootPaddingWithFrame when the frame shows, defaultSpacing otherwise.
            long frameDirtyFlags = dirtyFlags & 0x20011L;
            if (frameDirtyFlags != 0) {
                boolean observableShouldShowFrame = false;
                if (observable != null) {
                    observableShouldShowFrame = observable.getHasHeaderOrProject();
                }
                if (frameDirtyFlags != 0) {
                    dirtyFlags |= observableShouldShowFrame ? 0x802000000L : 0x401000000L;
                }
                rootDimension = rootLayout.getResources().getDimension(observableShouldShowFrame ? DimenResources.rootPaddingWithFrame : DimenResources.defaultSpacing);
                frameVisibility = observableShouldShowFrame ? View.VISIBLE : View.GONE;
            } else {
                rootDimension = 0f;
                frameVisibility = 0;
            }

            // Each of these four values is re-read only when its own property bit, 0x1 or 0x20000
            // is set. Without a view model they fall back to null or 0.
            observableProjectName = (dirtyFlags & 0x20401L) != 0 && observable != null ? observable.getProjectName() : null;
            observableIconRes = (dirtyFlags & 0x20101L) != 0 && observable != null ? observable.getIconRes() : 0;
            observableLabelRes = (dirtyFlags & 0x20081L) != 0 && observable != null ? observable.getLabelRes() : 0;
            observableStatusColorRes = (dirtyFlags & 0x20041L) != 0 && observable != null ? observable.getStatusColorRes() : 0;

            if ((dirtyFlags & 0x20003L) != 0) {
                ObservableField<java.lang.String> titleField;
                if (observable != null) {
                    titleField = observable.getStatusText();
                } else {
                    titleField = null;
                }
                // Must run every time this value is rebuilt, because the view model may now return
                // a different field. Slot 1 then follows that field, so onChangeTitleField hears
                // its changes; a null field unregisters slot 1 and leaves the title null.
                updateRegistration(1, titleField);
                if (titleField != null) {
                    titleFieldGet = titleField.get();
                } else {
                    titleFieldGet = null;
                }
            } else {
                titleFieldGet = null;
            }

            if ((dirtyFlags & 0x22001L) != 0 && observable != null) {
                observableNotesText = observable.getNotesText();
            }

            // The tag layout is VISIBLE only when getHasAttributesOrTags is true, otherwise GONE.
            long tagsDirtyFlags = dirtyFlags & 0x30001L;
            if (tagsDirtyFlags != 0) {
                boolean observableHasAttributesOrTags = false;
                if (observable != null) {
                    observableHasAttributesOrTags = observable.getHasAttributesOrTags();
                }
                if (tagsDirtyFlags != 0) {
                    dirtyFlags |= observableHasAttributesOrTags ? 0x200000000L : 0x100000000L;
                }
                tagLayoutVisibility = observableHasAttributesOrTags ? View.VISIBLE : View.GONE;
            } else {
                tagLayoutVisibility = 0;
            }

            long descriptionDirtyFlags = dirtyFlags & 0x24001L;
            if (descriptionDirtyFlags != 0) {
                boolean observableHasDescription = false;
                if (observable != null) {
                    observableHasDescription = observable.getHasDescription();
                }
                if (descriptionDirtyFlags != 0) {
                    dirtyFlags |= observableHasDescription ? 0x2020000000L : 0x1010000000L;
                }
                subtitleVisibility = observableHasDescription ? View.VISIBLE : View.GONE;
                // Example: with a description, subtitle is VISIBLE and attachmentView gets a
                // descriptionSpacing start margin. Without one, subtitle is GONE and the margin is
                // noSpacing.
                if (observableHasDescription) {
                    attachmentMarginStart = attachmentView.getResources().getDimension(DimenResources.descriptionSpacing);
                } else {
                    attachmentMarginStart = attachmentView.getResources().getDimension(DimenResources.noSpacing);
                }
            } else {
                subtitleVisibility = 0;
            }

            long thumbnailDirtyFlags = dirtyFlags & 0x28001L;
            if (thumbnailDirtyFlags != 0) {
                boolean observableHasThumbnail = false;
                if (observable != null) {
                    observableHasThumbnail = observable.getHasThumbnail();
                }
                if (thumbnailDirtyFlags != 0) {
                    dirtyFlags |= observableHasThumbnail ? 0x200000L : 0x100000L;
                }
                // attachmentVisibility starts at 0, which equals View.VISIBLE, so only a missing
                // thumbnail changes it, to GONE.
                if (!observableHasThumbnail) {
                    attachmentVisibility = View.GONE;
                }
            }
        } else {
            rootDimension = 0f;
            observableAssignee = null;
            observablePin = null;
            observableProjectIcon = null;
            observableSettings = null;
            observableParentTaskTitle = null;
            observableTaskCard = null;
            observableProjectName = null;
            titleFieldGet = null;
            observableStyledTitle = null;
            parentVisibility = 0;
            pinVisibility = 0;
            subtitleVisibility = 0;
            frameVisibility = 0;
            observableStatusColorRes = 0;
            observableLabelRes = 0;
            observableIconRes = 0;
            groupVisibility = 0;
            projectNameVisibility = 0;
            tagLayoutVisibility = 0;
            frameDimension = 0f;
        }

        // The attachment margin and the subtitle visibility share the description bit, so they
        // always change together.
        if ((dirtyFlags & 0x24001L) != 0) {
            AddChecklistItemViewObservable.applyMarginStart(this.attachmentView, attachmentMarginStart);
            this.subtitle.setVisibility(subtitleVisibility);
        }
        if ((dirtyFlags & 0x28001L) != 0) {
            this.attachmentView.setVisibility(attachmentVisibility);
        }
        // Every entity-derived view updates together under bit 0x200, including the helpers that
        // read the whole entity.
        if ((dirtyFlags & 0x20201L) != 0) {
            TaskTileView.applyAttachment(this.attachmentView, observableTaskCard);
            TaskTileView.applyNotesLayout(this.attachmentView, observableTaskCard);
            TaskTileView.applyAvatar(this.avatarView, observableAssignee);
            TextViewBindingAdapter.setText(this.nameText, observableParentTaskTitle);
            this.nameText.setVisibility(parentVisibility);
            BindingAdapters.setPinTint(this.thumbnail, observablePin);
            this.thumbnail.setVisibility(pinVisibility);
            BindingAdapters.setIcon(this.badgeIcon, observableProjectIcon);
            // dragHandle reuses the parent-title visibility, so it appears and disappears together
            // with nameText.
            this.dragHandle.setVisibility(parentVisibility);
            TaskTileView.applyAttributesAndTags(this.tagLayout, observableTaskCard);
            TaskTileView.applyDescriptionType(this.subtitle, observableSettings);
        }
        // Both listeners come straight from their fields; passing null removes the card's handler.
        if ((dirtyFlags & 0x20004L) != 0) {
            this.cardView.setOnClickListener(onClick);
        }
        if ((dirtyFlags & 0x20008L) != 0) {
            this.cardView.setOnLongClickListener(onLongClick);
        }
        // One flag drives both the rootLayout padding and the frame visibility.
        if ((dirtyFlags & 0x20011L) != 0) {
            ViewBindingAdapter.setPadding(this.rootLayout, rootDimension);
            this.frame.setVisibility(frameVisibility);
        }
        // titleView gets four independent inputs, each under its own mask: text from the status
        // field, text color, the header icon from getLabelRes and the tinted background from
        // getIconRes.
        if ((dirtyFlags & 0x20003L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, titleFieldGet);
        }
        if ((dirtyFlags & 0x20041L) != 0) {
            this.titleView.setTextColor(observableStatusColorRes);
        }
        if ((dirtyFlags & 0x20081L) != 0) {
            TaskTileView.applyHeaderIcon(this.titleView, observableLabelRes);
        }
        if ((dirtyFlags & 0x20101L) != 0) {
            BindingAdapters.setTintedBackground(this.titleView, observableIconRes);
        }
        if ((dirtyFlags & 0x20021L) != 0) {
            this.group.setVisibility(groupVisibility);
            ViewBindingAdapter.setPadding(this.frame, frameDimension);
        }
        if ((dirtyFlags & 0x20401L) != 0) {
            // View.setContentDescription needs API 4, hence the SDK check. The same project name
            // labels badgeIcon and fills countText.
            if (getBuildSdkInt() >= 4) {
                this.badgeIcon.setContentDescription(observableProjectName);
            }
            TextViewBindingAdapter.setText(this.countText, observableProjectName);
        }
        if ((dirtyFlags & 0x20801L) != 0) {
            this.badgeIcon.setVisibility(projectNameVisibility);
            this.countText.setVisibility(projectNameVisibility);
        }
        if ((dirtyFlags & 0x30001L) != 0) {
            this.tagLayout.setVisibility(tagLayoutVisibility);
        }
        // Notes text for subtitle is re-read only under bit 0x2000, independent of its visibility.
        if ((dirtyFlags & 0x22001L) != 0) {
            TextViewBindingAdapter.setText(this.subtitle, observableNotesText);
        }
        // The styled title goes to detailText and is re-read only under bit 0x1000.
        if ((dirtyFlags & 0x21001L) != 0) {
            TextViewBindingAdapter.setText(this.detailText, observableStyledTitle);
        }
    }
}
