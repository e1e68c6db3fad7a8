/*
 * Backs one checklist item row in a task detail list. setChecklistItem binds the item and seeds
 * pendingName from it once. onNameChanged saves non-blank edits unless the item was deleted.
 * onClick writes pendingName into the item, flips it between completed and actionable, saves it,
 * then updates the owning task's counts and sends its save notification. silentSave selects the
 * WithoutChangeEntry saves, while onDeleteClick always uses the plain delete.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.quadaro.meistertask.ui.task.detail.adapter.TaskDetailListener;
import com.quadaro.meistertask.view.KeyboardUtils;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Checklist;
import com.quadaro.shared.model.ChecklistItem;
import com.quadaro.shared.model.Task;

public class TaskDetailAdapterChecklistItemViewModel extends TaskDetailAdapterViewModel {

    private TaskDetailListener actions;
    private ChecklistItem checklistItem;

    private String pendingName;
    private boolean focusGained = false;
    private boolean focused;
    private boolean silentSave;
    private boolean deleted = false;

    TaskDetailAdapterChecklistItemViewModel(Bundle bundle, boolean silentSave, TaskDetailListener actions) {
        super(bundle);
        this.actions = actions;
        this.silentSave = silentSave;
    }

    public String getPendingName() {
        // Never null, so bound text gets an empty string before any item is set.
        return pendingName == null ? "" : pendingName;
    }

    // region Bindings

    public View.OnFocusChangeListener createFocusListener() {
        return (view, hasFocus) -> onFocusChanged(view, hasFocus);
    }

    public boolean isCompleted() {
        return checklistItem.status == 5;
    }

    public boolean isFocusGained() {
        return focusGained;
    }

    public boolean isFocused() {
        return focused;
    }

    public void onDeleteClick(View view) {
        // Set before deleting, so a later onNameChanged cannot save the removed item.
        deleted = true;
        checklistItem.delete();
        actions.onChecklistItemDeleted();
    }

    public void onFocusChanged(View view, boolean hasFocus) {
        focusGained = hasFocus;
        if (!hasFocus) {
            // The focused view must be a TextView or this cast throws.
            KeyboardUtils.hideKeyboard((TextView) view, true);
        }

        notifyPropertyChanged(142);
    }

    // endregion

    public void setChecklistItem(ChecklistItem checklistItem) {
        this.checklistItem = checklistItem;
        // Only the first bind seeds pendingName, so text already pending is kept across later
        // binds.
        if (pendingName == null) {
            pendingName = this.checklistItem.name;
        }
    }

    public void onNameChanged(String name) {
        // Blank names are not saved; observers are notified instead.
        if (name == null || name.trim().isEmpty()) {
            notifyPropertyChanged(167);
            return;
        }

        // An unchanged name skips the write, so repeated calls with the same text save nothing.
        if (!name.equals(this.checklistItem.name) && !deleted) {
            checklistItem.name = name;
            if (silentSave) {
                checklistItem.saveWithoutChangeEntry(false);
            } else {
                checklistItem.save();
            }
        }
    }

    public void setPendingName(String pendingName) {
        this.pendingName = pendingName;
    }

    public void setFocused(boolean focused) {
        this.focused = focused;
    }

    public void onClick(View view) {
        o.a.a.a("onclick %s", checklistItem.toString());

        // An empty or null pendingName leaves the stored name as it is.
        if (!TextUtils.isEmpty(pendingName)) {
            checklistItem.name = pendingName;
        }

        // Completed becomes actionable, and any other status becomes completed.
        ChecklistItem.ChecklistStatus status = checklistItem.status == ChecklistItem.ChecklistStatus.Completed.getValue() ? ChecklistItem.ChecklistStatus.Actionable : ChecklistItem.ChecklistStatus.Completed;
        checklistItem.setStatus(status);
        notifyPropertyChanged(189);

        if (silentSave) {
            checklistItem.saveWithoutChangeEntry(false);
        } else {
            checklistItem.save();
        }

        Checklist checklist = checklistItem.getChecklist();
        if (checklist != null) {
            Task task = checklist.getTask();
            if (task != null) {
                // Counts are updated here even with silentSave, unlike the add row, which skips
                // them in that mode.
                task.updateChecklistNumbers();
                task.sendSaveNotification("update", null);
            }
        }
    }
}
