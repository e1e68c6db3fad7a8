package taskdetail

import androidx.fragment.app.DialogFragment
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter

/**
 * What the rows of the task detail list ask their screen to do when tapped.
 */
interface TaskDetailActionListener {
    fun onAddAttachment()
    fun onAddComment()
    fun onAssigneeClicked()
    fun onAssigneeClick()
    fun onLabelsClicked()
    fun onSubscribersClicked()
    fun onDueDateAction(action: TaskDetailAdapter.DueDateAction)
    fun onProjectClick()
    fun onSectionClick()
    fun onWatchingClick()
    fun showBottomSheet(dialog: DialogFragment, tag: String)
}
