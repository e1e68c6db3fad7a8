package com.quadaro.meistertask.features.project.info.edit.viewmodel.adapter;

import android.content.Context;
import android.os.Bundle;
import android.text.TextWatcher;
import android.view.View;

import com.quadaro.meistertask.view.AddMemberActivity;
import com.quadaro.shared.model.Project;
import com.quadaro.shared.model.Role;
import com.quadaro.shared.mvvm.viewmodel.BaseViewModel;

import watcher.SimpleTextWatcher;

/**
 * Project Edit Sentence View Model.
 * This is always visible on edit screen.
 * It allows user to edit Project Title and Project Details.
 */
public class ProjectEditSentenceViewModel extends BaseViewModel {
    private Project project;
    private boolean isAdmin;
    private String originalName;
    private String originalNotes;
    private Context context;

    /**
     * Constructor to create initial ProjectEditSentenceViewModel
     *
     * @param savedInstanceState saved state to restore view model too.
     * @param callingContext     Activity the ViewModel is calling from.
     * @param sentencesProject   Project for which the Sentence is to be displayed.
     */
    ProjectEditSentenceViewModel(Bundle savedInstanceState, Context callingContext,
                                 Project sentencesProject) {

        super(savedInstanceState);
        this.project = sentencesProject;
        context = callingContext;
        // The admin flag is read once here and does not follow later role changes.
        isAdmin = project.isCurrenUserRole(Role.Type.ADMIN.INSTANCE);

        // These originals are the baseline that decides whether losing focus saves anything.
        originalName = sentencesProject.name;
        originalNotes = sentencesProject.notes;
    }

    /**
     * A null original always counts as changed, so the first loss of focus saves even if the notes
     * are still null.
     */
    private boolean hasNotesChanged() {

        if (originalNotes == null) {
            return true;
        } else {
            return !originalNotes.equals(project.notes);
        }
    }

    public View.OnFocusChangeListener getNameFocusListener() {
        return new NameFocusListener(this);
    }

    public boolean isAdminUser() {
        return isAdmin;
    }

    public String getOriginalName() {
        // If the name is null or empty, set it to null so that the hint will show when showing
        // Notes (not admin and name null)
        if ((originalName == null) || originalName.isEmpty()) {
            return null;
        } else {
            return originalName;
        }
    }

    public String getNotes() {
        return project.notes;
    }

    public View.OnFocusChangeListener getNotesFocusListener() {
        return new NotesFocusListener(this);
    }

    public boolean hasNotes() {

        if (isAdmin) {
            // Admins can always see the notes (because of the hint)
            return true;
        } else {
            // Only show for users if there are notes, other than empty ones to not display etra space
            if (project.notes == null) {
                return false;
            } else {
                return !project.notes.isEmpty();
            }
        }
    }

    /**
     * Provides @link{TextWatcher} for project{@link Project#name}.
     * On text change it will set the value in the viewModel - if the user continued typing
     *
     * @return TextWatcher which listens for changes in project name field
     */
    public TextWatcher getNameWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                setName(s);
            }
        };
    }

    /**
     * Provides @link{TextWatcher} for project{@link Project#notes}.
     * On text change it will set the value in the viewModel - if the user continued typing
     *
     * @return TextWatcher which listens for changes in project notes field
     */
    public TextWatcher getNotesWatcher() {
        return new SimpleTextWatcher() {
            @Override
            public void onTextChange(String s) {
                setNotes(s);
            }
        };
    }

    /**
     * Updates Project name on focus change. Note: Will not update if field has focus.
     *
     * @param view     which has lost/gained focus
     * @param hasFocus true for gaining focus, false for loosing it
     */
    public void onNameFocusChanged(View view, boolean hasFocus) {
        // This uses view.hasFocus(), not the parameter. originalName may be null, but project.name
        // must be non-null when it differs. A blank name, such as "  ", is reverted to the original
        // and still saved. A real change becomes the new baseline.
        if (!view.hasFocus() && !(originalName == null ? project.name == null
                : originalName.equals(project.name))) {
            if (project.name.trim().isEmpty()) {
                // reset to old
                project.name = originalName;
            } else {
                originalName = project.name;
            }
            project.save();
        }
    }

    public void setName(String name) {
        // This only changes the name in memory. Saving waits for the field to lose focus.
        project.name = name;
    }

    /**
     * Updates Project notes on focus change. Note: Will not update if field has focus.
     *
     * @param view     which has lost/gained focus
     * @param hasFocus true for gaining focus, false for loosing it
     */
    public void onNotesFocusChanged(View view, boolean hasFocus) {
        if (!view.hasFocus() && hasNotesChanged()) {
            if (project != null) {
                // The new notes become the baseline, so they are not saved again until they
                // change.
                originalNotes = project.notes;
                project.save();
            }
        }
    }

    public void setNotes(String notes) {
        project.notes = notes;
    }

    public String getName() {
        return project.name;
    }

    public void onClick(View view) {
        // The add-member screen is opened for this project whatever the view that was clicked.
        AddMemberActivity.start(context, project.getRemoteId());
    }
}
