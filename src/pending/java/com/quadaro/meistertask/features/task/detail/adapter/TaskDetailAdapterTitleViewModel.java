/*
 * Edits a task's title in a detail row. Each keystroke writes task.name and reports validity to
 * the TaskValidityListener, whether or not the field has focus. savedTitle is the last persisted
 * title; losing focus or onStop saves when the title differs from it and canSave.invoke() yields
 * true, through saveWithoutChangeEntry for new tasks or save otherwise. setTask replaces the task
 * while keeping an unsaved edited title.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Task;

import logging.Logger;
import text.SimpleTextWatcher;

public class TaskDetailAdapterTitleViewModel extends TaskDetailAdapterViewModel {
    private vd.a_2<Boolean> canSave;
    private boolean focused = false;
    private boolean isNew;
    private String savedTitle;
    private Task task;
    private TaskValidityListener validityListener;

    /**
     * Receives true while the typed title has a non-blank character and false otherwise.
     */
    public interface TaskValidityListener {
        void isTaskValid(boolean valid);
    }

    TaskDetailAdapterTitleViewModel(Bundle bundle, Task task, boolean isNew, TaskValidityListener taskValidityListener, vd.a_2<Boolean> canSave) {
        super(bundle);
        this.task = task;
        this.validityListener = taskValidityListener;
        this.savedTitle = task.name;
        this.canSave = canSave;
        this.isNew = isNew;
    }

    public static void setFocusListener(EditText editText, View.OnFocusChangeListener onFocusChangeListener) {
        editText.setOnFocusChangeListener(onFocusChangeListener);
    }

    private boolean hasChanges() {
        String title = this.savedTitle;
        if (title == null) {
            return this.task.name != null;
        }
        return !title.equals(this.task.name);
    }

    private void validateTitle(String title) {
        // Null and whitespace-only titles are both invalid: "  " trims to empty and reports false,
        // while " a " reports true.
        if (title == null) {
            this.validityListener.isTaskValid(false);
            return;
        }
        this.validityListener.isTaskValid(!title.trim().isEmpty());
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Focus loss is judged by the listener's hasFocus argument, and the stored state then
        // comes from the view's own focus.
        if (this.focused && !hasFocus) {
            saveIfChanged();
        }
        this.focused = view.hasFocus();
        notifyPropertyChanged(225);
    }

    private void saveIfChanged() {
        if (hasChanges()) {
            // a blank title is reverted to the last saved one
            if (this.task.name.trim().isEmpty()) {
                this.task.name = this.savedTitle;
            } else {
                // savedTitle moves forward only for a non-blank title, so a blank edit keeps the
                // old baseline.
                this.savedTitle = this.task.name;
            }
            // After a revert the task is still saved, now carrying the old title again.
            if (this.canSave.invoke().booleanValue()) {
                if (this.isNew) {
                    this.task.saveWithoutChangeEntry(true);
                } else {
                    this.task.save();
                }
            } else {
                Logger.d("The task was already saved and finished, don't save it again. titleVM");
            }
        }
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return (view, hasFocus) -> onFocusChanged(view, hasFocus);
    }

    public String getTitleOrNull() {
        // An empty saved title reads as null, like no title; this reflects the last saved value,
        // not the text being typed.
        String title = this.savedTitle;
        if (title == null || title.isEmpty()) {
            return null;
        }
        return this.savedTitle;
    }

    public String getTitleText() {
        String name = this.task.name;
        return name == null ? "" : name;
    }

    public TextWatcher createTextWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                TaskDetailAdapterTitleViewModel.this.updateTitle(text);
                TaskDetailAdapterTitleViewModel.this.validateTitle(text);
            }
        };
    }

    @Override
    public void onStop() {
        // Flushes a pending title before the base onStop runs.
        saveIfChanged();
        super.onStop();
    }

    public void updateTitle(String name) {
        this.task.name = name;
    }

    public void setTask(Task task) {
        // With unsaved edits, the edited title moves onto the new task and savedTitle keeps the
        // old baseline; otherwise the new task's name becomes the baseline. This announces
        // property 224, not the 225 used on focus changes.
        if (hasChanges()) {
            String name = this.task.name;
            this.task = task;
            task.name = name;
        } else {
            this.task = task;
            this.savedTitle = task.name;
        }
        notifyPropertyChanged(224);
    }
}
