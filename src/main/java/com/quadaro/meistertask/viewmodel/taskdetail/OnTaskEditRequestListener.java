/*
 * Declares the callbacks a task detail screen uses to pass user actions to its host. These cover
 * editing task fields, handling attachments, checklists, comments and work intervals, changing the
 * task's state, and showing dialogs. Each implementation decides how to carry out each request.
 */
package com.quadaro.meistertask.viewmodel.taskdetail;

import android.app.DialogFragment;
import android.view.View;

import com.quadaro.meistertask.model.PersonWorkIntervalModel;
import com.quadaro.shared.model.Attachment;
import com.quadaro.shared.model.Task;
import com.quadaro.shared.model.WorkInterval;

import java.util.List;

public interface OnTaskEditRequestListener {

    void onTaskLoaded(Task task);

    void editLabel();

    void editAssignee();

    void editSection();

    void editDueDate(boolean focusDateEditText);

    void editFocus();

    void editWatching();

    void editProject();

    void showAttachment(View itemView, Attachment attachment, int position);

    void addAttachment();

    void addComment();

    void addChecklist(int presetId);

    void deleteChecklist();

    void completeTask();

    void activateTask();

    void archiveTask();

    void deleteTask();

    void startWorkInterval();

    /**
     * Receives the selected person's interval entry together with the full list of per-person
     * entries.
     */
    void showWorkIntervals(PersonWorkIntervalModel personInterval, List<PersonWorkIntervalModel> personIntervals);

    void copyTaskLink();

    void editWorkInterval(WorkInterval workInterval);

    void finishWorkInterval(WorkInterval workInterval);

    void showTimeTracking();

    /**
     * Identifies the checklist item by its remote id, not by its position in a list.
     */
    void onFocusChecklist(long focusedItemRemoteId);

    void popBackStack();

    void show(DialogFragment fragment, String tag);

    void showAttachmentActions(View view, Attachment attachment);
}
