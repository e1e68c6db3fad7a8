/*
 * Declares the callbacks a task detail screen receives. They cover moving between tasks, subtasks
 * and parent tasks; due dates, attachments, assignees and checklists; keyboard and scroll control;
 * and completing, archiving or activating the task. The interface holds no state and sets no order
 * of calls, so each implementer decides what every callback does.
 */
package taskdetail.callbacks

import android.view.View
import androidx.fragment.app.DialogFragment
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.view.MeisterSocialEditText
import com.quadaro.shared.model.Attachment

interface TaskDetailListener {
    fun openSubtask(parentTaskId: Long)
    fun openTask(taskId: Long)
    fun openParentTask(parentTaskId: Long)
    fun onDueDateClick(dueDateClickType: TaskDetailAdapter.DueDateKind)
    fun onDeleteTask()
    fun onEditTextFocusChanged(isFocused: Boolean, view: MeisterSocialEditText)
    fun onRefresh()
    fun onAttachmentClick(v: View, attachment: Attachment, position: Int)
    fun onAddAssignee()
    fun onAttachmentRemove(sender: View, attachment: Attachment)
    fun onCheckItemClick()
    fun addFragment(fragment: DialogFragment, tag: String)
    fun hideKeyboard()
    fun onFinish()
    fun onLoad()
    fun onSubtaskAdded()
    fun onAddTask()
    fun scrollBy(scrollBy: Int)
    fun scrollToBottom()
    /**
     * taskId defaults to null, so callers may pass only the assignee; assigneeId itself may also
     * be null.
     */
    fun editAssignee(assigneeId: Long?, taskId: Long? = null)
    fun onDetailsClick()
    fun onStart2()
    fun onAddAttachment()
    fun onWatchingClick()
    fun onProjectClick()
    fun onSectionClick()
    fun onAddRelationshipClick()
    fun onAddComment()
    fun completeTask()
    fun archiveTask()
    fun activateTask()
}
