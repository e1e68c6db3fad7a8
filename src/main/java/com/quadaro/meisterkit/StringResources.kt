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
    // rating and store bindings
    @JvmField val blockRatingLabel = R.string.blockRatingLabel
    @JvmField val feedbackHintFormat = R.string.feedbackHintFormat
    @JvmField val feedbackMessageFormat = R.string.feedbackMessageFormat
    @JvmField val freeForPeriod = R.string.freeForPeriod
    @JvmField val freePlan = R.string.freePlan
    @JvmField val pricePerMonth = R.string.pricePerMonth
    @JvmField val pricePerYear = R.string.pricePerYear
    @JvmField val ratingLabel = R.string.ratingLabel
    @JvmField val ratingNegativeButtonText = R.string.ratingNegativeButtonText
    @JvmField val ratingPositiveButtonText = R.string.ratingPositiveButtonText
    @JvmField val trialDays = R.string.trialDays
    @JvmField val trialPlanName = R.string.trialPlanName
}
