package app.tasks.adapter2

import com.quadaro.shared.model.ui.task.TaskTileEntity

/** A row of a task list: a title over a group of tasks, or one task's tile. */
sealed class AdapterItem {
    data class TitleItem(val title: String) : AdapterItem()

    data class TaskTileItem(val entity: TaskTileEntity) : AdapterItem()
}
