package com.quadaro.shared

/**
 * Drawables of the shared module's views, by the names their users read.
 */
object DrawableResources {
    /** Shown while an image icon loads and when it has none. */
    @JvmField val defaultImage = R.drawable.default_image
    /** Small icon of the due-date reminder (util.DueDateNotificationUtil). */
    @JvmField val notificationIcon = R.drawable.ic_task_due
}
