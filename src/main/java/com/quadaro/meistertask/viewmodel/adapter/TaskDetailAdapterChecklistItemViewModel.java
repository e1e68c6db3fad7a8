/*
 * Binds one checklist item row (name, checked state, delete-button visibility and separator) and
 * writes user actions back to the ChecklistItem. A click toggles the status between Completed and
 * Actionable and saves it. Focus changes show or hide the delete button, saveChanged stores an
 * edited name, and onDelete deletes the item and informs the listener. The mIsDeleted flag stops a
 * later saveChanged from saving an item already deleted.
 */
package com.quadaro.meistertask.viewmodel.adapter;

import android.databinding.Bindable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.quadaro.meistertask.viewmodel.taskdetail.OnTaskEditRequestListener;
import com.quadaro.shared.model.ChecklistItem;

import timber.log.Timber;

public class TaskDetailAdapterChecklistItemViewModel extends TaskDetailAdapterViewModel {

    private ChecklistItem mChecklistItem;
    private boolean mHasFocus = false;
    private boolean mShowSeparator;
    private boolean mIsDeleted = false;
    private OnTaskEditRequestListener mOnTaskEditRequestListener;

    public TaskDetailAdapterChecklistItemViewModel(@Nullable Bundle savedInstanceState, ChecklistItem checklistItem, boolean showSeperator, OnTaskEditRequestListener onTaskEditRequestListener) {
        super(savedInstanceState);

        mChecklistItem = checklistItem;
        mOnTaskEditRequestListener = onTaskEditRequestListener;
        mShowSeparator = showSeperator;
    }

    @Bindable
    public String getCheckListName() {
        return mChecklistItem.name == null ? "" : mChecklistItem.name;
    }

    @Bindable
    public boolean isChecked() {
        return mChecklistItem.status == 5;
    }

    @Bindable
    public boolean isShowDeleteButton() {
        return mHasFocus;
    }

    @Bindable
    public boolean isShowSeparator() {
        return mShowSeparator;
    }

    public void onClick(View view) {
        Timber.d("onclick %s", mChecklistItem.toString());
        // Completed becomes Actionable; any other stored status becomes Completed.
        ChecklistItem.ChecklistItemStatus status = mChecklistItem.status == ChecklistItem.ChecklistItemStatus.Completed.getValue() ? ChecklistItem.ChecklistItemStatus.Actionable : ChecklistItem.ChecklistItemStatus.Completed;

        mChecklistItem.setStatus(status);
        notifyPropertyChanged(12);
        mChecklistItem.save();
    }

    public View.OnFocusChangeListener getFocusListener() {
        return new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                // The view's own current focus state is stored, then a property change is raised
                // for the delete-button binding.
                mHasFocus = view.hasFocus();
                notifyPropertyChanged(127);
            }
        };
    }

    public void saveChanged(String checkListName) {
        // A null or blank name is not saved; a property change is raised instead and the item
        // keeps its previous name.
        if (checkListName == null || checkListName.trim().isEmpty()) {
            notifyPropertyChanged(11);
            return;
        }

        // Saves only a real change, so submitting "Milk" for an item already named "Milk" writes
        // nothing.
        if (!checkListName.equals(mChecklistItem.name) && !mIsDeleted) {
            mChecklistItem.name = checkListName;

            mChecklistItem.save();
        }
    }

    public void onDelete(View view) {
        // The flag is set before deleting, so any saveChanged that arrives afterwards is ignored.
        mIsDeleted = true;
        mChecklistItem.delete();
        mOnTaskEditRequestListener.deleteChecklist();
    }
}
