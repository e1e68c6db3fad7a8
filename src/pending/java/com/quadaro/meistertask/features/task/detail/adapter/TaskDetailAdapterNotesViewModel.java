/*
 * Edits a task's notes in a detail row. Typing changes task.notes only while the field has focus;
 * savedNotes holds the last persisted text, and a save happens when focus is lost or the row
 * stops, if the notes differ from savedNotes and canSave.invoke() yields true. New tasks are saved
 * through saveWithoutChangeEntry and existing ones through save. setTask swaps in a refreshed task
 * while carrying over unsaved edits.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.quadaro.meistertask.util.MarkdownParser;
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterViewModel;
import com.quadaro.shared.model.Task;

import logging.Logger;
import text.SimpleTextWatcher;

public class TaskDetailAdapterNotesViewModel extends TaskDetailAdapterViewModel {
    private vd.a_2<Boolean> canSave;
    boolean focused = false;
    private boolean isNew;
    private String savedNotes;
    private Task task;

    TaskDetailAdapterNotesViewModel(Bundle bundle, Task task, boolean isNew, vd.a_2<Boolean> canSave) {
        super(bundle);
        this.task = task;
        this.savedNotes = task.notes;
        this.canSave = canSave;
        this.isNew = isNew;
    }

    /**
     * Null-aware comparison: saved null against current null is no change, while saved null
     * against "" counts as a change.
     */
    private boolean hasChanges() {
        String notes = this.savedNotes;
        if (notes == null) {
            return this.task.notes != null;
        }
        return !notes.equals(this.task.notes);
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Saves only on a change from focused to unfocused, judged by the view's current focus
        // rather than the hasFocus argument.
        if (this.focused && !view.hasFocus()) {
            saveIfChanged();
        }
        this.focused = view.hasFocus();
        notifyPropertyChanged(225);
    }

    private void saveIfChanged() {
        if (hasChanges()) {
            // savedNotes moves forward before the canSave check, so when saving is refused the
            // edit still counts as saved and is not tried again.
            this.savedNotes = this.task.notes;
            if (this.canSave.invoke().booleanValue()) {
                if (this.isNew) {
                    this.task.saveWithoutChangeEntry(true);
                } else {
                    this.task.save();
                }
            } else {
                Logger.d("The task was already saved and finished, don't save it again. notesVM");
            }
        }
    }

    public static void setNotesText(EditText editText, CharSequence charSequence, Boolean plainText) {
        // true sets the raw text; false hands the string to the markdown parser, which fills the
        // field itself.
        if (plainText.booleanValue()) {
            editText.setText(charSequence);
        } else {
            MarkdownParser.applyMarkdown(editText, charSequence.toString());
        }
    }

    public Boolean hasFocus() {
        return Boolean.valueOf(this.focused);
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return (view, hasFocus) -> onFocusChanged(view, hasFocus);
    }

    public CharSequence getNotes() {
        String notes = this.task.notes;
        return notes == null ? "" : notes;
    }

    public TextWatcher createTextWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChanged(String text) {
                TaskDetailAdapterNotesViewModel.this.updateNotes(text);
            }
        };
    }

    public void updateNotes(String notes) {
        // Text changes that arrive without focus are ignored, such as those fired when
        // setNotesText calls setText during binding.
        if (this.focused) {
            this.task.notes = notes;
        }
    }

    public void setTask(Task task) {
        // With unsaved edits, the new task takes over the edited notes while savedNotes keeps the
        // old baseline, so the edit still counts as a change; otherwise the new task's notes
        // become the baseline.
        if (hasChanges()) {
            String notes = this.task.notes;
            this.task = task;
            task.notes = notes;
        } else {
            this.task = task;
            this.savedNotes = task.notes;
        }
        notifyPropertyChanged(225);
    }

    @Override
    public void onStop() {
        // Saves pending edits before the base onStop runs, so leaving while typing does not drop
        // them.
        saveIfChanged();
        super.onStop();
    }
}
