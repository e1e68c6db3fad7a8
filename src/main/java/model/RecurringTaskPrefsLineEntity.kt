package model

/**
 * Holds one preferences row: id, icon, editable title, optional colour and section flag.
 */
data class RecurringTaskPrefsLineEntity(val id: Int, val icon: Int, var title: String, val iconColor: Int? = null, val isSectionIcon: Boolean = false)
