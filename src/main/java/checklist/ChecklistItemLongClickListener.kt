package checklist

import com.quadaro.shared.model.PersonalChecklistItem

/**
 * Told when a personal checklist row is long-pressed (the dashboard's checklist opens its menu).
 */
interface ChecklistItemLongClickListener {
    fun onItemLongClicked(item: PersonalChecklistItem?)
}
