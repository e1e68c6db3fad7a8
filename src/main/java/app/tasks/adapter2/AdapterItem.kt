package app.tasks.adapter2

import com.quadaro.shared.model.ui.task.ElveNexEntity

/** A row of a task list: a title over a group of tasks, or one task's tile. */
sealed class AdapterItem {
    data class TitleItem(val title: String) : AdapterItem()

    data class ElveNexItem(val entity: ElveNexEntity) : AdapterItem()
}
