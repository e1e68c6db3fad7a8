/*
 * Merges the task detail callbacks with file picker, checklist, activity item click and reaction
 * listeners into one type, so a single implementer can serve all of them.
 */
package taskdetail.callbacks

import com.quadaro.meisterkit.filepicker.FilePicker
import com.quadaro.meistertask.features.task.detail.adapter.TaskDetailAdapter
import com.quadaro.meistertask.view.adapter.viewmodels.TaskDetailAdapterActivityViewModel

interface TaskDetailScreenListener :
    TaskDetailListener,
    FilePicker.Callback,
    TaskDetailAdapter.ChecklistListener,
    TaskDetailAdapterActivityViewModel.ActivityItemClickListener,
    TaskDetailAdapterActivityViewModel.ReactionListener
