package com.quadaro.meisterkit

/**
 * String ids of meisterkit that its formatters and screens read.
 */
object StringResources {
    @JvmField val history_entry_cell_seconds_ago = R.string.history_entry_cell_seconds_ago
    @JvmField val history_entry_cell_minute_ago = R.string.history_entry_cell_minute_ago
    @JvmField val history_entry_cell_x_minutes_ago = R.string.history_entry_cell_x_minutes_ago
    @JvmField val history_entry_cell_hour_ago = R.string.history_entry_cell_hour_ago
    @JvmField val history_entry_cell_x_hours_ago = R.string.history_entry_cell_x_hours_ago
    @JvmField val history_entry_cell_today = R.string.history_entry_cell_today
    @JvmField val history_entry_cell_yesterday = R.string.history_entry_cell_yesterday
    @JvmField val appName = R.string.app_name
    @JvmField val genericError = R.string.generic_error
    @JvmField val ok = R.string.ok
    @JvmField val listDialogButton = R.string.ok
    @JvmField val yes = R.string.yes
    @JvmField val no = R.string.no
}
