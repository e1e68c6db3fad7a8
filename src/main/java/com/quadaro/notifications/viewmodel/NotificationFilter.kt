/*
 * Lists the notification filter tabs, each tied to a fixed position index.
 */
package com.quadaro.notifications.viewmodel

enum class NotificationFilter(val position: Int) {
    All(0),
    Mention(1),
    Project(2),
    Note(3);

    companion object {
        /**
         * Unknown positions, such as 7 or -1, fall back to All.
         */
        fun fromPosition(position: Int): NotificationFilter = when (position) {
            0 -> All
            1 -> Mention
            2 -> Project
            3 -> Note
            else -> All
        }
    }
}
