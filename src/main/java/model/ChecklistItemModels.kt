package model

import checklistdata.ChecklistItemModel
import com.quadaro.shared.model.PersonalChecklistItem

/** The widget row of this checklist item; null for an item without a text. */
fun PersonalChecklistItem.toModel(): ChecklistItemModel? =
    name?.let { ChecklistItemModel(id = id, title = it, isChecked = isCompleted) }
