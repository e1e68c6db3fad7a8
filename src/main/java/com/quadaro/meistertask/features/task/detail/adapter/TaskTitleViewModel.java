/*
 * Keeps a task's name in step with an editable title view, validates it as the user types and
 * saves the task when editing ends. The text watcher writes each change to the bound task and
 * mirrors it onto the validator's current task when that is a different object. It then reports
 * whether the trimmed title is non-empty. Losing focus, or the lifecycle stop, saves when the name
 * differs from the baseline, reverting a blank name first. setTask swaps in a reloaded task while
 * keeping an unsaved edit.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import com.quadaro.meistertask.view.adapter.viewmodels.ToggleViewModel;
import com.quadaro.shared.model.Task;

import logging.Logger;

import watcher.SimpleTextWatcher;

public class TaskTitleViewModel extends ToggleViewModel {
    /**
     * Receives validity reports. currentTask returns null by default, which turns off the
     * mirroring in the text watcher.
     */
    public interface TitleValidator {
        void isTaskValid(boolean valid);

        /** The task the screen saves now; a reload may have replaced the one this row was bound to. */
        default Task currentTask() { return null; }
    }

    private boolean focused = false;
    private Task task;
    private TitleValidator validator;
    /**
     * Baseline holding the name last loaded or kept by a save; it is compared against task.name to
     * detect an edit.
     */
    private String originalName;
    private Function0<Boolean> canSave;

    private boolean withoutChangeEntry;

    TaskTitleViewModel(Bundle savedInstanceState, Task task, boolean withoutChangeEntry, TitleValidator validator, Function0<Boolean> canSave) {
        super(savedInstanceState);
        this.task = task;
        this.validator = validator;
        this.originalName = task.name;
        this.canSave = canSave;
        this.withoutChangeEntry = withoutChangeEntry;
    }

    private boolean hasTitleChanged() {
        if (originalName == null) {
            return task.name != null;
        } else {
            return !originalName.equals(task.name);
        }
    }

    private void validateTitle(String currentTitle) {
        if (currentTitle == null) {
            validator.isTaskValid(false);
        } else {
            // Whitespace alone counts as empty: "  " trims to "" and reports false.
            currentTitle = currentTitle.trim();
            validator.isTaskValid(!currentTitle.isEmpty());
        }
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Uses the listener's hasFocus argument to decide whether to save, then reads the view
        // itself for the stored focus state.
        if (focused && !hasFocus) {
            saveTitleIfChanged();
        }
        focused = view.hasFocus();
        notifyPropertyChanged(227);
    }

    private void saveTitleIfChanged() {
        if (hasTitleChanged()) {
            String trimmedTitle = task.name.trim();
            if (trimmedTitle.isEmpty()) {
                // A blank edit is replaced by the baseline before saving, so a title made only of
                // spaces is not stored; the task is still saved afterwards if canSave allows.
                task.name = originalName;
            } else {
                originalName = task.name;
            }

            if (canSave.invoke()) {
                if (!withoutChangeEntry) {
                    task.save();
                } else {
                    task.saveWithoutChangeEntry(true);
                }
            } else {
                Logger.d("The task was already saved and finished, don't save it again. titleVM");
            }
        }
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return this::onFocusChanged;
    }

    public String getEditedTitle() {
        // Returns the baseline rather than the live text, and turns an empty baseline into null.
        if (originalName == null || originalName.isEmpty()) {
            return null;
        }
        return originalName;
    }

    public String getTitle() {
        return task.name == null ? "" : task.name;
    }

    public TextWatcher getTextWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String newValue) {
                setTitle(newValue);
                // The edit also goes onto the task the screen saves, when a reload replaced the copy
                // this row (and the notes row) was bound to.
                Task current = validator.currentTask();
                if (current != null && current != task) current.name = newValue;
                validateTitleOf(TaskTitleViewModel.this, newValue);
            }
        };
    }

    public void setTitle(String title) {
        task.name = title;
    }

    public void setTask(Task task) {
        if (hasTitleChanged()) {
            String title = this.task.name;
            this.task = task;
            this.task.name = title;
            // The reloaded copy was validated without the edit; the edit decides again.
            validateTitle(title);
        } else {
            this.task = task;
            originalName = this.task.name;
        }
        notifyPropertyChanged(226);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        saveTitleIfChanged();
    }

    /**
     * Static entry point to the private validation, used by the text watcher.
     */
    static void validateTitleOf(TaskTitleViewModel viewModel, String titleOfTask) {
        viewModel.validateTitle(titleOfTask);
    }

    public static void bindFocusListener(EditText editText, View.OnFocusChangeListener listener) {
        editText.setOnFocusChangeListener(listener);
    }
}
