/*
 * Keeps a task's notes field in step with an editable notes view and saves the task when editing
 * ends. The text watcher writes typed text into task.notes only while the field has focus. Losing
 * focus, or the lifecycle stop, compares that live value with the notes baseline and saves when
 * they differ. setTask swaps in a reloaded task while keeping any unsaved edit.
 */
package com.quadaro.meistertask.features.task.detail.adapter;

import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import androidx.lifecycle.LifecycleOwner;

import kotlin.jvm.functions.Function0;

import com.quadaro.meistertask.util.MarkdownParser;
import com.quadaro.meistertask.view.adapter.viewmodels.ToggleViewModel;
import com.quadaro.shared.model.Task;

import logging.Logger;

import watcher.SimpleTextWatcher;

public class NotesViewModel extends ToggleViewModel {
    /**
     * Baseline holding the notes last loaded or saved; it is compared against task.notes to detect
     * an edit.
     */
    private String notes;
    private Task task;
    private Function0<Boolean> canSave;

    boolean focused = false;

    private boolean withoutChangeEntry;

    NotesViewModel(Bundle savedInstanceState, Task task, boolean withoutChangeEntry, Function0<Boolean> canSave) {
        super(savedInstanceState);
        this.task = task;
        this.notes = task.notes;
        this.canSave = canSave;
        this.withoutChangeEntry = withoutChangeEntry;
    }

    private boolean hasNotesChanged() {
        if (notes == null) {
            return task.notes != null;
        } else {
            return !notes.equals(task.notes);
        }
    }

    private void onFocusChanged(View view, boolean hasFocus) {
        // Saves only on a move from focused to unfocused, so gaining focus, or a repeated
        // unfocused call, saves nothing.
        if (focused && !view.hasFocus()) {
            saveNotesIfChanged();
        }
        focused = view.hasFocus();
        notifyPropertyChanged(227);
    }

    private void saveNotesIfChanged() {
        if (hasNotesChanged()) {
            // The baseline moves up before the save check, so when canSave returns false the edit
            // still counts as handled and is not saved on the next stop.
            notes = task.notes;

            if (canSave.invoke()) {
                if (!withoutChangeEntry) {
                    task.save();
                } else {
                    task.saveWithoutChangeEntry(true);
                }
            } else {
                Logger.d("The task was already saved and finished, don't save it again. notesVM");
            }
        }
    }

    public static void bindNotes(EditText editText, CharSequence text, Boolean isFocused) {
        // While the field has focus the raw text is shown for editing; otherwise the text is
        // rendered as markdown.
        if (isFocused) {
            editText.setText(text);
        } else {
            MarkdownParser.setMarkdownText(editText, text.toString());
        }
    }

    public Boolean isFocused() {
        return focused;
    }

    public View.OnFocusChangeListener getFocusChangeListener() {
        return this::onFocusChanged;
    }

    public CharSequence getNotes() {
        return task.notes == null ? "" : task.notes;
    }

    public TextWatcher getTextWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String newValue) {
                setNotes(newValue);
            }
        };
    }

    public void setNotes(String notes) {
        // Ignoring text while unfocused keeps the rendered markdown set by bindNotes from being
        // written back into the task.
        if (focused) {
            task.notes = notes;
        }
    }

    public void setTask(Task task) {
        // A pending edit is carried over to the reloaded task rather than lost; with no edit, the
        // reloaded notes become the new baseline.
        if (hasNotesChanged()) {
            String notes = this.task.notes;
            this.task = task;
            this.task.notes = notes;
        } else {
            this.task = task;
            this.notes = this.task.notes;
        }
        notifyPropertyChanged(227);
    }

    @Override
    public void onStop(LifecycleOwner owner) {
        saveNotesIfChanged();
    }
}
