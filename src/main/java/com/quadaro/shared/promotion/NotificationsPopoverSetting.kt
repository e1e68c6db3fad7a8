/*
 * Maps a stored integer to a popover state. fromValue turns -1, 0 and 1 into their entries and any
 * other number, such as 5, into DEFAULT.
 */
package com.quadaro.shared.promotion

enum class NotificationsPopoverSetting(val value: Int) {
    DEFAULT(-1),
    NOT_SHOWN(0),
    SHOWN(1),
    ;

    companion object {
        fun fromValue(value: Int): NotificationsPopoverSetting {
            return when (value) {
                -1 -> DEFAULT
                0 -> NOT_SHOWN
                1 -> SHOWN
                else -> DEFAULT
            }
        }
    }
}
