package checklistdata

/**
 * One row of the home checklist widget; isChecked is the row's shown check state.
 */
data class ChecklistItemModel(
    val id: Long,
    val title: String,
    val isChecked: Boolean = false,
    val enabled: Boolean = true,
)
